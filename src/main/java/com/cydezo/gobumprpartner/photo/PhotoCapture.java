/*
 * Takes a camera photo into an app-specific file, shrinks and timestamps it, and hands upload
 * lists to an upload service. capturePhoto stores the context, tag, position, slot and callback in
 * fields, creates the target file via createImageFile, and launches the camera with request code
 * 111. createImageFile reads those fields, so it works only after capturePhoto has set context and
 * fileTag. compressImage and addTimestamp work on the file after capture, and uploadIfOnline
 * checks connectivity before starting the service.
 */
package com.cydezo.gobumprpartner.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.PreferencesHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PhotoCapture {

    Context context;
    String fileTag;
    Uri photoUri;
    File imageFile;
    PhotoCallback listener;
    int position;
    int slot;

    NetworkChecker connectionChecker;

    /**
     * When offline, the list is not queued; a short "No Internet" snackbar with a Dismiss action
     * is shown on parentLayout instead.
     */
    public void uploadIfOnline(ArrayList<ImageUpload> list, Context context, RelativeLayout parentLayout) {
        try{

            connectionChecker = new NetworkChecker(context);

            if(connectionChecker.isConnected()){
                startUploadService(list,context);
            }else{
                final Snackbar snackbar = Snackbar.make(parentLayout, "No Internet", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();
            }
        }catch (Exception e){e.printStackTrace();}
    }

    public File createImageFile() throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The name starts with the stored shop id, the tag and the current time;
        // File.createTempFile adds random characters before ".jpg", so two captures in the same
        // second still get distinct files.
        String UserId = PreferencesHelper.getString2(context, "USER_SHOPID", "");

        File image = File.createTempFile(UserId + "_" + fileTag +"_"+timeStamp+"_",".jpg",context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));

        String mCurrentPhotoPath = "file:" + image.getAbsolutePath();

        return image;
    }


    public void capturePhoto(Context context, String fileTag, Activity activity, int position, PhotoCallback callback, int slot){

        try{
            this.context = context;
            this.fileTag= fileTag;
            this.position = position;
            this.listener = callback;
            this.slot = slot;

            // Must match the authority of the app's declared FileProvider; otherwise getUriForFile
            // throws, and the outer catch ends the call without starting the camera.
            String fileProviderAUTHORITY = "com.cydezo.gobumprpartner.fileprovider";

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // If no app handles image capture, no file is created and the callback is not called.
            if(intent.resolveActivity(context.getPackageManager()) != null){

                // On IOException the camera is not started.
                try {
                    imageFile = createImageFile();
                }catch(IOException e){
                    e.printStackTrace();
                    return;
                }

                // The content Uri lets the camera app write into the file without the app handing
                // out a raw file path.
                photoUri = FileProvider.getUriForFile(context, fileProviderAUTHORITY, imageFile);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                // From API 21 the platform copies EXTRA_OUTPUT into the intent's clip data for
                // capture intents, so the flag alone grants write access. API 16 to 20 needs the
                // clip data set by hand. Older versions grant the Uri to each package that can
                // handle the intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ClipData clip = ClipData.newUri(context.getContentResolver(), "A photo", photoUri);
                    intent.setClipData(clip);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    List<ResolveInfo> resInfoList = context.getPackageManager()
                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                }

                // The callback receives the still-empty file before the camera starts, so the
                // caller must wait for the result with code 111 before reading it.
                callback.onPhotoTaken(imageFile, position, slot);
                activity.startActivityForResult(intent,111);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void startUploadService(ArrayList<ImageUpload> uploadList, Context context) {
        try{
            System.out.println(" Service Service "+uploadList.size());

            Intent intent =  new Intent(context, MyIntentService.class);

            intent.putExtra("foo", "bar");
            // ImageUpload is Parcelable, which lets the whole list travel as an extra under
            // "uploadList".
            intent.putParcelableArrayListExtra("uploadList", uploadList);
            context.startService(intent);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Overwrites imageFile in place with a smaller, timestamped JPEG and returns the same File, or
     * null on any exception. When decoding or stamping fails, the file is returned untouched.
     */
    public File compressImage(File imageFile, Context context) {
        // 1. save to bitmap
        try{

            System.out.println(" save to bitmap");

            BitmapFactory.Options o = new BitmapFactory.Options();
            // This pass reads only the dimensions into o; no pixels are decoded.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            FileInputStream inputStream;
            inputStream = new FileInputStream(imageFile);

            BitmapFactory.decodeStream(inputStream, null, o);

            inputStream.close();
            final int REQUIRED_SIZE = 75;

            int scale = 1;
            // Doubles the sample size while halving again would still leave both sides at least 75
            // px. E.g. for 4000x3000, scale goes 2, 4, 8, 16, 32, then 4000/32/2=62 stops it, so
            // the image is decoded at about 125x93.
            while(o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(imageFile);

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, o2);

            inputStream.close();

            Bitmap imageBitmap = null;

            // A null decode result skips stamping, and the file is returned unchanged.
            if(bitmap != null){
                imageBitmap  = addTimestamp(bitmap, context);
            }
            if(imageBitmap != null){
                // The stream below truncates the file, so it is opened only once stamping worked.
                imageFile.createNewFile();

                FileOutputStream fos = new FileOutputStream(imageFile);
                try {
                    // Quality 100 keeps JPEG detail; the size reduction comes from the sample
                    // size.
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } finally {
                    fos.close();
                }
            }

            // Both bitmaps are recycled after writing to free their pixel memory.
            if(bitmap != null){
                bitmap.recycle();
            }
            if(imageBitmap != null){
                imageBitmap.recycle();
            }

            return imageFile;
        }
        catch (Exception e) {
            Log.d("ImageSaveBitmapError", e.getMessage());
            return null;
        }
    }

    public Bitmap addTimestamp(Bitmap bitmap, Context context) {

        // Stamps the current time, not the time the photo was taken.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        // A separate ARGB_8888 bitmap of the same size is drawn on, because a decoded bitmap is
        // immutable by default and a Canvas cannot draw into it.
        Bitmap dest = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas cs = new Canvas(dest);
        Paint tPaint = new Paint();
        tPaint.setTextSize(35);
        tPaint.setColor(context.getResources().getColor(R.color.colorAccent));
        tPaint.setStyle(Paint.Style.FILL);
        cs.drawBitmap(bitmap, 0f, 0f, null);
        float height = tPaint.measureText("yY");
        // The text baseline sits 350 px left of the right edge and 15 px above the bottom; on a
        // 125 px wide bitmap it starts at x = -225 and is partly clipped.
        cs.drawText(timeStamp, bitmap.getWidth() - 350f, bitmap.getHeight() - 15f, tPaint);

        try {
            // Also writes a side copy, timeStampedImage.jpg, to the app's Pictures folder; each
            // call overwrites it.
            FileOutputStream sideFos = new FileOutputStream(
                    new File(context.getExternalFilesDir("Pictures"),
                            "timeStampedImage.jpg"));
            try {
                dest.compress(Bitmap.CompressFormat.JPEG, 100, sideFos);
            } finally {
                sideFos.close();
            }

        } catch (FileNotFoundException e) {
            // If that side file cannot be opened, null is returned and compressImage leaves the
            // original file untouched; other IO errors still return the stamped bitmap.
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Detaches the canvas from dest before dest is returned.
        cs.setBitmap(null);

        return dest;

    }

}
