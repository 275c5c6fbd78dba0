package com.cydezo.gobumprpartner;
import android.Manifest;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.b_2;
import com.itextpdf.text.Font;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.retrofitPacks.NewEstimatePack.Parts;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.DateFormatter;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.SessionManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ServiceStatus extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Static, so this value is shared by every instance of the screen and outlives any single
     * activity.
     */
    public static Integer estimateApprovalState;
    /**
     * Static and shared across instances. It stays null until a booking is marked active.
     */
    public static String activeBookingId = null;
    /**
     * Index 0 is the prompt row, so a real variant is any position of 1 or more.
     */
    private static final String[] fuelVariants = {"SELECT VARIANT", "Petrol", "Diesel", "Auto LPG", "EV"};
    /**
     * Index 0 is the prompt row, so only positions 1 and up are real payment modes.
     */
    private static final String[] paymentModes = {"SELECT PAYMENT MODE", "UPI", "GPay"};
    com.google.android.material.bottomsheet.a dialog3;
    ImageView thirdStageIcon;
    String freedomPassFlag;
    TextView deliveryPrice1;
    RelativeLayout backgroundLayout;
    com.google.android.material.bottomsheet.a dialog4;
    ImageView finalStageIcon;
    Button readySubmitButton;
    TextView deliveryPrice2;
    RelativeLayout cardLayout;
    com.google.android.material.bottomsheet.a dialog5;
    ImageView checkInIcon;
    CheckBox confirmCheckBox;
    TextView deliveryPrice3;
    RelativeLayout deliveryCardLayout;
    ArrayList<String> garageFuelCode;
    ImageView inspectionIcon;
    CardView garageCard;
    TextView deliveryPrice4;
    RelativeLayout homeReachedCardLayout;
    ArrayList<String> brands;
    ImageView scrollNextButton;
    TextView paymentStatusText;
    TextView totalAmountText;
    TextView customerNameText;
    ArrayList<String> customerModeList;
    ImageView deliveryIcon;
    RetroApi retroApi;
    LinearLayout amountLayout;
    TextView brandModelText;
    ArrayList<String> documentModeList;
    TextView stepLabelText;
    Button submitButton;
    TextView serviceTypeText;
    private BroadcastReceiver broadcastReceiver;
    ArrayList<String> approvalList;
    String estimateAmount;
    public LocationManager locationManager;
    TextView logText;
    private com.google.android.material.bottomsheet.a dialog6;
    String regNo;
    ImageView photo1View;
    private b_2 fusedLocationClient;
    TextView completeLabel;
    private ImageView estimateImageOne;
    String odometerVal;
    ImageView photo2View;
    TextView estNotApprovedText;
    private ImageView estimateImageTwo;
    String leadNo;
    ImageView photo3View;
    TextView alternatePriceText;
    private ImageView estimateImageThree;
    String fuelType;
    ImageView readyImage1;
    View estLineView;
    ImageView readyImage2;
    double latitude;
    CardView pickupCard;
    ImageView readyImage3;
    double longitude;
    ImageView compCheckIcon;
    ImageView photoView;
    String currentAddress;
    ImageView approvedIcon;
    ImageView pickUpImg;
    ImageView compReadyIconView;
    NetworkChecker networkChecker;
    private LocationRequest locationRequest;
    ImageView animatedIcon;
    LinearLayout contentLayout;
    private com.google.android.gms.location.d_2 locationCallback;
    ImageView compLocIcon;
    LinearLayout statusButtonsLayout;
    ImageView locationIcon;
    String customerName2;
    EditText regNoInput;
    String serviceType;
    LinearLayout contactLayoutTwo;
    EditText odometerInput;
    String serviceDate;
    LinearLayout inspectionLayoutOne;
    EditText leadNoInput;
    String brand;
    RecyclerView imageRecycler;
    EditText modelInput;
    String model;
    CardView imagesCard;
    RelativeLayout act2Layout;
    RelativeLayout act3Layout;
    EditText makeInput;
    String mobileNumber;
    ArrayList<String> documentUrls;
    CoordinatorLayout checkInCoordinator;
    EditText transNum;
    String bookingId;
    CoordinatorLayout locationCoordinator;
    EditText amountPaid;
    String shopBookingId;
    Dialog progressDialog;
    String make;
    CoordinatorLayout estimateCoordinator;
    TextView manufactureYearText;
    String imageUrl1;
    ImageView headerImage;
    CoordinatorLayout readyCoordinator;
    TextView customerVoiceText;
    String imageUrl2;
    TextView titleText;
    LinearLayout pickupDetailsLayout2;
    CoordinatorLayout deliveryCoordinator;
    TextView avgKmText;
    String imageUrl3;
    TextView serviceStatusTitle;
    LinearLayout deliveryDetailsLayout;
    TextView lastServiceDateText;
    TextView messageBrief;
    LinearLayout deliveryDateLayout;
    private Spinner makeSpinner;
    TextView taxPaidMsg;
    ArrayList<String> imageUrls;
    TextView firstStageText;
    LinearLayout noPickupLayout;
    private Spinner fuelSpinner;
    LinearLayout paymentTypeLayout;
    String paymentMode;
    TextView messageText;
    TextView noPickupText;
    private Spinner modeSpinner;
    LinearLayout utrLayout;
    RelativeLayout rootLayout2;
    TextView finalStageText;
    ImageView alternatePhoneIcon;
    private Spinner statusSpinner;
    TextView jobCardText;
    public Integer counter;
    Button actionButton;
    TextView jobStatusLabel;
    private Spinner variantSpinner;
    SessionManager sessionManager;
    TextView deliveryBillText;
    public Integer bookingStatus2;
    ImageView actionIconTwo;
    TextView jobStatusText;
    private Spinner payTypeSpinner;
    String jobCardNo;
    TextView pickAddrText;
    public Integer actionType;
    ImageView actionIcon;
    int selectedYear;
    Button takePhotoButton;
    TextView pickDateText;
    public Integer quotaExceedFlag;
    ImageView logoView;
    int selectedMonth;
    Button uploadPhotoButton;
    TextView pickTimeText;
    Button rescheduleButton;
    int selectedDay;
    Button undoButton;
    RadioButton cashRadio;
    public ArrayList<ImageUpload> estimatePhotos;
    Button cancelButton;
    int selectedHour;
    LinearLayout opLayout;
    RadioButton onlineRadio;
    public ArrayList<ImageUpload> cameraPhotos;
    File imageFile;
    ArrayAdapter<String> makeAdapter;
    LinearLayout utrLayout2;
    LinearLayout customerVoiceLayout;
    public ArrayList<ImageUpload> completedItems;
    MenuItem cameraMenuItem;
    ArrayAdapter<String> fuelAdapter;
    LinearLayout amountTaxLayout;
    Button pickupButton;
    CardView checkInCard;
    MenuItem doorstepMenuItem;
    ArrayAdapter<String> modeAdapter;
    LinearLayout timeLayout;
    Button checkInReportButton;
    CardView estimateCard;
    MenuItem cancelMenuItem;
    ArrayAdapter<String> statusAdapter;
    LinearLayout dateLayout;
    Toolbar toolbar;
    CardView deliveryCard;
    MenuItem deleteMenuItem;
    EditText remarksInput;
    ArrayAdapter<String> variantAdapter;
    LinearLayout manufactureLayout;
    PendingIntent pendingIntent;
    CardView quoteCard;
    Uri imageUri;
    TextView remarksText;
    ArrayAdapter<String> paymentAdapter;
    LinearLayout avgLayout;
    TextView deliveryDateText2;
    CardView offerCard;
    ProgressBar progressBar;
    TextView alternatePhoneText;
    LinearLayout lastServiceLayout;
    ConstraintLayout freedomPassTag;
    CardView summaryCard;
    ProgressBar loadingBar;
    TextView bridgeEstimateText;
    EditText inputNotApprove;
    TextView noteText;
    ImageView deliveryStatusIcon;
    CardView locationCard;
    TextView customerRemarksLabel;
    TextView deliveryInfo1;
    com.google.android.material.bottomsheet.a dialog;
    TextView altPhoneLabel;
    TextView deliveryInfo2;
    com.google.android.material.bottomsheet.a dialog1;
    ImageView firstStageIcon;
    TextView bridgeLabel;
    TextView deliveryInfo3;
    com.google.android.material.bottomsheet.a dialog2;
    ImageView secondStageIcon;
    String bookingLog;
    TextView deliveryInfo4;
    public String pendingNote = "";
    /**
     * Holds the time this activity was created, not the time a date is picked, until it is
     * explicitly updated.
     */
    Calendar calendar = Calendar.getInstance();
    String nextPickupDate = "";
    String nextPickUpTime = "";
    String sourceText = "";
    // request codes for camera, gallery and other activity results
    int cameraRequestCode = 100;
    int photoRequestCodeTwo = 111;
    int deliveryRequestCode = 222;
    int galleryRequestCode = 333;
    int contactRequestCode = 555;
    int callRequestCode = 303;
    boolean callClickPending = false;
    boolean callNowFlag = false;
    int retryCount = 0;
    /**
     * 0 means check-in has not been recorded.
     */
    int checkInFlag = 0;
    int nextAction = 0;
    int cameraCount = 0;
    /**
     * Stages count from 1.
     */
    int defaultStage = 1;
    ArrayList<Parts> partsList = new ArrayList<>();
    String photoUrl = "";
    String billingType = "";
    String deliveryPhoto1Url = "";
    String deliveryPhoto2Url = "";
    String deliveryPhoto3Url = "";
    String cityText = "";
    String locationAddress = "";
    String makeId = "";
    String modelId = "";
    Boolean isLocationEnabled = Boolean.FALSE;
    String variantFuel = "";
    String bookingStatus = "";
    String estimateApprovalTxtId = "";
    String serviceTypeId = "";
    String customerAddress = "";
    String deliveryDate = "";
    String taxAmount = "";
    boolean isFirstLoad = true;
    String partName = "";
    String partPrice = "";
    String labourCharge = "";
    String discountAmount = "";
    String totalAmount = "";
    String gstAmount = "";
    String paidAmount = "";
    String utrNumber = "";
    String paymentType = "";
    String invoiceNumber = "";
    String invoiceDate = "";
    String jobCardType = "";
    String customerRemarks = "";
    String inspectionNotes = "";
    int imageStatus = 0;
    int checkInFlag2 = 0;
    int alternateCallFlag = 0;
    int estimateCount = 0;
    boolean isFbp = false;
    String pdfFileName = "";
    Font titleFont;
    Font headingFont;
    Font normalFont;
    Font subHeadingFont;
    Font underlineFont;
    Font textFont;
    Font tinyFont;
    Font smallFont;
    Font mediumFont;
    private BroadcastReceiver resultReceiver;

    public ServiceStatus() {
        // These are the PDF fonts, all Times Roman, sized from 9 pt for the smallest text up to 18
        // pt for the title.
        Font.FontFamily family = Font.FontFamily.TIMES_ROMAN;
        titleFont = new Font(family, 18.0F, Font.NORMAL);
        headingFont = new Font(family, 14.0F, Font.BOLD);
        normalFont = new Font(family, 12.0F, Font.NORMAL);
        subHeadingFont = new Font(family, 13.0F, Font.BOLD);
        underlineFont = new Font(family, 13.0F, Font.UNDERLINE);
        textFont = new Font(family, 12.0F);
        tinyFont = new Font(family, 9.0F);
        smallFont = new Font(family, 10.0F);
        mediumFont = new Font(family, 11.0F);
        // Only results marked RESULT_OK are handled. A broadcast with no "resultCode" extra reads
        // as 0, which is RESULT_CANCELED, so it is ignored.
        resultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra("resultCode", 0) == RESULT_OK) {
                    String resultValue = intent.getStringExtra("resultValue");
                    System.out.println(" Broadcast receiver " + resultValue);
                }
            }
        };
    }

    private void setupToolbar() {
        titleText = findViewById(R.id.txt_title);
        actionIconTwo = findViewById(R.id.action_back);
        actionIcon = findViewById(R.id.edit_pen);
        // The edit action does not apply to this screen, so it is hidden.
        actionIcon.setVisibility(View.GONE);
        // The back icon closes this screen without saving anything.
        actionIconTwo.setOnClickListener(view -> finish());
        titleText.setText("Service Status");
    }

    /**
     * Must run after bindViews, because it writes into freedomPassTag and the header text views.
     * If any call here throws, the catch skips every later step, so shopBookingId and the header
     * texts stay unset.
     */
    private void readIntentExtras() {
        try {
            customerName2 = getIntent().getStringExtra("name");
            serviceType = getIntent().getStringExtra("servtype");
            brand = getIntent().getStringExtra("brand");
            model = getIntent().getStringExtra("model");
            mobileNumber = getIntent().getStringExtra("mobile");
            serviceDate = getIntent().getStringExtra("servdate");
            bookingId = getIntent().getStringExtra("bookingid");
            bookingLog = getIntent().getStringExtra("log");
            freedomPassFlag = getIntent().getStringExtra("freedomPass");
            // imageUrls and isFbp are only set when the caller sends "isFBP". Otherwise imageUrls
            // keeps its earlier value and isFbp stays false.
            if (getIntent().hasExtra("isFBP")) {
                isFbp = getIntent().getBooleanExtra("isFBP", false);// retrieve the data using keyName
                imageUrls = getIntent().getStringArrayListExtra("imageURLs");
            }

            // This throws when the "freedomPass" extra is absent. Every line below it in this
            // method then depends on the extra being present.
            if (freedomPassFlag.equals("1")) {
                freedomPassTag.setVisibility(View.VISIBLE);
            }

            shopBookingId = getIntent().getStringExtra("shopbookingid");

            System.out.println("booking Id " + bookingId + " " + shopBookingId);

            customerNameText.setText(customerName2);
            serviceTypeText.setText(serviceType);
            brandModelText.setText(brand + " " + model);
            logText.setText(DateFormatter.formatServiceDate(bookingLog));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after the content view is set. A missing id makes findViewById return null, and the
     * first call on it throws, so the catch leaves every later view unbound.
     */
    private void bindViews() {
        try {
            checkInCard = findViewById(R.id.check_card);
            locationCard = findViewById(R.id.location_card);
            estimateCard = findViewById(R.id.est_card);
            deliveryCard = findViewById(R.id.ready_card);
            quoteCard = findViewById(R.id.service_quote_card);
            locationIcon = findViewById(R.id.pickup_loc);
            rootLayout2 = findViewById(R.id.main_lay);
            progressBar = findViewById(R.id.progress_bar);
            // The progress bar and the pickup card start hidden and are only shown by later status
            // handling.
            progressBar.setVisibility(View.GONE);
            deliveryBillText=  findViewById(R.id.ready_est_card);
            pickAddrText=  findViewById(R.id.pick_addr);
            pickDateText=  findViewById(R.id.pick_date);
            pickTimeText=  findViewById(R.id.pick_time);
            serviceStatusTitle = findViewById(R.id.service_status_title_txt);
            firstStageText= findViewById(R.id.quote_2);
            messageText = findViewById(R.id.quote_1);
            finalStageText = findViewById(R.id.quote_exceded);
            actionButton = findViewById(R.id.btn_call_se);
            imageRecycler = findViewById(R.id.fbp_recycler_view);
            imagesCard = findViewById(R.id.customer_images_card);
            statusButtonsLayout = findViewById(R.id.serice_status_stages);
            scrollNextButton = findViewById(R.id.right_image);
            freedomPassTag = findViewById(R.id.freedom_pass_tag);
            customerNameText = findViewById(R.id.cus_name);
            brandModelText = findViewById(R.id.brand_model);
            serviceTypeText = findViewById(R.id.servType);
            logText = findViewById(R.id.servDate);
            completeLabel = findViewById(R.id.est_price_ent);
            estNotApprovedText = findViewById(R.id.est_not_approved);
            alternatePriceText = findViewById(R.id.est_not_yet_approved);
            estLineView = findViewById(R.id.est_line);
            checkInIcon = findViewById(R.id.check_icon);
            deliveryIcon = findViewById(R.id.loc_icon);
            firstStageIcon = findViewById(R.id.est_count2);
            secondStageIcon = findViewById(R.id.est_count1);
            thirdStageIcon = findViewById(R.id.est_count0);
            finalStageIcon = findViewById(R.id.est_count_exceeded);
            inspectionIcon = findViewById(R.id.est_icon);
            stepLabelText = findViewById(R.id.est_text);
            act2Layout = findViewById(R.id.act2_lay);
            act3Layout = findViewById(R.id.act3_lay);
            contactLayoutTwo= findViewById(R.id.view_details_linearlay);
            customerRemarksLabel= findViewById(R.id.customer_remarks_textView);
            altPhoneLabel= findViewById(R.id.alternate_phn_textView);
            bridgeLabel = findViewById(R.id.estimated_amt_textView);
            remarksText= findViewById(R.id.customer_remarks);
            alternatePhoneText = findViewById(R.id.alternative_phn);
            bridgeEstimateText = findViewById(R.id.estimated_amt);
            alternatePhoneIcon= findViewById(R.id.alternative_phn_call_image);
            pickupDetailsLayout2 = findViewById(R.id.pick_address_ll);
            deliveryDetailsLayout = findViewById(R.id.pickup_date_ll);
            deliveryDateLayout = findViewById(R.id.pick_time_ll);
            noPickupLayout = findViewById(R.id.pickup_details);
            noPickupText = findViewById(R.id.pickup_details_textView);
            pickupCard = findViewById(R.id.pickup_card);
            pickupCard.setVisibility(View.GONE);
            backgroundLayout = findViewById(R.id.rel_lay_chk);
            homeReachedCardLayout = findViewById(R.id.rel_lay_loc);
            cardLayout = findViewById(R.id.rel_lay_est);
            deliveryCardLayout = findViewById(R.id.rel_lay_ready);
            compCheckIcon = findViewById(R.id.comp_chk);
            compLocIcon = findViewById(R.id.comp_loc);
            approvedIcon = findViewById(R.id.comp_est);
            animatedIcon = findViewById(R.id.est_warn);
            compReadyIconView = findViewById(R.id.comp_ready);
            photo1View = findViewById(R.id.chk_img1);
            photoView = findViewById(R.id.loc_img1);
            photo2View = findViewById(R.id.chk_img2);
            photo3View = findViewById(R.id.chk_img3);
            readyImage1 = findViewById(R.id.ready_img1_card);
            readyImage2 = findViewById(R.id.ready_img2_card);
            readyImage3 = findViewById(R.id.ready_img3_card);
            deliveryDateText2 = findViewById(R.id.ready_deliv_card);
            deliveryStatusIcon = findViewById(R.id.icn_ready);
        } catch (Exception bx) {
            bx.printStackTrace();
        }
    }

    /**
     * This only opens the picker when read permission is already granted. Otherwise it asks with
     * request code 5, and the user has to trigger the picker again after granting.
     */
    private void openImagePicker(){
        //Permission code starts
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Runtime requests exist only from API 23. Below that, storage permission is granted
            // at install, so the check above already passes.
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        5
                );
            }
        }else {
            Intent imagePicker = new Intent(ServiceStatus.this,ImagePickerActivity.class);
            // The picker gets the current stage so its result can be tied to the same step as the
            // camera flow.
            imagePicker.putExtra("stage",nextAction);
            // 333 is the same value as galleryRequestCode.
            startActivityForResult(imagePicker,333);
        }
    }



    private void takePhoto() {
        try {

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    imageFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // The authority string must match the provider declared for this package, or
                // getUriForFile throws and the catch below drops the capture.
                imageUri = FileProvider.getUriForFile(
                        this, "com.cydezo.gobumprpartner.fileprovider",
                        imageFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        imageUri);
                // The camera app needs write access to our FileProvider URI. From API 21 the
                // platform copies EXTRA_OUTPUT into the intent's ClipData, so the flag alone is
                // enough.
                if (Build.VERSION.SDK_INT >= 21) {
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else if (Build.VERSION.SDK_INT >= 16) {
                    takePictureIntent.setClipData(ClipData.newUri(getContentResolver(), "A photo", imageUri));
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                }

                // The request code encodes the stage so the result handler can tell the photos
                // apart: nextAction 1 uses 111 (photoRequestCodeTwo), 2 uses 222
                // (deliveryRequestCode), and any other value falls back to 100
                // (cameraRequestCode).
                startActivityForResult(takePictureIntent, nextAction == 1 ? 111 : nextAction == 2 ? 222 : 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
