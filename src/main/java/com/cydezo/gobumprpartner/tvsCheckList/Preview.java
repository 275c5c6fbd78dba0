/*
 * Shows up to five receipt photos for one checklist entry in a three-column grid, lets the user
 * add photos by camera or remove them, and hands the updated list back to the Inspection screen.
 * The list arrives in the launching intent and is shared by reference with ReceiptImageAdapter. It
 * changes through camera results here and through deletions that the adapter reports via
 * onItemsLoaded. Each change path builds the same result intent, so the caller gets the latest
 * list however the screen closes. The captured file comes in through onPhotoTaken and is kept in
 * the saved state.
 */
package com.cydezo.gobumprpartner.tvsCheckList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.ListCallback;
import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.photo.PhotoCallback;
import com.cydezo.gobumprpartner.photo.PhotoCapture;
import com.cydezo.gobumprpartner.support.SelectableValue;

import java.io.File;
import java.util.ArrayList;

public class Preview extends AppCompatActivity implements ListCallback, PhotoCallback {
    /**
     * Shared camera and upload helper; the same instance starts captures, compresses results and
     * uploads the list.
     */
    PhotoCapture imageHelper = new PhotoCapture();
    /**
     * Last file reported by onPhotoTaken; onActivityResult compresses it, so it must be set before
     * an OK camera result arrives.
     */
    File imageFile;
    RecyclerView recyclerView;
    ReceiptImageAdapter adapter;
    TextView emptyView;
    ImageView editButton,backButton;
    RelativeLayout mainLayout;
    String bookingId;
    /**
     * Same list object the adapter holds, so deletions in the grid and additions here are seen on
     * both sides without copying.
     */
    ArrayList<ImageUpload> receiptImages;
    /**
     * Echoed back in every result intent; read from the launching intent and overwritten with the
     * value the adapter reports on deletion.
     */
    int position;
    int mainPosition;
    /**
     * imageCount is recomputed from the list size on each camera result; onActivityResult treats a
     * result as a camera capture only when its request code equals 111.
     */
    int imageCount = 0,cameraRequestCode = 111;



    /**
     * Called by the adapter right after it removes an image. The list passed in is the same object
     * as receiptImages, so only the empty state and the pending result need refreshing. Setting
     * the result here means the caller gets the shortened list even when the user leaves through
     * the toolbar back button, which only finishes.
     */
    @Override
    public void onItemsLoaded(ArrayList<ImageUpload> imageUploads, int pos) {
        position = pos;
        Log.d("position", "onItemDelete: "+position);
        updateEmptyState();
        Intent resultIntent = new Intent(Preview.this,Inspection.class);
        Bundle receiptBundle = new Bundle();
        receiptBundle.putSerializable("RECEIPTIMAGELIST", receiptImages);
        resultIntent.putExtra("receiptImagePathList", receiptBundle);
        resultIntent.putExtra("position", position);
        resultIntent.putExtra("mainPosition", mainPosition);
        setResult(Activity.RESULT_OK,resultIntent);

    }
    /**
     * Wires the toolbar buttons; it must run after the views are looked up in onCreate.
     */
    public void buttonClick(){
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap of five matches the last branch of onActivityResult, where the fifth
                // image ends the capture chain. A full list can only change after a deletion.
                if(receiptImages.size() < 5) {
                 imageHelper.capturePhoto(Preview.this, bookingId, Preview.this,position,Preview.this,mainPosition);
                }else{
                    final Snackbar snackbar = Snackbar.make(mainLayout, "List is Already Full remove the image To change", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    snackbar.setAction("Dismiss",new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here sets no result itself: the caller receives whatever onItemsLoaded
                // or onActivityResult set last, or the default cancelled result if neither ran.
                Preview.this.finish();
            }
        });
    }



