package com.cydezo.gobumprpartner;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.adapter.GridImageAdapter;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.support.SelectableValue;

import java.util.ArrayList;

/**
 * Activity that lets the user pick three images from the device gallery.
 *
 */
public class ImagePickerActivity extends AppCompatActivity implements ListCallback {
    RecyclerView gridRecycler;
    ImageView backButton;
    TextView selectedCountText, titleText;
    ConstraintLayout mainLayout, doneLayout;
    ArrayList<String> selectedPaths = new ArrayList<String>();

    public static  final String dcimPath = Environment.getExternalStorageDirectory().toString() + "/DCIM";
    public static  final String dcimPathHash = hashPath(dcimPath);


    private ArrayList<SelectableValue> loadGalleryImages(Activity context) {

        ArrayList<SelectableValue> mImageFiles = new ArrayList<>();


        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns._ID,

        };
        String selection = null;
        String[] selectionArgs = null;

        String sortOder = MediaStore.Images.Media.DATE_TAKEN + " DESC";


        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;


        Cursor cursor2 = context.getContentResolver().query(queryUri,
                projection,
                selection,
                selectionArgs,
                sortOder);

        if (cursor2 != null && cursor2.moveToFirst()) {
            int dataColumn = cursor2.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int idColumn = cursor2.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            do {
                String path = cursor2.getString(dataColumn);
                long indexId = cursor2.getLong(idColumn);

                // Get image path
                Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(indexId));
                Uri imageUri = contentUri;
                String realPath = imageUri.toString();
                System.out.println("contentUri" + contentUri);
                System.out.println("absolutPath " + path);
                SelectableValue selecatbleValue = new SelectableValue(path, false);
                mImageFiles.add(selecatbleValue);
            } while (cursor2.moveToNext());
        }
        if (cursor2 != null) {
            cursor2.close();
        }
        return mImageFiles;
    }

    public static String hashPath(String path) {

        String newString = path.toLowerCase();
        int hashCode = newString.hashCode();
        return String.valueOf(hashCode);
    }

    @Override
    public void onItemsLoaded(ArrayList<ImageUpload> list, int imageSize) {

    }

    @Override
    public void onSupportItemsLoaded(ArrayList<SelectableValue> items, String action) {
//        Creating list of the Images selected by user
        selectedPaths = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) {
            selectedPaths.add(items.get(i).getValue());
        }

        if(action.equalsIgnoreCase("<3") && items.size() !=0 ){
            selectedCountText.setText(items.size() + "/3 Selected");
            if(items.size() == 3){
                doneLayout.setBackgroundResource(R.color.colorPrimary);
            }else{
                doneLayout.setBackgroundResource(R.color.colorPrimaryLight);
            }

        }else if(items.size() == 0){
            selectedCountText.setText("Select 3 images");
            doneLayout.setBackgroundResource(R.color.colorPrimaryLight);
        }
        else if( items.size()<3 && action.equals("3")) {
            selectedCountText.setText(items.size()+("/3 Selected"));
            doneLayout.setBackgroundResource(R.color.colorPrimaryLight);
        }

        else{
            final Snackbar snackbar = Snackbar.make(mainLayout, "You can only select 3 images", Snackbar.LENGTH_SHORT);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);

        gridRecycler = (RecyclerView) findViewById(R.id.grid__recycler_view);
        backButton = (ImageView) findViewById(R.id.action_back);
        selectedCountText = (TextView) findViewById(R.id.selected_num);
        titleText = (TextView) findViewById(R.id.txt_title);
        doneLayout = (ConstraintLayout) findViewById(R.id.done_constraint);
        mainLayout = (ConstraintLayout) findViewById(R.id.main_lay);
        if(getIntent().hasExtra("stage")){
            if(getIntent().getIntExtra("stage",0) == 0){
                titleText.setText("Check In Report");
            }else{
                titleText.setText("Ready for delivery");
            }
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //   return the three selected image paths to the calling screen
        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("image path size:" + selectedPaths.size());

                if(selectedPaths.size() == 3) {

                    Intent intent = new Intent(ImagePickerActivity.this, ServiceStatus.class);
                    intent.putExtra("imagePathList", selectedPaths);
                    setResult(RESULT_OK, intent);
                    finish();
                }else if(selectedPaths.size()<3){
                    final Snackbar snackbar = Snackbar.make(mainLayout, "Select 3 images to continue", Snackbar.LENGTH_SHORT);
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

        gridRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        gridRecycler.setItemViewCacheSize(10000);
        GridImageAdapter gridImageAdapter = new GridImageAdapter(this, loadGalleryImages(this), this);
        gridImageAdapter.setHasStableIds(true);
        gridRecycler.setAdapter(gridImageAdapter);

    }
}
