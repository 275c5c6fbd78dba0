package com.cydezo.gobumprpartner;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import com.google.android.gms.location.b_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.retrofitPacks.FeedbackReasonPack.GetReason;
import com.cydezo.gobumprpartner.retrofitPacks.FeedbackReasonPack.GetReasonResult;
import com.cydezo.gobumprpartner.retrofitPacks.PaymentModeLIstPack.PaymentModeListGs;
import com.cydezo.gobumprpartner.retrofitPacks.PaymentModeLIstPack.PaymentModes;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack.DocumentTypeGs;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack.DocumentTypeRes;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.PartnerDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for the service-status flow of a booking: check-in and estimate photos, payment mode,
 * PDF sharing and location checks. It also listens for spinner selections.
 */
public class ServiceStatus extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    RetroApi retroApi;

    int cameraRequestCode = 100;
    int galleryRequestCode = 111;
    private ImageView firstPhotoView,photoView2,photoView3;

    public Integer actionType;
    TextView serviceStatusTitle;
    MenuItem cameraMenuItem;

    /**
     * Index 0 is a prompt, so real variants start at index 1.
     */
    private static final String[] variantOptions = new String[] { "SELECT VARIANT", "Petrol", "Diesel", "Auto LPG","EV" };

    /**
     * Same layout: a prompt at index 0, with modes from index 1.
     */
    private static final String[] paymentModes = new String[] { "SELECT PAYMENT MODE", "UPI", "GPay" };

    ArrayAdapter<String> reasonAdapter, modeAdapter,spinnerAdapter;

    ArrayList <String> itemDescriptions, approvalList,documentModeList ;

    /**
     * Static, so the value is shared by every instance of this activity and outlives any one of
     * them.
     */
    public static Integer estimateApprovalState = null;
    public Integer counter;
    public  ArrayList<ImageUpload> cameraPhotos,estimatePhotos;

    public String estimateApprovalText = "";
    String bookingId, payById, totalAmount, itemList, customerName, brandName;

    /**
     * Static like estimateApprovalState: one value for the whole process, not per activity
     * instance.
     */
    public static String activeBookingId = null;
    BottomSheetDialog actionSheet, paymentSheet, photoSheet,estimateSheet2,fuelBottomSheet;

    Calendar calendar = Calendar.getInstance();

    private Spinner reasonSpinner, modeSpinner, variantSpinner, paymentSpinner;

    EditText amountInput2;

    String holdingString = "", readingString = "", brandNameText = "";

    ImageView headerImage,checkInIcon,compCheckIcon;

    RelativeLayout rootLayout2,backgroundLayout;

    CardView summaryCard;

    TextView firstStageText,documentTypeText;

    PartnerDatabase bookingDatabase;

    NetworkChecker networkChecker;

    /**
     * cameraCount counts check-in photos, and retryCount counts estimate photos in the current
     * pass. nextAction picks which of the two processPhotos handles.
     */
    int retryCount = 0,cameraCount=0, nextAction=0;

    String deliveryPhoto1Url = "", deliveryPhoto2Url = "", deliveryPhoto3Url = "";

    /**
     * checkStage is set to 1 by showOverlay. estimateStage is set to 1 when the third estimate
     * photo is handled.
     */
    int checkStage = 0,estimateStage=0;


    ArrayList<String> fuelOptions;

    /**
     * Marks check-in as done: shows compCheckIcon, swaps the card background and hides the camera
     * menu item. Any exception is only printed.
     */
    final void showOverlay() {

        try {

            compCheckIcon.setVisibility(View.VISIBLE);
            backgroundLayout.setBackground(androidx.core.content.d.f_2.b(getResources(), R.drawable.cardview_bg, null));
            checkStage = 1;
            // If cameraMenuItem is still null, the exception is caught after checkStage is already
            // 1. The stage is then recorded even though the menu update is skipped.
            cameraMenuItem.setVisible(false);

            // Needed so the hidden item takes effect when the options menu is rebuilt.
            invalidateOptionsMenu();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Stage 0 handles the check-in photos, any other stage the estimate photos.
    private void processPhotos(ArrayList<String> images) {
        StringBuilder sb = new StringBuilder();


        System.out.println("------------stage value "+nextAction);

        if(nextAction==0) {
            // Clearing the list and resetting the counter makes a new check-in pass replace the
            // previous three photos instead of adding to them.
            cameraPhotos.clear();
            cameraCount = 0;
            for (int i = 0; i < 3; i++) {
                sb.append(images.get(i)).append("\n");
                System.out.println("images.get(i).getPath():"+images.get(i));
                File file = new File(images.get(i));

                try {


                    String path = file.getParent();
                    // getExternalFilesDir can return null when shared storage is unavailable. The
                    // inner catch keeps that case from aborting the save.
                    File dir = getExternalFilesDir
                            (Environment.DIRECTORY_PICTURES);
                    try {
                        dir.mkdir();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // If saving throws, file still points at the original image, so the original
                    // is compressed and uploaded instead of the saved copy.
                    File newFile = saveCompressedPhoto(file, true, ("partner_c"+ bookingId +"_"));
                    String finalPath = newFile.getAbsolutePath();
                    System.out.println(" Final Path  " + finalPath);

                    file = new File(finalPath);


                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                File compressed = compressImage(file);

                cameraPhotos.add(new ImageUpload(compressed.getPath(), compressed.getName()));

                cameraCount = cameraCount + 1;

                // The upload starts only after the third photo, so the service always receives the
                // full set of three.
                if (cameraCount == 3) {

                    checkInIcon.setVisibility(View.GONE);
                    // The upload service starts before the connectivity check, so it runs even
                    // offline. Only uploadCheckInReports waits for a connection.
                    startUploadService(cameraPhotos);

                    if (networkChecker.isConnected()) {
                        uploadCheckInReports(cameraPhotos);
                    } else {

                        Snackbar snackbar = Snackbar.Z(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);
                        snackbar.b0("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.v();
                            }
                        });
                        snackbar.P();


                    }

                }


            }
        }else{

            for (int i = 0; i < 3; i++) {
                sb.append(images.get(i)).append("\n");
                System.out.println("images.get(i).getPath():"+images.get(i));
                File file = new File(images.get(i));

                try {


                    String path = file.getParent();
                    File dir = getExternalFilesDir
                            (Environment.DIRECTORY_PICTURES);
                    try {
                        dir.mkdir();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The "partner_r" prefix keeps estimate files apart from the "partner_c"
                    // check-in files of the same booking.
                    File newFile = saveCompressedPhoto(file, true, ("partner_r"+ bookingId +"_"));
                    String finalPath = newFile.getAbsolutePath();
                    System.out.println(" Final Path  " + finalPath);

                    file = new File(finalPath);
                    // Replacing the entry makes the later Uri.parse calls and the preview images
                    // point at the saved copy. The check-in branch leaves images unchanged.
                    images.set(i, finalPath);


                } catch (Exception e) {
                    e.printStackTrace();
                }


                File compressed = compressImage(file);

                estimatePhotos.add(new ImageUpload(compressed.getPath(), compressed.getName()));
                // retryCount is the number of photos handled in this pass. For example, i = 0
                // gives 1 and fills deliveryPhoto1Url, and i = 2 gives 3 and triggers the upload.
                retryCount = i + 1;
                if (retryCount == 1)
                    deliveryPhoto1Url = Uri.parse(images.get(0)).toString();

                System.out.println(deliveryPhoto1Url);
                if (retryCount == 2)
                    deliveryPhoto2Url = Uri.parse(images.get(1)).toString();
                System.out.println(deliveryPhoto2Url);
                // Runs once per pass, after all three URLs are set, so the preview below always
                // has three images.
                if (retryCount == 3) {
                    estimateStage = 1;
                    deliveryPhoto3Url = Uri.parse(images.get(2)).toString();
                    System.out.println(deliveryPhoto3Url);
                    startUploadService(estimatePhotos);
                    if (networkChecker.isConnected()) {

                        // The preview sheet opens only when online, with the amount field
                        // prefilled from totalAmount. When offline, only the snackbar shows.
                        photoSheet.show();

                        firstPhotoView.setImageURI(Uri.parse(images.get(0)));
                        photoView2.setImageURI(Uri.parse(images.get(1)));
                        photoView3.setImageURI(Uri.parse(images.get(2)));

                        amountInput2.setText(totalAmount);

                    } else {

                        Snackbar snackbar = Snackbar.Z(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);
                        snackbar.b0("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.v();
                            }
                        });
                        snackbar.P();


                    }
                }


        }
      }
    }

    Button takePhotoButton, galleryButton;

    /**
     * A new sheet is built on each call. Both buttons dismiss it before starting the camera or
     * picker, so it does not stay open behind them.
     */
    private void showImageChooser(boolean isCamera) {

        try {
            fuelBottomSheet = new BottomSheetDialog(ServiceStatus.this);
            View view = getLayoutInflater().inflate(R.layout.select_image_bottom_sheet, null);
            fuelBottomSheet.setCancelable(true);
            takePhotoButton = (Button) view.findViewById(R.id.take_photo);
            galleryButton = (Button) view.findViewById(R.id.choose_from_gallery);


            fuelBottomSheet.setContentView(view);
            fuelBottomSheet.show();


            takePhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fuelBottomSheet.dismiss();
                    takePhoto();
                }
            });


            galleryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fuelBottomSheet.dismiss();
                    openImagePicker();
                }
            });

        } catch(Exception ex){

            System.out.println(ex);

        }
    }

    private b_2 fusedLocationClient;

    private com.google.android.gms.location.d_2 locationCallback;

    private void stopLocationUpdates() {
        // Does nothing unless both the client and the callback have been set, since updates may
        // never have been requested.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.n(locationCallback);
        }
    }

    public LocationManager locationManager;

    CoordinatorLayout rootLayout;

    private void promptfornextaction(File pdfFile, String filename) {

        String[] options = {"View Pdf", "Send Pdf"};

        androidx.appcompat.app.c_2.a dialog = new androidx.appcompat.app.c_2.a(ServiceStatus.this);

        dialog.g(options, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // The 'which' argument contains the index position
                // of the selected item
                if (options[which].equals("View Pdf")) {

                    if (Build.VERSION.SDK_INT >= 24) {
                        File file = pdfFile;

                        Uri path = FileProvider.e(ServiceStatus.this, "com.cydezo.gobumprpartner.fileprovider", file);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(path);
                        // Without the read grant, the viewer cannot open the content URI.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                        Intent intent2 = Intent.createChooser(intent, "Open File");
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);


                    }
                } else if (options[which].equals("Send Pdf")) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        File file = pdfFile;

                        Uri path = FileProvider.e(ServiceStatus.this, "com.cydezo.gobumprpartner.fileprovider", file);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        intent.putExtra(Intent.EXTRA_STREAM, path);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdfFile));
                        Intent intent2 = Intent.createChooser(intent, "Open File");
                        startActivity(intent2);


                    }

                }
            }
        });
        dialog.o();


    }

    /**
     * Returns true only when both fine and coarse location are already granted. Otherwise it asks
     * for them and returns false.
     */
    private boolean ensureLocationPermission() {
        int fine = androidx.core.content.a.a(this, Manifest.permission.ACCESS_FINE_LOCATION);

        int coarse = androidx.core.content.a.a(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        List<String> perms = new ArrayList<>();
        if (fine != PackageManager.PERMISSION_GRANTED) perms.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (coarse != PackageManager.PERMISSION_GRANTED) perms.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        // perms only decides whether to ask. The set actually requested is fixed per API level,
        // and request code 99 identifies the result.
        if (!perms.isEmpty()) {
            // From Android 10, background location is a separate permission, so it is requested
            // together with fine location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                androidx.core.app.a.p(this, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        99);
            } else {
                androidx.core.app.a.p(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        99);
            }
            // The grant arrives later through the permission result callback, so callers must not
            // assume access after a false return.
            return false; // not yet granted

        }
        return true; // already all good
    }



    public static PdfPCell createImageCell(Image img, int padding) {
        // The true flag scales the image to fit the cell.
        PdfPCell cell = new PdfPCell(img, true);
        cell.setBorderColor(BaseColor.LIGHT_GRAY);
        // Order matters here: padding is set on all sides first and then the top is overridden.
        // For example, padding 20 gives 20 at the top and 10 elsewhere.
        cell.setPadding(10.0f);
        cell.setPaddingTop(padding);
        cell.setBorderWidthRight(0.0f);
        cell.setBorderWidthRight(0.0f);
        return cell;
    }


    /**
     * Request code 5 identifies the result. Below API 23 nothing is requested, since permissions
     * are granted at install time. Only the first matching branch asks, so camera is requested
     * before storage.
     */
    void requestCameraPermissions() {
        if (androidx.core.content.a.a(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        5);
                return;
            }
        } else if (androidx.core.content.a.a(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && androidx.core.content.a.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        5);
                return;
            }
        } else if (androidx.core.content.a.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                androidx.core.app.a.p(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        5);
                return;
            }
        }


    }


    public PdfPCell createTextCell(String text,int hAlign)  {
        PdfPCell cell = new PdfPCell();

        // Times Roman 12, with no border and zero padding.
        Phrase p1header = new Phrase(text, new Font(Font.FontFamily.TIMES_ROMAN, 12));

        cell.setPhrase(p1header);

        cell.setPadding(0f);
        cell.setHorizontalAlignment(hAlign);
        cell.setBorder(Rectangle.NO_BORDER);

        return cell;
    }





    /**
     * Returns true only when the GPS provider is enabled. If the lookup throws, the result stays
     * false.
     */
    public Boolean isGpsEnabled() throws Settings.SettingNotFoundException {

        Boolean enabled = false;

        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        } catch (Exception ex) {
            System.out.println("gpsEnable" + ex);
        }
        // The settings dialog is shown for off, sensors-only and battery-saving modes. Any other
        // mode returns false without a prompt.
        if (!enabled) {

            if (NewAttendance.getLocationMode(getApplicationContext()) == Settings.Secure.LOCATION_MODE_OFF) {

                showLocationDialog();
            } else if (NewAttendance.getLocationMode(getApplicationContext()) == Settings.Secure.LOCATION_MODE_SENSORS_ONLY || NewAttendance.getLocationMode(getApplicationContext()) == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {

                showLocationDialog();


            }

            return false;
        } else
            return true;
    }



    /**
     * When isChecked is false, a non-cancelable alert leads to this app's details page in system
     * settings. When true, it goes straight to fetchLocation.
     */
    public void handleLocationPermission(boolean isChecked) {


        if (!isChecked) {
            androidx.appcompat.app.c_2.a alertDialog = new androidx.appcompat.app.c_2.a(ServiceStatus.this);
            alertDialog.m("Alert");
            alertDialog.d(false);
            // From Android 10 the text asks for "always allow", matching the background location
            // requested in ensureLocationPermission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                alertDialog.h("Enable Location permission and choose always allow to continue! Go to settings menu?");
            } else
                alertDialog.h("Enable Location permission to continue! Go to settings menu?");

            Drawable d = getResources().getDrawable(R.drawable.withtxt_logoa);
            alertDialog.f(d);

            alertDialog.k("Settings", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));

                    startActivity(intent);
                }
            });
            alertDialog.i("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.o();
        }
        else
        {

            fetchLocation();

        }
    }

    /**
     * Shows a non-cancelable progress dialog while document types load. The result is bound to
     * modeSpinner.
     */
    public void loadDocumentTypes(){

        System.out.println("%%%%%%%%%%%%%%%%%%%retroLoadPaymentMode%%%%%%%%%%%%%%%");
        final Dialog dialog = new Dialog(ServiceStatus.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout. custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        retroApi.getDocumentType()
                .enqueue(new Callback<DocumentTypeGs>() {
                    @Override
                    public void onResponse(Call<DocumentTypeGs> call, Response<DocumentTypeGs> response) {
                        if (response.isSuccessful()) {

                            // Status is matched case-insensitively here, while loadFeedbackReasons
                            // needs an exact match, so "Success" is accepted only here.
                            if (response.body().getStatus().equalsIgnoreCase("success")) {

                                // The list is rebuilt from scratch with a prompt at index 0.
                                // Repeated loads never duplicate entries, and real types start at
                                // index 1.
                                documentModeList.clear();
                                documentModeList.add( "SELECT DOCUMENT MODE");
                                List<DocumentTypeRes> results = response.body().getResult();
                                for (int i = 0; i < results.size(); i++) {
                                    String image = results.get(i).getDocumnetType();
                                    documentModeList.add(image);
                                }


                                spinnerAdapter = new ArrayAdapter<String>(ServiceStatus.this,
                                        R.layout.spinner_item, documentModeList);

                                spinnerAdapter.setDropDownViewResource(android.R.layout
                                        .simple_spinner_dropdown_item);


                                modeSpinner.setAdapter(spinnerAdapter);

                            }

                        }

                        // Dismissal runs after any response, successful or not.
                        if (dialog.isShowing()) {

                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Call<DocumentTypeGs> call, Throwable t) {

                    }
                });
    }

    public void loadFeedbackReasons(){

        System.out.println("%%%%%%%%%%%%%%%%%%%retroFeedBackReason%%%%%%%%%%%%%%%");
        final Dialog dialog = new Dialog(ServiceStatus.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout. custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        retroApi.getFeeedbackReasons()
                .enqueue(new Callback<GetReason>() {
                    @Override
                    public void onResponse(Call<GetReason> call, Response<GetReason> response) {
                        if (response.isSuccessful()) {

                            // Case-sensitive: only the exact lowercase "success" fills the list.
                            if (response.body().getStatus().equals("success")) {

                                // Same rebuild as the document types: the prompt at index 0, then
                                // the server reasons after it.
                                itemDescriptions.clear();
                                itemDescriptions.add("SELECT REASON");
                                List<GetReasonResult> results = response.body().getResult();
                                for (int i = 0; i < results.size(); i++) {
                                    String image = results.get(i).getReasons();
                                    itemDescriptions.add(image);
                                }


                                reasonAdapter = new ArrayAdapter<String>(ServiceStatus.this,
                                        R.layout.spinner_item, itemDescriptions);

                                reasonAdapter.setDropDownViewResource(android.R.layout
                                        .simple_spinner_dropdown_item);


                                reasonSpinner.setAdapter(reasonAdapter);

                            }

                        }

                        if (dialog.isShowing()) {

                            dialog.dismiss();
                        }


                    }

                    @Override
                    public void onFailure(Call<GetReason> call, Throwable t) {
                        // Dismissed on failure too, so the non-cancelable dialog does not stay
                        // over the screen after a network error.
                        if (dialog.isShowing()) {

                            dialog.dismiss();
                        }
                        t.printStackTrace();
                    }
                });

    }

    public void loadPaymentModes() {

        System.out.println("%%%%%%%%%%%%%%%%%%%retroLoadPaymentMode%%%%%%%%%%%%%%%");
        final Dialog dialog = new Dialog(ServiceStatus.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout. custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        retroApi.getPaymentModes()
                .enqueue(new Callback<PaymentModeListGs>() {
                    @Override
                    public void onResponse(Call<PaymentModeListGs> call, Response<PaymentModeListGs> response) {
                        if (response.isSuccessful()) {

                            if (response.body().getStatus().equalsIgnoreCase("success")) {

                                approvalList.clear();
                                approvalList.add( "SELECT PAYMENT MODE");
                                List<PaymentModes> results = response.body().getResult();
                                for (int i = 0; i < results.size(); i++) {
                                    String image = results.get(i).getPaymentMode();
                                    approvalList.add(image);
                                }


                                modeAdapter = new ArrayAdapter<String>(ServiceStatus.this,
                                        R.layout.spinner_item, approvalList);

                                modeAdapter.setDropDownViewResource(android.R.layout
                                        .simple_spinner_dropdown_item);


                                paymentSpinner.setAdapter(modeAdapter);
                                // The payment sheet opens only after the modes are bound, so it
                                // never shows an unfilled spinner.
                                paymentSheet.show();


                            } else {

                                // isShowing guards each dismissal, since this branch and the check
                                // below both run for one response.
                                if (dialog.isShowing()) {

                                    dialog.dismiss();
                                }

                                Snackbar snackbar = Snackbar.Z(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                                snackbar.b0("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        snackbar.v();
                                    }
                                });
                                snackbar.P();

                            }





                            if (dialog.isShowing()) {

                                dialog.dismiss();
                            }


                        } else {

                            if (dialog.isShowing()) {

                                dialog.dismiss();
                            }

                            Snackbar snackbar = Snackbar.Z(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                            snackbar.b0("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.v();
                                }
                            });
                            snackbar.P();

                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentModeListGs> call, Throwable t) {
                        t.printStackTrace();
                        if (dialog.isShowing()) {

                            dialog.dismiss();
                        }

                        Snackbar snackbar = Snackbar.Z(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.b0("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.v();
                            }
                        });
                        snackbar.P();


                    }
                });

    }

}
