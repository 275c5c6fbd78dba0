/*
 * Loads an inspection checklist for one booking from the server, shows it in a list through
 * CheckListAdapter, lets the user attach up to five reference photos per reason, and posts the
 * answered reasons back. onCreate runs init, loadCheckList and buttonClick in that order, because
 * the later two read the views and API client that init creates. The checklist is one shared list
 * of parameters, each holding reasons. The adapter gets this same list, and the activity later
 * writes photo file names into it by mainPosition and itemPosition. Camera results arrive in
 * onActivityResult, which depends on photoFile, the two positions, photoView and photoStep already
 * being set by the PhotoCallback methods. On submit, the reasons with a chosen radio type are
 * copied into submitReasons, checked, and sent in one request; on success the screen finishes with
 * RESULT_OK.
 */
package com.cydezo.gobumprpartner.tvsCheckList;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.ServiceStatus;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.photo.PhotoCallback;
import com.cydezo.gobumprpartner.photo.PhotoCapture;
import com.cydezo.gobumprpartner.retrofitPacks.InspectionPack.CheckList;
import com.cydezo.gobumprpartner.retrofitPacks.InspectionPack.InspectionCheckListReq;
import com.cydezo.gobumprpartner.retrofitPacks.InspectionPack.InspectionResGs;
import com.cydezo.gobumprpartner.retrofitPacks.InspectionPack.Reason;
import com.cydezo.gobumprpartner.retrofitPacks.InspectionPack.SubmitReasonReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PhotoCallback so the capture helper and adapter can pass this activity, and report
 * back which file and row the next camera result belongs to.
 */
public class Inspection extends AppCompatActivity implements PhotoCallback {

    RecyclerView recyclerView;
    RetroApi retroApi;
    String b2bBookingId;
    RelativeLayout mainLayout;
    /**
     * Parameters from the server, each with its own reason list; replaced as a whole on a
     * successful load and indexed as checkList[mainPosition].reasonList[itemPosition] by photo
     * results.
     */
    ArrayList<CheckList> checkList;
    /**
     * Rebuilt on every submit press from the reasons that have a radio type; read by
     * areReasonsComplete and sent as the request body by submitReasons.
     */
    ArrayList<SubmitReasonReq> submitReasons;
    /**
     * Image list returned under request code 555; replaced by the deserialized list each time, so
     * the earlier clear only affects the old list.
     */
    public ArrayList<ImageUpload> receiptImages;
    CheckListAdapter checkListAdapter;
    LinearLayoutManager layoutManager;
    Button submitButton;
    ImageView backButton;
    /**
     * The file from the latest onPhotoTaken; the next request-111 result compresses this file, so
     * it must be set before the camera returns.
     */
    File photoFile;
    /**
     * Index of the reason within its parameter's reason list, used for every reference-image
     * write.
     */
    int itemPosition;
    /**
     * Index of the parameter in checkList; set by onPhotoTaken or by a request-555 result.
     */
    int mainPosition;
    /**
     * View shown once a photo is saved and hidden when a 555 result brings back an empty image
     * list.
     */
    ImageView photoView;

    /**
     * Photos gathered during the current camera loop, kept as path and name pairs for upload;
     * cleared at step 0 and uploaded after the fifth photo or on cancel.
     */
    ArrayList<ImageUpload> cameraImages;
    /**
     * Total number of reasons across all parameters, answered or not, recomputed on each submit
     * press.
     */
    int submitCount=0;

    PhotoCapture photoUploader = new PhotoCapture();

    /**
     * Selects which of the five reference-image slots the next camera result fills (0 to 4 for
     * img1 to img5). Each result adds one, a 555 result with no images resets it to 0, and
     * onImageSelected can set it directly.
     */
    int photoStep = 0;


    /**
     * Stores the view to reveal and the step to resume from, so a later camera result writes into
     * the matching slot.
     */
    @Override
    public void onImageSelected(ImageView photoView , int photoStep) {
        this.photoView=photoView;
        this.photoStep=photoStep;
    }