    /**
     * Rebuilds the result from the current list before the default back handling finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {

        Log.d("position", "onBackPressed() returned: " + position);
        Intent resultIntent = new Intent(Preview.this,Inspection.class);
        Bundle receiptBundle = new Bundle();
        receiptBundle.putSerializable("RECEIPTIMAGELIST", receiptImages);
        resultIntent.putExtra("receiptImagePathList", receiptBundle);
        resultIntent.putExtra("position", position);
        resultIntent.putExtra("mainPosition", mainPosition);
        setResult(Activity.RESULT_OK,resultIntent);
        // the result has to be set before finishing, otherwise it is not delivered
        super.onBackPressed();
    }

    @Override
    public void onPhotoTaken(File photo, int position, int mainPostion) {
        // Only the file is remembered; the position arguments are ignored here.
        imageFile = photo;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so the pending photo path survives the activity being recreated
        // while the camera is in front.
        outState.putSerializable("imageFile", imageFile);
    }


    /**
     * Left empty, as is onSupportItemsLoaded below; this screen does not react to these
     * ListCallback events.
     */
    @Override
    public void onImageSelected(ImageView selectedImage, int adapterPosition) {

    }

    @Override
    public void onSupportItemsLoaded(ArrayList<SelectableValue> list, String title) {

    }

