package com.cydezo.gobumprpartner;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.retrofitPacks.BookingIdReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.ReadyUpdateReq;
import com.cydezo.gobumprpartner.support.PartnerDatabase;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for one booking's service progress. It is also the item-selected listener for its
 * spinners.
 */
public class ServiceStatus extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    CardView summaryCard, detailsCard, readyCard, deliveryCard, checkInCard2;
    String bookingId, serviceType;
    RetroApi retroApi;
    ImageView headerImage, deliveryStatusIcon, compReadyIcon;
    TextView deliveryDateText2, deliveryBillText, amountText;
    LinearLayout approvalContainer;
    private Spinner modeSpinner;
    PartnerDatabase bookingDatabase;
    String pendingNote = "";
    int requestCode = 111, photoRequestCode = 555, callRequestCode = 303;
    int selectedIndex = 0;
    public static Integer estimateApprovalState;
    String bookingStatus = "", garageCode = "", deliveryDate, deliveryDateFormatted;
    String deliveryPhoto1Url = "", deliveryPhoto2Url = "", deliveryPhoto3Url = "";
    MenuItem cancelMenuItem, doorstepMenuItem, deleteMenuItem;
    public ArrayList<ImageUpload> estimatePhotos;
    RelativeLayout rootLayout2, deliveryCardLayout;
    private Spinner variantSpinner;
    ArrayList<String> fuelOptions;
    TextView paymentStatusText;
    CheckBox agreeCheckBox;
    ArrayAdapter<String> spinnerAdapter;


    /**
     * Sends the ready-for-delivery update and, on success, fills in the delivery card. A
     * non-cancelable progress dialog blocks the screen until a callback closes it.
     */
    public void submitFinalReady(String deliveryBill) {
        System.out.println("------------ReadyFinal----------------");
        try {
            final Dialog dialog = new Dialog(ServiceStatus.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            ArrayList<ReadyUpdateReq> allStatus = new ArrayList<>();
            // The flag goes out as the string "1" only when the checkbox exists and is ticked. In
            // every other case it is "0".
            String isPartnerPay = "0";
            if(agreeCheckBox!=null&&agreeCheckBox.isChecked()){
                isPartnerPay = "1";
            }

            // Builds one request entry per estimate photo. Each entry repeats the booking id,
            // bill, formatted date and pay flag, and only the file name differs: three photos give
            // three entries. An empty photo list sends an empty array.
            for(int i =0;i<estimatePhotos.size();i++){

                allStatus.add(new ReadyUpdateReq(bookingId, deliveryBill, deliveryDateFormatted, estimatePhotos.get(i).getFileName(), isPartnerPay));
                System.out.println(" "+bookingId+ " "+deliveryBill+ " "+ deliveryDateFormatted+" "+estimatePhotos.get(i).getFileName());
            }
            System.out.println("here here"+allStatus.toString());
            // On Android, Retrofit delivers these callbacks on the main thread, so the views below
            // are updated directly.
            retroApi.setFinalReady(allStatus).enqueue(new Callback<LeadsAcceptRes>() {
                @Override
                public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                    int status = response.code();
                    System.out.println(getApplicationContext() + " Stat Code : " + status);
                    if (response.isSuccessful()) {
                        // A 2xx reply is taken to carry a body. Any status other than "success"
                        // (case ignored) is handled like a failed call.
                        String responseStatus = response.body().getStatus();
                        System.out.println(getApplicationContext() + " Status : " + responseStatus);
                        if (responseStatus.equalsIgnoreCase("success")) {
                            System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                            System.out.println("paytmChekbox"+agreeCheckBox.isChecked());
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // Status "2" with a non-empty garage code shows the approval block
                            // with the payment marked PENDING.
                            if(bookingStatus.equals("2")&&!garageCode.equals("")){
                                approvalContainer.setVisibility(View.VISIBLE);
                                paymentStatusText.setText("PENDING");
                                paymentStatusText.setTextColor(getResources().getColor(R.color.red));
                                if(deleteMenuItem!=null){
                                    deleteMenuItem.setVisible(true);
                                }else {
                                    Log.e("generateQR","onResponse: ");
                                }

                            }
                            if (serviceType.equalsIgnoreCase("Doorstep 999")) {
                                doorstepMenuItem.setVisible(true);

                            }
                            // The cancel item and summary card are shown only when detailsCard has
                            // been set and the same status-and-garage condition holds.
                            if (detailsCard != null){
                                if(bookingStatus.equals("2")&&!garageCode.equals("")) {
                                    cancelMenuItem.setVisible(true);
                                    summaryCard.setVisibility(View.VISIBLE);
                                    if(deleteMenuItem!=null){
                                        deleteMenuItem.setVisible(true);
                                    }else {
                                        Log.e("generateQR","onResponse: ");
                                    }

                                }
                            }
                            deliveryCardLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg,null));
                            compReadyIcon.setVisibility(View.VISIBLE);
                            deliveryStatusIcon.setVisibility(View.GONE);
                            deliveryDateText2.setText("Delivery Date\n"+deliveryDate);
                            deliveryDateText2.setVisibility(View.VISIBLE);
                            deliveryBillText.setText("Rs. "+deliveryBill);
                            deliveryBillText.setVisibility(View.VISIBLE);
                            // The first three estimate photos are read unconditionally, so the
                            // list must hold at least three entries. With fewer, get throws inside
                            // the callback, where the try at the top of this method no longer
                            // applies.
                            deliveryPhoto1Url = estimatePhotos.get(0).getFilePath();
                            deliveryPhoto2Url = estimatePhotos.get(1).getFilePath();
                            deliveryPhoto3Url = estimatePhotos.get(2).getFilePath();
                            // The photo URLs are read when the card is tapped, not when the
                            // listener is attached, so later changes to those fields are picked
                            // up.
                            deliveryCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent deliveryIntent = new Intent(ServiceStatus.this, FullscreenImage.class);
                                    deliveryIntent.putExtra("flg", "just");
                                    // Blank URLs are left out, so FullscreenImage may receive any
                                    // subset of img1, img2 and img3.
                                    if(!deliveryPhoto1Url.trim().equals("")&&deliveryPhoto1Url.trim().length()!=0){
                                        deliveryIntent.putExtra("img1", deliveryPhoto1Url);
                                    }
                                    if(!deliveryPhoto2Url.trim().equals("")&&deliveryPhoto2Url.trim().length()!=0){
                                        System.out.println("Intent url 2 : "+deliveryPhoto2Url);
                                        deliveryIntent.putExtra("img2", deliveryPhoto2Url);
                                    }
                                    if(!deliveryPhoto3Url.trim().equals("")&&deliveryPhoto3Url.trim().length()!=0){
                                        deliveryIntent.putExtra("img3", deliveryPhoto3Url);
                                    }
                                    startActivity(deliveryIntent);
                                }
                            });




                            // This replaces any earlier listener on checkInCard2 with one that
                            // does nothing, so taps are ignored from here on.
                            checkInCard2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });

                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // Every error path closes the progress dialog before showing the
                            // snackbar. The dialog cannot be dismissed by the user.
                            final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }
                }

                @Override
                public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                    t.printStackTrace();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    System.out.println(getApplicationContext() + " failed : " + t.toString());
                    final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports to the server that the customer was contacted, then opens the dialer with the
     * number. The dialer is never opened unless the server answers "success".
     */
    public void callCustomer(final String bookingId, final String callNumber) {

        try {
            final Dialog dialog = new Dialog(ServiceStatus.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            BookingIdReq request = new BookingIdReq();
            request.setB2bBookingId(bookingId);

            retroApi.setContacted(request).enqueue(new Callback<LeadsAcceptRes>() {
                @Override
                public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                    int status = response.code();
                    System.out.println(ServiceStatus.this + " Stat Code : " + status);
                    if (response.isSuccessful()) {
                        String responseStatus = response.body().getStatus();
                        System.out.println(ServiceStatus.this + " Status : " + responseStatus);
                        if (responseStatus.equalsIgnoreCase("success")) {
                            System.out.println(ServiceStatus.this + " Retrofit Response : " + response.body().toString());
                            // The local row is marked and cancelAlarm runs only when the booking
                            // is stored locally. The reminder cancellation below runs either way.
                            if(bookingDatabase.countLeads(bookingId)>0) {
                                bookingDatabase.markContacted(bookingId);
                                cancelAlarm();
                            }
                            // Both reminder ids derived from the booking id are cancelled
                            try{
                                // A non-numeric id makes parseInt throw. That exception is caught
                                // here so the dial step still runs. For id "4512" the ids
                                // cancelled are 4613 and 4512. An id within 101 of
                                // Integer.MAX_VALUE wraps to a negative value when 101 is added.
                                cancelAlarmReceiver(Integer.parseInt(bookingId) + 101);
                                cancelAlarmReceiver(Integer.parseInt(bookingId));

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            Uri number = Uri.parse("tel:" + callNumber);
                            // ACTION_DIAL only fills in the number in the dialer; the user still
                            // places the call.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                            // NO_USER_ACTION keeps this screen from treating the switch to the
                            // dialer as a user-initiated leave.
                            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            // Without CALL_PHONE granted, the dialog is closed and the method
                            // returns without opening the dialer. No permission request is made
                            // here.
                            if (ContextCompat.checkSelfPermission(ServiceStatus.this,
                                    Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                return;
                            }
                            startActivity(callIntent);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }

                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }
                }

                @Override
                public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                    t.printStackTrace();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    System.out.println(ServiceStatus.this + " failed : " + t.toString());
                    final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
