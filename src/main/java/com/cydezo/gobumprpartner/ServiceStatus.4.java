package com.cydezo.gobumprpartner;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.retrofitPacks.GoogleGeocoderAPI.GeocoderResponse;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.PaymentModePack.PaymentModeReq;
import com.cydezo.gobumprpartner.retrofitPacks.ReachedPack.ReachedRequest;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.NetworkChecker;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceStatus extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public static Integer estimateApprovalState;
    BottomSheetDialog actionSheet;
    ImageView thirdStageIcon;
    TextView paymentStatusText;
    BottomSheetDialog paymentSheet;
    ImageView finalStageIcon;
    RelativeLayout homeReachedCardLayout;
    RetroApi retroApi;
    LinearLayout approvalContainer;
    private FusedLocationProviderClient fusedLocationClient;
    double latitude;
    double longitude;
    ImageView photoView;
    String addressString;
    NetworkChecker networkChecker;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    ImageView compLocIcon;
    String bookingId;
    ImageView previewImage;
    private Spinner modeSpinner;
    TextView headingText;
    TextView firstStageText;
    TextView messageText;
    RelativeLayout rootLayout2;
    TextView finalStageText;
    public Integer counter;
    Button actionButton;
    private Spinner typeSpinner;
    public Integer bookingStatus2;
    public ArrayList<ImageUpload> uploadItems;
    public ArrayList<ImageUpload> completedItems;
    MenuItem cameraMenuItem;
    MenuItem cancelMenuItem;
    EditText noteInput;
    CardView paymentCard;
    CardView detailsCard;
    CardView summaryCard;
    ProgressBar loadingBar;
    CardView photoCard;
    BottomSheetDialog estimateSheet;
    BottomSheetDialog callSheet;
    ImageView firstStageIcon;
    ImageView secondStageIcon;
    String descString = "";
    String timeString = "";
    int cameraRequestCode = 111;
    int deliveryRequestCode = 222;
    int galleryRequestCode = 333;
    int REQUEST_CALL = 303;
    boolean callClickPending = false;
    int flagmode = 0;
    int nextAction = 0;
    String photoUrl = "";
    Boolean isLocationEnabled = Boolean.FALSE;
    String addressText = "";
    String cityText = "";
    String locationName = "";
    String bookingStatus = "";
    String garageCode = "";
    int imageUploadState = 0;

    /**
     * Starts one-shot location updates and blocks the screen with a non-cancelable dialog. The
     * address is resolved later in the callback, so the returned value is whatever locationName
     * held before this call, empty on a first call. The dialog is dismissed only once an address
     * is resolved. It expects fusedLocationClient, networkChecker, rootLayout2 and retroApi to be
     * set up already.
     */
    @SuppressLint("MissingPermission")
    public String fetchLocation() {
        System.out.println("location Fecth");
        final Dialog dialog = new Dialog(ServiceStatus.this);


        try {
            locationRequest = LocationRequest.create();
            locationRequest.y(100);
            locationRequest.x(500);
            locationRequest.w(0);

            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // A batch can hold several fixes. Each non-null one is geocoded and can
                    // trigger the photo step, even though updates stop on the first one.
                    for (Location location : locationResult.getLocations()) {
                        if (location == null) {
                            System.out.println("Location Null");
                            final Snackbar snackbar = Snackbar.make(rootLayout2, "Location Null", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        } else {

                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            // Stopping here makes the request one-shot, so the dialog is not
                            // reopened or the address overwritten by later fixes.
                            stopLocationUpdates();
                            // This flag holds the mock-provider result: true means the fix came
                            // from a mock provider. In that case nothing is geocoded and the
                            // dialog stays up.
                            isLocationEnabled = location.isFromMockProvider();
                            System.out.println("fakeGps" + isLocationEnabled);
                            if (!isLocationEnabled) {

                                Log.d("loc lat1", String.valueOf(location.getLatitude()));
                                Log.d("loc long1", String.valueOf(location.getLongitude()));
                                // addressText and cityText end up holding the latitude and
                                // longitude as text, for example "12.97" and "80.24". They are
                                // parsed straight back into the same fields.
                                addressText = String.valueOf(location.getLatitude());
                                cityText = String.valueOf(location.getLongitude());

                                latitude = Double.parseDouble(addressText);
                                longitude = Double.parseDouble(cityText);
                                Geocoder geocoder = new Geocoder(getApplicationContext());

                                try {
                                    if (networkChecker.isConnected()) {
                                        // Only one result is requested. An IOException from the
                                        // platform geocoder falls through to the web lookup in the
                                        // catch below.
                                        Address fetchedAddress = geocoder.getFromLocation(latitude, longitude, 1).get(0); // 1 = maximum number of results
                                        Log.d("inside_try", "onLocationChanged: Address" + fetchedAddress);

                                        // Null parts become empty strings but keep their
                                        // separators. For example, feature "12", locality "Town"
                                        // and everything else null gives "12,, Town,, ,,".
                                        addressString = ((fetchedAddress.getFeatureName() == null? "": fetchedAddress.getFeatureName() )+ "," + (fetchedAddress.getThoroughfare() == null ? "" : fetchedAddress.getThoroughfare()) + ", " +  (fetchedAddress.getLocality() == null ? "" : fetchedAddress.getLocality()) + ","
                                                + (fetchedAddress.getSubLocality() == null ? "" : fetchedAddress.getSubLocality()) + ", "  + (fetchedAddress.getSubAdminArea() == null ? "" : fetchedAddress.getSubAdminArea()) + ","  + (fetchedAddress.getAdminArea() == null ? "" : fetchedAddress.getAdminArea()) +
                                                "," +  (fetchedAddress.getCountryName() == null ? "" : fetchedAddress.getCountryName()));
                                        Log.d("addr",fetchedAddress.getSubLocality() == null ? "" : fetchedAddress.getSubLocality() + "");
                                        // Only the sub-locality is kept as locationName. That is
                                        // the value sent as the location in the reached update.
                                        locationName = fetchedAddress.getSubLocality() == null ? "" : fetchedAddress.getSubLocality();

                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        // The photo step starts automatically only when no image
                                        // has been uploaded yet, the booking status is "2" and a
                                        // garage code is present. The web fallback repeats this
                                        // exact check, so keep the two in step.
                                        if(imageUploadState == 0 && bookingStatus.equals("2") && !garageCode.equals("")) {
                                            nextAction = 2;
                                            takePhoto();
                                        }
                                    } else {
                                        final Snackbar snackbar = Snackbar.make(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);
                                        snackbar.show();
                                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                snackbar.dismiss();
                                            }
                                        });
                                        snackbar.show();

                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    final Snackbar snackbar = Snackbar.make(rootLayout2, "Into Catch", Snackbar.LENGTH_SHORT);
                                    snackbar.show();
                                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            snackbar.dismiss();
                                        }
                                    });
                                    snackbar.show();
                                    // Fall back to the web geocoding service when the platform geocoder fails
                                    String loc_add_req = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + location.getLatitude() + "," + location.getLongitude() + "&key=YOUR_API_KEY";
                                    retroApi.getAddressWhileException(loc_add_req).enqueue(new Callback<GeocoderResponse>() {
                                        @Override
                                        public void onResponse(Call<GeocoderResponse> call, Response<GeocoderResponse> response) {
                                            if (response.isSuccessful()) {
                                                // The first result supplies the full address string.
                                                addressString = response.body().getResults().get(0).getFormattedAddress();

                                                Log.e("Address from retrocall:", addressString);
                                                // locationName is taken from the third address
                                                // component (index 2). This relies on the component
                                                // order in the response.
                                                locationName = response.body().getResults().get(0).getAddressComponents().get(2).getLongName();

                                                if (dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                if(imageUploadState == 0 && bookingStatus.equals("2") && !garageCode.equals("")) {
                                                    nextAction = 2;
                                                    takePhoto();
                                                }

                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<GeocoderResponse> call, Throwable t) {
                                        }
                                    });
                                }


                            } else {
                                System.out.println("fake GPS ON");
                                final Snackbar snackbar = Snackbar.make(rootLayout2, "Please turn off mock location", Snackbar.LENGTH_SHORT);
                                snackbar.show();
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();

                            }

                        }

                    }
                }
            };

            // Results are delivered on the calling thread's looper. Call this from the main
            // thread, because the callback updates views.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());

            // The callback is posted to this thread's looper, so it cannot run before this method
            // returns. The dialog is therefore always showing before any result can dismiss it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is the name from an earlier fix, not from the request started here.
        return  locationName;
    }

    /**
     * Hands the list to the upload service as a parcelable extra, so ImageUpload must be
     * Parcelable. Exceptions are printed and swallowed, so the caller gets no signal if the start
     * fails.
     */
    public void startUploadService(ArrayList<ImageUpload> dataList) {
        try {
            System.out.println(" Service Service "+dataList.size());
            Intent i = new Intent(this, MyIntentService.class);
            i.putExtra("foo", "bar");
            i.putParcelableArrayListExtra("uploadList", dataList);
            startService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The branches are checked in order and the first match wins. Each later stage hides the
     * previous stage's views. estimateApprovalState is static, so every instance shares it. It and
     * bookingStatus2 are unboxed here, so they must be non-null. If no branch matches, no view
     * changes.
     */
    public void updateStageIcons(){
        if(estimateApprovalState == 1){
            paymentCard.setVisibility(View.VISIBLE) ;
            firstStageIcon.setVisibility(View.VISIBLE);
            firstStageText.setVisibility(View.VISIBLE) ;

        }
        else if(estimateApprovalState == 2){
            firstStageIcon.setVisibility(View.GONE);
            firstStageText.setVisibility(View.GONE) ;
            paymentCard.setVisibility(View.VISIBLE) ;
            secondStageIcon.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE) ;
        }
        else if(estimateApprovalState >= 3 && bookingStatus2 == 2){
            secondStageIcon.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE) ;
            paymentCard.setVisibility(View.VISIBLE) ;
            thirdStageIcon.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE) ;
        }
        else if(estimateApprovalState >= 3 && bookingStatus2 == 3 && counter == -1){
            thirdStageIcon.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE) ;
            paymentCard.setVisibility(View.VISIBLE) ;
            finalStageIcon.setVisibility(View.VISIBLE);
            finalStageText.setVisibility(View.VISIBLE) ;
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "5550100123"));
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Reports arrival with the first completed image's file name and the current locationName.
     * completedItems must hold at least one item. The blocking dialog is dismissed only on a
     * "success" reply.
     */
    public void sendReachedUpdate() {
        System.out.println("%%%%%%%%%%%retroVehicleMake%%%%%%%%%");
        final Dialog dialog = new Dialog(ServiceStatus.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        ReachedRequest reachedRequest = new ReachedRequest();
        reachedRequest.setB2bBookingId(bookingId);
        reachedRequest.setReachedImg(completedItems.get(0).getFileName());
        // This is the sub-locality from the last geocoded fix, or empty if none has been resolved
        // yet.
        reachedRequest.setLocation(locationName);

        retroApi.reachedUpdate(reachedRequest).enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                int statusCode = response.code();
                System.out.println(com.cydezo.gobumprpartner.ServiceStatus.this+" Stat Code : "+statusCode);
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    System.out.println(com.cydezo.gobumprpartner.ServiceStatus.this+" Status : "+status);
                    if (status.equalsIgnoreCase("success")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        compLocIcon.setVisibility(View.VISIBLE);
                        homeReachedCardLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg, null));
                        // Marking the image as uploaded stops fetchLocation from starting the
                        // photo step again.
                        imageUploadState = 1;
                        photoView.setVisibility(View.VISIBLE);
                        // photoUrl is kept so the card's click can open the same image full
                        // screen.
                        photoUrl = completedItems.get(0).getFilePath();
                        d.a.a.c_2.v(com.cydezo.gobumprpartner.ServiceStatus.this)
                                .t(photoUrl)
                                .V(R.drawable.place_holder)
                                .v0(photoView);

                        photoCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(com.cydezo.gobumprpartner.ServiceStatus.this, FullscreenImage.class);
                                intent.putExtra("flg","loaded");
                                intent.putExtra("img1",photoUrl);
                                startActivity(intent);
                            }
                        });



                    }
                }
            }

            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {


            }


        });
    }

    /**
     * Sends the chosen payment mode and reference for this booking. Any reply status other than
     * "success" is shown as already updated and reloads the service status.
     */
    public void updatePaymentMode(String paymentMode, String referenceId) {

        System.out.println("%%%%%%%%%%retroPaymentUpdate%%%%%%%%%%%%%");
        final Dialog dialog = new Dialog(ServiceStatus.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        PaymentModeReq paymentReq = new PaymentModeReq();
        paymentReq.setB2bBookingId(bookingId);
        paymentReq.setPaymentMode(paymentMode);
        paymentReq.setReference_id(referenceId);

        retroApi.updatePaymentMode(paymentReq).enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                int statusCode = response.code();
                System.out.println(getApplicationContext() +" Stat Code : "+statusCode);
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {

                        // Closing the sheet and hiding the summary card stop the same payment from
                        // being submitted again.
                        paymentSheet.dismiss();
                        summaryCard.setVisibility(View.GONE);
                        // The status text and cancel menu item change only when approvalContainer
                        // has been set.
                        if (approvalContainer != null) {
                            paymentStatusText.setText("SUCCESS");
                            paymentStatusText.setTextColor(getResources().getColor(R.color.green));
                            cancelMenuItem.setVisible(false);
                        }
                    }else{
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        paymentSheet.dismiss();
                        final Snackbar snackbar = Snackbar.make(rootLayout2, "Payment Details Already Updated ", Snackbar.LENGTH_LONG);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                        loadServiceStatus();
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
                // The success branch does not dismiss the dialog itself, so this final check
                // covers it. On the other paths it has already been dismissed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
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

        });
    }
}