    /**
     * Toggles between the grid and the empty message by list size; call it after any change that
     * can take the list to or from zero.
     */
    public void updateEmptyState() {
        if (receiptImages.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if(resultCode == Activity.RESULT_OK) {



            // The count is taken before adding, so each branch appends exactly one image. Example:
            // with two images the imageCount == 2 branch adds the third, makes the count three and
            // asks for another photo. With four images the fifth is added, the list is uploaded
            // and the result is set instead of starting a new capture. At five or more no branch
            // matches and the photo is not added.
            imageCount = receiptImages.size();
            if (requestCode == cameraRequestCode) {

                // Only the first image can take the list from empty, so only this branch refreshes
                // the empty state.
                if (imageCount == 0) {
                    imageCount++;
                    File cameraPath = imageHelper.compressImage(imageFile, this);
                    String name = cameraPath.getName();
                    ImageUpload image = new ImageUpload(cameraPath.getPath(),cameraPath.getName());
                    receiptImages.add(image);
                    updateEmptyState();
                    adapter.notifyDataSetChanged();
                    // Requesting the next photo right away chains captures until the user cancels
                    // or the fifth image is added.
                    imageHelper.capturePhoto(this, bookingId, Preview.this,position,Preview.this,mainPosition);

                }
                else if(imageCount == 1){
                    imageCount++;
                    File cameraPath = imageHelper.compressImage(imageFile, this);
                    String name = cameraPath.getName();
                    ImageUpload image = new ImageUpload(cameraPath.getPath(),cameraPath.getName());
                    receiptImages.add(image);
                    adapter.notifyDataSetChanged();

                    imageHelper.capturePhoto(this, bookingId, Preview.this,position,Preview.this,mainPosition);

                }
                else if(imageCount == 2){
                    imageCount++;
                    File cameraPath = imageHelper.compressImage(imageFile, this);
                    String name = cameraPath.getName();
                    ImageUpload image = new ImageUpload(cameraPath.getPath(),cameraPath.getName());
                    receiptImages.add(image);
                    adapter.notifyDataSetChanged();

                    imageHelper.capturePhoto(this, bookingId, Preview.this,position,Preview.this,mainPosition);

                }
                else if(imageCount == 3){
                    imageCount++;
                    File cameraPath = imageHelper.compressImage(imageFile, this);
                    String name = cameraPath.getName();
                    ImageUpload image = new ImageUpload(cameraPath.getPath(),cameraPath.getName());
                    receiptImages.add(image);
                    adapter.notifyDataSetChanged();

                    imageHelper.capturePhoto(this, bookingId, Preview.this,position,Preview.this,mainPosition);

                }
                else if(imageCount == 4){
                    imageCount++;
                    File cameraPath = imageHelper.compressImage(imageFile, this);
                    String name = cameraPath.getName();
                    ImageUpload image = new ImageUpload(cameraPath.getPath(),cameraPath.getName());
                    receiptImages.add(image);
                    adapter.notifyDataSetChanged();
                    // The fifth image ends the chain, so the list is handed to the upload helper
                    // and returned to the caller without another capture.
                    imageHelper.uploadIfOnline(receiptImages,Preview.this, mainLayout);
                    Intent resultIntent = new Intent(Preview.this,Inspection.class);
                    Bundle receiptBundle = new Bundle();
                    receiptBundle.putSerializable("RECEIPTIMAGELIST", receiptImages);
                    resultIntent.putExtra("receiptImagePathList", receiptBundle);
                    resultIntent.putExtra("position", position);
                    resultIntent.putExtra("mainPosition", mainPosition);
                    setResult(Activity.RESULT_OK,resultIntent);

                }
            }
        }else{
                // A non-OK camera result means the user stopped the chain. Photos added so far are
                // returned and uploaded, while an empty list keeps the screen open with a prompt.
                if (requestCode == cameraRequestCode) {
                    if (receiptImages.size() >= 1) {


                        Intent resultIntent = new Intent(Preview.this,Inspection.class);
                        Bundle receiptBundle = new Bundle();
                        receiptBundle.putSerializable("RECEIPTIMAGELIST", receiptImages);
                        resultIntent.putExtra("receiptImagePathList", receiptBundle);
                        resultIntent.putExtra("position", position);
                        resultIntent.putExtra("mainPosition", mainPosition);
                        setResult(Activity.RESULT_OK,resultIntent);

                        System.out.println("cameraPath " + receiptImages);
                        adapter.notifyDataSetChanged();
                        imageHelper.uploadIfOnline(receiptImages,Preview.this, mainLayout);

                    } else {

                        // show snackbar to take atleast one photo
                        final Snackbar snackbar = Snackbar.make(mainLayout, "Should take at least 1 photo.", Snackbar.LENGTH_LONG);
                        // Set an action on it, and a handler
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so a camera result delivered after recreation can still
        // find the photo file.
        if (savedInstanceState != null) {
            imageFile = (File) savedInstanceState.getSerializable("imageFile");
        }
        setContentView(R.layout.activity_preview);
        recyclerView = findViewById(R.id.img_rc_view_receipt);
        emptyView = findViewById(R.id.empty_view_receipt);
        editButton = findViewById(R.id.edit);
        backButton = findViewById(R.id.action_back);
        mainLayout = findViewById(R.id.main_lay);
        // Three thumbnails per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        buttonClick();
        Intent intent = getIntent();
        // The list stays empty when the intent has no "receiptImagePath" bundle. In that case an
        // adapter is attached to the empty list and bookingId and the positions keep their defaults. The incoming
        // key differs from the outgoing "receiptImagePathList".
        receiptImages = new ArrayList<>();
        if(getIntent().hasExtra("receiptImagePath")){
            Bundle bundle = intent.getBundleExtra("receiptImagePath");
            // The inner key is the same "RECEIPTIMAGELIST" used for the outgoing bundle.
            receiptImages = (ArrayList<ImageUpload>) bundle.getSerializable("RECEIPTIMAGELIST");
            bookingId = intent.getStringExtra("b2bBookingId");
            position = intent.getIntExtra("position",0);
            mainPosition = intent.getIntExtra("mainPosition",0);
            Log.e("position", "onCreate: "+position );
            System.out.println("PreviewList"+receiptImages);
            updateEmptyState();
            if (receiptImages != null) {
                adapter = new ReceiptImageAdapter(this, receiptImages, Preview.this,position);
                recyclerView.setAdapter(adapter);


            }
            updateEmptyState();

        }
        // Ensures the grid has an adapter before any camera result calls notifyDataSetChanged on
        // it.
        if (adapter == null) {
            adapter = new ReceiptImageAdapter(this, receiptImages, Preview.this,position);
            recyclerView.setAdapter(adapter);
        }
    }
}
