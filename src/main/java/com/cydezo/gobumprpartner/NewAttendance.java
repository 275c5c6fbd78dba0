/*
 * Runs the screen where a partner garage switches its daily availability on or off and reports it
 * to the server. On creation it binds the views, builds the bottom sheets and asks the server for
 * the current status; the reply is stored in the DAILY_AVAIL_FLG preference, and
 * updateAvailabilityUi redraws the screen from that preference. Turning availability on needs the
 * declaration checklist complete and the switch on. For a garage of type "2" that has a garage
 * code, it first gets a non-mock location fix and a locality, then requires a selfie and two
 * vehicle photos before submitAvailability(true). Turning it off asks for confirmation and a
 * reason, then calls submitAvailability(false). Fields such as pickupDropFlag, garageType,
 * garageCode, locality, imageTarget and vehicleImages carry state between the callbacks.
 */
package com.cydezo.gobumprpartner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.work.WorkManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.CustomCamera.Camera_new;
import com.cydezo.gobumprpartner.ServiceBroadcasts.AlarmReceiver;
import com.cydezo.gobumprpartner.adapter.StringSpinnerAdapter;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.retrofitPacks.AttendancePack.AttendanceRes;
import com.cydezo.gobumprpartner.retrofitPacks.AvailCheckReq;
import com.cydezo.gobumprpartner.retrofitPacks.GoogleGeocoderAPI.GeocoderResponse;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.ShopIdReq;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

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

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Holds every view reference and all workflow state as fields, because the steps of one submission
 * run in separate listeners and network callbacks that read each other's results.
 */