    /**
     * Attaches the submit and back listeners; must run after init because both buttons are looked
     * up there.
     */
    public void buttonClick(){
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset on each press because the count is summed again below; otherwise repeat
                // presses would inflate it.
                submitCount=0;
                System.out.println("submitList"+ checkList);

                // Cleared so pressing submit twice does not send the same reason twice.
                submitReasons.clear();
                for (int i = 0; i< checkList.size(); i++) {

                    for (int j = 0; j< checkList.get(i).getReasonList().size(); j++){

                        // A reason with an empty radio type is treated as unanswered and left out
                        // of the request.
                        if (!checkList.get(i).getReasonList().get(j).getRadioType().equals("")){
                            Log.d("reason","submitReason: "+checkList.get(i).getReasonList().get(j).getReason());
                            submitReasons.add(new SubmitReasonReq(b2bBookingId,
                                    checkList.get(i).getParameterName(),
                                    checkList.get(i).getReasonList().get(j).getReason(),
                                    checkList.get(i).getReasonList().get(j).getRadioType(),
                                    checkList.get(i).getReasonList().get(j).getId(),
                                    checkList.get(i).getReasonList().get(j).getRemarks(),
                                    checkList.get(i).getReasonList().get(j).getReferenceImg1(),
                                    checkList.get(i).getReasonList().get(j).getReferenceImg2(),
                                    checkList.get(i).getReasonList().get(j).getReferenceImg3(),
                                    checkList.get(i).getReasonList().get(j).getReferenceImg4(),
                                    checkList.get(i).getReasonList().get(j).getReferenceImg5())
                            );
                        }
                    }
                    // Adds every reason of the parameter, answered or not, so submitCount is the
                    // number that must be answered. Example: parameters with 3 and 2 reasons give
                    // 5; if only 4 have a radio type, the sizes differ and the snackbar below is
                    // shown instead of submitting.
                    submitCount+=checkList.get(i).getReasonList().size();
                }
                // The remarks-and-photo check runs first, so its message wins even when other
                // check points are still unanswered.
                if (areReasonsComplete()) {

                    Log.e("reason_list_count", "onClick: "+submitCount );
                    // Submits only when every reason in every parameter has a radio type.
                    if (submitReasons.size() == submitCount) {
                        submitReasons();
                    } else {
                        final Snackbar snackbar = Snackbar.make(mainLayout, "Please select All check points to continue", Snackbar.LENGTH_LONG);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }
                    }
                   else{
                    final Snackbar snackbar = Snackbar.make(mainLayout, "Remarks and Photo is mandatory for option bad .\n Please enter remarks and take Photo to continue", Snackbar.LENGTH_LONG);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
                }
        });

        // Closes without sending anything and without setting a result.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Remembers the captured file and the reason it belongs to. index is the parameter position
     * and position is the reason position, matching how onActivityResult indexes checkList.
     */
    @Override
    public void onPhotoTaken(File photoFile, int position, int index) {
       this.photoFile=photoFile;
       this.itemPosition=position;
       this.mainPosition=index;
        Log.e("photoFile", "photoFile: "+photoFile );
    }

    /**
     * Shows a blocking progress dialog and requests the checklist for this booking. It sends the
     * vehicle type saved under "VCHTYPE" (empty if unset), the booking id and the web request
     * value "Mobile".
     */
    public void loadCheckList(){
        System.out.println("%%%%%%%%%%%%%%%%%%%retroLoadCheckList%%%%%%%%%%%%%%%");

        // Emptied before the call, so the list stays empty if the request fails; on success the
        // field is replaced rather than refilled.
        checkList.clear();

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // Not cancelable, so the user cannot interact until one of the callback paths dismisses
        // it; every path below dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        InspectionCheckListReq inspectionCheckListReq = new InspectionCheckListReq();

        inspectionCheckListReq.setVehicleType(PreferencesHelper.getString2(this,"VCHTYPE",""));
        inspectionCheckListReq.setB2bBookingId(b2bBookingId);
        inspectionCheckListReq.setWebReq("Mobile");

        Call<InspectionResGs> call = retroApi.getInspectionList(inspectionCheckListReq);
        call.enqueue(new Callback<InspectionResGs>() {
            @Override
            public void onResponse(Call<InspectionResGs> call, Response<InspectionResGs> response) {

                int statusCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statusCode);

                if (response.isSuccessful()){
                    // Checked without regard to case, so "Success" is also accepted.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        // The field now points at the server's list. The adapter below receives
                        // this same list, so the photo slot edits in onActivityResult land in the
                        // data the adapter uses.
                        checkList = response.body().getCheckList();

                        System.out.println("checkList " +checkList);
                        /*----------Adapter and recycler view call---------*/
                        checkListAdapter = new CheckListAdapter(Inspection.this,checkList,recyclerView,b2bBookingId,Inspection.this ,Inspection.this,mainLayout);
                        recyclerView.setAdapter(checkListAdapter);

                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }

                    }else {

                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }

                        // A non-success status, an HTTP error and a network failure all end with
                        // the same message and a dismissed dialog.
                        final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();

                    }

                }else {

                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }

                    final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();

                }
            }

            // Called for network errors or a response that cannot be converted; the trace is
            // printed and the user sees the same message as for a bad status.
            @Override
            public void onFailure(Call<InspectionResGs> call, Throwable t) {
               t.printStackTrace();

                if (dialog.isShowing()){
                    dialog.dismiss();
                }

                final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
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


    /**
     * Sends the whole submitReasons list in one request behind a blocking dialog. Only a "success"
     * status, checked without regard to case, ends the screen; every other outcome leaves the
     * answers in place so the user can try again.
     */
    public void submitReasons(){

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Log.d("submitReason", "submitReason: "+submitReasons.toString());

        Call<LeadsAcceptRes> call = retroApi.submitReason(submitReasons);
        call.enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {

                if (response.isSuccessful()){

                    String status = response.body().getStatus();

                    if (status.equalsIgnoreCase("success")){
                        Log.e("status", "onResponse: "+status );
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                        // The intent names ServiceStatus but is only used as the result data; the
                        // caller receives RESULT_OK through onActivityResult.
                        Intent i = new Intent(Inspection.this, ServiceStatus.class);
                        setResult(RESULT_OK, i);
                        finish();
                        finish();
                    }
                    else {

                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }

                        // A non-success status from the server gets the same message as the load
                        // errors, even though this is a submit.
                        final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();

                    }

                }
                else {

                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }

                    final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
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

                if (dialog.isShowing()){
                    dialog.dismiss();
                }

                t.printStackTrace();

                final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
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

    /**
     * Scans only the answered reasons gathered by the submit listener, so run it after
     * submitReasons is rebuilt. A reason with radio type "1" needs non-empty remarks and a
     * non-empty first reference image; other types pass. Returns true for an empty list.
     */
    public boolean areReasonsComplete() {
        for (SubmitReasonReq r:submitReasons) {

            if (r.getRadioType().equals("1")){
                if (r.getRemarks().equals("")){
                    return false;
                }
                // Only the first slot is checked, so one photo is enough for a type "1" reason.
                if (r.getRefImg1().equals("")){
                    return false;
                }
            }
        }

        return true;
    }
    /**
     * Looks up views, creates the API client and empty lists, and reads the booking id from the
     * "b2b_booking_id" extra. That id is null if the extra is missing. The other methods depend on
     * these fields, so this must run first.
     */
    public void init(){

        recyclerView = findViewById(R.id.recycler_view);

        cameraImages = new ArrayList<>();

        // Builds the RetroApi proxy that both network methods use.
        retroApi = RetrofitClient.createRetrofit().create(RetroApi.class);
        b2bBookingId = getIntent().getStringExtra("b2b_booking_id");
        mainLayout = findViewById(R.id.main_lay);

        checkList = new ArrayList<>();
        submitReasons = new ArrayList<>();

        layoutManager = new LinearLayoutManager(this);
        // A vertical linear layout so the checklist rows stack in one column.
        recyclerView.setLayoutManager(layoutManager);
        submitButton = findViewById(R.id.btn_submit);

        backButton = findViewById(R.id.action_back);
        receiptImages = new ArrayList<>();

    }

    /**
     * Handles two request codes. 111 is one step of the camera loop and 555 returns an edited list
     * of images for one reason. Any exception in either branch is caught and reported as a photo
     * save failure, leaving the checklist as it was up to the failing step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (resultCode == Activity.RESULT_OK) {
                // Camera result: photoFile, mainPosition and itemPosition must already come from
                // onPhotoTaken.
                if (requestCode == 111) {
                    Log.d("check_cam_flag", "onActivityResult() returned: " + photoStep);
                    // Each case raises photoStep first, so the next result fills the next slot.
                    // Cases 0 to 3 start another capture for the same reason, chaining the camera
                    // up to five times, while case 4 uploads instead and ends the chain. A
                    // photoStep of 5 or more matches no case, so the result is ignored.
                    switch (photoStep) {
                        case 0:
                            photoStep++;
                            System.out.println("here 0");
                            Log.e("photoFile", "onActivityResult: "+photoFile );
                            // Compression produces the file to keep: its name goes into the
                            // checklist and its path into the upload list.
                            File myFile = photoUploader.compressImage(photoFile, this);
                            String fileName =  myFile.getName();
                            System.out.println("File name" + fileName);
                            String filePath = myFile.getPath();

                            checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg1(fileName);

                            Log.d("checkListArrayList", "onActivityResult: "+checkList);

                            photoView.setVisibility(View.VISIBLE);

                            // The first photo of a loop drops images left over from an earlier
                            // loop, so only this loop's photos are uploaded.
                            cameraImages.clear();

                            cameraImages.add(new ImageUpload(filePath, fileName));

                            Log.e("uploadImages", "onActivityResult:" + cameraImages);

                                // Starts the next capture for the same parameter and reason; its
                                // file arrives through onPhotoTaken before the next result.
                                photoUploader.capturePhoto(this,b2bBookingId,this,itemPosition,this,mainPosition);

                            break;

                        case 1:
                            photoStep++;
                            System.out.println("here 0");
                            Log.e("photoFile", "onActivityResult: "+photoFile );
                            File myFile1 = photoUploader.compressImage(photoFile, this);
                            String fileName1 =  myFile1.getName();
                            System.out.println("File name" + fileName1);
                            String filePath1 = myFile1.getPath();

                            // Second photo goes into the second slot; later cases follow the same
                            // pattern up to the fifth.
                            checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg2(fileName1);

                            Log.d("checkListArrayList", "onActivityResult: "+checkList);

                            photoUploader.capturePhoto(this,b2bBookingId,this,itemPosition,this,mainPosition);

                            photoView.setVisibility(View.VISIBLE);
                            cameraImages.add(new ImageUpload(filePath1, fileName1));

                            Log.e("uploadImages", "onActivityResult:" + cameraImages);

                            break;

                        case 2:
                            photoStep++;
                            System.out.println("here 0");
                            Log.e("photoFile", "onActivityResult: "+photoFile );
                            File myFile2 = photoUploader.compressImage(photoFile, this);
                            String fileName2 =  myFile2.getName();
                            System.out.println("File name" + fileName2);
                            String filePath2 = myFile2.getPath();

                            checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg3(fileName2);

                            Log.d("checkListArrayList", "onActivityResult: "+checkList);

                            photoView.setVisibility(View.VISIBLE);

                            cameraImages.add(new ImageUpload(filePath2, fileName2));

                                photoUploader.capturePhoto(this,b2bBookingId,this,itemPosition,this,mainPosition);

                            Log.e("uploadImages", "onActivityResult:" + cameraImages);

                            break;

                        case 3:
                            photoStep++;
                            System.out.println("here 0");
                            Log.e("photoFile", "onActivityResult: "+photoFile );
                            File myFile3 = photoUploader.compressImage(photoFile, this);
                            String fileName3 =  myFile3.getName();
                            System.out.println("File name" + fileName3);
                            String filePath3 = myFile3.getPath();

                                checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg4(fileName3);

                            Log.d("checkListArrayList", "onActivityResult: "+checkList);

                            photoView.setVisibility(View.VISIBLE);

                            cameraImages.add(new ImageUpload(filePath3, fileName3));
                            photoUploader.capturePhoto(this,b2bBookingId,this,itemPosition,this,mainPosition);
                            Log.e("uploadImages", "onActivityResult:" + cameraImages);
                            break;

                        case 4:
                            photoStep++;
                            System.out.println("here 0");
                            Log.e("photoFile", "onActivityResult: "+photoFile );
                            File myFile4 = photoUploader.compressImage(photoFile, this);
                            String fileName4 =  myFile4.getName();
                            System.out.println("File name" + fileName4);
                            String filePath4 = myFile4.getPath();

                                checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg5(fileName4);

                            Log.d("checkListArrayList", "onActivityResult: "+checkList);
                            photoView.setVisibility(View.VISIBLE);
                            cameraImages.add(new ImageUpload(filePath4, fileName4));

                            // After the fifth photo, all five collected images are handed to the
                            // uploader at once, and no further capture is started.
                            photoUploader.uploadIfOnline(cameraImages,this,mainLayout);

                            Log.e("uploadImages", "onActivityResult:" + cameraImages);
                            break;

                    }
                }

                else if (requestCode == 555){

                    // The image-list result must carry extras; data, the bundle and the list are
                    // used without checks, so a missing one throws and lands in the catch below.
                    Log.e("555Code", "onActivityResult: ");

                    Bundle receiptImagesBundle = data.getBundleExtra("receiptImagePathList");
                    receiptImages.clear();

                    // Positions are taken from the result, defaulting to 0, so the writes below
                    // target the reason that opened the list rather than the last photo taken.
                    itemPosition = data.getIntExtra("position",0);
                    mainPosition = data.getIntExtra("mainPosition",0);

                    Log.e("position", "onActivityResult: "+itemPosition );

                    receiptImages = (ArrayList<ImageUpload>) receiptImagesBundle.getSerializable(
                            "RECEIPTIMAGELIST");

                    Log.e("receiptImageUploadList", "onActivityResult: "+receiptImages);

                    // All five slots are cleared before refilling, so slots beyond the returned
                    // count end up empty. Example: a list of 2 sets img1 and img2 and leaves img3
                    // to img5 as "".
                    checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg1("");
                    checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg2("");
                    checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg3("");
                    checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg4("");
                    checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg5("");

                    // With no images left the view is hidden and photoStep goes back to 0, so the
                    // next camera loop starts at the first slot and clears cameraImages.
                    if(receiptImages.size() == 0){

                        photoView.setVisibility(View.GONE);

                        photoStep = 0;

                    }
                    else {

                        // Position h maps to slot h+1; entries after the fifth reach the default
                        // case and are only logged.
                        for(int h = 0;h < receiptImages.size();h++){

                            switch (h){

                                case 0:

                                    checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg1(
                                            receiptImages.get(h).getFileName());
                                    break;

                                case 1:

                                    checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg2(
                                            receiptImages.get(h).getFileName());
                                    break;

                                case 2:

                                    checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg3(
                                            receiptImages.get(h).getFileName());
                                    break;

                                case 3:
                                    checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg4(
                                            receiptImages.get(h).getFileName());

                                    break;

                                case 4:

                                    checkList.get(mainPosition).getReasonList().get(itemPosition).setReferenceImg5(
                                            receiptImages.get(h).getFileName());
                                    break;

                                default:
                                    Log.e("switchChecklist", "onActivityResult: switchDelault" +checkList);
                                    break;
                            }
                        }

                        Log.e("checkListArrayList", "onActivityResult: "+checkList);

                    }

                }

            }
            else {
                // Camera closed without a photo. At step 0 nothing from this loop exists, so the
                // old list is dropped. Otherwise the photos taken so far are uploaded. Example:
                // cancelling after two photos leaves photoStep at 2 and two images, which are then
                // uploaded.
                if(requestCode == 111){

                    if(photoStep == 0){
                        cameraImages.clear();
                    }

                    if(cameraImages.size()>=1){

                        System.out.println("cameraPath " +cameraImages);
                        photoUploader.uploadIfOnline(cameraImages,this,mainLayout);
                    }
                    else {

                        // Shown when the loop is cancelled before any photo is kept.
                        final Snackbar snackbar = Snackbar.make(mainLayout, "Should take at least 1 photo.", Snackbar.LENGTH_LONG);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }
                }
            }
        }
        catch (Exception e){
            // Covers failures in compression, list indexing and the 555 extras alike, so the
            // message does not tell them apart.
            e.printStackTrace();
            Snackbar.make(mainLayout, "Can't save photo. Please try again.", Snackbar.LENGTH_LONG).show();
        }

    }



    /**
     * Order matters: init creates the views and client that loadCheckList and buttonClick use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection);
        init();
        loadCheckList();
        buttonClick();
    }
}
