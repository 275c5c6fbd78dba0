package com.cydezo.gobumprpartner;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.retrofitPacks.BookingIdReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.PartnerDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Booking service screen. It builds the bottom sheets for RNR confirmation, estimate entry and
 * follow-up feedback, shrinks photos before upload, and resends the payment link.
 */
public class ServiceStatus extends AppCompatActivity implements
        AdapterView.OnItemSelectedListener{

    RetroApi retroApi;

    TextView titleText;
    TextView messageText;

    ImageView actionIconTwo;

    CoordinatorLayout coordLayout1;
    RelativeLayout rootLayoutBooking;

    String pendingNote = "";

    Button actionButton;
    Button confirmButton;
    Button cancelButton;
    Button cancelButton2;

    private BottomSheetDialog confirmDialog;
    BottomSheetDialog photoOptionDialog;
    BottomSheetDialog estimateSheet;
    BottomSheetDialog feedbackSheet;
    CoordinatorLayout coordLayout5;
    RadioButton brandRadio;
    RadioButton availRadio;
    private Spinner variantSpinner;
    private Spinner typeSpinner;

    LinearLayout invoiceLayout;

    TextView confirmText;

    EditText amountInput2;

    int requestCode = 111;
    Calendar calendar = Calendar.getInstance();

    EditText amountEdit;

    TextView dateText;
    TextView timeText;

    TextView deliveryBillText;

    TextView finalStageText;

    TextView detailText;
    TextView infoText;

    CardView statusCard;

    PartnerDatabase partnerDatabase;

    MenuItem cancelMenuItem;
    MenuItem doorstepMenuItem;

    private Spinner reasonSpinner;

    ArrayAdapter<String> spinnerAdapter;

    ArrayList<String> itemDescriptions;

    public Integer actionType;

    int deliveryRequestCode = 222;

    /**
     * Static, so every instance of this activity shares it for as long as the process lives.
     */
    public static String activeBookingId = null;

    public static Integer estimateApprovalState;

    String brandName;
    String bookingId;
    String totalAmount;

    boolean stateFlag = false;
    int selectedPosition = 0;
    int stepCount = 0;
    int nextAction = 0;


    /**
     * Shrinks imageFile in place until halving once more would take either side under 75px. It
     * passes the result through addTimeStamp and overwrites the same file as JPEG. Returns that
     * File, or null on any exception.
     */
    public File compressImage(File imageFile){
        File convFile= null;
        try {

            System.out.println(" save to bitmap");
            int maxHeight = 75;
            int maxWidth = 75;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 6;

            FileInputStream in0 = new FileInputStream(imageFile);
            // With inJustDecodeBounds set, this returns no bitmap. Only options.outWidth and
            // outHeight are filled, and they hold the full image size regardless of inSampleSize.
            Bitmap scale = BitmapFactory.decodeStream(in0, null, options);
            in0.close();

            // Example: a 4000 x 3000 photo doubles scl up to 32, where 4000/32/2 = 62 is under 75,
            // so the full decode yields about 125 x 93. Zero or negative bounds leave scl at 1.
            int scl = 1;

            // double the sample size while the halved image still exceeds 75px on both sides
            while (options.outWidth / scl / 2 >= maxHeight && options.outHeight / scl / 2 >= maxWidth) {
                scl *= 2;
            }

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scl;
            FileInputStream in1 = new FileInputStream(imageFile);
            Bitmap realimage = BitmapFactory.decodeStream(in1, null, options2);
            in1.close();

            imageFile.createNewFile();

            // Opening this stream truncates the source file, so both decodes must finish before
            // it. If no bitmap comes back from the full decode or from addTimeStamp, nothing is
            // written and the file is left empty, but it is still returned.
            FileOutputStream ostream = new FileOutputStream(imageFile);

            Bitmap bit=null;
            if (realimage!=null){
                bit = addTimeStamp(realimage);
            }

            if (bit!=null){
                bit.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
            }

            if (realimage!=null){
                realimage.recycle();
            }

            if (bit!=null){
                bit.recycle();
            }


            convFile=imageFile;
        }
        catch (Exception e) {
            Log.d("ImageSaveBitmapError", e.getMessage());
        }
        return convFile;
    }

    /**
     * Decodes image at a power-of-two sample size that brings it near 75px on a side and writes it
     * as JPEG. With changeTitle the result goes to a new temp file, prefixed by nameTag, in the
     * app's external pictures directory. Otherwise the source is overwritten. Returns null on any
     * failure.
     */
    public File saveCompressedPhoto(File image, boolean changeTitle, String nameTag) {

        File convFile= null;
        try {

            System.out.println("##file## :"+image.getName()+"  "+image.getAbsolutePath());

            System.out.println(" save to bitmap");
            int maxHeight = 75;
            int maxWidth = 75;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 6;

            FileInputStream in0 = new FileInputStream(image);
            Bitmap scale = BitmapFactory.decodeStream(in0, null, options);
            in0.close();

            int scl = 1;

            // double the sample size while the halved image still exceeds 75px on both sides
            while (options.outWidth / scl / 2 >= maxHeight && options.outHeight / scl / 2 >= maxWidth) {
                scl *= 2;
            }

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scl;
            FileInputStream in1 = new FileInputStream(image);
            Bitmap realimage = BitmapFactory.decodeStream(in1, null, options2);
            in1.close();


            if (changeTitle){
                System.out.println("file name :"+image.getName());
                @SuppressLint("SimpleDateFormat")String picDate =new SimpleDateFormat("yyyyMMdd").format(new Date());

                File storageDir =
                        getExternalFilesDir(
                                Environment.DIRECTORY_PICTURES);

                storageDir.mkdir();

                try {
                    // createTempFile needs a prefix of at least three characters. A shorter
                    // nameTag throws IllegalArgumentException, which the outer catch turns into a
                    // null result. On IOException, image becomes null, the write below then
                    // throws, and the result is also null.
                    image=File.createTempFile(nameTag, ".jpg",storageDir);
                } catch (IOException e) {
                    e.printStackTrace();
                    image=null;
                }

            }else {
                System.out.println("=-------------------photo file-----------------");
            }

            // When the decode fails nothing is written, but the file is still returned. With
            // changeTitle that is an empty temp file, otherwise the untouched source.
            if (realimage!=null){
                try {
                    realimage.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(image));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (realimage!=null){
                realimage.recycle();
            }

            convFile=image;
        }
        catch (Exception e) {
            convFile=null;
        }
        return convFile;
    }

    File imageFile;


    int pickedHour,pickedMinute;

    /**
     * Needs setupRnrSheet to have run first, so confirmDialog and its views exist. Hides the
     * reject section, since this prompt is a plain yes or no.
     */
    public void showRnrSheet(){
        confirmDialog.show();
        invoiceLayout.setVisibility(View.GONE);

        confirmText.setText("Do you want to send RNR sms to this customer?");
        confirmButton.setOnClickListener(v -> {

            confirmDialog.dismiss();

        });
        cancelButton2.setOnClickListener(v1 -> confirmDialog.dismiss());

    }

    //set up the rnr bottom sheet dialog
    public void setupRnrSheet(){
        try {
            confirmDialog=new BottomSheetDialog(this);
            @SuppressLint("InflateParams")
            View dialogLayout = getLayoutInflater().inflate(R.layout.home_bottom_sheet, null);
            confirmText=dialogLayout.findViewById(R.id.con_txt);
            confirmButton=dialogLayout.findViewById(R.id.btn_yes);
            cancelButton2=dialogLayout.findViewById(R.id.btn_no);
            invoiceLayout=dialogLayout.findViewById(R.id.reject_layout);
            brandRadio=dialogLayout.findViewById(R.id.v_brand);
            availRadio=dialogLayout.findViewById(R.id.n_avail);
            confirmDialog.setContentView(dialogLayout);
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
    }

    //set up the estimate bottom sheet dialog
    public void setupEstimateSheet(){
        try {
            estimateSheet = new BottomSheetDialog(this);
            @SuppressLint("InflateParams")
            View dialogLayout = getLayoutInflater().inflate(R.layout.estimate_bottom_sheet, null);
            amountEdit = dialogLayout.findViewById(R.id.est_price);
            cancelButton =  dialogLayout.findViewById(R.id.btn_login);

            coordLayout1 =  dialogLayout.findViewById(R.id.frag_bottom);
            estimateSheet.setContentView(dialogLayout);

            cancelButton.setOnClickListener(v -> {

                // These checks only catch empty text, "." and "0". Anything else goes to the
                // integer parse below.
                if (amountEdit.getText().toString().equals("") ||
                        amountEdit.getText().toString().length() == 0 || amountEdit.getText().toString().equalsIgnoreCase(".") || amountEdit.getText().toString().equals("0")) {

                    Snackbar snackbar;
                    snackbar = Snackbar.Z(coordLayout1, "Enter valid amount", Snackbar.LENGTH_SHORT);
                    snackbar.b0("Dismiss", view1 -> snackbar.v());
                    snackbar.P();
                } else {
                    // This stays 0 when parsing fails, so "12.5" or "1,000" get the same "Enter
                    // valid amount" message. "007" parses to 7 and passes, but sendEstimate
                    // receives the raw text, not the parsed number.
                    int estimateAmount = 0;
                    try {
                        estimateAmount = Integer.parseInt(amountEdit.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (estimateAmount <= 0) {
                        Snackbar snackbar;
                        snackbar = Snackbar.Z(coordLayout1, "Enter valid amount", Snackbar.LENGTH_SHORT);
                        snackbar.b0("Dismiss", view1 -> snackbar.v());
                        snackbar.P();
                    } else {
                        try {
                            networkChecker = new NetworkChecker(ServiceStatus.this);
                            if (networkChecker.isConnected()) {
                                estimateSheet.dismiss();
                                sendEstimate(amountEdit.getText().toString(), "");
                                // estimateApprovalState here and actionType below are unboxed, so
                                // both must be non-null. Otherwise the catch below only prints the
                                // exception, after the sheet is dismissed and the estimate already
                                // sent, and proceedAfterEstimate does not run.
                                estimateApprovalState = estimateApprovalState + 1;

                                System.out.println("Error "+estimateApprovalState);

                                if (actionType == 1) {
                                    proceedAfterEstimate();
                                }

                            } else {
                                Snackbar snackbar;
                                snackbar = Snackbar.Z(rootLayoutBooking, "No Internet", Snackbar.LENGTH_SHORT);
                                snackbar.b0("Dismiss", view2 -> snackbar.v());
                                snackbar.P();
                            }
                        } catch (Exception e) {
                            System.out.println("Error "+e.toString());
                        }
                    }
                }


            });
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
    }

    LinearLayout dateLayout,timeLayout;
    TextView dateLabel,statusView;

    NetworkChecker networkChecker;

    EditText otherReasonEdit;
    String feedbackRemarks;
    String customerName,bookingNumber;

    public void setupFeedbackSheet(){

        feedbackSheet = new BottomSheetDialog(this);
        @SuppressLint("InflateParams")
        View dialogLayout = getLayoutInflater().inflate(R.layout.feedback_status_bottom_sheet, null);
        reasonSpinner=dialogLayout.findViewById(R.id.feedback_reason);
        dateText=dialogLayout.findViewById(R.id.followup_date_edit);
        timeText=dialogLayout.findViewById(R.id.followup_time_edit);
        dateLayout=dialogLayout.findViewById(R.id.followup_date_lay);
        dateLabel=dialogLayout.findViewById(R.id.followup_date);

        statusView=dialogLayout.findViewById(R.id.followup_time);

        timeLayout=dialogLayout.findViewById(R.id.followup_time_lay);

        Button submitFeedback=dialogLayout.findViewById(R.id.btn_submit_feedBack);

        otherReasonEdit=dialogLayout.findViewById(R.id.other_reason_edit);

        feedbackSheet.setContentView(dialogLayout);

        coordLayout5=dialogLayout.findViewById(R.id.frag_bottom);

        loadFeedbackReasons();


        // Writes into the activity-wide calendar. Submit reads the date back from this same
        // calendar, so the picker is its only source.
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            @SuppressLint("SimpleDateFormat") String myFormat = "dd-MM-yyyy";
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            dateText.setText(sdf.format(calendar.getTime()));
        };

        dateText.setOnClickListener(v -> {

            DatePickerDialog d = new DatePickerDialog(ServiceStatus.this, dateSetListener, calendar
                    .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            // allow dates from one hour ago onwards
            d.getDatePicker().setMinDate(System.currentTimeMillis() - 1000 * 60 * 60);
            d.show();
        });

        timeText.setOnClickListener(view -> {
            // The picker always opens at the current time, not at the last pick, and runs in
            // 12-hour mode.
            Calendar mcurrentTime = Calendar.getInstance();
            hourOfDay = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            minuteOfHour = mcurrentTime.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker = new TimePickerDialog(ServiceStatus.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                    pickedHour=selectedHour;
                    pickedMinute=selectedMinute;

                    String AM_PM;
                    // Converts 24-hour to 12-hour for display: 0 becomes 12 AM, 12 stays 12 PM, 13
                    // becomes 1 PM. pickedHour keeps the 24-hour value for submission.
                    if (selectedHour > 12) {
                        selectedHour -= 12;
                        AM_PM = "PM";
                    } else if (selectedHour == 0) {
                        selectedHour += 12;
                        AM_PM = "AM";
                    } else if (selectedHour == 12) {
                        AM_PM = "PM";
                    } else {
                        AM_PM = "AM";
                    }

                    timeText.setText(selectedHour + ":" +
                            (selectedMinute < 10 ? "0" + selectedMinute
                                    : String.valueOf(selectedMinute)) + " " + AM_PM);

                }
            }, hourOfDay, minuteOfHour, false);
            mTimePicker.show();
        });

        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // arg2 indexes itemDescriptions, so that list must hold the spinner's entries in
                // the same order.
                String brand =  itemDescriptions.get(arg2);
                brandName = itemDescriptions.get(arg2);

                if (brand.equals("Re-schedule")){
                    Dialog dialogx=new Dialog(feedbackSheet.getContext());
                    dialogx.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogx.setContentView(R.layout.custom_dialog);
                    dialogx.setCancelable(false);
                    dialogx.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialogx.show();

                    dateLabel.setText("Follow-up Date");
                    statusView.setText("Follow-up Time");


                    dateLayout.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.VISIBLE);
                    if(dialogx.isShowing()) {
                        dialogx.dismiss();
                    }
                }
                else if (brand.equals("Pickup Assigned")){
                    Dialog dialogx=new Dialog(feedbackSheet.getContext());
                    dialogx.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogx.setContentView(R.layout.custom_dialog);
                    dialogx.setCancelable(false);
                    dialogx.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialogx.show();

                    dateLabel.setText("Pickup Date");
                    statusView.setText("Pickup Time");


                    dateLayout.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.VISIBLE);
                    if(dialogx.isShowing()) {
                        dialogx.dismiss();
                    }
                }
                else {
                    dateLayout.setVisibility(View.GONE);
                    timeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });


        submitFeedback.setOnClickListener(v -> {
            // The placeholder entry "SELECT REASON" counts as no choice.
            if (!reasonSpinner.getSelectedItem().toString().equals("SELECT REASON"))
            {
                // brandName is set by the spinner listener above. Pickup Assigned and Re-schedule
                // need both a date and a time picked.
                if (brandName.equals("Pickup Assigned") || brandName.equals("Re-schedule")){
                    if (!dateText.getText().toString().equals("")){
                        if (!timeText.getText().toString().equals("")){
                            SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
                            // The date comes from the shared calendar set by the date picker. It
                            // is sent as yyyy-MM-dd while shown as dd-MM-yyyy. The time is
                            // pickedHour:pickedMinute in 24-hour form without padding, so 9:05 is
                            // sent as "9:5".
                            String date = simpleDateFormat.format(calendar.getTime());

                            submitFeedback(reasonSpinner.getSelectedItem().toString(),date, pickedHour +":"+ pickedMinute, otherReasonEdit.getText().toString());
                        }else {
                            Snackbar snackbar = Snackbar.Z(coordLayout5, "Select Follow-up Time", Snackbar.LENGTH_SHORT);
                            snackbar.b0("Dismiss", v14 -> snackbar.v());
                            snackbar.P();
                        }
                    }else {
                        Snackbar snackbar = Snackbar.Z(coordLayout5, "Select Follow-up Date", Snackbar.LENGTH_SHORT);
                        snackbar.b0("Dismiss", v13 -> snackbar.v());
                        snackbar.P();
                    }
                }
                else {
                    // "others" matches in any case and needs remarks. Every other reason is sent
                    // with the placeholder date "0000-00-00" and an empty time.
                    if (brandName.equalsIgnoreCase("others")){
                        if (!otherReasonEdit.getText().toString().equals("")){
                        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
                        String date = simpleDateFormat.format(calendar.getTime());
                        customerName ="00: 00: 00";
                        bookingNumber ="0000-00-00";

                        submitFeedback(reasonSpinner.getSelectedItem().toString(),"0000-00-00","",  otherReasonEdit.getText().toString());
                        }else {
                            Snackbar snackbar = Snackbar.Z(coordLayout5, "Enter Remarks to continue", Snackbar.LENGTH_SHORT);
                            snackbar.b0("Dismiss", v13 -> snackbar.v());
                            snackbar.P();
                        }
                }else {
                    SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
                    String date = simpleDateFormat.format(calendar.getTime());
                    customerName ="00: 00: 00";
                    bookingNumber ="0000-00-00";

                    submitFeedback(reasonSpinner.getSelectedItem().toString(),"0000-00-00","",  otherReasonEdit.getText().toString());
                    }
                }
            }
            else {
                Snackbar snackbar = Snackbar.Z(coordLayout5, "Select Any Reason to continue ", Snackbar.LENGTH_SHORT);
                snackbar.b0("Dismiss", v13 -> snackbar.v());
                snackbar.P();
            }
        });


    }





    int hourOfDay;
    int minuteOfHour;


    //starts the photo upload, then continues with the step chosen by nextAction
    public void showPhotos(ArrayList<ImageUpload> pathList){

        try {
            if (imageFile.exists()){

                //checks for network connectivity
                if (networkChecker.isConnected()){
                    startUploadService(pathList);
                    if (nextAction==0){
                        uploadCheckInReports(pathList);
                    } else {
                        if (nextAction==2){
                            sendReachedUpdate();
                        } else {
                            photoOptionDialog.show();
                            firstPhotoView.setImageURI(Uri.parse(pathList.get(0).getFilePath()));
                            photoView2.setImageURI(Uri.parse(pathList.get(1).getFilePath()));
                            photoView3.setImageURI(Uri.parse(pathList.get(2).getFilePath()));
                            amountInput2.setText(totalAmount);
                        }
                    }
                }
                else {

                    Snackbar snackbar;
                    snackbar = Snackbar.Z(rootLayoutBooking, "No Internet", Snackbar.LENGTH_SHORT);
                    snackbar.b0("Dismiss", view -> snackbar.v());
                    snackbar.P();
                }
            }



        } catch (Exception ignored){
            ignored.printStackTrace();
        }


    }


    ImageView headerImage;

    TextView serviceStatusTitle;

    private ImageView firstPhotoView;
    private ImageView photoView2;
    private ImageView photoView3;


    /**
     * Shows a non-cancelable loading dialog and asks the server to resend the payment link for
     * bookingId. Every callback path dismisses that dialog. Only a body status of "success", in
     * any case, counts as sent.
     */
    public void resendPaymentLink(){
        try {
        Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
            BookingIdReq bookingIdReq = new BookingIdReq();
            bookingIdReq.setB2bBookingId(bookingId);

            System.out.println(bookingIdReq.toString());
            retroApi.sendPaytmLinkAgain(bookingIdReq).enqueue(new Callback<LeadsAcceptRes>() {
                @Override
                public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                    int statusCode = response.code();
                    System.out.println(ServiceStatus.this+" Stat Code : "+statusCode);

                    if(response.isSuccessful()) {

                        String message = response.body().getStatus();
                        System.out.println(ServiceStatus.this+" Status : "+message);

                        if (message.equalsIgnoreCase("success")){

                            if(dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            Snackbar snackbar;
                            snackbar = Snackbar.Z(rootLayoutBooking, "Payment Link Sent Successfully", Snackbar.LENGTH_SHORT);
                            snackbar.b0("Dismiss", v15 -> snackbar.v());
                            snackbar.P();

                        }
                        else {

                            if(dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            Snackbar snackbar;
                            snackbar = Snackbar.Z(rootLayoutBooking, "Can't fetch details", Snackbar.LENGTH_SHORT);
                            snackbar.b0("Dismiss", v14 -> snackbar.v());
                            snackbar.P();


                        }


                    }
                    else {

                        if(dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        Snackbar snackbar;
                        snackbar = Snackbar.Z(rootLayoutBooking, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.b0("Dismiss", v14 -> snackbar.v());
                        snackbar.P();


                    }
                }

                @Override
                public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                    if(dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    t.printStackTrace();

                    Snackbar snackbar;
                    snackbar = Snackbar.Z(rootLayoutBooking, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.b0("Dismiss", v13 -> snackbar.v());
                    snackbar.P();

                }
            });

        } catch (Exception e) {
           e.printStackTrace();
        }

    }
}
