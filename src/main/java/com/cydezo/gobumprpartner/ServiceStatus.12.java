package com.cydezo.gobumprpartner;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.QrPayment.View.QrPaymentActivity;
import com.cydezo.gobumprpartner.ServiceBroadcasts.AlarmReceiver;
import com.cydezo.gobumprpartner.retrofitPacks.FeedbackReasonPack.SubmitFeedbackReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for a single booking's service status. It offers refresh, bill, payment-link and QR
 * actions, submits feedback and stamps photos.
 */
public class ServiceStatus extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private BroadcastReceiver broadcastReceiver;


    private Spinner variantSpinner;

    ProgressBar progressBar;
    MenuItem cameraMenuItem, cancelMenuItem, deleteMenuItem, doorstepMenuItem;
    TextView regNoText, fuelTypeText, odometerText;
    TextView vehicleModelText, customerVoiceText, manufactureYearText, lastServiceDateText;
    TextView documentTypeText;
    TextView messageText, titleText, confirmText;
    TextView paymentStatusText;
    EditText registrationEdit;
    Button confirmButton, cancelButton2;
    EditText amountInput;
    CardView detailsCard, summaryCard, photoCard;

    BottomSheetDialog fuelBottomSheet, estimateSheet;
    private BottomSheetDialog confirmDialog;

    RelativeLayout rootLayout2;
    LinearLayout invoiceLayout;
    TextView avgKmText;

    RecyclerView imageRecycler;

    String pendingNote = "";

    public static String activeBookingId = null;

    int requestCode = 111;


    ImageView headerImage;
    RetroApi retroApi;
    boolean callClickPending = false;

    String customerName2, serviceType, customerAddress;

    String billingType = "", amountText = "", bookingStatus = "", garageCode = "", jobCardId = "";
    String bookingId;
    String billAmount, bookingNumber;

    int cameraCount = 0;
    int checkStage = 0, estimateStage = 0;
    private BroadcastReceiver statusReceiver;
    Uri imageUri;
    PendingIntent alarmIntent;
    File imageFile;
    public static Integer estimateApprovalState;
    ArrayList<String> approvalList;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.service_status_menu, menu);
        // These field names don't match their items: cancelMenuItem holds the payment-link item
        // and deleteMenuItem holds the QR item.
        cameraMenuItem = menu.findItem(R.id.action_rnr);
        doorstepMenuItem = menu.findItem(R.id.generateBill);
        cancelMenuItem = menu.findItem(R.id.sendPaytmLink);
        deleteMenuItem = menu.findItem(R.id.generateQRCode);
        // The payment-link and bill items start hidden; onPrepareOptionsMenu decides when they
        // appear.
        cancelMenuItem.setVisible(false);
        doorstepMenuItem.setVisible(false);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter stops it holding on to this activity's list after destruction.
        imageRecycler.setAdapter(null);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selection is only logged; no state changes.
        System.out.println("variant_pos" + position);
        String selectedVariant = variantSpinner.getSelectedItem().toString();
        System.out.println("variant" + selectedVariant);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_rnr) {

            try {
                // A failure while building the sheet is only logged, and the item still counts as
                // handled.
                showRnrSheet();
            } catch (Exception e) {
                e.printStackTrace();
            }


            return true;
        }
        if (id == R.id.action_tut) {
            new SecureRandom().nextLong();

            try {
                showStageGuide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
        if (id == R.id.generateBill) {

            try {
                showInvoicePrompt();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
        if (id == R.id.sendPaytmLink) {
            confirmText.setText("Do you want to send payment link to this customer?");
            confirmDialog.show();
            // confirmDialog is shared with showInvoicePrompt, so both button listeners are reset
            // before each use.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    resendPaymentLink();
                }
            });
            cancelButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            return true;
        }
        if (id == R.id.generateQRCode) {
            Intent intent = new Intent(this, QrPaymentActivity.class);
            intent.putExtra("b2b_booking_id", bookingId);
            intent.putExtra("final_bill_amount", billAmount);
            intent.putExtra("name", customerName2);
            // The "contact" extra is filled from customerAddress.
            intent.putExtra("contact", customerAddress);
            startActivity(intent);
        }
        if (id == R.id.action_refresh) {
            loadServiceStatus();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if (checkStage == 1) {
            MenuItem menuItemHelp = menu.findItem(R.id.action_rnr);
            menuItemHelp.setVisible(false);
        }
        // The bill item is only made visible here, never hidden. Once shown, it stays until
        // onCreateOptionsMenu runs again.
        if (billingType.equalsIgnoreCase("1") && serviceType.equalsIgnoreCase("Doorstep 999")) {
            MenuItem menuItemHelp = menu.findItem(R.id.generateBill);
            menuItemHelp.setVisible(true);
        }
        // Payment link and QR are offered only for status "2" with a garage code, estimateStage 1
        // and a payment not yet "SUCCESS". The else branch hides them again, so a re-prepared menu
        // drops items left over from an earlier state.
        if (bookingStatus.equals("2") && !garageCode.equals("") && estimateStage == 1 && !paymentStatusText.getText().equals("SUCCESS")) {
            MenuItem menuItemGenerateBill = menu.findItem(R.id.sendPaytmLink);
            menuItemGenerateBill.setVisible(true);
            MenuItem generateQRCode = menu.findItem(R.id.generateQRCode);
            generateQRCode.setVisible(true);
        } else {
            MenuItem menuItemGenerateBill = menu.findItem(R.id.sendPaytmLink);
            menuItemGenerateBill.setVisible(false);
            MenuItem generateQRCode = menu.findItem(R.id.generateQRCode);
            generateQRCode.setVisible(false);
        }


        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 99 reaches handleLocationPermission. The parameter shadows the
        // requestCode field (111), which is not consulted here.
        if (requestCode == 99) {
            // An interrupted request delivers empty results; treat it as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handleLocationPermission(true);
            } else {
                handleLocationPermission(false);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService");
        // This pairs with the unregister in onPause, so local broadcasts are received only while
        // the activity is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // activeBookingId is static and is set only between onStart and onStop; it is cleared to
        // null in onStop.
        activeBookingId = bookingId;
        IntentFilter filter = new IntentFilter(AppHelper.BROADCAST_ACTION);
        // This is registered in onStart and unregistered in onStop so the two calls stay paired.
        // Unregistering a receiver that isn't registered throws.
        registerReceiver(statusReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(statusReceiver);
        activeBookingId = null;
    }

    public void submitFeedback(String feedbackReason, String b2bFeedbackDate, String b2bFeedbackTime, String otherReason) {
        System.out.println("%%%%%%%%%%%%%%%%%%%retroSubmitReason%%%%%%%%%%%%%%%");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // The user can't cancel the progress dialog; every response and failure path dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        SubmitFeedbackReq submitFeedbackReq = new SubmitFeedbackReq();
        submitFeedbackReq.setB2bBookingId(bookingId);
        submitFeedbackReq.setB2bFeedbackDate(b2bFeedbackDate);
        submitFeedbackReq.setB2bFeedbackTime(b2bFeedbackTime);
        submitFeedbackReq.setB2bFeedbackReason(feedbackReason);
        submitFeedbackReq.setOtherReason(otherReason);
        System.out.println("submitFeedbackReq" + submitFeedbackReq.toString());
        retroApi.submitFeedbackReason(submitFeedbackReq).enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // On success the estimate sheet closes and the status is reloaded.
                        estimateSheet.dismiss();
                        loadServiceStatus();

                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A "failure" status, an unsuccessful HTTP response and a network failure
                        // all show the same message.
                        Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();

                    }


                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();


                }
            }

            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();
            }
        });
    }

    public Bitmap addTimeStamp(Bitmap src) {

        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        int w = src.getWidth();
        int h = src.getHeight();
        // Drawing happens on a fresh ARGB_8888 bitmap, so src itself is not modified.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setTextSize(35);
        paint.setColor(getResources().getColor(R.color.colorAccent));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(src, 0, 0, null);
        float height = paint.measureText("yY");
        // The timestamp starts 350 px in from the right edge, 15 px above the bottom. The amount
        // starts 150 px further right and 50 px higher, just above the end of the timestamp.
        canvas.drawText(timeStamp, (float) (w - 350), (float) (h - 15), paint);
        if (bookingStatus.equals("2") && !garageCode.equals("")) {
            canvas.drawText(amountText, (float) (w - 200), (float) (h - 65), paint);
        }
        try {
            // The file name is fixed, so each call replaces the previously stamped image.
            result.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(new File(getExternalFilesDir("Pictures"), "timeStampedImage" + ".jpg")));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Callers get null when the output file can't be opened and must handle it.
            return null;
        }
        canvas.setBitmap(null);
        return result;
    }


    public boolean isAmountEntered(String estimateAmount) {
        // Only empty text or one to six zeros count as not entered. Inputs such as "0000000" or
        // "0.0" count as entered. The value is read from amountInput, not from the argument.
        if (!amountInput.getText().toString().equals("000000") && !amountInput.getText().toString().equals("") && !amountInput.getText().toString().equals("0")

                && !amountInput.getText().toString().equals("00") && !amountInput.getText().toString().equals("000") &&
                !amountInput.getText().toString().equals("0000") && !amountInput.getText().toString().equals("00000")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean captureOtp() {
        // This always returns true. Its only effect is copying registrationEdit's text into
        // jobCardId.
        jobCardId = registrationEdit.getText().toString();
        return true;
    }

    public void showInvoicePrompt() {
        confirmDialog.show();
        invoiceLayout.setVisibility(View.GONE);
        confirmText.setText("Would you like to generate the tax invoice now ?");
        // Listeners set here replace those from the payment-link prompt on the same shared dialog.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                generateInvoicePdf();
            }
        });
        cancelButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

    }

    public boolean isFormComplete() {
        // Status "1" with a garage code requires only six fields. Any other case also requires
        // average km, customer voice, manufacture year and last service date. "Fuel Type" counts
        // as unset.
        if (bookingStatus.equals("1") && !garageCode.equals("")) {
            if (vehicleModelText.getText().equals("") || fuelTypeText.getText().equals("") || regNoText.getText().equals("") || odometerText.getText().equals("")
                    || fuelTypeText.getText().equals("Fuel Type") || documentTypeText.getText().equals("")) {
                return false;
            } else {
                return true;
            }
        } else {
            if (vehicleModelText.getText().equals("") || fuelTypeText.getText().equals("") || regNoText.getText().equals("") || odometerText.getText().equals("")
                    || fuelTypeText.getText().equals("Fuel Type") || documentTypeText.getText().equals("") ||
                    avgKmText.getText().equals("") || customerVoiceText.getText().equals("") || manufactureYearText.getText().equals("") || lastServiceDateText.getText().equals("")) {
                return false;
            } else {
                return true;

            }
        }

    }


    public void cancelAlarm() {
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Any exception from cancelling is logged and not rethrown.
            alarmManager.cancel(alarmIntent);
            System.out.println(" Here in cancel");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void cancelAlarmReceiver(int alarmId) {
        try {
            PendingIntent alarmIntent;
            Intent intent = new Intent(this, AlarmReceiver.class);
            // Cancelling works only on a PendingIntent that matches the scheduled one. It needs
            // the same request code alarmId and an intent to AlarmReceiver with the same action,
            // data and categories. Extras are ignored in the match.
            alarmIntent = PendingIntent.getBroadcast(this, alarmId, intent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(alarmIntent);
            System.out.println(" Here in cancel alarm receiver ----- bookingid : " + alarmId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String shopId = PreferencesHelper.getString(com.cydezo.gobumprpartner.ServiceStatus.this, "USER_SHOPID", "");
        // The name has the form shopId_bookingId_yyyyMMdd_HHmmss_. An empty shop id leaves it
        // starting with an underscore.
        String imageFileName = shopId + "_" + bookingId + "_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts a random number before ".jpg", so two captures in the same second
        // still get distinct files. The prefix always meets the three-character minimum because it
        // holds two underscores and the timestamp. If getExternalFilesDir returns null, the file
        // goes to the default temporary directory.
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );

        String mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }


}
