package com.cydezo.gobumprpartner;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.retrofitPacks.NewEstimatePack.Parts;
import com.cydezo.gobumprpartner.support.PreferencesHelper;

import i.a.a.a.k;
import java.io.File;
import java.util.ArrayList;

/**
 * Screen for one booking's stages (Reached, Check In, Estimate, Ready for Delivery). Each stage
 * collects photos or amounts through activities started for a result and handled in
 * onActivityResult.
 */
public class ServiceStatus extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    public ArrayList<ImageUpload> cameraPhotos; //max 3
    public ArrayList<ImageUpload> estimatePhotos; // max 3
    public ArrayList<ImageUpload> completedItems;
    public Integer actionType;
    public Integer counter;
    /**
     * Index 0 is a prompt, not a real payment mode.
     */
    private static final String [] paymentModes = { "SELECT PAYMENT MODE", "UPI", "GPay" };
    private Spinner variantSpinner;
    /**
     * Static, so the value is shared by every instance and outlives this activity.
     */
    public static Integer estimateApprovalState;
    public String estimateApprovalText = "";

    ArrayList<String> imagePaths;
    int cameraRequestCode = 100;
    int estimateRequestCode = 111;
    int deliveryRequestCode = 222;
    int contactRequestCode = 555;
    int callRequestCode = 303;
    int apiRequestCounter;
    File imageFile;
    boolean callNowFlag = false;
    TextView completeLabel;

    int retryCount = 0;
    int cameraCount = 0;
    /**
     * Static like estimateApprovalState: one booking id for the whole process.
     */
    public static String activeBookingId = null;
    int checkInFlag = 0;
    BottomSheetDialog photoSheet, actionSheet;

    TextView serviceStatusTitle;

    RelativeLayout rootLayout2;

    CardView photoCard;

    CardView checkInCard;

    CardView checkInCard2;

    CardView deliveryCard;

    ImageView approvedIcon;

    ImageView checkInIcon;

    ImageView deliveryIcon;

    TextView deliveryBillText;

    RelativeLayout cardLayout;

    Button actionButton;
    ArrayList<Parts> partsList = new ArrayList<>();
    String totalAmount;
    String taxAmount = "";
    String bookingStatus = "";
    String garageCode = "";


    @Override
    public void onBackPressed() {
        // Opened from the call-now flow, back goes to HomeActivity instead. This activity is not
        // finished in that branch, so it stays on the back stack.
        if (getIntent().hasExtra("booking_id_from_call_now")) {
            Intent intent = new Intent(ServiceStatus.this,HomeActivity.class);
            startActivity(intent);
        } else {
            finish();
        }

    }

    public void showLocationDialog(){
        AlertDialog.Builder builder_ = new AlertDialog.Builder(ServiceStatus.this);
        builder_.setTitle("SETTINGS");
        // Not cancelable, so the user must pick Settings or Cancel to close it.
        builder_.setCancelable(false);
        builder_.setMessage("Enable Location Provider! Go to settings menu and change to high accuracy settings");
        builder_.setIcon(getResources().getDrawable(R.drawable.withtxt_logoa));
        builder_.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        builder_.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder_.show();
    }


    void showStageGuide(){
        try {
            k config = new k();
            // Written before the guide is built, so the flag is stored even if building the guide
            // throws.
            PreferencesHelper.putString2(this, "SSTATUS_SHOW", "0");
            i.a.a.a.f_2 showcase = new i.a.a.a.f_2(this);
            showcase.e(config);
            // The Reached step is added only for booking status "2" with a non-empty garage code.
            // Otherwise the guide starts at Check In.
            if (bookingStatus.equals("2") && !garageCode.equals("")) {
                showcase.c(photoCard, "Reached Stage", "Take a photo with the customer vehicle to complete Reached.", "GOT IT.");
            }
            showcase.c(checkInCard, "Check In Stage","Take 3 photos of the vehicle to complete Check In.", "GOT IT.");
            showcase.c(checkInCard2, "Estimate Stage","Enter Estimated cost for the service.", "GOT IT.");
            showcase.c(deliveryCard, "Ready for Delivery Stage","Take 3 photos of the serviced vehicle. Mention the bill amount and delivery date.", "GOT IT.");
            showcase.i();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled or failed captures and pickers change no state
        // here.
        if (resultCode == -1) {
            try {

                if (requestCode == cameraRequestCode) {
                    // Set on every successful camera result, even one that matches none of the
                    // count branches below.
                    checkInFlag = 1;
                    // Three photos are taken one after another; the third one shows them.
                    if(cameraCount == 0){
                        cameraCount ++;
                        System.out.println("here 0");
                        File file1 = compressImage(imageFile);
                        String name1 = file1.getName();
                        System.out.println("File name" + name1);
                        String path = file1.getPath();
                        cameraPhotos.add(new ImageUpload(file1.getPath(), file1.getName()));
                        takePhoto();
                    }
                    else if(cameraCount == 1){
                        cameraCount ++;
                        System.out.println("here 1");
                        File file1 = compressImage(imageFile);
                        String name1 = file1.getName();
                        System.out.println("File name" + name1);
                        String path = file1.getPath();
                        cameraPhotos.add(new ImageUpload(file1.getPath(), file1.getName()));
                        takePhoto();
                    }
                    else if(cameraCount == 2){
                        cameraCount =3;
                        System.out.println("here 2");
                        File file1 = compressImage(imageFile);
                        String name1 = file1.getName();
                        System.out.println("File name" + name1);
                        String path = file1.getPath();
                        cameraPhotos.add(new ImageUpload(file1.getPath(), file1.getName()));
                        checkInIcon.setVisibility(View.GONE);
                        showPhotos(cameraPhotos);
                    }
                } else if (requestCode == estimateRequestCode) {
                    System.out.println("on activity result __%$^");
                    // Same three-step sequence as the check-in photos, but tracked by retryCount.
                    // Once it passes 2, later results only reopen the action sheet and add no
                    // photo.
                    if(retryCount == 0){
                        retryCount++;
                        File file1 = compressImage(imageFile);
                        String name1 = file1.getName();
                        System.out.println("File name"+name1);
                        String path = file1.getPath();
                        estimatePhotos.add(new ImageUpload(file1.getPath(), file1.getName()));
                        takePhoto();
                    }
                    else if(retryCount == 1){
                        retryCount++;
                        File file1 = compressImage(imageFile);
                        String name1 = file1.getName();
                        System.out.println("File name"+name1);
                        String path = file1.getPath();
                        estimatePhotos.add(new ImageUpload(file1.getPath(), file1.getName()));
                        takePhoto();
                    }
                    else if(retryCount == 2){
                        retryCount++;
                        File file1 = compressImage(imageFile);
                        String name1 = file1.getName();
                        System.out.println("File name"+name1);
                        String path = file1.getPath();
                        estimatePhotos.add(new ImageUpload(file1.getPath(), file1.getName()));
                        actionSheet.show();
                        showPhotos(estimatePhotos);
                    }
                    else{
                        actionSheet.show();
                    }
                } else if (requestCode == 333) {
                    // The result is expected to carry the chosen paths under "imagePathList"; if
                    // data is null the exception is caught below and nothing is processed.
                    imagePaths = data.getStringArrayListExtra("imagePathList");
                    System.out.println("--- my image picker --");
                    processPhotos(imagePaths);
                } else if (requestCode == contactRequestCode) {
                    System.out.println("estimateCode");
                    // Parts, total and tax are kept on the activity before sendEstimate is called.
                    // The total is read twice from the same extra, so totalAmount and the value
                    // sent always match.
                    Bundle bundle = data.getBundleExtra("reqPartList");
                    partsList = (ArrayList<Parts>) bundle.getSerializable("ARRAYLIST");
                    totalAmount = data.getStringExtra("total");
                    taxAmount = data.getStringExtra("tax");
                    sendEstimate(data.getStringExtra("total"),taxAmount);
                } else if (requestCode == deliveryRequestCode) {

                    // Unlike the other photo flows there is no count check here: every successful
                    // result appends one more delivery photo.
                    File file1 = compressImage(imageFile);
                    String name1 = file1.getName();
                    System.out.println("File name" + name1);
                    String path = file1.getPath();
                    completedItems.add(new ImageUpload(file1.getPath(), file1.getName()));
                    deliveryIcon.setVisibility(View.GONE);
                    showPhotos(completedItems);
                } else if (requestCode == callRequestCode) {
                    completeLabel.setVisibility(View.GONE);
                    cardLayout.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.cardview_bg, null));
                    approvedIcon.setVisibility(View.VISIBLE);
                }
                else if (cameraCount > 0 || retryCount > 0) {
                    final Snackbar snackbar = Snackbar.make(rootLayout2, "Should take 3 photos to complete the stage.", Snackbar.LENGTH_LONG);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



}
