package com.cydezo.gobumprpartner.CustomCamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Takes the attendance selfie with the camera and returns the photo's path in the "File" extra.
 */
public class Camera_new extends AppCompatActivity {

    static final int CAPTURE = 1;
    File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("photoPath") != null) {
            photoFile = new File(savedInstanceState.getString("photoPath"));
            return;
        }
        try {
            photoFile = File.createTempFile("selfie_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            Uri photoUri = FileProvider.getUriForFile(this, "com.cydezo.gobumprpartner.fileprovider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, CAPTURE);
        } catch (IOException e) {
            e.printStackTrace();
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoPath", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("File", photoFile.getAbsolutePath()));
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