public class NewAttendance extends AppCompatActivity {
    LinearLayout mainLayout;
    Switch availSwitch;
    Button submitButton;
    public TextView availText;
    TextView confirmText;
    public BottomSheetDialog availSheet;
    public BottomSheetDialog imageSheet;
    public BottomSheetDialog reasonSheet;
    ImageView backButton;
    RetroApi api;
    private View sheetView;
    NetworkChecker networkChecker;
    ImageView availIcon;
    LinearLayout rejectLayout;
    /**
     * Rebuilt each time the reason sheet opens. Index 0 is a placeholder prompt that the
     * go-offline button refuses to accept.
     */
    ArrayList<String> reasons = new ArrayList<>();
    /**
     * Set from the spinner when the user goes offline, and sent as the B2bReason of the
     * availability request.
     */
    String selectedReason = "";
    Button availYesButton;
    Button availNoButton;
    Button stayOnlineButton;
    Button goOfflineButton;
    Typeface montserratFont;
    CheckBox faceMaskCheck;
    CheckBox handSanitizerCheck;
    CheckBox socialDistanceCheck;
    CheckBox temperatureCheck;
    CheckBox pickUpDropCheck;
    ImageView selfieImage, vehicleImage1, vehicleImage2, vehicleIcon1, vehicleIcon2, selfieAddIcon;
    BottomSheetDialog imageOptionsSheet;
    Button confirmNoButton;
    Button confirmYesButton;
    TextView selfDeclText;
    Button submitImagesButton;
    NestedScrollView scrollView;
    LinearLayout vehicleImagesLayout;
    CoordinatorLayout bottomLayout;
    File photoFile;
    LinearLayout pickupDropLayout;
    /**
     * Stays at -1 until showTutorial sets it to 0. It then counts the showcase items dismissed so
     * far (0, 1, 2), so the dismiss listener knows which target to scroll to next.
     */
    int tutorialStep = -1;
    Bitmap capturedBitmap;
    /**
     * Filled from the status response. When it is "1" the pickup/drop checkbox is shown and
     * becomes a required part of the declaration.
     */
    String pickupDropFlag="";
    /**
     * Both come from the status response. Type "2" with a non-empty code selects the path that
     * needs location, a selfie and vehicle photos; any other pair submits directly.
     */
    String garageType="",garageCode ="";
    /**
     * imageTarget is 0 for the selfie and 1 for vehicle photos; it picks the camera facing, the
     * request code and what the delete sheet removes. vehicleImageSlot (1 or 2) says which vehicle
     * thumbnail the delete sheet acts on.
     */
    int imageTarget =0, vehicleImageSlot =0;
    /**
     * vehicleImageCount counts the captures in the current vehicle-photo sequence. After a delete
     * it is reset to vehicleImages.size(), so the next capture fills the right slot.
     */
    int selfieRequestCode = 100, vehicleRequestCode = 111, vehicleImageCount = 0;
    /**
     * An empty selfiePath means no selfie has been taken. The submit button and the selfie taps
     * test for this.
     */
    String selfieFileName="",selfiePath="",fullAddress;
    Uri photoUri;
    private FusedLocationProviderClient fusedLocationClient;
    public LocationManager locationManager;
    private LocationCallback locationCallback;
    AlarmManager alarmManager;
    PendingIntent alarmPendingIntent;
    String longitudeText = "";
    String latitudeText = "";
    Boolean isMockLocation = false;
    ServiceStatus serviceStatus;
    /**
     * Holds at most two vehicle photos. Index 0 is shown in vehicleImage1 and index 1 in
     * vehicleImage2, and the delete logic keeps that match.
     */
    public ArrayList<ImageUpload> vehicleImages;
    Intent alarmIntent;
    /**
     * Sub-locality from the last geocoded fix. It is drawn onto each photo's timestamp and sent
     * with the availability request; it stays empty if no fix was geocoded.
     */
    String locality ="";
    double latitude, longitude;
    private LocationRequest locationRequest;
    /**
     * Called after the first usable fix, so the 500 ms update request yields one reading and not a
     * stream. The null checks make it harmless before any request was made.
     */
    private void stopLocationUpdates() {
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Rebuilds a PendingIntent with the same target class and request code 255 as
     * scheduleLocationAlarm, so AlarmManager matches and cancels that alarm (PendingIntent
     * matching ignores extras). It then clears the flag stored when the alarm was set.
     */
    private void cancelLocationAlarm() {
        alarmIntent  = new Intent(NewAttendance.this, AlarmReceiver.class);
        alarmIntent.putExtra("type","Attendance Location Service Called off");
        alarmPendingIntent = PendingIntent.getBroadcast(NewAttendance.this, 255, alarmIntent, 0);
        alarmManager.cancel(alarmPendingIntent);
        PreferencesHelper.putString2(NewAttendance.this, "LOCATION_SERVICE_ALARM_FLG","");
    }

    /**
     * Returns true only when both fine and coarse location are already granted. Otherwise it
     * starts an asynchronous request with code 99 and returns false. The user's answer arrives in
     * onRequestPermissionsResult, which goes on to fetchCurrentLocation if the first result was
     * granted, so the caller must not continue on false.
     */
    private boolean hasLocationPermissions() {
        int fine_loc = ContextCompat.checkSelfPermission(NewAttendance.this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarse_loc = ContextCompat.checkSelfPermission(NewAttendance.this, Manifest.permission.ACCESS_COARSE_LOCATION);

        List<String> permissionsToRequest = new ArrayList<>();
        if (fine_loc != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (coarse_loc != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!permissionsToRequest.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        99);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        99);
            }
            return false;
        }
        return true;
    }
    /**
     * Starts the system camera to write a full-size photo into a new file. onActivityResult reads
     * that file back through the photoFile field, since the camera returns no image data.
     */
    private void launchCamera() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Vehicle photos (imageTarget 1) ask for facing 0. Other targets put several
            // front-camera hints, because different camera apps read different extra names.
            if (imageTarget == 1) {
                cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                    cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
                } else {
                    cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                }
            }
            // Goes on only if some installed app can handle the capture intent; otherwise nothing
            // is launched and no message is shown.
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    // If the file cannot be created the launch is abandoned, because the camera
                    // would have nowhere to write.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return;
                }
                // Wraps the file in a content URI from FileProvider so the camera app can write
                // into this app's private external files directory.
                photoUri = FileProvider.getUriForFile(NewAttendance.this, "com.cydezo.gobumprpartner.fileprovider", photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Write access to the URI is granted differently by API level. On 21+ the intent
                // flag is enough, on 16 to 20 the URI must also be in ClipData, and below that
                // each matching camera package gets an explicit grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ClipData clip = ClipData.newUri(getContentResolver(), "A photo", photoUri);
                    cameraIntent.setClipData(clip);
                    cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                }
                // The request code tells onActivityResult whether the result is a vehicle photo or
                // a selfie.
                startActivityForResult(cameraIntent, (imageTarget == 1) ? vehicleRequestCode : selfieRequestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reads the device's location mode setting
    public static int getLocationMode(Context context) throws Settings.SettingNotFoundException {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
    }

    /**
     * Returns a new bitmap rotated clockwise by the given degrees, with filtering on. Width and
     * height swap for 90 and 270. The source bitmap is not recycled here.
     */
    public static Bitmap rotateBitmap(Bitmap original, float degrees) {

        Matrix m = new Matrix();

        m.postRotate(degrees);

        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), m, true);

    }
    /**
     * Builds the availability confirmation sheet once. confirmAvailability sets its text and
     * rebinds its buttons every time it shows it. sheetView is later overwritten by other sheets,
     * so the child views are kept in their own fields.
     */
    public void setupAvailSheet(){
        try{
            availSheet = new BottomSheetDialog(this);
            sheetView = getLayoutInflater().inflate(R.layout.home_bottom_sheet, null);
            confirmText = (TextView) sheetView.findViewById(R.id.con_txt);

            availYesButton = (Button) sheetView.findViewById(R.id.btn_yes);
            availNoButton = (Button) sheetView.findViewById(R.id.btn_no);

            rejectLayout = (LinearLayout) sheetView.findViewById(R.id.reject_layout);
            availSheet.setContentView(sheetView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Makes a new non-cancellable reason sheet on every call, so the user has to choose between
     * staying online and going offline.
     */
    public void showReasonSheet(){
        try{
            reasonSheet = new BottomSheetDialog(this);
            sheetView = getLayoutInflater().inflate(R.layout.last_alarm_bottomsheet, null);

            Spinner reasonsSpinner = (Spinner) sheetView.findViewById(R.id.reasons_spinner);
            TextView emptyInfo = (TextView) sheetView.findViewById(R.id.empty_info);
            // Cleared first so that repeated calls do not stack duplicate entries in the spinner.
            reasons.clear();
            reasons.add("Select a reason here");
            reasons.add("We are not available today");
            reasons.add("Garage already full");
            reasons.add("Other reasons");
            reasonsSpinner.setAdapter(new StringSpinnerAdapter(this, reasons));

            stayOnlineButton = (Button) sheetView.findViewById(R.id.btn_go_online);
            goOfflineButton = (Button) sheetView.findViewById(R.id.btn_ok);
            stayOnlineButton.setText("STAY ONLINE");
            goOfflineButton.setText("GO OFFLINE");

            reasonSheet.setContentView(sheetView);
            reasonSheet.setCancelable(false);
            reasonSheet.show();
            // Staying online undoes the switch change that led here. The user had unchecked the
            // switch, so it is toggled back on if it is still off; the offline warning is only a
            // notice.
            stayOnlineButton.setOnClickListener(view -> {
                reasonSheet.dismiss();
                if (!networkChecker.isConnected()) {
                    final Snackbar snackbar = Snackbar.make(mainLayout, "No Internet", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                    snackbar.show();
                }
                if(!availSwitch.isChecked()) {
                    availSwitch.toggle();
                }
            });
            // Index 0 is the placeholder, so picking it shows the inline hint and keeps the sheet
            // open. Any real reason is stored in selectedReason, which submitAvailability(false)
            // sends.
            goOfflineButton.setOnClickListener(view -> {
                if(reasons.get(reasonsSpinner.getSelectedItemPosition()).equals("Select a reason here")){
                    emptyInfo.setVisibility(View.VISIBLE);
                }else{
                    reasonSheet.dismiss();
                    emptyInfo.setVisibility(View.GONE);
                    selectedReason = reasons.get(reasonsSpinner.getSelectedItemPosition());
                    if (networkChecker.isConnected())
                    {
                        try {
                            submitAvailability(false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        final Snackbar snackbar = Snackbar.make(mainLayout, "No Internet", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                        snackbar.show();
                    }
                    PreferencesHelper.putString2(NewAttendance.this, "DAILY_AVAIL_FLG", "1");
                }

            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Shows three showcase items in order: the switch, a checklist box, then the submit button.
     * The dismiss listener advances tutorialStep and scrolls the next target into view.
     */
    public void showTutorial(){
        final MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this);
        ShowcaseConfig config = new ShowcaseConfig();
        sequence.setConfig(config);
        config.setDelay(500);
        tutorialStep = 0;
        sequence.addSequenceItem(availSwitch,"Switch your availability status.","GOT IT");
        sequence.addSequenceItem(handSanitizerCheck,"Complete the declaration checklist by checking your supplies and ticking the checkboxes.","GOT IT");
        sequence.addSequenceItem(submitButton,"Click here to update your availability.","GOT IT");

        sequence.setOnItemDismissedListener(new MaterialShowcaseSequence.OnSequenceItemDismissedListener() {
            @Override
            public void onDismiss(MaterialShowcaseView itemView, int position) {
            Log.e("dismiss", "itemView" + itemView.toString() + "position" + position);
                // On each dismissal it scrolls to the vertical position of the next target and
                // moves tutorialStep forward one step.
                if (tutorialStep == 0) {
                    Log.e("item", "avail");
                    float y = handSanitizerCheck.getY();
                    scrollView.smoothScrollTo(0, (int) y);
                    tutorialStep = 1;
                } else if (tutorialStep == 1) {
                    Log.e("item", "check");
                    float y = submitButton.getY();
                    scrollView.smoothScrollTo(0, (int) y);
                    tutorialStep = 2;
                } else {
                    // The last dismissal marks the tutorial as seen in both flags and closes the
                    // screen through the back button's finish() listener.
                    Log.e("item","submit");
                    PreferencesHelper.putString2(NewAttendance.this,"COVID_SHOWCASE_FLG","1");
                    PreferencesHelper.putString2(NewAttendance.this,"HOME_SHOW","1");
                    backButton.performClick();
                }
            }
        });
        sequence.start();
    }
    /**
     * Blocking dialog that opens the system location settings. Coming back from settings does not
     * resume the flow; the user has to tap submit again.
     */
    public void showLocationSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewAttendance.this);
        builder.setTitle("SETTINGS");
        builder.setCancelable(false);
        builder.setMessage("Enable Location Provider! Go to settings menu and change to high accuracy settings");
        builder.setIcon(getResources().getDrawable(R.drawable.withtxt_logoa));
        builder.setPositiveButton("Settings",
                (dialog, id) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    NewAttendance.this.startActivity(intent);
                });
        builder.setNegativeButton("Cancel",
                (dialog, id) -> dialog.cancel());
        builder.show();
    }
    /**
     * Sets an exact wake-up alarm for 21:30:00 on the current day, local time, with the same
     * request code 255 that cancelLocationAlarm uses. For example, a call at 22:10 gives a time
     * already past, and AlarmManager delivers such an alarm at once. On API 23+ the
     * allow-while-idle variant is used so Doze mode does not hold it back.
     */
    public void scheduleLocationAlarm() {
        alarmIntent  = new Intent(NewAttendance.this, AlarmReceiver.class);
        alarmIntent.putExtra("type","Attendance Location Service Called off");
        alarmPendingIntent = PendingIntent.getBroadcast(NewAttendance.this, 255, alarmIntent, 0);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmPendingIntent);
        }
        else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmPendingIntent);
        }
    }
    /**
     * Draws the current date-time and the locality onto a mutable ARGB_8888 copy. Text is 35 px in
     * the accent colour, placed from the bottom-right corner. Example: on a 1080x1920 image the
     * timestamp baseline starts at x=730, y=1905 and the locality at x=880, y=1855. Returns null
     * if the side copy cannot be written, and processCapturedImage then leaves the original file
     * untouched.
     */
    public Bitmap addTimestamp(Bitmap originalImage) {
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());

        Bitmap workingBitmap = Bitmap.createBitmap(originalImage.getWidth(), originalImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(workingBitmap);
        Paint paint = new Paint();
        paint.setTextSize(35);
        paint.setColor(getResources().getColor(R.color.colorAccent));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(originalImage, 0f, 0f, null);
        paint.measureText("yY");
        canvas.drawText(timestamp, originalImage.getWidth() - 350, originalImage.getHeight() - 15, paint);

        canvas.drawText(locality, originalImage.getWidth() - 200, originalImage.getHeight() - 65, paint);
        try {
            // Each call overwrites the same timeStampedImage.jpg in the app's Pictures directory.
            // The returned bitmap is what the caller saves over the captured file.
            FileOutputStream stampOut = new FileOutputStream(new File(getExternalFilesDir("Pictures"), "timeStampedImage.jpg"));
            workingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stampOut);
            stampOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Detaches the canvas from the bitmap before it is returned. The bitmap itself stays valid
        // for the caller.
        canvas.setBitmap(null);
        return workingBitmap;
    }

    /**
     * The four hygiene boxes are always required. The pickup/drop box is added only when
     * pickupDropFlag is "1". Example: with the flag "1" and that box unticked, the result is false
     * even if the other four are ticked.
     */
    public boolean isDeclarationComplete(){
        boolean allClicked = false;
        if(pickupDropFlag.equals("1")){
            allClicked = faceMaskCheck.isChecked() && handSanitizerCheck.isChecked() && socialDistanceCheck.isChecked() && temperatureCheck.isChecked() && pickUpDropCheck.isChecked();
        }else{
            allClicked = faceMaskCheck.isChecked() && handSanitizerCheck.isChecked() && socialDistanceCheck.isChecked() && temperatureCheck.isChecked();
        }
        return allClicked;
    }
    /**
     * One confirmation sheet is shared by the selfie and both vehicle slots. The icon tapped
     * beforehand sets imageTarget and vehicleImageSlot, and those decide what "yes" removes.
     */
    public void setupDeleteSheet(){
        imageOptionsSheet = new BottomSheetDialog(this);
        View sheetView2 = LayoutInflater.from(this).inflate(R.layout.confirm_delete_image, null);
        confirmNoButton = (Button) sheetView2.findViewById(R.id.btn_no);
        confirmYesButton = (Button) sheetView2.findViewById(R.id.btn_yes);
        imageOptionsSheet.setContentView(sheetView2);
        confirmNoButton.setOnClickListener(view -> imageOptionsSheet.dismiss());
        confirmYesButton.setOnClickListener(view -> {
            // Clearing selfiePath makes the sheet's submit button refuse to go on and makes the
            // next selfie tap open the camera again.
            if(imageTarget ==0){
                selfiePath ="";
                selfieImage.setImageResource(R.drawable.place_holder);
                selfieAddIcon.setImageResource(R.drawable.ic_baseline_add_circle_24);
                imageOptionsSheet.dismiss();
            }else{
                if(vehicleImageSlot ==1) {
                    // Deleting slot 1 while two photos exist moves photo 2 into slot 1 and empties
                    // slot 2. The list and the thumbnails then stay aligned: list [A, B] becomes
                    // [B], and the count becomes 1, so the next capture goes to the second slot.
                    if(vehicleImages.size() == 2) {
                        Glide.with(NewAttendance.this).load(new File(vehicleImages.get(1).getFilePath())).centerCrop().into(vehicleImage1);
                        vehicleIcon1.setImageResource(R.drawable.ic_cancel);
                        vehicleImage2.setImageResource(R.drawable.place_holder);
                        vehicleIcon2.setImageResource(R.drawable.ic_baseline_add_circle_24);
                        vehicleImages.remove(0);
                        vehicleImageCount = vehicleImages.size();
                    }else{
                        vehicleImages.remove(0);
                        vehicleImageCount = vehicleImages.size();
                        vehicleIcon1.setImageResource(R.drawable.ic_baseline_add_circle_24);
                        vehicleImage1.setImageResource(R.drawable.place_holder);
                    }
                    imageOptionsSheet.dismiss();
                }else if(vehicleImageSlot ==2) {
                    vehicleImages.remove(1);
                    vehicleImageCount = vehicleImages.size();
                    vehicleIcon2.setImageResource(R.drawable.ic_baseline_add_circle_24);
                    vehicleImage2.setImageResource(R.drawable.place_holder);
                    imageOptionsSheet.dismiss();
                }
            }
        });
    }

    /**
     * The submit button's action depends on its text, which updateAvailabilityUi sets. The
     * trailing space in "Turn on availability " has to match exactly, or every tap takes the
     * turn-off branch. Turning on needs the checklist done and the switch on. Turning off needs
     * the switch off, then goes through confirmation.
     */
    public void buttonClick(){
        submitButton.setOnClickListener(view -> {
            if (networkChecker.isConnected()) {
                if(submitButton.getText().equals("Turn on availability ")) {
                    if (isDeclarationComplete() && availSwitch.isChecked()) {
                        // Geotagged garages must get location and photos before submitting. The
                        // chain is permission, then GPS check, then fetchCurrentLocation, then the
                        // image sheet, and the image sheet's submit button finally calls
                        // confirmAvailability(true).
                        if (garageType.equals("2") && !garageCode.equals("")) {
                            try {
                                // A false result means a permission request is pending; the flow
                                // continues in onLocationPermissionResult.
                                if (hasLocationPermissions()) {
                                    if (checkGpsEnabled()) {
                                        fetchCurrentLocation();
                                    } else {
                                        showLocationSettingsDialog();
                                    }
                                }
                            } catch (Settings.SettingNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            confirmAvailability(true);
                        }
                    }
                    else if(isDeclarationComplete() && !availSwitch.isChecked()){
                        final Snackbar snackbar = Snackbar.make(mainLayout, " Please turn on availability to continue.", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                        snackbar.show();
                    }
                    else if(!isDeclarationComplete() && availSwitch.isChecked()){
                        final Snackbar snackbar = Snackbar.make(mainLayout, "Please recheck your covid-19 protection supplies to turn on availability", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                        snackbar.show();
                    }
                    else{
                        final Snackbar snackbar = Snackbar.make(mainLayout, "Please switch on your availability and complete the declaration checklist to complete marking your availability", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                        snackbar.show();
                    }
                }else{
                    // In the turn-off state the switch must already be unchecked. Its click
                    // listener has let the user toggle it, and submit only confirms that change.
                    if(!availSwitch.isChecked()) {
                        confirmAvailability(false);
                    }else{
                        final Snackbar snackbar = Snackbar.make(mainLayout, " Please turn Off availability to continue.", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                        snackbar.show();
                    }
                }
            } else {
                final Snackbar snackbar = Snackbar.make(mainLayout, "No Internet", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                snackbar.show();
            }

        });

        backButton.setOnClickListener(view -> finish());
    }

    /**
     * Redraws the screen only from the DAILY_AVAIL_FLG preference, so it gives the same result
     * after the status fetch and after a submission. "1" ticks and locks every checkbox; anything
     * else clears and unlocks them. VCHTYPE "2w" shows Bikes wording, any other value shows Cars.
     * The switch listeners are re-set on each call, which replaces the previous ones.
     */
    public void updateAvailabilityUi() {
        String status = PreferencesHelper.getString2(this, "DAILY_AVAIL_FLG", "");
        if (status.equalsIgnoreCase("1")) {
            availSwitch.setChecked(true);
            availText.setTextColor(getResources().getColor(R.color.primary));
            if(PreferencesHelper.getString2(this, "VCHTYPE", "").equalsIgnoreCase("2w")){
                availText.setText("Available to accept Bikes");
            }else{
                availText.setText("Available to accept Cars");
            }
            if(pickupDropFlag.equals("1")){
                pickupDropLayout.setVisibility(View.VISIBLE);
                pickUpDropCheck.setChecked(true);
                pickUpDropCheck.setEnabled(false);
            }else{
                // INVISIBLE, not GONE, so the layout keeps its space when the pickup/drop option
                // does not apply.
                pickupDropLayout.setVisibility(View.INVISIBLE);
            }

            availIcon.setImageResource(R.drawable.ic_parttt_user_avail);
            faceMaskCheck.setChecked(true);
            handSanitizerCheck.setChecked(true);
            socialDistanceCheck.setChecked(true);
            temperatureCheck.setChecked(true);
            faceMaskCheck.setEnabled(false);
            handSanitizerCheck.setEnabled(false);
            socialDistanceCheck.setEnabled(false);
            temperatureCheck.setEnabled(false);
            submitButton.setText("Turn off availability ");
        } else {
            if(pickupDropFlag.equals("1")){
                pickupDropLayout.setVisibility(View.VISIBLE);
                pickUpDropCheck.setChecked(false);
                pickUpDropCheck.setEnabled(true);
            }else{
                pickupDropLayout.setVisibility(View.INVISIBLE);
            }
            availSwitch.setChecked(false);
            availText.setTextColor(getResources().getColor(R.color.darkgray80));
            availText.setText("Not Available");
            availIcon.setImageResource(R.drawable.parttt_user);
            faceMaskCheck.setChecked(false);
            handSanitizerCheck.setChecked(false);
            socialDistanceCheck.setChecked(false);
            temperatureCheck.setChecked(false);
            faceMaskCheck.setEnabled(true);
            handSanitizerCheck.setEnabled(true);
            socialDistanceCheck.setEnabled(true);
            temperatureCheck.setEnabled(true);
            submitButton.setBackgroundColor(getResources().getColor(R.color.black));
            submitButton.setText("Turn on availability ");
        }
        // Swallow drag gestures so the switch can only be changed by a tap
        availSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
        // By the time this runs, the tap has already flipped the switch. While offline it flips
        // the switch straight back and warns, so the switch never shows a state that was not
        // submitted. While online it only counts the taps in AVAIL_CHECKED.
        availSwitch.setOnClickListener(v -> {
            if (networkChecker.isConnected()) {
                int count = PreferencesHelper.getInt2(NewAttendance.this, "AVAIL_CHECKED", 0);

                PreferencesHelper.putInt2(NewAttendance.this, "AVAIL_CHECKED", count + 1);

                if (!availSwitch.isChecked()) {
                    PreferencesHelper.getString2(NewAttendance.this, "DAILY_AVAIL_FLG", "").equalsIgnoreCase("1");
                }
            } else {
                availSwitch.toggle();
                final Snackbar snackbar = Snackbar.make(mainLayout, "No Internet", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", v1 -> snackbar.dismiss());
                snackbar.show();
            }
        });
    }

    /**
     * With false it shows the confirmation sheet. Yes leads to the reason sheet, and No (labelled
     * CANCEL while the sheet is shown) toggles the switch back on. The label goes back to NO on
     * either choice. Listeners are rebound on every call. With true it submits straight away if
     * online.
     */
    public void confirmAvailability(boolean checked) {
        if (!checked) {
            availNoButton.setText("CANCEL");
            //ask confirmation reason before
            availSheet.show();
            availSheet.setCancelable(false);
            rejectLayout.setVisibility(View.GONE);
            // The question names Cars unless VCHTYPE is "2w".
            String infoDate = "Are you sure you don't want to receive Cars?";

            if (PreferencesHelper.getString2(this, "VCHTYPE", "").equalsIgnoreCase("2w")) {
                infoDate = "Are you sure you don't want to receive Bikes?";
            }

            confirmText.setText(infoDate);
            availYesButton.setOnClickListener(v -> {
                availSheet.dismiss();
                availNoButton.setText("NO");
                showReasonSheet();
            });
            availNoButton.setOnClickListener(v -> {
                availSheet.dismiss();
                availNoButton.setText("NO");
                availSwitch.toggle();
                // keep the avail ON
            });

        } else {
            if (networkChecker.isConnected()) //retro ON the avail
            {
                try {
                    submitAvailability(true);
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else {
                final Snackbar snackbar = Snackbar.make(mainLayout, "No Internet", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                snackbar.show();
            }
        }
    }
    //attendance Images
    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The file name prefix is the shop id, a second-resolution timestamp and an underscore;
        // createTempFile adds random digits and ".jpg". Example: shop "42" gives
        // "42_<yyyyMMdd_HHmmss>_<digits>.jpg", so two captures in the same second still get
        // separate files.
        String imageFileName = PreferencesHelper.getString2(NewAttendance.this, "USER_SHOPID", "") + '_' + timeStamp + '_';
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,
                /* prefix */
                ".jpg",
                /* suffix */
                storageDir
                /* directory */

        );

        String mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }
    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        if (resCode == Activity.RESULT_OK) {
            try {
                if (reqCode == selfieRequestCode) {
                    System.out.println("here 0");
                    // processCapturedImage rewrites the photo in place and returns null on
                    // failure. The getName call then throws, the outer catch absorbs it, and the
                    // selfie stays unset.
                    File selfieFile = processCapturedImage(photoFile);
                    selfieFileName = selfieFile.getName();

                    System.out.println("File name"+selfieFileName);
                    selfiePath = selfieFile.getPath();
                    System.out.println("file path"+selfiePath);

                    Glide.with(NewAttendance.this).load(new File(selfiePath)).centerCrop().into(selfieImage);
                    selfieAddIcon.setImageResource(R.drawable.ic_cancel);
                }
                if (reqCode == vehicleRequestCode) {
                    // first vehicle photo: keep it and open the camera for the second one
                    if (vehicleImageCount == 0) {
                        // The count goes up before processing, and the second branch relies on
                        // that to know the first photo is already in the list.
                        vehicleImageCount++;
                        File imageVehicleentry = processCapturedImage(photoFile);
                        String finalVehicleImgName = imageVehicleentry.getName();
                        System.out.println("File name"+finalVehicleImgName);
                        imageVehicleentry.getPath();
                        vehicleImages.add(new ImageUpload(imageVehicleentry.getPath(), imageVehicleentry.getName()));
                        // imageTarget is still 1, so the camera opens again with the vehicle
                        // request code and the next result lands in the branch below.
                        launchCamera();
                    } else if (vehicleImageCount == 1) {
                        vehicleImageCount++;

                        File imageVehicleen = processCapturedImage(photoFile);
                        String finalVehicleImgName = imageVehicleen.getName();

                        System.out.println("File name"+finalVehicleImgName);

                        String finalVehicleImgPath = imageVehicleen.getPath();

                        Glide.with(NewAttendance.this).load(new File(finalVehicleImgPath)).centerCrop().into(vehicleImage2);
                        Glide.with(NewAttendance.this).load(new File(vehicleImages.get(0).getFilePath())).centerCrop().into(vehicleImage1);
                        vehicleImages.add(new ImageUpload(imageVehicleen.getPath(), imageVehicleen.getName()));

                        vehicleIcon2.setImageResource(R.drawable.ic_cancel);
                        vehicleIcon1.setImageResource(R.drawable.ic_cancel);
                    }
                }
                // 3030 is the in-app camera started from the selfie taps. It returns the saved
                // file's path in the "File" extra, and that file is processed in place like the
                // system-camera photos.
                if (reqCode == 3030) {
                    System.out.println("file"+data.getStringExtra("File"));
                    File selfieFile = processCapturedImage(new File(data.getStringExtra("File")));
                    String finalSelfieImgName = selfieFile.getName();
                    selfieFileName = selfieFile.getName();

                    System.out.println("File name"+finalSelfieImgName);
                    System.out.println("File name"+selfieFileName);
                    selfiePath = selfieFile.getPath();
                    System.out.println("file path"+selfiePath);

                    Glide.with(NewAttendance.this).load(new File(selfiePath)).centerCrop().into(selfieImage);
                    selfieAddIcon.setImageResource(R.drawable.ic_cancel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onBackPressed() {
        if(PreferencesHelper.getString2(this,"COVID_SHOWCASE_FLG","").equals("0")){
            PreferencesHelper.putString2(NewAttendance.this,"COVID_SHOWCASE_FLG","2");
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_attendance);
        bindViews();
        buttonClick();
        setupAvailSheet();
        fetchAttendanceStatus();
        setupImageSheet();
        setupDeleteSheet();
        System.out.println("COVID_SHOWCASE_FLG"+PreferencesHelper.getString2(this,"COVID_SHOWCASE_FLG","").equals("0"));
        if(PreferencesHelper.getString2(this,"COVID_SHOWCASE_FLG","").equals("0")){
            showTutorial();
        }
    }

    @Override
    protected void onDestroy() {
        if(PreferencesHelper.getString2(this,"COVID_SHOWCASE_FLG","").equals("0")){
            PreferencesHelper.putString2(NewAttendance.this,"COVID_SHOWCASE_FLG","2");
        }
        super.onDestroy();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 99) {
            onLocationPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
    /**
     * Asynchronous request with code 5, which onRequestPermissionsResult does not branch on. Below
     * API 23 nothing is needed, because permissions are granted at install time.
     */
    void requestCameraPermission(){
        int cameraPermissionCheck = ContextCompat.checkSelfPermission(NewAttendance.this, Manifest.permission.CAMERA);
        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NewAttendance.this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 5);
            }
        }
    }
    /**
     * Must run before anything else touches the views. Besides finding views it builds the
     * Retrofit API, the network checker, the fused location client and the empty vehicleImages
     * list. The switch starts unchecked until the server status arrives.
     */
    public void bindViews()
    {
        montserratFont = ResourcesCompat.getFont(getApplicationContext(),R.font.montserrat);
        pickUpDropCheck = (CheckBox) findViewById(R.id.pickUpDrop);
        faceMaskCheck = (CheckBox) findViewById(R.id.face_mask);
        handSanitizerCheck = (CheckBox) findViewById(R.id.hand_sanitizer);
        socialDistanceCheck = (CheckBox) findViewById(R.id.social_distance);
        temperatureCheck = (CheckBox) findViewById(R.id.temperature_check);
        faceMaskCheck.setTypeface(montserratFont);
        alarmManager = (AlarmManager) getSystemService(NewAttendance.ALARM_SERVICE);
        handSanitizerCheck.setTypeface(montserratFont);
        socialDistanceCheck.setTypeface(montserratFont);
        temperatureCheck.setTypeface(montserratFont);
        pickUpDropCheck.setTypeface(montserratFont);
        submitButton = (Button) findViewById(R.id.btn_submit);
        backButton = (ImageView) findViewById(R.id.action_back);
        mainLayout = (LinearLayout) findViewById(R.id.main_lay);
        availSwitch = (Switch) findViewById(R.id.avail_switch);
        availSwitch.setChecked(false);
        networkChecker = new NetworkChecker(this);
        availText = (TextView) findViewById(R.id.avail_text);
        api = RetrofitClient.createRetrofit().create(RetroApi.class);
        availIcon = (ImageView) findViewById(R.id.avail_icon);
        selfDeclText = (TextView) findViewById(R.id.self_dec_text);
        selfDeclText.setText(Html.fromHtml(getString(R.string.self_checklist)));
        scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        pickupDropLayout = (LinearLayout)findViewById(R.id.linearLayout6);
        try {
            serviceStatus = new ServiceStatus();
        }catch (Exception e){
            e.printStackTrace();
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(NewAttendance.this);
        vehicleImages = new ArrayList<>();
    }

    /**
     * Returns true only when the GPS provider is enabled; an exception from that check counts as
     * disabled. Otherwise it reads the location mode and shows the settings dialog when the mode
     * is off, battery saving or sensors only, then returns false. A missing mode setting throws to
     * the caller.
     */
    public Boolean checkGpsEnabled() throws Settings.SettingNotFoundException {
        boolean gps_enabled = false;
        try {
            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            System.out.println("gpsEnable" + ex);
        }
        if (!gps_enabled) {
            if (NewAttendance.getLocationMode(getApplicationContext()) == Settings.Secure.LOCATION_MODE_OFF) {
                showLocationSettingsDialog();
            } else if (NewAttendance.getLocationMode(getApplicationContext()) == Settings.Secure.LOCATION_MODE_BATTERY_SAVING || NewAttendance.getLocationMode(getApplicationContext()) == Settings.Secure.LOCATION_MODE_SENSORS_ONLY) {
                showLocationSettingsDialog();
            }
            return false;
        }
        return true;
    }

    /**
     * If the permission was refused, it offers this app's details page in system settings. If
     * granted, it goes straight to the location fix.
     */
    public void onLocationPermissionResult(boolean allGranted) {
        if (!allGranted) {
            AlertDialog.Builder builder = new AlertDialog.Builder(NewAttendance.this);
            builder.setTitle("Alert");
            builder.setCancelable(false);
            builder.setMessage("Enable Location to continue! Go to settings menu?");
            builder.setIcon(getResources().getDrawable(R.drawable.withtxt_logoa));
            builder.setPositiveButton("Settings",
                    (dialog, id) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    });
            builder.setNegativeButton("Cancel",
                    (dialog, id) -> dialog.cancel());
            builder.show();
        } else {
            fetchCurrentLocation();
        }
    }

    /**
     * Shows a blocking spinner and asks the server for the shop's status using the stored
     * USER_SHOPID. It reads element 0 of both result lists; an empty list or null body throws, and
     * the catch shows the error snackbar. On success the flag is saved before updateAvailabilityUi
     * runs, because that method reads the preference.
     */
    public void fetchAttendanceStatus() {
        System.out.println("%%%%%%%%retro_attendanceStatus%%%%%%");
        Dialog myDialog = new Dialog(NewAttendance.this);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.custom_dialog);
        myDialog.setCancelable(false);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
        final ShopIdReq attendanceRequest = new ShopIdReq();
        attendanceRequest.setB2bShopId(PreferencesHelper.getString2(NewAttendance.this, "USER_SHOPID", ""));
        Call<AttendanceRes> call = api.attendanceStatus(attendanceRequest);
        call.enqueue(new Callback<AttendanceRes>() {

            @Override
            public void onResponse(Call<AttendanceRes> call, retrofit2.Response<AttendanceRes> response) {
                System.out.println("responseCode"+response.code());
                try {
                    System.out.println("responseCode"+response.code());
                    if (response.isSuccessful()) {
                        // b2bAvail is the value stored as DAILY_AVAIL_FLG, which
                        // updateAvailabilityUi tests for "1".
                        String availFlag = response.body().getResults().get(0).getB2bAvail();
                        pickupDropFlag = response.body().getResults2().get(0).getPickupDropChk();
                        garageCode  = response.body().getResults().get(0).getTvs_garage_code();
                        garageType = response.body().getResults().get(0).getB2b_garage_type();
                        PreferencesHelper.putString2(NewAttendance.this, "DAILY_AVAIL_FLG", availFlag);
                        System.out.println("availFalg" + response.body().getResults().get(0).getB2bAvail());
                        System.out.println("pickupDropChkFlag" + pickupDropFlag);

                        updateAvailabilityUi();
                        if (myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                    }
                    else {
                        if (myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                        final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                        snackbar.show();
                    }
                } catch (Exception e) {
                    if (myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                    final Snackbar snackbar = Snackbar.make(mainLayout, " Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<AttendanceRes> call, Throwable t) {
                t.printStackTrace();
                if (myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                snackbar.show();
            }
        });
    }

    /**
     * Asks for high-accuracy fixes (priority 100) every 500 ms and handles them in the callback
     * below, on the looper of the calling thread. The fix arrives later, so the returned locality
     * is whatever the field held before the call, often "". The spinner is shown only after the
     * request is registered.
     */
    @SuppressLint("MissingPermission")
    public String fetchCurrentLocation() {
        System.out.println("location Fecth");
        Dialog myDialog = new Dialog(NewAttendance.this);
        try {
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(100);
            locationRequest.setInterval(500);
            locationRequest.setFastestInterval(0);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult)
                {
                    Log.e("NewAttendance", "onLocationResult: ");
                    // Updates stop at the first non-null location, so normally a single fix is
                    // handled.
                    for (Location location : locationResult.getLocations())
                    {
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            stopLocationUpdates();
                            // A fix from a mock provider is refused, and the image sheet is not
                            // shown, so attendance cannot go on.
                            isMockLocation = location.isFromMockProvider();
                            System.out.println("fakeGps" + isMockLocation);
                            if (!isMockLocation) {
                                Log.d("loc lat1", String.valueOf(location.getLatitude()));
                                Log.d("loc long1", String.valueOf(location.getLongitude()));
                                // The text forms are what submitAvailability sends; the doubles
                                // are parsed back from them so both match.
                                latitudeText = String.valueOf(location.getLatitude());
                                longitudeText = String.valueOf(location.getLongitude());
                                latitude = Double.parseDouble(latitudeText);
                                longitude = Double.parseDouble(longitudeText);

// 从位置获取地址
                                Geocoder geocoder = new Geocoder(getApplicationContext());
                                try {
                                    if(networkChecker.isConnected()) {
                                        // Asks the platform geocoder for one address. An empty
                                        // list throws IndexOutOfBoundsException and falls into the
                                        // web-geocoder catch below.
                                        Address address = geocoder.getFromLocation(latitude, longitude, 1).get(0);
                                        Log.d("inside_try", "onLocationChanged: Address" + address);
                                        // Missing parts become empty strings, so the commas stay
                                        // in place. Example: feature "12" with no thoroughfare
                                        // gives "12,, " followed by the locality.
                                        fullAddress = (address.getFeatureName() == null ? "" : address.getFeatureName()) + "," +
                                                (address.getThoroughfare() == null ? "" : address.getThoroughfare()) + ", " +
                                                (address.getLocality() == null ? "" : address.getLocality()) + "," +
                                                (address.getSubLocality() == null ? "" : address.getSubLocality()) + ", " +
                                                (address.getSubAdminArea() == null ? "" : address.getSubAdminArea()) + "," +
                                                (address.getAdminArea() == null ? "" : address.getAdminArea()) + "," +
                                                (address.getCountryName() == null ? "" : address.getCountryName());
                                        Log.d("addr", address.getSubLocality() == null ? "" : address.getSubLocality());
                                        // The sub-locality becomes the text drawn on photos; it
                                        // stays empty when the address has none.
                                        locality = address.getSubLocality() != null ? address.getSubLocality() : "";
                                        if (myDialog.isShowing()) {
                                            myDialog.dismiss();
                                        }
                                        // A usable address opens the photo sheet, the next step of
                                        // the turn-on flow.
                                        imageSheet.show();
                                    }else{
                                        if (myDialog.isShowing()) {
                                            myDialog.dismiss();
                                        }
                                        final Snackbar snackbar1 = Snackbar.make(mainLayout, "No Internet", Snackbar.LENGTH_SHORT);
                                        snackbar1.show();
                                        snackbar1.setAction("Dismiss", v -> snackbar1.dismiss());
                                        snackbar1.show();
                                    }
                                } catch (IOException | IndexOutOfBoundsException | NullPointerException e) {
                                    e.printStackTrace();
                                    final Snackbar snackbar = Snackbar.make(mainLayout, "Into Catch", Snackbar.LENGTH_SHORT);
                                    snackbar.show();
                                    snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                                    snackbar.show();
                                    // fall back to the web geocoder when the platform geocoder fails
                                    String mapApi = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + location.getLatitude() + "," + location.getLongitude() + "&key=YOUR_GOOGLE_MAPS_API_KEY";
                                    // The web geocoder result uses the first match's formatted
                                    // address, and the locality is the long name of its third
                                    // address component. Fewer components throw, and
                                    // showFetchError is used.
                                    api.getAddressWhileException(mapApi).enqueue(new Callback<GeocoderResponse>() {
                                        @Override
                                        public void onResponse(Call<GeocoderResponse> call, retrofit2.Response<GeocoderResponse> response) {
                                            try {
                                                if (response.isSuccessful()) {
                                                    fullAddress = response.body().getResults().get(0).getFormattedAddress();
                                                    Log.e("Address from retrocall:", fullAddress);
                                                    locality = response.body().getResults().get(0).getAddressComponents().get(2).getLongName();
                                                    imageSheet.show();
                                                    if (myDialog.isShowing()) {
                                                        myDialog.dismiss();
                                                    }
                                                } else {
                                                    AppHelper.showFetchError(myDialog, mainLayout);
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                AppHelper.showFetchError(myDialog, mainLayout);
                                            }
                                        }
                                        @Override
                                        public void onFailure(Call<GeocoderResponse> call, Throwable t) {
                                            t.printStackTrace();
                                            AppHelper.showFetchError(myDialog, mainLayout);
                                        }
                                    });
                                }

                            } else {
                                if (myDialog.isShowing()) {
                                    myDialog.dismiss();
                                }
                                System.out.println("fake GPS ON");
                                final Snackbar snackbar = Snackbar.make(mainLayout, "Please turn off mock location", Snackbar.LENGTH_SHORT);
                                snackbar.show();
                                snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                                snackbar.show();
                            }
                        }else{
                            if (myDialog.isShowing()) {
                                myDialog.dismiss();
                            }
                            System.out.println("Location Null");
                            final Snackbar snackbar = Snackbar.make(mainLayout, "Location Null", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                            snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                            snackbar.show();
                        }
                    }
                }
            };
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myDialog.setContentView(R.layout.custom_dialog);
            myDialog.setCancelable(false);
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return locality;
    }

    /**
     * Builds and sends the availability request. Turning on sends "1" with no reason. Geotagged
     * garages also send the locality, both vehicle file names, the selfie name and the coordinates
     * as text, which needs two entries in vehicleImages. Turning off sends "0" with selectedReason
     * and blank photo and location fields.
     */
    public void submitAvailability(boolean isRequestingLeads) {
        System.out.println("%%%%%%%%retro_avail%%%%%%");
        Dialog myDialog = new Dialog(NewAttendance.this);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.custom_dialog);
        myDialog.setCancelable(false);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
        final AvailCheckReq availRequest = new AvailCheckReq();
        if(isRequestingLeads) { // request leads API
            availRequest.setB2bAvail("1");
            availRequest.setB2bReason("");
            // For this branch the photo sheet has already required a selfie and at least two
            // vehicle photos, so indexes 0 and 1 exist.
            if(garageType.equals("2") && !garageCode.equals("")) {
                availRequest.setLocality(locality);
                availRequest.setVeh_img1(vehicleImages.get(0).getFileName());
                availRequest.setVeh_img2(vehicleImages.get(1).getFileName());
                availRequest.setSelfie_img(selfieFileName);
                availRequest.setLat(latitudeText);
                availRequest.setLng(longitudeText);
            }else{
                availRequest.setLocality("");
                availRequest.setVeh_img1("");
                availRequest.setVeh_img2("");
                availRequest.setSelfie_img("");
                availRequest.setLat("");
                availRequest.setLng("");
            }
        }else{ // cancel leads API
            availRequest.setB2bAvail("0");
            availRequest.setB2bReason(selectedReason);
            availRequest.setLocality("");
            availRequest.setVeh_img1("");
            availRequest.setVeh_img2("");
            availRequest.setSelfie_img("");
            availRequest.setLat("");
            availRequest.setLng("");
        }
        availRequest.setB2bShopId(PreferencesHelper.getString2(NewAttendance.this, "USER_SHOPID", ""));
        Call<LeadsAcceptRes> call = api.setAvail(availRequest);
        call.enqueue(new Callback<LeadsAcceptRes>() {

            @Override
            public void onResponse(Call<LeadsAcceptRes> call, retrofit2.Response<LeadsAcceptRes> response) {
                try {
                    int statuscode = response.code();
                    System.out.println(NewAttendance.this + " Stat Code : " + statuscode);

                    // The body is read before the success check. On a non-2xx reply Retrofit's
                    // body() is null, so this throws, and the catch dismisses the spinner and
                    // shows the error.
                    String message = response.body().getStatus();
                    System.out.println(NewAttendance.this + " Status : " + message);
                    System.out.println(NewAttendance.this + " Retrofit Response : " + response.body().toString());

                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {

                            // After a successful turn-on, a geotagged garage stores the alarm flag
                            // and schedules the evening alarm. Every garage then stores flag "1"
                            // and opens HomeActivity with the attendanceOn extra.
                            if (isRequestingLeads) {
                                if(garageType.equals("2") && !garageCode.equals("")) {
                                    PreferencesHelper.putString2(NewAttendance.this, "LOCATION_SERVICE_ALARM_FLG", "1");
                                    scheduleLocationAlarm();
                                }
                                    PreferencesHelper.putString2(NewAttendance.this, "DAILY_AVAIL_FLG", "1");
                                    availIcon.setImageResource(R.drawable.ic_parttt_user_avail);
                                    if (PreferencesHelper.getString2(NewAttendance.this, "VCHTYPE", "").equalsIgnoreCase("4w")) {
                                        availText.setText("Available to accept Cars");
                                    } else {
                                        availText.setText("Available to accept Bikes");
                                    }
                                    availText.setTextColor(getResources().getColor(R.color.primary));
                                    availSwitch.setChecked(true);
                                    Intent intent = new Intent(NewAttendance.this, HomeActivity.class);
                                    intent.putExtra("attendanceOn", "attendanceOn");
                                    startActivity(intent);

                            } else {
                                // After a successful turn-off, a geotagged garage cancels the
                                // "wakeLockJob" work and the evening alarm. The flag becomes "0"
                                // and HomeActivity opens with the attendanceOff extra.
                                if(garageType.equals("2") && !garageCode.equals("")) {
                                    WorkManager.getInstance(NewAttendance.this).cancelAllWorkByTag("wakeLockJob");
                                    cancelLocationAlarm();
                                }
                                    PreferencesHelper.putString2(NewAttendance.this, "DAILY_AVAIL_FLG", "0");
                                    availIcon.setImageResource(R.drawable.parttt_user);
                                    availText.setText("Not Available");
                                    availSwitch.setChecked(false);
                                    availText.setTextColor(getResources().getColor(R.color.grey));

                                    Intent intent = new Intent(NewAttendance.this, HomeActivity.class);
                                    intent.putExtra("attendanceOff", "attendanceOff");
                                    startActivity(intent);

                            }
                            // Redraws from the flag just stored, so the checkbox locks and the
                            // button text match the new state.
                            updateAvailabilityUi();
                        } else if (status.equalsIgnoreCase("blocked")) {

                            if (isRequestingLeads) {

                                if (availText.getText().equals("Not Available")) {
                                    availIcon.setImageResource(R.drawable.parttt_user);
                                    availText.setTextColor(getResources().getColor(R.color.grey));
                                    availSwitch.setChecked(false);

                                } else {
                                    availSwitch.setChecked(true);
                                    availIcon.setImageResource(R.drawable.ic_parttt_user_avail);
                                    availText.setTextColor(getResources().getColor(R.color.primary));
                                }

                            }

                            Intent intent = new Intent(NewAttendance.this, HomeActivity.class);
                            intent.putExtra("blocked", "blocked");
                            startActivity(intent);

                        }
                        if (myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                    } else {
                        if (myDialog.isShowing()) {
                            myDialog.dismiss();
                        }

                        final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                        snackbar.show();
                    }
                } catch (Exception e) {
                    if (myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                    e.printStackTrace();
                    final Snackbar snackbar = Snackbar.make(mainLayout, " Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                    snackbar.show();
                }

            }

            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                t.printStackTrace();
                if (myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                final Snackbar snackbar = Snackbar.make(mainLayout, " Can't fetch details", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                snackbar.show();
            }
        });
    }
    /**
     * Shrinks the photo, turns it upright from its EXIF orientation, stamps the time and locality,
     * then overwrites the same file and returns it. Any exception returns null. Example of the
     * size loop: a 3000x4000 photo doubles the scale while both halves stay at 75 px or more,
     * ending at 32 and decoding roughly 93x125.
     */
    public File processCapturedImage(File file) {
        try {
            System.out.println(" save to bitmap");
            BitmapFactory.Options checkImage = new BitmapFactory.Options();
            // The first pass reads only the image dimensions, so no pixels are decoded.
            checkImage.inJustDecodeBounds = true;
            int scale = 1;
            checkImage.inSampleSize = 6;
            FileInputStream fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, checkImage);
            fis.close();
            while (true) {
                if (checkImage.outWidth / scale / 2 >= 75 && checkImage.outHeight / scale / 2 >= 75) {
                    scale *= 2;
                } else
                    break;
            }
            BitmapFactory.Options outOptions = new BitmapFactory.Options();
            // The scale is always a power of two, which BitmapFactory applies exactly as a
            // subsample factor.
            outOptions.inSampleSize = scale;

            FileInputStream fisnw = new FileInputStream(file);
            capturedBitmap = BitmapFactory.decodeStream(fisnw, null, outOptions);
            fisnw.close();

            // The orientation is read from the file before it is overwritten. Bitmap.compress
            // writes no EXIF, so the saved image must already be rotated upright.
            final ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Bitmap bitmap = null;
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    bitmap = capturedBitmap;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotateBitmap(capturedBitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateBitmap(capturedBitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateBitmap(capturedBitmap, 270);
                    break;
                // Unknown or missing orientation values leave the bitmap as decoded.
                default:
                    bitmap = capturedBitmap;
                    break;
            }
            Bitmap timeStampImg;
            if (bitmap != null) {
                timeStampImg = addTimestamp(bitmap);

            } else {
                timeStampImg = null;
            }

            if (timeStampImg != null) {
                // The stream truncates the file, so it is opened only once stamping worked.
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                timeStampImg.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            }

            if (bitmap != null) {
                bitmap.recycle();
            }
            if (timeStampImg != null) {
                timeStampImg.recycle();
            }
            return file;
        } catch (Exception ex) {
            Log.d("ImageSaveBitmapError", ex.getMessage());
            return null;
        }
    }
    /**
     * Builds the photo sheet that fetchCurrentLocation opens. Its submit button needs a selfie, at
     * least two vehicle photos and a connection. It hands all three files to
     * AppHelper.startSyncService and calls confirmAvailability(true), which sends their names. The
     * availability call does not wait for the uploads.
     */
    public void setupImageSheet(){
        imageSheet = new BottomSheetDialog(this);
        sheetView = getLayoutInflater().inflate(R.layout.attendace_image_bottom_sheet, null);
        imageSheet.setContentView(sheetView);
        selfieImage = sheetView.findViewById(R.id.image_item);
        vehicleImage1 = sheetView.findViewById(R.id.image_item1);
        vehicleImage2 = sheetView.findViewById(R.id.image_item2);
        vehicleIcon1 = sheetView.findViewById(R.id.imageView1);
        vehicleIcon2 = sheetView.findViewById(R.id.imageView2);
        vehicleImagesLayout = sheetView.findViewById(R.id.veh_img_lay);
        selfieAddIcon = sheetView.findViewById(R.id.imageView);
        submitImagesButton = sheetView.findViewById(R.id.btn_attendance);
        bottomLayout = sheetView.findViewById(R.id.frag_bottom);
        submitImagesButton.setOnClickListener(view -> {
            if (!selfiePath.equals("")) {
                if (vehicleImages.size() >= 2) {
                    if (networkChecker.isConnected()) {
                        // The copy lets the selfie be appended without adding it to vehicleImages,
                        // which must keep holding only the two vehicle photos.
                        ArrayList<ImageUpload> uploadImages = new ArrayList<>(vehicleImages);
                        uploadImages.add(new ImageUpload(selfiePath, selfieFileName));
                        AppHelper.startSyncService(uploadImages, NewAttendance.this);
                        confirmAvailability(true);
                        imageSheet.dismiss();

                    } else {
                        final Snackbar snackbar = Snackbar.make(bottomLayout, "No Internet", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                        snackbar.show();
                    }

                } else {
                    Snackbar snackbar = Snackbar.make(bottomLayout, "Take Photo with the vehicle to continue", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                    snackbar.show();
                }
            } else {
                Snackbar snackbar = Snackbar.make(bottomLayout, "Take a selfie to continue", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                snackbar.show();
            }
        });
        // With no selfie yet, a tap opens the in-app camera (result code 3030); otherwise it shows
        // the selfie full screen.
        selfieImage.setOnClickListener(view -> {
            if(selfiePath.equals("")) {
                imageTarget = 0;
                Intent intent = new Intent(NewAttendance.this, Camera_new.class);
                startActivityForResult(intent, 3030);
            }else{
                Intent intent = new Intent(NewAttendance.this, FullscreenImage.class);
                intent.putExtra("flg","loaded");
                intent.putExtra("img1",selfiePath);
                startActivity(intent);
            }
        });
        // With fewer than two photos it starts a capture. From zero, onActivityResult chains a
        // second capture; after one deletion, the count of 1 makes a single capture complete the
        // pair. With two it shows both full screen.
        vehicleImagesLayout.setOnClickListener(view -> {
            if (vehicleImages.size() < 2) {
                requestCameraPermission();
                imageTarget = 1;
                launchCamera();
            } else {
                Intent intent = new Intent(NewAttendance.this, FullscreenImage.class);
                intent.putExtra("flg","loaded");
                intent.putExtra("img1",vehicleImages.get(0).getFilePath());
                intent.putExtra("img2",vehicleImages.get(1).getFilePath());
                startActivity(intent);
            }
        });
        // The same icon adds a selfie when none exists and otherwise opens the delete sheet with
        // imageTarget 0.
        selfieAddIcon.setOnClickListener(view -> {
            imageTarget = 0;
            if (selfiePath.equals("")) {
                Intent intent = new Intent(NewAttendance.this, Camera_new.class);
                startActivityForResult(intent, 3030);
            }else{
                imageOptionsSheet.show();
            }
        });
        // The slot icons open the delete sheet only when their slot holds a photo, so the remove
        // calls there always find their index.
        vehicleIcon1.setOnClickListener(view -> {
            if (vehicleImages.size() >= 1) {
                vehicleImageSlot = 1;
                imageTarget = 1;
                imageOptionsSheet.show();
            }

        });
        vehicleIcon2.setOnClickListener(view -> {
            if (vehicleImages.size() >= 2) {
                vehicleImageSlot = 2;
                imageTarget = 1;
                imageOptionsSheet.show();
            }
        });
    }

}
