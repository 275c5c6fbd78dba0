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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationRequest;
import com.itextpdf.text.Font;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.retrofitPacks.NewEstimatePack.Parts;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.NetworkChecker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.CMYKColor;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.Window;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.retrofitPacks.FeedbackReasonPack.GetReason;
import com.cydezo.gobumprpartner.retrofitPacks.FeedbackReasonPack.GetReasonResult;
import com.cydezo.gobumprpartner.retrofitPacks.PaymentModeLIstPack.PaymentModeListGs;
import com.cydezo.gobumprpartner.retrofitPacks.PaymentModeLIstPack.PaymentModes;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack.DocumentTypeGs;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack.DocumentTypeRes;
import com.cydezo.gobumprpartner.support.PartnerDatabase;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.annotation.SuppressLint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService;
import com.cydezo.gobumprpartner.retrofitPacks.GoogleGeocoderAPI.GeocoderResponse;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.PaymentModePack.PaymentModeReq;
import com.cydezo.gobumprpartner.retrofitPacks.ReachedPack.ReachedRequest;
import com.cydezo.gobumprpartner.retrofitPacks.BookingIdReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.LeadRNRSMSReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.LeadRNRSMSRes;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.ReadyUpdateReq;
import android.app.NotificationManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.cydezo.gobumprpartner.adapter.FbpImageAdapter;
import com.cydezo.gobumprpartner.retrofitPacks.LoadServStatusReq;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadRes;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadResList;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadResList2;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadResList3;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadResList4;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadResList5;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadResList6;
import com.squareup.picasso.Picasso;
import com.bumptech.glide.Glide;
import com.cydezo.gobumprpartner.retrofitPacks.NewEstimatePack.EstimateReq;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.CheckUpdateReq;
import com.cydezo.gobumprpartner.retrofitPacks.VehicleModelPack.VehicleModelReq;
import com.cydezo.gobumprpartner.retrofitPacks.VehicleModelPack.VehicleModelResGS;
import com.cydezo.gobumprpartner.retrofitPacks.VehicleModelPack.VehicleModelResult;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack.vehicleInfoRequest;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack.vehicleInfoRes;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack.vehicleInfoRes1;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleMakePack.VehicleMakeReq;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleMakePack.vehicleMakeRes;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleMakePack.vehicleMakeResults;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.TimePicker;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import java.text.ParseException;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.location.LocationServices;
import com.cydezo.gobumprpartner.NewEstimate.Estimate;
import com.cydezo.gobumprpartner.ServiceBroadcasts.AlarmReceiver;
import com.cydezo.gobumprpartner.support.RetrofitClient;
import com.cydezo.gobumprpartner.tvsCheckList.Inspection;
import android.app.AlarmManager;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Menu;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.cydezo.gobumprpartner.QrPayment.View.QrPaymentActivity;
import com.cydezo.gobumprpartner.retrofitPacks.FeedbackReasonPack.SubmitFeedbackReq;
import java.security.SecureRandom;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Screen for one booking's progress: reached, check-in photos, estimate or inspection, delivery
 * photos, payment mode and feedback. Which card does what depends on bookingStatus, garageCode,
 * estimateAccessFlag and the step state fields set by loadServiceStatus.
 */
public class ServiceStatus extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * This screen's booking's estimate count. It starts at 0 (no estimate yet): the sheet opened by
     * the "Estimate" extra reads it in onCreate, before loadServiceStatus has set it.
     */
    public Integer estimateApprovalState = 0;
    /**
     * Static and shared across instances. It stays null until a booking is marked active.
     */
    public static String activeBookingId = null;
    /**
     * Index 0 is the prompt row, so a real variant is any position of 1 or more.
     */
    private static final String[] fuelVariants = {"SELECT VARIANT", "Petrol", "Diesel", "Auto LPG", "EV"};
    /**
     * Index 0 is the prompt row, so only positions 1 and up are real payment modes. Index 0 must
     * match the "SELECT PAYMENT MODE" literal checked in the update button handler.
     */
    private static final String[] paymentModes = {"SELECT PAYMENT MODE", "UPI", "GPay"};
    BottomSheetDialog dialog3;
    ImageView thirdStageIcon;
    String freedomPassFlag;
    TextView deliveryPrice1;
    RelativeLayout backgroundLayout;
    BottomSheetDialog dialog4;
    ImageView finalStageIcon;
    Button readySubmitButton;
    TextView deliveryPrice2;
    RelativeLayout cardLayout;
    BottomSheetDialog dialog5;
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
    ArrayList<String> paymentModeList;
    String estimateAmount;
    public LocationManager locationManager;
    TextView logText;
    private BottomSheetDialog dialog6;
    ImageView photo1View;
    TextView completeLabel;
    private ImageView estimateImageOne;
    String odometerVal;
    ImageView photo2View;
    TextView estNotApprovedText;
    private ImageView estimateImageTwo;
    ImageView photo3View;
    TextView estNotYetApprovedText;
    private ImageView estimateImageThree;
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
    ImageView compLocIcon;
    LinearLayout statusButtonsLayout;
    ImageView locationIcon;
    String customerName2;
    EditText regNoInput;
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
    ImageView headerImage;
    CoordinatorLayout readyCoordinator;
    TextView customerVoiceText;
    TextView titleText;
    LinearLayout pickupDetailsLayout2;
    CoordinatorLayout deliveryCoordinator;
    TextView avgKmText;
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
    TextView deliveryBillText;
    public Integer bookingStatus2;
    ImageView backButton;
    TextView jobStatusText;
    private Spinner payTypeSpinner;
    String jobCardNo;
    TextView pickAddrText;
    public Integer actionType;
    ImageView editPen;
    int selectedYear;
    Button takePhotoButton;
    TextView pickDateText;
    public Integer quotaExceedFlag;
    ImageView logoView;
    int selectedMonth;
    Button uploadPhotoButton;
    TextView pickTimeText;
    Button vehicleDetailsSubmitButton;
    int selectedDay;
    Button undoButton;
    RadioButton cashRadio;
    public ArrayList<ImageUpload> estimatePhotos;
    Button estimateSendButton;
    int selectedHour;
    LinearLayout opLayout;
    RadioButton onlineRadio;
    public ArrayList<ImageUpload> cameraPhotos;
    File imageFile;
    ArrayAdapter<String> makeAdapter;
    LinearLayout utrLayout2;
    LinearLayout customerVoiceLayout;
    public ArrayList<ImageUpload> completedItems;
    MenuItem rnrMenuItem;
    ArrayAdapter<String> modelAdapter;
    LinearLayout amountTaxLayout;
    Button pickupButton;
    CardView checkInCard;
    MenuItem billMenuItem;
    ArrayAdapter<String> modeAdapter;
    LinearLayout timeLayout;
    Button checkInReportButton;
    CardView estimateCard;
    MenuItem paymentLinkMenuItem;
    ArrayAdapter<String> statusAdapter;
    LinearLayout dateLayout;
    Toolbar toolbar;
    CardView deliveryCard;
    MenuItem qrMenuItem;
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
    BottomSheetDialog dialog;
    TextView altPhoneLabel;
    TextView deliveryInfo2;
    BottomSheetDialog dialog1;
    ImageView firstStageIcon;
    TextView bridgeLabel;
    TextView deliveryInfo3;
    BottomSheetDialog dialog2;
    ImageView secondStageIcon;
    String bookingLog;
    TextView deliveryInfo4;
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
    int estimateScreenRequestCode = 555;
    int callRequestCode = 303;
    boolean callNowFlag = false;
    /**
     * 0 means check-in has not been recorded.
     */
    int checkInFlag = 0;
    /**
     * Stages count from 1.
     */
    int defaultStage = 1;
    String photoUrl = "";
    String billingType = "";
    String deliveryPhoto1Url = "";
    String deliveryPhoto2Url = "";
    String deliveryPhoto3Url = "";
    String longitudeText = "";
    String locationAddress = "";
    String makeId = "";
    String modelId = "";
    Boolean isMockLocation = Boolean.FALSE;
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
    int alternateCallFlag = 0;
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

    /**
     * The fields from here down must be filled in before generateInvoicePdf runs; the PDF reads
     * them as they stand at that moment.
     */
    ArrayList<String> itemList;
    ArrayList<String> valueList;
    String altContact;
    String pickupTimeValue;
    String billAmount;
    TextView timeLabel;
    EditText amountInput2;
    ArrayAdapter<String> spinnerAdapter;
    PendingIntent alarmIntent;
    BottomSheetDialog bottomSheetDialog;
    String imageCheck ="";
    Font headerFont;
    Font bodyFont;
    Font footerFont;

    private ImageView firstPhotoView,photoView2,photoView3;
    /**
     * Index 0 is a prompt, so real variants start at index 1. The submit handler compares the
     * selected text with it literally, so both strings must stay identical.
     */
    private static final String[] variantOptions = new String[] { "SELECT VARIANT", "Petrol", "Diesel", "Auto LPG","EV" };
    ArrayAdapter<String> reasonAdapter;
    public String estimateApprovalText = "";
    String payById;
    BottomSheetDialog actionSheet, paymentSheet, photoSheet,estimateSheet2,imageChooserSheet;
    String holdingString = "", readingString = "", brandNameText = "";
    PartnerDatabase bookingDatabase;
    /**
     * cameraCount counts check-in photos, and estimatePhotoCount counts estimate photos in the current
     * pass. nextAction picks which of the two processPhotos handles.
     */
    int estimatePhotoCount = 0,cameraCount=0, nextAction=0;
    /**
     * estimateStage is set to 1 when the third estimate photo is handled.
     */
    int estimateStage=0;
    ArrayList<String> modelNames;
    Button galleryButton;
    CoordinatorLayout rootLayout;

    LinearLayout approvalContainer;
    private FusedLocationProviderClient fusedLocationClient;
    String addressString;
    private LocationCallback locationCallback;
    ImageView previewImage;
    TextView headingText;
    private Spinner typeSpinner;
    public ArrayList<ImageUpload> uploadItems;
    EditText noteInput;
    CardView paymentCard;
    CardView detailsCard;
    CardView photoCard;
    BottomSheetDialog estimateSheet;
    BottomSheetDialog callSheet;
    String descString = "";
    String timeString = "";
    int REQUEST_CALL = 303;
    int flagmode = 0;
    String latitudeText = "";
    String locationName = "";
    String garageCode = "";
    int imageUploadState = 0;

    CardView readyCard;
    String pendingNote = "";
    int photoRequestCode = 555;
    int selectedIndex = 0;
    CheckBox agreeCheckBox;

    RelativeLayout checkInCardLayout;
    RelativeLayout estimateCardLayout;
    TextView estimatePriceText;
    String feedbackReason = "";
    TextView estimateAmountText;
    String feedbackDate = "0000-00-00";
    String feedbackTime = "00: 00: 00";
    String feedbackRemarks = "";
    ImageView compReadyIcon;
    LinearLayout contactLayoutOne;
    String customerName;
    RelativeLayout callLayout;
    String customerPhone;
    String totalAmount;
    String vehicleFuelType;
    ImageView backIcon;
    CoordinatorLayout coordinatorLayout;
    String vehicleNo;
    LinearLayout pickupAddressLayout;
    LinearLayout pickupDateLayout;
    TextView documentTypeText;
    LinearLayout pickupTimeLayout;
    TextView infoText;
    LinearLayout pickupDetailsLayout;
    /**
     * These flags are null until the first successful load. They then hold the last result row's
     * values.
     */
    public Integer customerApprovalFlag;
    PartnerDatabase partnerDatabase;
    public Integer customerActionFlag;
    TextView headerText;
    public Integer estimateAccessFlag;
    LinearLayout inspectionLayoutTwo;
    LinearLayout averageKmLayout;
    CardView deliveryDetailsCard;
    LinearLayout extraDetailsLayout;
    TextView deliveryDateText;
    EditText amountEdit;
    TextView regNoText;
    TextView odometerText;
    TextView fuelTypeText;
    TextView vehicleModelText;
    public String estimateApproval = "";
    String alternatePhone = "";
    String bridgeEstimate = "";
    int requestCode = 111;
    /**
     * When true, a finished load cancels this booking's notification and alarms, then clicks the
     * call button.
     */
    boolean callClickPending = false;
    String imageUrl1 = "";
    String imageUrl2 = "";
    String imageUrl3 = "";
    String vehicleReady = "";
    String pickupAddress = "";
    String pickupTime = "";
    String pickupDate = "";
    String regNo = "";
    String odometerReading = "";
    String leadNo = "";
    String vehicleModel = "";
    String fuelType = "";
    String vehicleMake = "";
    String garageType = "";
    String avgKmDriven = "";
    String customerVoice = "";
    String manufactureYear = "";
    String lastServiceDate = "";
    // Progress flags of the status steps: checked in, estimated, ready, reached home
    int checkInStage = 0;
    int readyStage = 0;
    int reachedStage = 0;
    /**
     * Not read: loadServiceStatus shows the image strip when isFbp is set.
     */
    boolean imageListShown = false;

    /**
     * makeNames and modelNames back the make and model spinners. Each is cleared and refilled in
     * place when its reply arrives.
     */
    ArrayList<String> makeNames;
    private Spinner modelSpinner;
    TextView detailText;
    /**
     * partsList is sent as it stands with every estimate.
     */
    ArrayList<Parts> partsList = new ArrayList<>();
    /**
     * Set to 1 once an estimate send succeeds.
     */
    int checkInFlag2 = 0;

    CoordinatorLayout coordLayout1;
    RelativeLayout rootLayoutBooking;
    Button confirmButton;
    Button cancelButton2;
    private BottomSheetDialog confirmDialog;
    BottomSheetDialog photoOptionDialog;
    BottomSheetDialog feedbackSheet;
    CoordinatorLayout coordLayout5;
    RadioButton brandRadio;
    RadioButton availRadio;
    LinearLayout rejectLayout;
    TextView confirmText;
    TextView dateText;
    TextView timeText;
    CardView statusCard;
    private Spinner reasonSpinner;
    ArrayList<String> feedbackReasons;
    String selectedReason;
    boolean stateFlag = false;
    int selectedPosition = 0;
    int stepCount = 0;
    int pickedHour,pickedMinute;
    TextView dateLabel;
    EditText otherReasonEdit;
    String followUpDate;
    int hourOfDay;
    int minuteOfHour;

    String deliveryDateFormatted;
    EditText referenceIdEdit;
    ImageView editIcon;
    CoordinatorLayout coordLayout2;
    ImageView specialActionIcon;
    ImageView arrowImage;
    private Spinner paymentSpinner;
    EditText registrationEdit;
    EditText odoReadingEdit;
    EditText avgKmEdit;
    EditText custVoiceEdit;
    EditText manufactureYearEdit;
    TextView lastServiceDateEdit;
    ArrayAdapter<String> fuelAdapter2;
    TextView registrationText;
    CoordinatorLayout coordLayout4;
    Button actionButtonTwo;
    String enteredRegNo = "";

    ArrayList<String> imagePaths;
    int estimateRequestCode = 111;
    int apiRequestCounter;
    CardView estimateStageCard;

    /**
     * Not read: the card handlers use estimateApprovalState, which loadServiceStatus sets.
     */
    public static Integer estimateCount;
    BottomSheetDialog vehicleDetailsSheet;
    TextView paymentLinkStatusText;
    Button feedbackButton;
    private BroadcastReceiver statusReceiver;
    LinearLayout detailedView;
    LinearLayout viewDetailsLayout;
    EditText odometerEdit;
    EditText feedbackRemarksEdit;
    RelativeLayout editFieldsLayout;
    CoordinatorLayout estimateSheetLayout;
    EditText customerVoiceEdit;
    CoordinatorLayout sheetCoordinatorLayout;
    TextView feedbackDateText;
    ImageView dropDownImage;
    TextView feedbackTimeText;
    TextView lastServicePickerText;
    TextView statusText;
    ImageView callIcon;
    /**
     * Not read: the card handlers use customerApprovalFlag, customerActionFlag, estimateAccessFlag
     * and quotaExceedFlag in their place, which loadServiceStatus sets.
     */
    public Integer customerResponse;
    private Spinner jobCardTypeSpinner;
    PartnerDatabase dbHelper;
    public Integer responseCount;
    ImageView photoImage;
    TextView viewDetailsText;
    private Spinner feedbackReasonSpinner;
    public Integer shopFlag;
    Button estimateSubmitButton;
    public Integer quotaExtendedFlag;
    LinearLayout manufactureYearLayout;
    LinearLayout avgKmLayout;
    LinearLayout avgKmInputLayout;
    EditText noteEdit;
    ArrayAdapter<String> jobCardTypeAdapter;
    LinearLayout customerVoiceInputLayout;
    ArrayAdapter<String> feedbackReasonAdapter;
    LinearLayout manufactureYearInputLayout;
    CardView vehicleDetailsCard;
    LinearLayout lastServiceInputLayout;
    CardView paymentModeCard;
    EditText estimatePriceEdit;
    CardView reachedCard;
    BottomSheetDialog jobCardSheet;
    TextView vehicleNameText;
    /**
     * Request codes for results and permissions. The call button requests CALL_PHONE with code 5,
     * not with this one.
     */
    int permissionRequestCode = 111;
    int inspectionRequestCode = 303;
    boolean contactNow = false;
    boolean fromCallNow = false;
    /**
     * Counts job card photo attempts. From the third attempt on, the delivery card opens
     * photoSheet instead of the photo chooser.
     */
    int jobCardAttempts = 0;
    /**
     * Not read: the cards set nextAction (0 for check-in photos, 1 for delivery photos) before
     * they open the chooser.
     */
    int photoStage = 0;
    /**
     * Not read: the handlers test checkInStage, estimateStage and reachedStage, which
     * loadServiceStatus sets.
     */
    int checkInState = 0;
    int estimateState = 0;
    int reachedState = 0;
    String serviceType = "";

    String amountText = "";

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
        // generateInvoicePdf reads these three names: the title, the table cells and the footer.
        headerFont = titleFont;
        bodyFont = normalFont;
        footerFont = smallFont;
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
        backButton = findViewById(R.id.action_back);
        editPen = findViewById(R.id.edit_pen);
        // The edit action does not apply to this screen, so it is hidden.
        editPen.setVisibility(View.GONE);
        // The back icon closes this screen without saving anything.
        backButton.setOnClickListener(view -> finish());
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
            logText.setText(AppHelper.formatDateTime(bookingLog));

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
            estNotYetApprovedText = findViewById(R.id.est_not_yet_approved);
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
            // Other parts use these names for views bound above or in onCreate.
            paymentStatusText = findViewById(R.id.home_paytm_link_status);
            vehicleModelText = findViewById(R.id.veh_name);
            detailsCard = findViewById(R.id.vehicle_details_card);
            summaryCard = findViewById(R.id.btn_paymentMode);
            paymentCard = findViewById(R.id.service_quote_card);
            photoCard = findViewById(R.id.location_card);
            reachedCard = findViewById(R.id.location_card);
            estimateStageCard = findViewById(R.id.est_card);
            checkInCardLayout = findViewById(R.id.rel_lay_chk);
            estimateCardLayout = findViewById(R.id.rel_lay_est);
            estimateAmountText = findViewById(R.id.est_price_ent);
            compReadyIcon = findViewById(R.id.comp_ready);
            averageKmLayout = findViewById(R.id.avg_km_lay);
            inspectionLayoutOne = findViewById(R.id.manf_year_lay);
            inspectionLayoutTwo = findViewById(R.id.last_ser_lay);
            pickupAddressLayout = findViewById(R.id.pick_address_ll);
            pickupDateLayout = findViewById(R.id.pickup_date_ll);
            pickupTimeLayout = findViewById(R.id.pick_time_ll);
            rootLayoutBooking = findViewById(R.id.main_lay);
            callIcon = findViewById(R.id.alternative_phn_call_image);
            callLayout = findViewById(R.id.act2_lay);
            checkInReportButton = findViewById(R.id.btn_check_in_report);
            contactLayoutOne = findViewById(R.id.contact_lay_one);
            deliveryDetailsCard = findViewById(R.id.delivery_details_card);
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
                    return;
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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

    /**
     * Builds the invoice on A4 and hands the finished file to promptfornextaction. Any exception
     * is only logged, so a failure leaves no toast, no prompt, and possibly a partly written file.
     */
    private void generateInvoicePdf()
    {
        String dirPath1 = Environment.getExternalStorageDirectory().getPath();
        //Creating fonts for PDF document
        Font tnrB1 = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD);
        Font tnrS1 = new Font(Font.FontFamily.TIMES_ROMAN, 15);
        Font tnr1 = new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.UNDERLINE);
        Font tnr2 = new Font(Font.FontFamily.TIMES_ROMAN, 12);

        try {


            // The folder is created on first use. The same root is reused below for the logo
            // folder.
            File docsFolder = new File(dirPath1, "ExamplePartner/Tax Invoice");
            if (!docsFolder.exists()) {
                docsFolder.mkdirs();
            }
            Date date = new Date();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(date);
            // customerName2 and bookingId go into the path unchanged, so a null shows up as
            // "null", and a name holding a path separator would point into another folder. The
            // second-level timestamp keeps repeated exports of one booking from overwriting each
            // other.
            final String pdfPath = docsFolder.getAbsolutePath() + File.separator + customerName2 + "-TAX INVOICE-" + bookingId + "-" + timeStamp + ".pdf";
            File pdfFile = new File(pdfPath);
            // The file exists from here on. A later exception leaves it behind, incomplete.
            pdfFile.createNewFile();
            FileOutputStream fileOut = new FileOutputStream(pdfFile);
            Rectangle pagesize = PageSize.A4;
            Document document = new Document(pagesize);
            PdfWriter writer = PdfWriter.getInstance(document, fileOut);
            writer.setLinearPageMode();
            writer.setFullCompression();
            document.open();


            //Header Text
            PdfPTable table1 = new PdfPTable(1);
            table1.setHorizontalAlignment(Element.ALIGN_CENTER);
            // Slightly over 100 percent, so the header table runs a little past the text margins.
            table1.setWidthPercentage(100.5F);
            Phrase phrase1 = new Phrase("Acme Doorstep Service");
            PdfPCell cell1 = new PdfPCell(phrase1);
            cell1.setBorder(Rectangle.NO_BORDER);
            table1.addCell(cell1);
            Phrase phrase2 = new Phrase("Example Motor Works Private Limited", tnr2);
            PdfPCell cell2 = new PdfPCell(phrase2);
            cell2.setBorder(Rectangle.NO_BORDER);
            table1.addCell(cell2);
            Phrase phrase3 = new Phrase("Ph: +910000000000 \t Email: hello@acme.example", tnr2);
            PdfPCell cell3 = new PdfPCell(phrase3);
            cell3.setBorder(Rectangle.NO_BORDER);
            table1.addCell(cell3);
            Phrase phrase4 = new Phrase("GST NO:00AAAAA0000A0Z0", tnr2);
            PdfPCell cell4 = new PdfPCell(phrase4);
            cell4.setBorder(Rectangle.NO_BORDER);
            table1.addCell(cell4);
            document.add(table1);

            //Add Logo
            ByteArrayOutputStream resource = new ByteArrayOutputStream();
            File mediaStorageDir = new File(dirPath1, "ExamplePartner");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap bitmap = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.gobumpr_pdf);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image myImg = Image.getInstance(stream.toByteArray());
            // Absolute position in points from the bottom-left of the A4 page (595 x 842). It puts
            // the logo at the upper right, above the rule drawn at y=730.
            myImg.setAbsolutePosition(405f, 755f);
            myImg.scalePercent(7f);
            document.add(myImg);

            //ADD BORDER ABOVE
            PdfContentByte cb = writer.getDirectContent();
            cb.setColorStroke(new CMYKColor(0.0F, 0.0F, 0.0F, 1.00F));
            // Outer frame from x=25 to 570 and y=30 to 810, inside the A4 sheet.
            cb.moveTo(25f, 30f);
            cb.lineTo(570f, 30f);
            cb.lineTo(570f, 810f);
            cb.lineTo(25f, 810f);
            cb.lineTo(25f, 30f);
            cb.closePathStroke();
            //ADD LINE ABOVE
            PdfContentByte cb1 = writer.getDirectContent();
            cb1.setColorStroke(new CMYKColor(0.16F, 0.12F, 0.13F, 0.00F));
            cb1.moveTo(25f, 730f);
            cb1.lineTo(570f, 730f);
            cb1.closePathStroke();

            // Title "Tax Invoice"
            document.add(new Paragraph("\n\n"));
            Paragraph paragraph2 = new Paragraph();
            paragraph2.setSpacingBefore(3f);
            paragraph2.setAlignment(Element.ALIGN_CENTER);
            paragraph2.setFont(headerFont);
            paragraph2.add("Tax Invoice");
            document.add(paragraph2);

            // Two columns filled row by row: invoice number and invoice date, then a blank cell
            // and the service date. Adding these four cells in another order moves them to other
            // slots.
            PdfPTable table2 = new PdfPTable(2);
            table2.setSpacingBefore(3f);
            table2.setFooterRows(2);
            table2.setWidths(new int[]{50, 50});

            String billInvoice = "Invoice# : INV" + bookingId;
            Font billFont = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD);
            Phrase phrase10 = new Phrase(billInvoice, billFont);
            PdfPCell cell10 = new PdfPCell(phrase10);
            cell10.setBorder(Rectangle.NO_BORDER);
            cell10.setHorizontalAlignment(Element.ALIGN_LEFT);
            table2.addCell(cell10);

            final Calendar calendar = Calendar.getInstance();
            System.out.println("Current time => " + calendar.getTime());

            // No locale is given, so the month abbreviation follows the device's default locale.
            SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
            String formattedDate = df.format(calendar.getTime());
            String billDate = "Invoice Date : " + formattedDate;
            Font billFont2 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD);
            Phrase phrase11 = new Phrase(billDate, billFont2);
            PdfPCell cell11 = new PdfPCell(phrase11);
            cell11.setBorder(Rectangle.NO_BORDER);
            cell11.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table2.addCell(cell11);

            Font font = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD);

            Phrase blankPhrase = new Phrase(" ", font);
            PdfPCell cell11a = new PdfPCell(blankPhrase);
            cell11a.setBorder(Rectangle.NO_BORDER);
            cell11a.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table2.addCell(cell11a);


            String serviceDate = "Service Date : " + AppHelper.formatDate(bookingLog);
            Font serviceFont = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD);
            Phrase phrase11a = new Phrase(serviceDate, serviceFont);
            PdfPCell cell11b = new PdfPCell(phrase11a);
            cell11b.setBorder(Rectangle.NO_BORDER);
            cell11b.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table2.addCell(cell11b);
            document.add(table2);

            //Add Details
            PdfPTable table3 = new PdfPTable(4);
            table3.setSpacingBefore(10f);
            table3.setHorizontalAlignment(Element.ALIGN_CENTER);
            //Profile Icon
            ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
            Bitmap bm1 = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.user_128);
            bm1.compress(Bitmap.CompressFormat.PNG, 100, stream1);
            com.itextpdf.text.Image img1 = Image.getInstance(stream1.toByteArray());

            //Add Var Image
            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
            // VCHTYPE must be "2w" or "4w", in any case. For any other value bm2 stays null,
            // compress throws, and the catch below ends the export with no PDF finished.
            Bitmap bm2 = null;
            if (PreferencesHelper.getString2(this, "VCHTYPE", "").equalsIgnoreCase("2w")) {
                bm2 = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.bike_128);
            } else if (PreferencesHelper.getString2(this, "VCHTYPE", "").equalsIgnoreCase("4w")) {
                bm2 = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.car_pdf);
            }

            bm2.compress(Bitmap.CompressFormat.PNG, 100, stream2);
            com.itextpdf.text.Image img2 = Image.getInstance(stream2.toByteArray());
            table3.setWidths(new int[]{15, 35, 15, 35});
            // i is 1 when altContact holds a real value and 2 otherwise. Only the second argument
            // to createImageCell for the profile icon depends on it.
            int i =2;
            // A contact of "0" counts the same as an empty or missing one.
            if(altContact != null && !altContact.equals("") && !altContact.equals(String.valueOf(0)) && altContact.length()!=0)
            {
                i =1;
            }
            // The "Cell 3" text never shows. Calling addElement on cell16 below puts the cell into
            // composite mode, and the constructor phrase is then dropped. "Cell4" for cell8 works
            // the same way.
            Paragraph p2 = new Paragraph("Cell 3");
            PdfPCell cell16 = new PdfPCell(p2);
            cell16.setBorderColor(BaseColor.LIGHT_GRAY);
            PdfPTable nesttable = new PdfPTable(1);
            if(i>1) {
                table3.addCell(createImageCell(img1, 15));
            }
            else
            {
                table3.addCell(createImageCell(img1, 13));
            }
            nesttable.addCell(createTextCell("\n"+customerName2,5));
            nesttable.addCell(createTextCell("\n"+customerAddress,5));
            nesttable.addCell(createTextCell("\n", 5));
            cell16.addElement(nesttable);
            cell16.setBorderWidthLeft(0f);
            table3.addCell(cell16);

            if(i>1) {
                table3.addCell(createImageCell(img2, 15));
            }
            else
            {
                table3.addCell(createImageCell(img2,15));
            }
            Paragraph p5 = new Paragraph("Cell4");
            PdfPCell cell8 = new PdfPCell(p5);
            cell8.setBorderColor(BaseColor.LIGHT_GRAY );
            PdfPTable nesttable1 = new PdfPTable(1);
            // The pickup time row is added only when a value is present, so the vehicle block can
            // be one line shorter.
            if(pickupTimeValue !=null && !pickupTimeValue.isEmpty()) {
                nesttable1.addCell(createTextCell("\n" + pickupTimeValue,5));
            }
            nesttable1.addCell(createTextCell("\n" + brand +" "+model,5));
            nesttable1.addCell(createTextCell("\n", 5));

            cell8.addElement(nesttable1);
            cell8.setBorderWidthLeft(0f);
            table3.addCell(cell8);

            document.add(table3);

            //Services Performed
            Paragraph p3 = new Paragraph();
            p3.setSpacingBefore(7f);
            p3.setAlignment(Element.ALIGN_CENTER);
            p3.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 11, Font.NORMAL));
            p3.add("Services Performed");
            document.add(p3);

            // Five columns: S.No, Description, Qty, Unit Price, Amount. Each totals row below is
            // three blank cells plus a label cell and a value cell, exactly five, so every label
            // lands under Unit Price and every value under Amount.
            PdfPTable table4 = new PdfPTable(5);
            table4.setWidths(new int[]{15, 50, 15, 25,40});
            table4.setHorizontalAlignment(Element.ALIGN_CENTER);


            Chunk glue = Chunk.NEWLINE;
            Chunk chunk1 = new Chunk("S.No");
            chunk1.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD));
            Phrase phrase15 = new Phrase(chunk1);
            PdfPCell cell18 = new PdfPCell(phrase15);
            cell18.setPadding(4f);
            cell18.setBorder(Rectangle.NO_BORDER);
            cell18.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell18.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(cell18);


            Chunk chunk2 = new Chunk("Description");
            chunk2.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD));
            Phrase phrase16 = new Phrase(chunk2);
            PdfPCell cell19 = new PdfPCell(phrase16);
            cell19.setPadding(4f);
            cell19.setBorder(Rectangle.NO_BORDER);
            cell19.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell19.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(cell19);


            Chunk chunk3 = new Chunk("Qty");
            chunk3.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD));
            Phrase phrase17 = new Phrase(chunk3);
            PdfPCell cell20 = new PdfPCell(phrase17);
            cell20.setPadding(4f);
            cell20.setBorder(Rectangle.NO_BORDER);
            cell20.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell20.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(cell20);


            Chunk chunk4 = new Chunk("Unit Price");
            chunk4.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD));
            Phrase phrase18 = new Phrase(chunk4);
            PdfPCell cell21 = new PdfPCell(phrase18);
            cell21.setPadding(4f);
            cell21.setBorder(Rectangle.NO_BORDER);
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(cell21);

            Chunk chunk5 = new Chunk("Amount");
            chunk5.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD));
            Phrase phrase19 = new Phrase(chunk5);
            PdfPCell cell22 = new PdfPCell(phrase19);
            cell22.setPadding(4f);
            cell22.setBorder(Rectangle.NO_BORDER);
            cell22.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell22.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(cell22);



            Chunk one = new Chunk("1");
            one.setFont(bodyFont);
            Phrase phrase20= new Phrase(one);
            PdfPCell table5col1 = new PdfPCell(phrase20);
            table5col1.setBorderColor(BaseColor.LIGHT_GRAY);
            table5col1.setHorizontalAlignment(Element.ALIGN_CENTER);
            table5col1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table5col1.setPadding(2f);

            Chunk itemName = new Chunk("General Service");

            itemName.setFont(bodyFont);
            Phrase phrase21= new Phrase(itemName);
            PdfPCell table5col2 = new PdfPCell(phrase21);
            table5col2.setHorizontalAlignment(Element.ALIGN_CENTER);
            table5col2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table5col2.setBorderColor(BaseColor.LIGHT_GRAY);
            table5col2.setPadding(2f);

            // Quantity is always 1, so the Amount column equals the unit price.
            String output = String.valueOf(Integer.parseInt("1"));
            Chunk quantity = new Chunk(output);
            quantity.setFont(bodyFont);
            Phrase phrase22= new Phrase(quantity);
            PdfPCell table5col3 = new PdfPCell(phrase22);
            table5col3.setHorizontalAlignment(Element.ALIGN_CENTER);
            table5col3.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table5col3.setBorderColor(BaseColor.LIGHT_GRAY);
            table5col3.setPadding(2f);


            int priceVal;
            double subTotal;
            // A non-null billAmount is used. Otherwise the amount typed into amountInput2 is used.
            // Either source must be a plain integer: "1250.50", an empty field or a blank value
            // makes parseInt throw, and the export stops in the catch.
            if(billAmount != null) {
                Chunk amount = new Chunk(billAmount);
                amount.setFont(bodyFont);
                Phrase phrase23 = new Phrase(amount);
                PdfPCell table5col4 = new PdfPCell(phrase23);
                table5col4.setHorizontalAlignment(Element.ALIGN_CENTER);
                table5col4.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table5col4.setBorderColor(BaseColor.LIGHT_GRAY);
                table5col4.setPadding(2f);
                // Unit Price shows the raw text, while Amount shows the parsed number. For "0500"
                // the two columns read "0500" and "500".
                priceVal = Integer.parseInt(billAmount);
                subTotal = priceVal + 0.00;

                String output1 = String.valueOf(priceVal);
                Chunk amount1 = new Chunk(output1);
                amount1.setFont(bodyFont);
                Phrase phrase24 = new Phrase(amount1);
                PdfPCell table5col5 = new PdfPCell(phrase24);
                table5col5.setHorizontalAlignment(Element.ALIGN_CENTER);
                table5col5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table5col5.setBorderColor(BaseColor.LIGHT_GRAY);
                table5col5.setPadding(2f);
                table4.addCell(table5col1);
                table4.addCell(table5col2);
                table4.addCell(table5col3);
                table4.addCell(table5col4);
                table4.addCell(table5col5);
            }
            else
            {
                Chunk amount = new Chunk(amountInput2.getText().toString());
                amount.setFont(bodyFont);
                Phrase phrase23 = new Phrase(amount);
                PdfPCell table5col4 = new PdfPCell(phrase23);
                table5col4.setHorizontalAlignment(Element.ALIGN_CENTER);
                table5col4.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table5col4.setBorderColor(BaseColor.LIGHT_GRAY);
                table5col4.setPadding(2f);
                priceVal = Integer.parseInt(amountInput2.getText().toString());
                subTotal = priceVal + 0.00;

                String output1 = String.valueOf(priceVal);
                Chunk amount1 = new Chunk(output1);
                amount1.setFont(bodyFont);
                Phrase phrase24 = new Phrase(amount1);
                PdfPCell table5col5 = new PdfPCell(phrase24);
                table5col5.setHorizontalAlignment(Element.ALIGN_CENTER);
                table5col5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table5col5.setBorderColor(BaseColor.LIGHT_GRAY);
                table5col5.setPadding(2f);
                table4.addCell(table5col1);
                table4.addCell(table5col2);
                table4.addCell(table5col3);
                table4.addCell(table5col4);
                table4.addCell(table5col5);
            }

            Chunk space = new Chunk(" ");
            Phrase phrase25 = new Phrase(space);
            // One blank cell instance is added again and again as filler for the first three
            // columns of each totals row.
            PdfPCell table6col2 = new PdfPCell(phrase25);
            table6col2.setPadding(4f);
            table6col2.setBorder(Rectangle.NO_BORDER);
            table6col2.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col2.setVerticalAlignment(Element.ALIGN_MIDDLE);

            table4.addCell(table6col2);
            table4.addCell(table6col2);
            table4.addCell(table6col2);


            Chunk subtotal = new Chunk("Sub Total");
            subtotal.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL));
            Phrase phrase26 = new Phrase(subtotal);
            PdfPCell table6col3 = new PdfPCell(phrase26);
            table6col3.setPadding(4f);
            table6col3.setBorder(Rectangle.NO_BORDER);
            table6col3.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col3.setVerticalAlignment(Element.ALIGN_MIDDLE);

            table4.addCell(table6col3);

            // Sub Total repeats the raw text from the same source as the line item, not the parsed
            // subTotal.
            if (billAmount != null) {
                Chunk price = new Chunk(billAmount);
                price.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL));
                Phrase phrase27 = new Phrase(price);
                PdfPCell table6col4 = new PdfPCell(phrase27);
                table6col4.setPadding(4f);
                table6col4.setBorder(Rectangle.NO_BORDER);
                table6col4.setHorizontalAlignment(Element.ALIGN_CENTER);
                table6col4.setVerticalAlignment(Element.ALIGN_MIDDLE);

                table4.addCell(table6col4);
            }
            else
            {
                Chunk price = new Chunk(amountInput2.getText().toString());
                price.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL));
                Phrase phrase27 = new Phrase(price);
                PdfPCell table6col4 = new PdfPCell(phrase27);
                table6col4.setPadding(4f);
                table6col4.setBorder(Rectangle.NO_BORDER);
                table6col4.setHorizontalAlignment(Element.ALIGN_CENTER);
                table6col4.setVerticalAlignment(Element.ALIGN_MIDDLE);

                table4.addCell(table6col4);
            }


            table4.addCell(table6col2);
            table4.addCell(table6col2);
            table4.addCell(table6col2);


            Chunk cgst = new Chunk("CGST@9%");
            cgst.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL));
            Phrase phrase32 = new Phrase(cgst);
            PdfPCell table6col8 = new PdfPCell(phrase32);
            table6col8.setPadding(4f);
            table6col8.setBorder(Rectangle.NO_BORDER);
            table6col8.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col8.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(table6col8);

            // CGST and SGST are each 9 percent of the subtotal and share this one value. With
            // 1250: tax = 112.5 for each. String.valueOf prints "112.5", not "112.50", and amounts
            // like 1001 print "90.09".
            double tax = (9 * subTotal)/100.00;

            String output2 = String.valueOf(tax);
            Chunk tax1 = new Chunk(output2);
            tax1.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL));
            Phrase phrase33 = new Phrase(tax1);
            PdfPCell table6col9 = new PdfPCell(phrase33);
            table6col9.setPadding(4f);
            table6col9.setBorder(Rectangle.NO_BORDER);
            table6col9.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col9.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(table6col9);

            table4.addCell(table6col2);
            table4.addCell(table6col2);
            table4.addCell(table6col2);


            Chunk sgst = new Chunk("SGST@9%");
            sgst.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL));
            Phrase phrase35 = new Phrase(sgst);
            PdfPCell table6col11 = new PdfPCell(phrase35);
            table6col11.setPadding(4f);
            table6col11.setBorder(Rectangle.NO_BORDER);
            table6col11.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col11.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(table6col11);

            String output3 = String.valueOf(tax);
            Chunk tax2 = new Chunk(output3);
            tax2.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL));
            Phrase phrase36 = new Phrase(tax2);
            PdfPCell table6col12 = new PdfPCell(phrase36);
            table6col12.setPadding(4f);
            table6col12.setBorder(Rectangle.NO_BORDER);
            table6col12.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col12.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(table6col12);

            //Get Grand Total
            double grandTotal = (tax + tax) + subTotal;
            System.out.println(" Tax amt = " + tax);


            table4.addCell(table6col2);
            table4.addCell(table6col2);
            table4.addCell(table6col2);


            Chunk grand = new Chunk("Grand Total");
            grand.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD));
            Phrase phrase37 = new Phrase(grand);
            PdfPCell table6col14 = new PdfPCell(phrase37);
            table6col14.setPadding(4f);
            table6col14.setBorderColor(BaseColor.LIGHT_GRAY);
            table6col14.setBorderWidthRight(0f);
            table6col14.setBorderWidthLeft(0f);
            table6col14.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col14.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(table6col14);

            double TOTAL = grandTotal;
            // The cast drops the fraction instead of rounding. With 1001: 1001 + 90.09 + 90.09 =
            // 1181.18 is printed as 1181, while the tax lines above still show decimals.
            int totalInt = (int)TOTAL;
            String TOTAL2 = String.valueOf(totalInt);
            Chunk grand2 = new Chunk(TOTAL2);
            grand2.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD));
            Phrase phrase38 = new Phrase(grand2);
            PdfPCell table6col15 = new PdfPCell(phrase38);
            table6col15.setPadding(4f);
            table6col15.setBorderColor(BaseColor.LIGHT_GRAY);
            table6col15.setBorderWidthRight(0f);
            table6col15.setBorderWidthLeft(0f);
            table6col15.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col15.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(table6col15);


            table4.setSpacingBefore(3f);
            document.add(table4);


            //Add Bottom Message

            Font font1 = footerFont;

            Phrase phrase40 = new Phrase("Thank you for your business.", font1);
            // Footer lines are placed at fixed offsets from the page margins, not in the flow.
            // They land on whichever page is current, which is the last one if the tables
            // overflowed.
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, phrase40, document.leftMargin()+200f, document.bottom()+25f, 0);


            Font font2 = footerFont ;
            Phrase phrase41 = new Phrase("This is computer generated invoice. Signature is not required.", font2);
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, phrase41, document.leftMargin() + 120f, document.bottom() + 10f, 0);


            Phrase phrase42 = new Phrase("No 1, Example Street, Example City, 000000.", tnr2);
            // This line sits below the bottom margin, between the margin and the y=30 frame edge.
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, phrase42, document.leftMargin() + 60f, document.bottom() - 22f, 0);



            // Closing the document completes the PDF and also closes fileOut through the writer.
            // It has to happen before the file is handed on.
            document.close();
            Toast.makeText(getApplicationContext(),
                    "Pdf Created successfully", Toast.LENGTH_LONG)
                    .show();

            // Only reached when every step above succeeded.
            promptfornextaction(pdfFile,"TAX INVOICE");

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PDF--->", "exception", e);
        }

    }

    /**
     * Marks check-in as done: shows compCheckIcon, swaps the card background and hides the RNR
     * menu item. Any exception is only printed.
     */
    final void showOverlay() {

        try {

            compCheckIcon.setVisibility(View.VISIBLE);
            backgroundLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg, null));
            checkInStage = 1;
            // If rnrMenuItem is still null, the exception is caught after checkInStage is already
            // 1. The stage is then recorded even though the menu update is skipped.
            rnrMenuItem.setVisible(false);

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

                        Snackbar snackbar = Snackbar.make(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);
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
                // estimatePhotoCount is the number of photos handled in this pass. For example, i = 0
                // gives 1 and fills deliveryPhoto1Url, and i = 2 gives 3 and triggers the upload.
                estimatePhotoCount = i + 1;
                if (estimatePhotoCount == 1)
                    deliveryPhoto1Url = Uri.parse(images.get(0)).toString();

                System.out.println(deliveryPhoto1Url);
                if (estimatePhotoCount == 2)
                    deliveryPhoto2Url = Uri.parse(images.get(1)).toString();
                System.out.println(deliveryPhoto2Url);
                // Runs once per pass, after all three URLs are set, so the preview below always
                // has three images.
                if (estimatePhotoCount == 3) {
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

                        Snackbar snackbar = Snackbar.make(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);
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
    }

    /**
     * A new sheet is built on each call. Both buttons dismiss it before starting the camera or
     * picker, so it does not stay open behind them.
     */
    private void showImageChooser(boolean isCamera) {

        try {
            imageChooserSheet = new BottomSheetDialog(ServiceStatus.this);
            View view = getLayoutInflater().inflate(R.layout.select_image_bottom_sheet, null);
            imageChooserSheet.setCancelable(true);
            takePhotoButton = (Button) view.findViewById(R.id.take_photo);
            galleryButton = (Button) view.findViewById(R.id.choose_from_gallery);


            imageChooserSheet.setContentView(view);
            imageChooserSheet.show();


            takePhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageChooserSheet.dismiss();
                    takePhoto();
                }
            });


            galleryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageChooserSheet.dismiss();
                    openImagePicker();
                }
            });

        } catch(Exception ex){

            System.out.println(ex);

        }
    }

    private void stopLocationUpdates() {
        // Does nothing unless both the client and the callback have been set, since updates may
        // never have been requested.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    private void promptfornextaction(File pdfFile, String filename) {

        String[] options = {"View Pdf", "Send Pdf"};

        AlertDialog.Builder dialog = new AlertDialog.Builder(ServiceStatus.this);

        dialog.setItems(options, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // The 'which' argument contains the index position
                // of the selected item
                if (options[which].equals("View Pdf")) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri path = FileProvider.getUriForFile(ServiceStatus.this, "com.cydezo.gobumprpartner.fileprovider", pdfFile);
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
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri path = FileProvider.getUriForFile(ServiceStatus.this, "com.cydezo.gobumprpartner.fileprovider", pdfFile);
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
        dialog.show();


    }

    /**
     * Returns true only when both fine and coarse location are already granted. Otherwise it asks
     * for them and returns false.
     */
    private boolean ensureLocationPermission() {
        int fine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        int coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        List<String> perms = new ArrayList<>();
        if (fine != PackageManager.PERMISSION_GRANTED) perms.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (coarse != PackageManager.PERMISSION_GRANTED) perms.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        // perms only decides whether to ask. The set actually requested is fixed per API level,
        // and request code 99 identifies the result.
        if (!perms.isEmpty()) {
            // From Android 10, background location is a separate permission, so it is requested
            // together with fine location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        99);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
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
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        5);
                return;
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        5);
                return;
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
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
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ServiceStatus.this);
            alertDialog.setTitle("Alert");
            alertDialog.setCancelable(false);
            // From Android 10 the text asks for "always allow", matching the background location
            // requested in ensureLocationPermission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                alertDialog.setMessage("Enable Location permission and choose always allow to continue! Go to settings menu?");
            } else
                alertDialog.setMessage("Enable Location permission to continue! Go to settings menu?");

            Drawable d = getResources().getDrawable(R.drawable.withtxt_logoa);
            alertDialog.setIcon(d);

            alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));

                    startActivity(intent);
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.show();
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
                                    String documentType = results.get(i).getDocumnetType();
                                    documentModeList.add(documentType);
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
                        t.printStackTrace();
                        AppHelper.showFetchError(dialog, rootLayout2);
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
                                feedbackReasons.clear();
                                feedbackReasons.add("SELECT REASON");
                                List<GetReasonResult> results = response.body().getResult();
                                for (int i = 0; i < results.size(); i++) {
                                    String reason = results.get(i).getReasons();
                                    feedbackReasons.add(reason);
                                }


                                reasonAdapter = new ArrayAdapter<String>(ServiceStatus.this,
                                        R.layout.spinner_item, feedbackReasons);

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

                                paymentModeList.clear();
                                paymentModeList.add( "SELECT PAYMENT MODE");
                                List<PaymentModes> results = response.body().getResult();
                                for (int i = 0; i < results.size(); i++) {
                                    String modeName = results.get(i).getPaymentMode();
                                    paymentModeList.add(modeName);
                                }


                                modeAdapter = new ArrayAdapter<String>(ServiceStatus.this,
                                        R.layout.spinner_item, paymentModeList);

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

                                Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();

                            }





                            if (dialog.isShowing()) {

                                dialog.dismiss();
                            }


                        } else {

                            if (dialog.isShowing()) {

                                dialog.dismiss();
                            }

                            Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();

                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentModeListGs> call, Throwable t) {
                        t.printStackTrace();
                        if (dialog.isShowing()) {

                            dialog.dismiss();
                        }

                        Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();


                    }
                });

    }

    /**
     * Starts one-shot location updates and blocks the screen with a non-cancelable dialog. The
     * address is resolved later in the callback, so the returned value is whatever locationName
     * held before this call, empty on a first call. The dialog is dismissed once an address is
     * resolved or a mock fix is refused. It expects fusedLocationClient, networkChecker,
     * rootLayout2 and retroApi to be set up already.
     */
    @SuppressLint("MissingPermission")
    public String fetchLocation() {
        System.out.println("location Fecth");
        final Dialog dialog = new Dialog(ServiceStatus.this);


        try {
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(100);
            locationRequest.setInterval(500);
            locationRequest.setFastestInterval(0);

            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // A batch can hold several fixes. Each non-null one is geocoded and can
                    // trigger the photo step, even though updates stop on the first one.
                    for (Location location : locationResult.getLocations()) {
                        if (location == null) {
                            System.out.println("Location Null");
                            final Snackbar snackbar = Snackbar.make(rootLayout2, "Location Null", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        } else {

                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            // Stopping here makes the request one-shot, so the dialog is not
                            // reopened or the address overwritten by later fixes.
                            stopLocationUpdates();
                            // This flag holds the mock-provider result: true means the fix came
                            // from a mock provider. In that case nothing is geocoded and the
                            // dialog is dismissed with the message.
                            isMockLocation = location.isFromMockProvider();
                            System.out.println("fakeGps" + isMockLocation);
                            if (!isMockLocation) {

                                Log.d("loc lat1", String.valueOf(location.getLatitude()));
                                Log.d("loc long1", String.valueOf(location.getLongitude()));
                                // latitudeText and longitudeText end up holding the latitude and
                                // longitude as text, for example "12.97" and "80.24". They are
                                // parsed straight back into the same fields.
                                latitudeText = String.valueOf(location.getLatitude());
                                longitudeText = String.valueOf(location.getLongitude());

                                latitude = Double.parseDouble(latitudeText);
                                longitude = Double.parseDouble(longitudeText);
                                Geocoder geocoder = new Geocoder(getApplicationContext());

                                try {
                                    if (networkChecker.isConnected()) {
                                        // Only one result is requested. An IOException from the
                                        // platform geocoder falls through to the web lookup in the
                                        // catch below.
                                        Address fetchedAddress = geocoder.getFromLocation(latitude, longitude, 1).get(0); // 1 = maximum number of results
                                        Log.d("inside_try", "onLocationChanged: Address" + fetchedAddress);

                                        // Null parts become empty strings but keep their
                                        // separators. For example, feature "12", locality "Town"
                                        // and everything else null gives "12,, Town,, ,,".
                                        addressString = ((fetchedAddress.getFeatureName() == null? "": fetchedAddress.getFeatureName() )+ "," + (fetchedAddress.getThoroughfare() == null ? "" : fetchedAddress.getThoroughfare()) + ", " +  (fetchedAddress.getLocality() == null ? "" : fetchedAddress.getLocality()) + ","
                                                + (fetchedAddress.getSubLocality() == null ? "" : fetchedAddress.getSubLocality()) + ", "  + (fetchedAddress.getSubAdminArea() == null ? "" : fetchedAddress.getSubAdminArea()) + ","  + (fetchedAddress.getAdminArea() == null ? "" : fetchedAddress.getAdminArea()) +
                                                "," +  (fetchedAddress.getCountryName() == null ? "" : fetchedAddress.getCountryName()));
                                        Log.d("addr",fetchedAddress.getSubLocality() == null ? "" : fetchedAddress.getSubLocality() + "");
                                        // Only the sub-locality is kept as locationName. That is
                                        // the value sent as the location in the reached update.
                                        locationName = fetchedAddress.getSubLocality() == null ? "" : fetchedAddress.getSubLocality();

                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        // The photo step starts automatically only when no image
                                        // has been uploaded yet, the booking status is "2" and a
                                        // garage code is present. The web fallback repeats this
                                        // exact check, so keep the two in step.
                                        if(imageUploadState == 0 && bookingStatus.equals("2") && !garageCode.equals("")) {
                                            nextAction = 2;
                                            takePhoto();
                                        }
                                    } else {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        final Snackbar snackbar = Snackbar.make(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);
                                        snackbar.show();
                                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                snackbar.dismiss();
                                            }
                                        });
                                        snackbar.show();

                                    }
                                } catch (IOException | IndexOutOfBoundsException | NullPointerException e) {
                                    e.printStackTrace();
                                    final Snackbar snackbar = Snackbar.make(rootLayout2, "Into Catch", Snackbar.LENGTH_SHORT);
                                    snackbar.show();
                                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            snackbar.dismiss();
                                        }
                                    });
                                    snackbar.show();
                                    // Fall back to the web geocoding service when the platform geocoder fails
                                    String loc_add_req = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + location.getLatitude() + "," + location.getLongitude() + "&key=YOUR_API_KEY";
                                    retroApi.getAddressWhileException(loc_add_req).enqueue(new Callback<GeocoderResponse>() {
                                        @Override
                                        public void onResponse(Call<GeocoderResponse> call, Response<GeocoderResponse> response) {
                                            if (response.isSuccessful()) {
                                                // The first result supplies the full address string.
                                                addressString = response.body().getResults().get(0).getFormattedAddress();

                                                Log.e("Address from retrocall:", addressString);
                                                // locationName is taken from the third address
                                                // component (index 2). This relies on the component
                                                // order in the response.
                                                locationName = response.body().getResults().get(0).getAddressComponents().get(2).getLongName();

                                                if (dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                if(imageUploadState == 0 && bookingStatus.equals("2") && !garageCode.equals("")) {
                                                    nextAction = 2;
                                                    takePhoto();
                                                }

                                            } else {
                                                AppHelper.showFetchError(dialog, rootLayout2);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<GeocoderResponse> call, Throwable t) {
                                            t.printStackTrace();
                                            AppHelper.showFetchError(dialog, rootLayout2);
                                        }
                                    });
                                }


                            } else {
                                System.out.println("fake GPS ON");
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                final Snackbar snackbar = Snackbar.make(rootLayout2, "Please turn off mock location", Snackbar.LENGTH_SHORT);
                                snackbar.show();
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
            };

            // Results are delivered on the calling thread's looper. Call this from the main
            // thread, because the callback updates views.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());

            // The callback is posted to this thread's looper, so it cannot run before this method
            // returns. The dialog is therefore always showing before any result can dismiss it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is the name from an earlier fix, not from the request started here.
        return  locationName;
    }

    /**
     * Hands the list to the upload service as a parcelable extra, so ImageUpload must be
     * Parcelable. Exceptions are printed and swallowed, so the caller gets no signal if the start
     * fails.
     */
    public void startUploadService(ArrayList<ImageUpload> dataList) {
        try {
            System.out.println(" Service Service "+dataList.size());
            Intent i = new Intent(this, MyIntentService.class);
            i.putExtra("foo", "bar");
            i.putParcelableArrayListExtra("uploadList", dataList);
            startService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The branches are checked in order and the first match wins. Each later stage hides the
     * previous stage's views. estimateApprovalState and customerActionFlag are unboxed here, so
     * they must be non-null. If no branch matches, no view changes.
     */
    public void updateStageIcons(){
        if(estimateApprovalState == 1){
            paymentCard.setVisibility(View.VISIBLE) ;
            firstStageIcon.setVisibility(View.VISIBLE);
            firstStageText.setVisibility(View.VISIBLE) ;

        }
        else if(estimateApprovalState == 2){
            firstStageIcon.setVisibility(View.GONE);
            firstStageText.setVisibility(View.GONE) ;
            paymentCard.setVisibility(View.VISIBLE) ;
            secondStageIcon.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE) ;
        }
        else if(estimateApprovalState >= 3 && customerActionFlag == 2){
            secondStageIcon.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE) ;
            paymentCard.setVisibility(View.VISIBLE) ;
            thirdStageIcon.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE) ;
        }
        else if(estimateApprovalState >= 3 && customerActionFlag == 3 && customerApprovalFlag == -1){
            thirdStageIcon.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE) ;
            paymentCard.setVisibility(View.VISIBLE) ;
            finalStageIcon.setVisibility(View.VISIBLE);
            finalStageText.setVisibility(View.VISIBLE) ;
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "5550100123"));
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Reports arrival with the first completed image's file name and the current locationName.
     * completedItems must hold at least one item. The blocking dialog is dismissed on every reply
     * and on a failure; anything but a "success" reply shows "Can't fetch details".
     */
    public void sendReachedUpdate() {
        System.out.println("%%%%%%%%%%%retroVehicleMake%%%%%%%%%");
        final Dialog dialog = new Dialog(ServiceStatus.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        ReachedRequest reachedRequest = new ReachedRequest();
        reachedRequest.setB2bBookingId(bookingId);
        reachedRequest.setReachedImg(completedItems.get(0).getFileName());
        // This is the sub-locality from the last geocoded fix, or empty if none has been resolved
        // yet.
        reachedRequest.setLocation(locationName);

        retroApi.reachedUpdate(reachedRequest).enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                int statusCode = response.code();
                System.out.println(com.cydezo.gobumprpartner.ServiceStatus.this+" Stat Code : "+statusCode);
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    System.out.println(com.cydezo.gobumprpartner.ServiceStatus.this+" Status : "+status);
                    if (status.equalsIgnoreCase("success")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        compLocIcon.setVisibility(View.VISIBLE);
                        homeReachedCardLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg, null));
                        // Marking the image as uploaded stops fetchLocation from starting the
                        // photo step again.
                        imageUploadState = 1;
                        photoView.setVisibility(View.VISIBLE);
                        // photoUrl is kept so the card's click can open the same image full
                        // screen.
                        photoUrl = completedItems.get(0).getFilePath();
                        Glide.with(com.cydezo.gobumprpartner.ServiceStatus.this)
                                .load(photoUrl)
                                .placeholder(R.drawable.place_holder)
                                .into(photoView);

                        photoCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(com.cydezo.gobumprpartner.ServiceStatus.this, FullscreenImage.class);
                                intent.putExtra("flg","loaded");
                                intent.putExtra("img1",photoUrl);
                                startActivity(intent);
                            }
                        });



                    } else {
                        AppHelper.showFetchError(dialog, rootLayout2);
                    }
                } else {
                    AppHelper.showFetchError(dialog, rootLayout2);
                }
            }

            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                t.printStackTrace();
                AppHelper.showFetchError(dialog, rootLayout2);
            }


        });
    }

    /**
     * Sends the chosen payment mode and reference for this booking. Any reply status other than
     * "success" is shown as already updated and reloads the service status.
     */
    public void updatePaymentMode(String paymentMode, String referenceId) {

        System.out.println("%%%%%%%%%%retroPaymentUpdate%%%%%%%%%%%%%");
        final Dialog dialog = new Dialog(ServiceStatus.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        PaymentModeReq paymentReq = new PaymentModeReq();
        paymentReq.setB2bBookingId(bookingId);
        paymentReq.setPaymentMode(paymentMode);
        paymentReq.setReference_id(referenceId);

        retroApi.updatePaymentMode(paymentReq).enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                int statusCode = response.code();
                System.out.println(getApplicationContext() +" Stat Code : "+statusCode);
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {

                        // Closing the sheet and hiding the summary card stop the same payment from
                        // being submitted again.
                        paymentSheet.dismiss();
                        summaryCard.setVisibility(View.GONE);
                        // The status text and payment-link menu item change only when approvalContainer
                        // has been set.
                        if (approvalContainer != null) {
                            paymentStatusText.setText("SUCCESS");
                            paymentStatusText.setTextColor(getResources().getColor(R.color.green));
                            paymentLinkMenuItem.setVisible(false);
                        }
                    }else{
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        paymentSheet.dismiss();
                        final Snackbar snackbar = Snackbar.make(rootLayout2, "Payment Details Already Updated ", Snackbar.LENGTH_LONG);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                        loadServiceStatus();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
                // The success branch does not dismiss the dialog itself, so this final check
                // covers it. On the other paths it has already been dismissed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();
            }

        });
    }

    /**
     * Sends the ready-for-delivery update and, on success, fills in the delivery card. A
     * non-cancelable progress dialog blocks the screen until a callback closes it.
     */
    public void submitFinalReady(String deliveryBill) {
        System.out.println("------------ReadyFinal----------------");
        try {
            final Dialog dialog = new Dialog(ServiceStatus.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            ArrayList<ReadyUpdateReq> allStatus = new ArrayList<>();
            // The flag goes out as the string "1" only when the checkbox exists and is ticked. In
            // every other case it is "0".
            String isPartnerPay = "0";
            if(agreeCheckBox!=null&&agreeCheckBox.isChecked()){
                isPartnerPay = "1";
            }

            // Builds one request entry per estimate photo. Each entry repeats the booking id,
            // bill, formatted date and pay flag, and only the file name differs: three photos give
            // three entries. An empty photo list sends an empty array.
            for(int i =0;i<estimatePhotos.size();i++){

                allStatus.add(new ReadyUpdateReq(bookingId, deliveryBill, deliveryDateFormatted, estimatePhotos.get(i).getFileName(), isPartnerPay));
                System.out.println(" "+bookingId+ " "+deliveryBill+ " "+ deliveryDateFormatted+" "+estimatePhotos.get(i).getFileName());
            }
            System.out.println("here here"+allStatus.toString());
            // On Android, Retrofit delivers these callbacks on the main thread, so the views below
            // are updated directly.
            retroApi.setFinalReady(allStatus).enqueue(new Callback<LeadsAcceptRes>() {
                @Override
                public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                    int status = response.code();
                    System.out.println(getApplicationContext() + " Stat Code : " + status);
                    if (response.isSuccessful()) {
                        // A 2xx reply is taken to carry a body. Any status other than "success"
                        // (case ignored) is handled like a failed call.
                        String responseStatus = response.body().getStatus();
                        System.out.println(getApplicationContext() + " Status : " + responseStatus);
                        if (responseStatus.equalsIgnoreCase("success")) {
                            System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                            System.out.println("paytmChekbox"+agreeCheckBox.isChecked());
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // Status "2" with a non-empty garage code shows the approval block
                            // with the payment marked PENDING.
                            if(bookingStatus.equals("2")&&!garageCode.equals("")){
                                approvalContainer.setVisibility(View.VISIBLE);
                                paymentStatusText.setText("PENDING");
                                paymentStatusText.setTextColor(getResources().getColor(R.color.red));
                                if(qrMenuItem!=null){
                                    qrMenuItem.setVisible(true);
                                }else {
                                    Log.e("generateQR","onResponse: ");
                                }

                            }
                            if (serviceType.equalsIgnoreCase("Doorstep 999")) {
                                billMenuItem.setVisible(true);

                            }
                            // The payment-link item and summary card are shown only when detailsCard has
                            // been set and the same status-and-garage condition holds.
                            if (detailsCard != null){
                                if(bookingStatus.equals("2")&&!garageCode.equals("")) {
                                    paymentLinkMenuItem.setVisible(true);
                                    summaryCard.setVisibility(View.VISIBLE);
                                    if(qrMenuItem!=null){
                                        qrMenuItem.setVisible(true);
                                    }else {
                                        Log.e("generateQR","onResponse: ");
                                    }

                                }
                            }
                            deliveryCardLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg,null));
                            compReadyIcon.setVisibility(View.VISIBLE);
                            deliveryStatusIcon.setVisibility(View.GONE);
                            deliveryDateText2.setText("Delivery Date\n"+deliveryDate);
                            deliveryDateText2.setVisibility(View.VISIBLE);
                            deliveryBillText.setText("Rs. "+deliveryBill);
                            deliveryBillText.setVisibility(View.VISIBLE);
                            // The first three estimate photos are read unconditionally, so the
                            // list must hold at least three entries. With fewer, get throws inside
                            // the callback, where the try at the top of this method no longer
                            // applies.
                            deliveryPhoto1Url = estimatePhotos.get(0).getFilePath();
                            deliveryPhoto2Url = estimatePhotos.get(1).getFilePath();
                            deliveryPhoto3Url = estimatePhotos.get(2).getFilePath();
                            // The photo URLs are read when the card is tapped, not when the
                            // listener is attached, so later changes to those fields are picked
                            // up.
                            deliveryCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent deliveryIntent = new Intent(ServiceStatus.this, FullscreenImage.class);
                                    deliveryIntent.putExtra("flg", "just");
                                    // Blank URLs are left out, so FullscreenImage may receive any
                                    // subset of img1, img2 and img3.
                                    if(!deliveryPhoto1Url.trim().equals("")&&deliveryPhoto1Url.trim().length()!=0){
                                        deliveryIntent.putExtra("img1", deliveryPhoto1Url);
                                    }
                                    if(!deliveryPhoto2Url.trim().equals("")&&deliveryPhoto2Url.trim().length()!=0){
                                        System.out.println("Intent url 2 : "+deliveryPhoto2Url);
                                        deliveryIntent.putExtra("img2", deliveryPhoto2Url);
                                    }
                                    if(!deliveryPhoto3Url.trim().equals("")&&deliveryPhoto3Url.trim().length()!=0){
                                        deliveryIntent.putExtra("img3", deliveryPhoto3Url);
                                    }
                                    startActivity(deliveryIntent);
                                }
                            });




                            // This replaces any earlier listener on estimateStageCard with one that
                            // does nothing, so taps are ignored from here on.
                            estimateStageCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });

                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // Every error path closes the progress dialog before showing the
                            // snackbar. The dialog cannot be dismissed by the user.
                            final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }
                }

                @Override
                public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                    t.printStackTrace();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    System.out.println(getApplicationContext() + " failed : " + t.toString());
                    final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports to the server that the customer was contacted, then opens the dialer with the
     * number. The dialer is never opened unless the server answers "success".
     */
    public void callCustomer(final String bookingId, final String callNumber) {

        try {
            final Dialog dialog = new Dialog(ServiceStatus.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            BookingIdReq request = new BookingIdReq();
            request.setB2bBookingId(bookingId);

            retroApi.setContacted(request).enqueue(new Callback<LeadsAcceptRes>() {
                @Override
                public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                    int status = response.code();
                    System.out.println(ServiceStatus.this + " Stat Code : " + status);
                    if (response.isSuccessful()) {
                        String responseStatus = response.body().getStatus();
                        System.out.println(ServiceStatus.this + " Status : " + responseStatus);
                        if (responseStatus.equalsIgnoreCase("success")) {
                            System.out.println(ServiceStatus.this + " Retrofit Response : " + response.body().toString());
                            // The local row is marked and cancelAlarm runs only when the booking
                            // is stored locally. The reminder cancellation below runs either way.
                            if(dbHelper.countLeads(bookingId)>0) {
                                dbHelper.markContacted(bookingId);
                                cancelAlarm();
                            }
                            // Both reminder ids derived from the booking id are cancelled
                            try{
                                // A non-numeric id makes parseInt throw. That exception is caught
                                // here so the dial step still runs. For id "4512" the ids
                                // cancelled are 4613 and 4512. An id within 101 of
                                // Integer.MAX_VALUE wraps to a negative value when 101 is added.
                                cancelAlarmReceiver(Integer.parseInt(bookingId) + 101);
                                cancelAlarmReceiver(Integer.parseInt(bookingId));

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            Uri number = Uri.parse("tel:" + callNumber);
                            // ACTION_DIAL only fills in the number in the dialer; the user still
                            // places the call.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                            // NO_USER_ACTION keeps this screen from treating the switch to the
                            // dialer as a user-initiated leave.
                            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            // Without CALL_PHONE granted, the dialog is closed and the method
                            // returns without opening the dialer. No permission request is made
                            // here.
                            if (ContextCompat.checkSelfPermission(ServiceStatus.this,
                                    Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                return;
                            }
                            startActivity(callIntent);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }

                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }
                }

                @Override
                public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                    t.printStackTrace();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    System.out.println(ServiceStatus.this + " failed : " + t.toString());
                    final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the booking's status and fills every card on this screen. A modal progress dialog is
     * shown first and is dismissed on each ending: success, a non-success status, an HTTP error,
     * or a network failure. The outer try covers only building the dialog and enqueuing the call.
     * The callback runs later, outside it.
     */
    public void loadServiceStatus() {
        try {
            final Dialog dialog = new Dialog(ServiceStatus.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            // The dialog cannot be cancelled by the user. Only the callback paths below dismiss
            // it, so every ending must reach a dismiss.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            LoadServStatusReq loadServStatusReq = new LoadServStatusReq();
            // bookingId is replaced at 442 by the value from the response, so later reloads post
            // that value.
            loadServStatusReq.setB2bBookingId(bookingId);
            loadServStatusReq.setWebReq("Mobile");

            System.out.println(loadServStatusReq.toString());
            // The call is asynchronous. Retrofit delivers the callback on the Android main thread,
            // which is why views are updated directly in it.
            retroApi.getStatusDetails(loadServStatusReq).enqueue(new Callback<StatusLoadRes>() {
                @Override
                public void onResponse(Call<StatusLoadRes> call, Response<StatusLoadRes> response) {
                    int statusCode = response.code();
                    System.out.println(ServiceStatus.this + " Stat Code : " + statusCode);

                    // This is true only for HTTP 2xx. The body is then used without a null check.
                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();
                        System.out.println(ServiceStatus.this + " Status : " + status);

                        // The status is matched ignoring case. Any other value shows "Can't fetch
                        // details".
                        if (status.equalsIgnoreCase("success")) {

                            System.out.println(ServiceStatus.this + " Retrofit Response : " + response.body().toString());

                            List<StatusLoadResList> statusLoadResList = response.body().getResults();
                            List<StatusLoadResList2> statusLoadResList2 = response.body().getResults2();
                            List<StatusLoadResList3> statusLoadResList3 = response.body().getResults3();
                            List<StatusLoadResList4> statusLoadResList4 = response.body().getResults4();
                            List<StatusLoadResList5> statusLoadResList5 = response.body().getResults5();
                            List<StatusLoadResList6> statusLoadResList6 = response.body().getResults6();

                            System.out.println(statusLoadResList.toString());
                            System.out.println(statusLoadResList2.toString());
                            System.out.println(statusLoadResList3.toString());
                            System.out.println(statusLoadResList4.toString());
                            System.out.println(statusLoadResList5.toString());
                            System.out.println(statusLoadResList6.toString());

                            // Row 0 of results6 here and row 0 of results at 274 are read with no
                            // size check. Both lists must hold at least one row, or the callback
                            // throws before the dialog is dismissed.
                            leadNo = statusLoadResList6.get(0).getB2bNoLead();
                            garageType = statusLoadResList6.get(0).getB2bGarageType();
                            bookingStatus = garageType;
                            garageCode = statusLoadResList6.get(0).getTvsGarageCode();

                            String inspectionComplete = statusLoadResList.get(0).getInspection_complete_flg();
                            String paymentStatus = "";

                            // results5 may be empty here. paymentStatus then stays "", which
                            // displays as PENDING at 344.
                            if (statusLoadResList5.size() > 0) {
                                paymentStatus = statusLoadResList5.get(0).getPaytm_status();
                            }

                            feedbackReason = statusLoadResList.get(0).getFeedback_reason();
                            feedbackDate = statusLoadResList.get(0).getFeedback_date();
                            feedbackTime = statusLoadResList.get(0).getFeedback_time();
                            feedbackRemarks = statusLoadResList.get(0).getFeedback_remarks();

                            // Garage type "2" with a non-empty garage code switches on the
                            // inspection layout: four buttons, a photo card, and the extra vehicle
                            // fields.
                            if (garageType.equals("2") && !garageCode.equals("")) {
                                agreeCheckBox.setVisibility(View.VISIBLE);
                                statusButtonsLayout.setWeightSum(4);
                                photoCard.setVisibility(View.VISIBLE);
                                stepLabelText.setText("Inspection");
                                stepLabelText.setTextSize(14);
                                inspectionIcon.setImageResource(R.drawable.ic_inspection);
                                inspectionLayoutOne.setVisibility(View.VISIBLE);
                                inspectionLayoutTwo.setVisibility(View.VISIBLE);
                                customerVoiceLayout.setVisibility(View.VISIBLE);
                                averageKmLayout.setVisibility(View.VISIBLE);

                                // A finished inspection hides the estimate amount and marks the
                                // estimate card as done.
                                if (inspectionComplete.equals("1")) {
                                    estimateAmountText.setVisibility(View.GONE);
                                    estimateCardLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg, null));
                                    approvedIcon.setVisibility(View.VISIBLE);
                                }

                                titleText.setText("Service Status (" + statusLoadResList.get(0).getGbBookingId() + ")");

                                // Vehicle at the garage counts as reaching the estimate step, even
                                // before any estimate approval.
                                if (statusLoadResList.get(0).getB2bVehicleAtGarage().equals("1")) {
                                    estimateStage = 1;
                                    garageCard.setVisibility(View.VISIBLE);

                                    // The last row with part disable flag "1" sets totalAmount and
                                    // the estimate price. If no row is flagged, totalAmount keeps
                                    // its previous value.
                                    for (int j = 0; j < statusLoadResList2.size(); j++) {

                                        if (statusLoadResList2.size() >= 1 && statusLoadResList6.get(0).getB2bGarageType().equals("2")) {

                                            if (statusLoadResList2.get(j).getB2bPartDisableFlag().equals("1")) {

                                                totalAmount = statusLoadResList2.get(j).getB2bTotalAmt();
                                                estimatePriceText.setText("Estimate: Rs." + statusLoadResList2.get(j).getB2bTotalAmt());
                                            }
                                        }
                                    }
                                }

                                // Reaching home marks the last step as done. Spaces are removed
                                // from the photo URL, so "a b.jpg" loads as "ab.jpg".
                                if (statusLoadResList.get(0).getAt_home_reached_flg().equals("1")) {
                                    deliveryIcon.setVisibility(View.GONE);
                                    compLocIcon.setVisibility(View.VISIBLE);
                                    homeReachedCardLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg, null));
                                    reachedStage = 1;
                                    // The reached photo is already uploaded, so fetchLocation does
                                    // not start the photo step again.
                                    imageUploadState = 1;
                                    photoView.setVisibility(View.VISIBLE);
                                    photoUrl = statusLoadResList.get(0).getReached_image_url().replace(" ", "");
                                    Glide.with(ServiceStatus.this).load(photoUrl).placeholder(R.drawable.place_holder).into(photoView);

                                    // Opens the reached-home photo full screen with the "loaded"
                                    // flag and the URL as img1.
                                    photoCard.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(ServiceStatus.this, FullscreenImage.class);
                                            intent.putExtra("flg", "loaded");
                                            intent.putExtra("img1", photoUrl);

                                            startActivity(intent);
                                        }
                                    });
                                }

                                // Payment status mapping: TXN_SUCCESS shows SUCCESS and hides the
                                // summary card, TXN_FAILURE shows FAILED, and any other value or
                                // null shows PENDING.
                                if (statusLoadResList.get(0).getB2bVehicleReady().equals("1"))  {
                                    approvalContainer.setVisibility(View.VISIBLE);

                                    if (paymentStatus != null) {

                                        if (paymentStatus.equals("TXN_SUCCESS")) {
                                            paymentStatusText.setText("SUCCESS");
                                            paymentStatusText.setTextColor(getResources().getColor(R.color.green));
                                            summaryCard.setVisibility(View.GONE);
                                        } else if (paymentStatus.equals("TXN_FAILURE")) {
                                            paymentStatusText.setText("FAILED");
                                            paymentStatusText.setTextColor(getResources().getColor(R.color.Red));
                                        } else {
                                            paymentStatusText.setText("PENDING");
                                            paymentStatusText.setTextColor(getResources().getColor(R.color.Red));
                                        }
                                    } else {
                                        paymentStatusText.setText("PENDING");
                                        paymentStatusText.setTextColor(getResources().getColor(R.color.red));
                                    }

                                    // A non-empty payment mode turns the label to SUCCESS,
                                    // whatever the payment status above says. This also reads row
                                    // 0 of results5 without a size check, so a ready vehicle needs
                                    // at least one row there.
                                    if (!statusLoadResList5.get(0).getPayment_mode().equals("")) {
                                        paymentStatusText.setText("SUCCESS");
                                        paymentStatusText.setTextColor(getResources().getColor(R.color.green));
                                    }
                                }
                            }

                            // Garage type "1" shows the check-in report button only while the
                            // report flag is "0".
                            if (garageType.equals("1") && !garageCode.equals("")) {
                                if (statusLoadResList.get(0).getB2bCheckInReport().equals("0")) {
                                    checkInReportButton.setVisibility(View.VISIBLE);
                                }
                            }

                            // The details card is shown for every type "1" garage, but for type
                            // "2" only when a garage code exists.
                            if (garageType.equals("1") || (garageType.equals("2") && !garageCode.equals("")))  {
                                detailsCard.setVisibility(View.VISIBLE);
                            }

                            if (statusLoadResList5.size() != 0) {
                                regNo = statusLoadResList5.get(0).getRegNo();
                                odometerReading = statusLoadResList5.get(0).getOdoReading();
                                vehicleModel = statusLoadResList5.get(0).getTvsVehicleModel();
                                vehicleMake = statusLoadResList5.get(0).getTvsVehicleMake();
                                fuelType = statusLoadResList5.get(0).getFuelType();
                                avgKmDriven = statusLoadResList5.get(0).getAvgKmDriven();
                                customerVoice = statusLoadResList5.get(0).getCustomerVoice();
                                manufactureYear = statusLoadResList5.get(0).getManufactureYear();
                                lastServiceDate = statusLoadResList5.get(0).getLastServiceDate();

                                // Only RJC and AJC set a label. Any other document type leaves
                                // jobCardType and the label text unchanged.
                                if (statusLoadResList5.get(0).getTvsDocumentType().equals("RJC")) {
                                    jobCardType = "Mechanical job card";
                                    documentTypeText.setText(jobCardType +" (RJC)");
                                }
                                else if (statusLoadResList5.get(0).getTvsDocumentType().equals("AJC")){
                                    jobCardType = "Bodyshop job card";
                                    documentTypeText.setText(jobCardType +" (AJC)");
                                }

                                regNoText.setText(regNo);
                                odometerText.setText(odometerReading);
                                vehicleModelText.setText(vehicleModel);
                                fuelTypeText.setText(fuelType);
                                avgKmText.setText(avgKmDriven);
                                customerVoiceText.setText(customerVoice);
                                manufactureYearText.setText(manufactureYear);
                                lastServiceDateText.setText(lastServiceDate);
                            }

                            String checkInReport = "";
                            String atGarage = "";

                            // Every row overwrites the same fields and views, so after the loop
                            // the screen shows the last row's values. The stage logic below also
                            // reads checkInReport, atGarage, vehicleReady and the flags from that
                            // last row.
                            for (int i = 0; i < statusLoadResList.size(); i++) {
                                checkInReport = statusLoadResList.get(i).getB2bCheckInReport();
                                atGarage = statusLoadResList.get(i).getB2bVehicleAtGarage();
                                vehicleReady = statusLoadResList.get(i).getB2bVehicleReady();
                                estimateApproval = statusLoadResList.get(i).getB2b_estimate_approval();
                                // The flag strings at this line and at 423, 426, 429 and 432 must
                                // be integer text. An empty or null value makes Integer.valueOf
                                // throw NumberFormatException, and the rest of the row is then
                                // never applied.
                                estimateApprovalState = Integer.valueOf(estimateApproval);

                                String approvalValue = statusLoadResList.get(i).getCustomer_approval_flag();
                                customerApprovalFlag = Integer.valueOf(approvalValue);

                                String actionValue = statusLoadResList.get(i).getCustomerActionFlag();
                                customerActionFlag = Integer.valueOf(actionValue);

                                String accessValue = statusLoadResList.get(i).getB2b_shop_estimate_access_flag();
                                estimateAccessFlag = Integer.valueOf(accessValue);

                                String quotaExceedValue = statusLoadResList.get(i).getEstimate_quota_exceed_flag();
                                quotaExceedFlag = Integer.valueOf(quotaExceedValue);

                                customerName = statusLoadResList.get(i).getB2bCustomerName();
                                vehicleNo = statusLoadResList.get(i).getB2bVehicleNo();
                                serviceType = statusLoadResList.get(i).getB2bServiceType();
                                vehicleFuelType = statusLoadResList.get(i).getFuelType();
                                brand = statusLoadResList.get(i).getBrand();
                                model = statusLoadResList.get(i).getModel();
                                customerPhone = statusLoadResList.get(i).getB2bCustPhone();
                                serviceDate = statusLoadResList.get(i).getB2bServiceDate();
                                bookingId = statusLoadResList.get(i).getB2bBookingId();
                                jobCardNo = statusLoadResList.get(i).getTvs_job_card_no();
                                bookingLog = statusLoadResList.get(i).getB2bLog();

                                customerNameText.setText(customerName);
                                serviceTypeText.setText(serviceType);
                                brandModelText.setText(brand+" "+model);
                                logText.setText(AppHelper.formatDateTime(bookingLog));

                                // The listener is set once per row, and each set replaces the
                                // last. It uses the bookingId and customerPhone fields as they are
                                // at click time.
                                callLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        try {
                                            if (ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                // Activity.requestPermissions exists only from API
                                                // 23. On older versions, a click without the
                                                // permission does nothing.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 5);
                                                }

                                            } else {
                                                networkChecker = new NetworkChecker(ServiceStatus.this);

                                                System.out.println("detector connecting: " + networkChecker.isConnected());
                                                // The call is placed only while connected. Otherwise
                                                // a short snackbar reports no internet.
                                                if (networkChecker.isConnected()) {

                                                    callCustomer(bookingId, customerPhone);
                                                } else {

                                                    final Snackbar snackbar = Snackbar.make(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);

                                                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            snackbar.dismiss();
                                                        }
                                                    });
                                                    snackbar.show();
                                                }
                                            }
                                        } catch (Exception e) {
                                            System.out.println("Error " + e.toString());
                                        }
                                    }
                                });

                                // The notification and alarm ids come from the booking id in the
                                // response (set at 442), not from the id in the request. For
                                // booking "4520", notification 4520 is cancelled, along with
                                // alarms 4621 and 4520. A non-numeric id only skips the
                                // cancelling; the call click still happens. callClickPending is
                                // cleared here, so the click happens once, not again on a reload.
                                if (callClickPending) {
                                    callClickPending = false;
                                    System.out.println("========== perform click on call image ============");
                                    NotificationManager cancelService = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                    try {
                                        if (cancelService != null) {
                                            cancelService.cancel(Integer.parseInt(bookingId));
                                        }
                                        cancelAlarmReceiver(Integer.parseInt(bookingId)+101);
                                        cancelAlarmReceiver(Integer.parseInt(bookingId));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                    callLayout.performClick();
                                }

                                // The remarks are cleaned in three steps: newlines removed, double
                                // spaces removed, then a space added after each comma. "Near
                                // park,\nMain  Rd" becomes "Near park,Main  Rd", then "Near
                                // park,MainRd", then "Near park, MainRd". Removing the double
                                // space joins the words on either side of it.
                                customerRemarks = statusLoadResList.get(i).getB2b_customer_remarks();
                                customerRemarks = customerRemarks.replace("\n", "");
                                customerRemarks = customerRemarks.replace("  ", "");
                                customerRemarks = customerRemarks.replace(",", ", ");
                                alternatePhone = statusLoadResList.get(i).getB2b_alternate_phone();
                                bridgeEstimate = statusLoadResList.get(i).getB2b_bridge_estimate();

                                remarksText.setText(customerRemarks);
                                alternatePhoneText.setText(alternatePhone);
                                bridgeEstimateText.setText(bridgeEstimate);

                                // A bridge estimate of "" or "0" counts as no estimate.
                                boolean bridgeEstimateNull = true;

                                if (!bridgeEstimate.equals("") && !bridgeEstimate.equals("0")) {
                                    bridgeEstimateNull = false;
                                }

                                // Both contact layouts open only when remarks, an alternate number
                                // beyond the bare "+91" prefix, and a bridge estimate are all
                                // present.
                                if (!customerRemarks.equals("") && !alternatePhone.equals("+91") && !bridgeEstimateNull) {
                                    contactLayoutOne.setVisibility(View.VISIBLE);
                                    contactLayoutTwo.setVisibility(View.VISIBLE);
                                }

                                if (!customerRemarks.equals("")) {
                                    customerRemarksLabel.setVisibility(View.VISIBLE);
                                    remarksText.setVisibility(View.VISIBLE);
                                    contactLayoutTwo.setVisibility(View.VISIBLE);
                                }

                                // The alternate number is shown only when it is longer than 5
                                // characters, so the bare "+91" prefix stays hidden.
                                if (alternatePhone.length() > 5) {
                                    altPhoneLabel.setVisibility(View.VISIBLE);
                                    alternatePhoneText.setVisibility(View.VISIBLE);
                                    alternatePhoneIcon.setVisibility(View.VISIBLE);

                                    contactLayoutTwo.setVisibility(View.VISIBLE);
                                }

                                if (!bridgeEstimateNull) {
                                    bridgeEstimateText.setVisibility(View.VISIBLE);
                                    bridgeLabel.setVisibility(View.VISIBLE);

                                    contactLayoutTwo.setVisibility(View.VISIBLE);
                                }

                                // This runs after the check at 520, so contactLayoutOne always
                                // ends up hidden, whatever that check set.
                                contactLayoutOne.setVisibility(View.GONE);

                                // isShown is true only when the view and all of its parents are
                                // visible.
                                if (contactLayoutTwo.isShown()) {
                                    contactLayoutTwo.performClick();
                                }

                                // The pickup card appears only when pickup is "1" and the trimmed
                                // address is longer than 2 characters.
                                if (statusLoadResList.get(i).getB2bPickUp().equals("1") && statusLoadResList.get(i).getB2bPickAddress().trim().length() > 2 ) {
                                    pickupAddress = statusLoadResList.get(i).getB2bPickAddress().replace("\n", " ");
                                    pickupTime = statusLoadResList.get(i).getB2bPickTime();
                                    pickupDate = statusLoadResList.get(i).getB2bPickDate();

                                    // The address gets the same cleanup as the remarks, after its
                                    // newlines were turned into spaces at 553.
                                    pickupAddress = pickupAddress.replace("  ", "");
                                    pickupAddress = pickupAddress.replace(",", ", ");

                                    System.out.println(" Pick Up Address " + pickupAddress);

                                    pickupCard.setVisibility(View.VISIBLE);
                                    pickAddrText.setText(pickupAddress);
                                    pickDateText.setText(AppHelper.formatDisplayDate(pickupDate));
                                    pickTimeText.setText(AppHelper.formatTime(pickupTime));

                                    boolean pickupNull = true, pickupDateNull = true, pickupTimeNull = true;

                                    // Only the text length decides here. Fewer than 3 characters
                                    // hides the address row and its icon.
                                    if (pickAddrText.equals("") || pickAddrText.length() < 3) {
                                        pickupAddressLayout.setVisibility(View.GONE);
                                        locationIcon.setVisibility(View.GONE);
                                        pickupNull = true;
                                    } else {
                                        pickupNull = false;
                                    }

                                    // An empty date or the Unix epoch date counts as no date. Both
                                    // the date row and the time row are then hidden.
                                    if (pickupDate.equals("") || pickupDate.equals("1970-01-01")) {
                                        pickupDateLayout.setVisibility(View.GONE);
                                        pickupTimeLayout.setVisibility(View.GONE);
                                        pickupDateNull = true;
                                        pickupTimeNull = true;
                                    } else {
                                        pickupDateNull = false;
                                        pickupTimeNull = false;
                                    }

                                    if (pickupTime.equals("")) {
                                        pickupTimeLayout.setVisibility(View.GONE);
                                        pickupTimeNull = true;
                                    }

                                    // When address, date and time are all missing, the details are
                                    // replaced by a message. setTextAlignment exists only from API
                                    // 17, hence the version check.
                                    if (pickupNull && pickupDateNull && pickupTimeNull) {
                                        pickupDetailsLayout.setVisibility(View.GONE);
                                        noPickupText.setText("No Pickup Details available");
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            noPickupText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                        }
                                    }
                                }
                            }

                            // When the image list is shown, only the image strip is set up. The
                            // check-in photos and the stage updates in the else branch are
                            // skipped.
                            if (isFbp) {
                                System.out.println("Image list size : " + imageUrls.size());

                                LinearLayoutManager layoutManager = new LinearLayoutManager(ServiceStatus.this, LinearLayoutManager.HORIZONTAL, false);

                                if (imageUrls.size() > 0) {
                                    imagesCard.setVisibility(View.VISIBLE);
                                    imageRecycler.setLayoutManager(layoutManager);

                                    // With fewer than 4 images, the next button starts hidden.
                                    if (imageUrls.size() < 4) {
                                        scrollNextButton.setVisibility(View.GONE);
                                    }

                                    FbpImageAdapter ImgAdapter = new FbpImageAdapter(ServiceStatus.this, imageUrls);
                                    imageRecycler.setAdapter(ImgAdapter);

                                    imageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                                            if (imageUrls.size() - 1 == layoutManager.findLastCompletelyVisibleItemPosition()) {
                                                scrollNextButton.setVisibility(View.GONE);
                                            } else {
                                                scrollNextButton.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                } else {
                                    imageRecycler.setVisibility(View.GONE);
                                    imagesCard.setVisibility(View.GONE);
                                }

                                scrollNextButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        imageRecycler.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1);
                                        if (imageUrls.size() - 1 == layoutManager.findLastCompletelyVisibleItemPosition()) {
                                            scrollNextButton.setVisibility(View.GONE);
                                        } else {
                                            scrollNextButton.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });

                            } else {
                                if (checkInReport.equals("1")) {
                                    photo1View.setVisibility(View.VISIBLE);
                                    photo2View.setVisibility(View.VISIBLE);
                                    photo3View.setVisibility(View.VISIBLE);
                                    compCheckIcon.setVisibility(View.VISIBLE);
                                    checkInCardLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg, null));
                                    checkInIcon.setVisibility(View.GONE);
                                    // rnrMenuItem must already exist when the response arrives.
                                    // This means the options menu has to be created before this
                                    // callback runs.
                                    rnrMenuItem.setVisible(false);
                                    checkInStage = 1;

                                    // For each of the three photo slots, the last row with a
                                    // non-empty URL wins. Empty URLs leave the earlier image in
                                    // place.
                                    for (int k = 0; k < statusLoadResList3.size(); k++) {
                                        String overAllUrl = statusLoadResList3.get(k).getB2bImage1().replace(" ", "");
                                        System.out.println("overall url : " + overAllUrl);

                                        if (!overAllUrl.equals("")) {
                                            imageUrl1 = overAllUrl;
                                            Picasso.get().load(overAllUrl)
                                                    .placeholder(R.drawable.place_holder)
                                                    .into(photo1View);
                                        }

                                        String leftSideUrl = statusLoadResList3.get(k).getB2bImage2().replace(" ", "");
                                        if (!leftSideUrl.equals("")) {
                                            imageUrl2 = leftSideUrl;
                                            System.out.println("image url chk" + imageUrl2);

                                            Picasso.get().load(leftSideUrl)
                                                    .placeholder(R.drawable.place_holder)
                                                    .into(photo2View);

                                        }

                                        String rightSideUrl = statusLoadResList3.get(k).getB2bImage3().replace(" ", "");
                                        System.out.println("image url url" + rightSideUrl);
                                        if (!rightSideUrl.equals("")) {
                                            imageUrl3 = rightSideUrl;
                                            Picasso.get().load(rightSideUrl)
                                                    .placeholder(R.drawable.place_holder)
                                                    .into(photo3View);
                                        }
                                    }
                                }

                                // estimateAccessFlag is unboxed here, so it must have been set by
                                // the loop above. An empty results list leaves it null, and this
                                // line then throws.
                                if (estimateAccessFlag == 1) {
                                    // Approval state 1 shows the not-yet-approved text. State 2 or
                                    // higher shows the not-approved text. Either way the approval
                                    // form and the pulsing icon appear, but only while the vehicle
                                    // is at the garage.
                                    if (estimateApprovalState >= 1) {
                                        if (atGarage.equals("1")) {
                                            updateStageIcons();

                                            for (int j = 0; j < statusLoadResList2.size(); j++) {
                                                System.out.println("Rs" + statusLoadResList2.get(j).getB2bTotalAmt());

                                                // When there is only one estimate row, its amount is
                                                // shown whatever its disable flag is. With several
                                                // rows for garage type "2", only rows flagged "1"
                                                // set the text, and the last such row wins.
                                                // amountEdit and amountInput2 always take the last
                                                // row, flagged or not.
                                                if (statusLoadResList2.size() > 1 && statusLoadResList6.get(0).getB2bGarageType().equals("2")) {
                                                    if (statusLoadResList2.get(j).getB2bPartDisableFlag().equals("1")) {
                                                        estimateAmountText.setText("Rs. " + statusLoadResList2.get(j).getB2bTotalAmt());
                                                    }
                                                } else {
                                                    estimateAmountText.setText("Rs. " + statusLoadResList2.get(j).getB2bTotalAmt());
                                                }
                                                amountEdit.setText(statusLoadResList2.get(j).getB2bTotalAmt());
                                                amountInput2.setText(statusLoadResList2.get(j).getB2bTotalAmt());
                                            }

                                            estimateStage = 1;
                                            estimateAmountText.setVisibility(View.VISIBLE);

                                            if (estimateApprovalState >= 2) {
                                                estNotApprovedText.setVisibility(View.VISIBLE);
                                            } else {
                                                estNotYetApprovedText.setVisibility(View.VISIBLE);
                                            }

                                            estLineView.setVisibility(View.VISIBLE);

                                            estimateCardLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg, null));
                                            animatedIcon.setVisibility(View.VISIBLE);

                                            // The scale pivots on the view's centre (0.5 of its
                                            // own width and height) and runs between 75% and 100%
                                            // of full size.
                                            ScaleAnimation anim1 = new ScaleAnimation(0.75f, 1.0f, 0.75f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                            ScaleAnimation anim2 = new ScaleAnimation(1.0f, 0.75f, 1.0f, 0.75f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                            anim1.setDuration(300);
                                            anim2.setDuration(300);
                                            anim1.setInterpolator(new LinearInterpolator());
                                            anim2.setInterpolator(new LinearInterpolator());
                                            anim1.setRepeatCount(Animation.INFINITE);
                                            anim2.setRepeatCount(Animation.INFINITE);
                                            anim1.setRepeatMode(Animation.REVERSE);
                                            anim2.setRepeatMode(Animation.REVERSE);

                                            // A view holds one animation at a time. The second
                                            // startAnimation call replaces the first, so anim2 is
                                            // the one that runs, pulsing the icon from full size
                                            // down to 75% and back every 300 ms.
                                            animatedIcon.startAnimation(anim1);
                                            animatedIcon.startAnimation(anim2);

                                            inspectionIcon.setVisibility(View.GONE);
                                            approvedIcon.setVisibility(View.GONE);
                                        }
                                    } else if (atGarage.equals("1")) {
                                        for (int j = 0; j < statusLoadResList2.size(); j++) {
                                            System.out.println("Rs" + statusLoadResList2.get(j).getB2bTotalAmt());

                                            if (statusLoadResList2.size() > 1 && statusLoadResList6.get(0).getB2bGarageType().equals("2")) {
                                                if (statusLoadResList2.get(j).getB2bPartDisableFlag().equals("1")) {
                                                    estimateAmountText.setText("Rs. " + statusLoadResList2.get(j).getB2bTotalAmt());
                                                }
                                            } else {
                                                estimateAmountText.setText("Rs. " + statusLoadResList2.get(j).getB2bTotalAmt());
                                            }
                                            amountEdit.setText(statusLoadResList2.get(j).getB2bTotalAmt());
                                            amountInput2.setText(statusLoadResList2.get(j).getB2bTotalAmt());
                                        }

                                        estimateStage = 1;
                                        estimateAmountText.setVisibility(View.VISIBLE);

                                        estimateCardLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg, null));
                                        approvedIcon.setVisibility(View.VISIBLE);
                                        paymentCard.setVisibility(View.GONE);
                                        inspectionIcon.setVisibility(View.GONE);
                                        animatedIcon.setVisibility(View.GONE);

                                        if (estimateApprovalState >= 2) {
                                            estNotApprovedText.setVisibility(View.GONE);
                                        } else {
                                            estNotYetApprovedText.setVisibility(View.GONE);
                                        }

                                        estLineView.setVisibility(View.GONE);
                                    }
                                } else if (!garageType.equals("2") && atGarage.equals("1")) {
                                    for (int j = 0; j < statusLoadResList2.size(); j++) {

                                        if (statusLoadResList2.size() > 1 && statusLoadResList6.get(0).getB2bGarageType().equals("2")) {
                                                if (statusLoadResList2.get(j).getB2bPartDisableFlag().equals("1")) {
                                                    estimateAmountText.setText("Rs. " + statusLoadResList2.get(j).getB2bTotalAmt());
                                                }
                                        } else {
                                            estimateAmountText.setText("Rs. " + statusLoadResList2.get(j).getB2bTotalAmt());
                                        }
                                        amountEdit.setText(statusLoadResList2.get(j).getB2bTotalAmt());
                                        amountInput2.setText(statusLoadResList2.get(j).getB2bTotalAmt());
                                    }

                                    estimateStage = 1;
                                    estimateAmountText.setVisibility(View.VISIBLE);

                                    estimateCardLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg, null));
                                    approvedIcon.setVisibility(View.VISIBLE);
                                    inspectionIcon.setVisibility(View.GONE);
                                }

                                // A ready vehicle marks the delivery step as done. The summary
                                // card is shown only for type "2" garages with a code, and only
                                // while no payment mode is recorded.
                                if (vehicleReady.equals("1")) {
                                    readyStage = 1;
                                    // onPrepareOptionsMenu offers the tax invoice once the vehicle is ready.
                                    billingType = vehicleReady;

                                    if (detailsCard != null && statusLoadResList5.get(0).getPayment_mode().equals("") && garageType.equals("2") && !garageCode.equals("")) {
                                        summaryCard.setVisibility(View.VISIBLE);
                                    }

                                    deliveryCardLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg, null));
                                    compReadyIcon.setVisibility(View.VISIBLE);
                                    deliveryStatusIcon.setVisibility(View.GONE);

                                    // The delivery date, bill text and billAmount all come from
                                    // the last row.
                                    for (int i = 0; i < statusLoadResList.size(); i++) {
                                        deliveryDateText2.setText("Delivery Date" + "\n" + AppHelper.formatDisplayDate(statusLoadResList.get(i).getB2bDateOfDelivery()));
                                        deliveryDateText2.setVisibility(View.VISIBLE);
                                        deliveryBillText.setVisibility(View.VISIBLE);
                                        deliveryBillText.setText("Rs. "+statusLoadResList.get(i).getB2bBillAmount());
                                        billAmount = statusLoadResList.get(i).getB2bBillAmount();
                                    }

                                    // Each delivery photo slot keeps the last non-empty URL across
                                    // the rows.
                                    for (int l = 0; l < statusLoadResList4.size(); l++) {
                                        String deliveryUrl1 = statusLoadResList4.get(l).getB2bImage1().replace(" ", "");
                                        if (!deliveryUrl1.equals("")) {
                                            deliveryPhoto1Url = deliveryUrl1;
                                        }

                                        String deliveryUrl2 = statusLoadResList4.get(l).getB2bImage2().replace(" ", "");
                                        if (!deliveryUrl2.equals("")) {
                                            deliveryPhoto2Url = deliveryUrl2;
                                        }

                                        String deliveryUrl3 = statusLoadResList4.get(l).getB2bImage3().replace(" ", "");
                                        if (!deliveryUrl3.equals("")) {
                                            deliveryPhoto3Url = deliveryUrl3;
                                        }
                                    }

                                    deliveryCard.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(ServiceStatus.this, FullscreenImage.class);
                                            intent.putExtra("flg", "loaded");

                                            // Only non-empty URLs are passed on, so the
                                            // full-screen view gets between zero and three images.
                                            if (!deliveryPhoto1Url.trim().equals("") && deliveryPhoto1Url.trim().length() != 0) {
                                                System.out.println("Intent url 1 : "+deliveryPhoto1Url);
                                                intent.putExtra("img1", deliveryPhoto1Url);
                                            }

                                            if (!deliveryPhoto2Url.trim().equals("") && deliveryPhoto2Url.trim().length() != 0) {
                                                System.out.println("Intent url 2 : "+deliveryPhoto2Url);
                                                intent.putExtra("img2", deliveryPhoto2Url);
                                            }

                                            if (!deliveryPhoto3Url.trim().equals("") && deliveryPhoto3Url.trim().length() != 0) {
                                                System.out.println("Intent url 3 : "+deliveryPhoto3Url);
                                                intent.putExtra("img3", deliveryPhoto3Url);
                                            }

                                            startActivity(intent);
                                        }
                                    });

                                    deliveryDetailsCard.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                }
                            }

                            // The dialog is dismissed only after every view has been filled.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // The menu's items (tax invoice, payment link, QR) depend on the state
                            // just loaded, and onPrepareOptionsMenu runs only when it is invalidated.
                            invalidateOptionsMenu();

                            try {
                                // The stage guide appears only when the "SSTATUS_SHOW" preference
                                // is "1". Its own try keeps a failure there from affecting the
                                // loaded screen.
                                if (PreferencesHelper.getString2(ServiceStatus.this, "SSTATUS_SHOW", "").equals("1")) {
                                    showStageGuide();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            // The server answered but did not report success.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);

                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }
                    } else {

                        // A non-2xx HTTP response gets the same message as a failed status.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);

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
                public void onFailure(Call<StatusLoadRes> call, Throwable t) {
                    // Retrofit calls this on a network error, or when the request or the response
                    // cannot be processed.
                    t.printStackTrace();

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    System.out.println(ServiceStatus.this + " failed : " + t.toString());

                    final Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);

                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the amount, the tax amount and the current partsList for this booking. When the server
     * answers "success", it fills the estimate card and the job card amount. A non-cancelable
     * progress dialog stays up until one of the callback paths closes it.
     */
    public void sendEstimate(String amount, String taxAmount) {

        // The try covers only building and queuing the request. Exceptions thrown later inside the
        // callbacks are not caught here, because enqueue returns before they run.
        try {

            // Preparing and showing progress dialog
            final Dialog dialog = new Dialog(ServiceStatus.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            dialog.setCancelable(false);
            // The transparent window background lets the custom layout show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            EstimateReq estimateSendReq = new EstimateReq();

            estimateSendReq.setB2bBookingId(bookingId);
            estimateSendReq.setB2bPrice(amount);
            estimateSendReq.setParts(partsList);
            estimateSendReq.setB2bTaxAmount(taxAmount);

            System.out.println("reqSetEst" + estimateSendReq.toString());

            System.out.println("here here");

            Call<LeadsAcceptRes> call = retroApi.setNewEstimate(estimateSendReq);

            // Retrofit on Android delivers these callbacks on the main thread, so they can update
            // views directly.
            call.enqueue(new Callback<LeadsAcceptRes>() {
                @Override
                public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {

                    int code = response.code();

                    System.out.println(getApplicationContext() + " Stat Code : " + code);

                    if (response.isSuccessful()) {

                        String status = response.body().getStatus();

                        System.out.println(getApplicationContext() + " Status : " + status);

                        if (status.equalsIgnoreCase("success")) {

                            System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());

                            // estimateAccessFlag 1 shows the pulsing estimate card. Any other value shows
                            // the approved icon instead. Both branches set checkInFlag2 to 1 after
                            // a successful send.
                            if (estimateAccessFlag == 1) {
                                // FILL ESTIMATE CARD
                                if (totalAmount != null) {
                                    completeLabel.setText("Rs. " + totalAmount);
                                } else {
                                    completeLabel.setText("Rs. " + amountEdit.getText().toString());
                                }
                                completeLabel.setVisibility(View.VISIBLE);
                                estNotYetApprovedText.setVisibility(View.GONE);
                                // A state of 2 or more shows the not-approved note. Lower values
                                // show the not-yet-approved text, which was hidden just above.
                                if (estimateApprovalState >= 2) {
                                    estNotApprovedText.setVisibility(View.VISIBLE);
                                } else {
                                    estNotYetApprovedText.setVisibility(View.VISIBLE);
                                }
                                estLineView.setVisibility(View.VISIBLE);
                                cardLayout.setBackground(ResourcesCompat.getDrawable(getResources(),
                                        R.drawable.cardview_bg, null));
                                animatedIcon.setVisibility(View.VISIBLE);
                                // Scales from 70% to full size over 300 ms and back again,
                                // repeating forever, so one full pulse lasts 600 ms. No pivot is
                                // given, so the scaling is anchored at the view's top-left corner.
                                ScaleAnimation zoomAnimation = new ScaleAnimation(0.7f, 1f, 0.7f, 1f);
                                zoomAnimation.setDuration(300);
                                zoomAnimation.setInterpolator(new LinearInterpolator());
                                zoomAnimation.setRepeatCount(Animation.INFINITE);
                                zoomAnimation.setRepeatMode(Animation.REVERSE);
                                animatedIcon.startAnimation(zoomAnimation);
                                inspectionIcon.setVisibility(View.GONE);

                                // FILL JOB CARD AMOUNT
                                amountEdit.setText(amountEdit.getText().toString());
                                // A non-null totalAmount wins over the typed amount, both for the
                                // card label and for the job card field.
                                if (totalAmount != null) {
                                    amountInput2.setText(totalAmount);
                                } else {
                                    amountInput2.setText(amountEdit.getText().toString());
                                }
                                checkInFlag2 = 1;

                            } else {
                                // FILL ESTIMATE CARD
                                if (totalAmount != null) {
                                    completeLabel.setText("Rs. " + totalAmount);
                                } else {
                                    completeLabel.setText("Rs. " + amountEdit.getText().toString());
                                }
                                completeLabel.setVisibility(View.VISIBLE);
                                cardLayout.setBackground(ResourcesCompat.getDrawable(getResources(),
                                        R.drawable.cardview_bg, null));
                                approvedIcon.setVisibility(View.VISIBLE);
                                inspectionIcon.setVisibility(View.GONE);
                                // FILL JOB CARD AMOUNT
                                amountEdit.setText(amountEdit.getText().toString());
                                if (totalAmount != null) {
                                    amountInput2.setText(totalAmount);
                                } else {
                                    amountInput2.setText(amountEdit.getText().toString());
                                }

                                checkInFlag2 = 1;
                            }

                            // Every path out of this callback closes the dialog. It was made
                            // non-cancelable, so a path that skipped the dismiss would leave the
                            // screen covered. The isShowing check keeps a second dismiss harmless.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } else {

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            Snackbar snackbar = Snackbar.make(rootLayout2, "Cannot fetch details", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }
                    } else {

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }
                }

                @Override
                public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {

                    t.printStackTrace();

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    System.out.println(getApplicationContext() + " failed : " + t.toString());

                    Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one check-in update per image, each tagged "b2b_checkin_report" with this booking id.
     * An empty list still shows the dialog and sends an empty request.
     */
    public void uploadCheckInReports(ArrayList<ImageUpload> imageList) {

        try {

            // Preparing and showing progress dialog
            final Dialog dialog = new Dialog(ServiceStatus.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            ArrayList<CheckUpdateReq> checkUpdateList = new ArrayList<>();

            for (int i = 0; i < imageList.size(); i++) {
                checkUpdateList
                        .add(new CheckUpdateReq(bookingId, "b2b_checkin_report", imageList.get(i).getFileName()));

                System.out.println(" File File " + imageList.get(i).getFileName());

            }

            // The response is handled by the check-in callback, which receives the images and the dialog
            retroApi.checkInUpdate(checkUpdateList).enqueue(new ImageFetchCallback(this, imageList, dialog));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the edited vehicle details for this booking. On success, it shows what the server
     * returned and stores it in the fields. In the argument order, the model comes before the
     * make.
     */
    public void fetchVehicleDetails(String regNoValue, String odometerValue, String modelValue, String makeValue,
            String variantValue, String documentTypeValue, String avgKmValue, String customerVoiceValue,
            String manufactureYearValue,
            String lastServiceDateValue) {

        try {

            System.out.println("%%%%%%%%%%%retroVehicleDetails%%%%%%%%%");

            // Preparing and showing progress dialog

            final Dialog dialog = new Dialog(ServiceStatus.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            // Preparing input Object
            vehicleInfoRequest vehicleInfoRequest = new vehicleInfoRequest();

            vehicleInfoRequest.setB2bBookingId(bookingId);
            vehicleInfoRequest.setB2bVehicleNo(regNoValue);
            vehicleInfoRequest.setB2bOdoReading(odometerValue);
            vehicleInfoRequest.setB2bTvsMake(makeValue);
            vehicleInfoRequest.setB2bTvsModel(modelValue);
            vehicleInfoRequest.setB2bVariant(variantValue);
            vehicleInfoRequest.setTvsDocumentType(documentTypeValue);

            vehicleInfoRequest.setAvgKm(avgKmValue);
            vehicleInfoRequest.setCustomerVoice(customerVoiceValue);
            vehicleInfoRequest.setManufactureYear(manufactureYearValue);
            vehicleInfoRequest.setLastServiceDate(lastServiceDateValue);

            // Preparing call object and executing it

            Call<vehicleInfoRes> call = retroApi.vehicleInfo(vehicleInfoRequest);

            System.out.println("vehDetails" + vehicleInfoRequest);

            call.enqueue(new Callback<vehicleInfoRes>() {
                @Override
                public void onResponse(Call<vehicleInfoRes> call, Response<vehicleInfoRes> response) {

                    int code = response.code();

                    System.out.println(ServiceStatus.this + " Stat Code : " + code);

                    if (response.isSuccessful()) {

                        String status = response.body().getStatus();

                        System.out.println(ServiceStatus.this + " Status : " + status);

                        // The action sheet closes on any HTTP success, even when the status is not
                        // "success". On HTTP errors and network failures it stays open.
                        actionSheet.dismiss();

                        if (status.equalsIgnoreCase("success")) {

                            // Populating Results fields
                            List<vehicleInfoRes1> results = response.body().getResults();

                            // Only the first result is read. The on-screen texts and the fields
                            // below both take the server's reply rather than the values that were
                            // sent.
                            regNoText.setText(results.get(0).getRegNo());
                            odometerText.setText(results.get(0).getOdoReading());
                            fuelTypeText.setText(results.get(0).getFuelType());
                            vehicleModelText.setText(results.get(0).getTvsVehicleModel());

                            avgKmText.setText(results.get(0).getAvgKmDriven());
                            customerVoiceText.setText(results.get(0).getCustomerVoice());
                            manufactureYearText.setText(results.get(0).getManufactureYear());
                            lastServiceDateText.setText(results.get(0).getLastServiceDate());

                            // Variables are update
                            regNo = results.get(0).getRegNo();
                            odometerReading = results.get(0).getOdoReading();
                            vehicleModel = results.get(0).getTvsVehicleModel();

                            avgKmDriven = results.get(0).getAvgKmDriven();
                            customerVoice = results.get(0).getCustomerVoice();
                            manufactureYear = results.get(0).getManufactureYear();
                            lastServiceDate = results.get(0).getLastServiceDate();

                            vehicleMake = results.get(0).getTvsVehicleMake();
                            fuelType = results.get(0).getFuelType();

                            // Only "RJC" and "AJC" are mapped. Any other document type leaves
                            // jobCardType and its label as they were.
                            if (results.get(0).getTvsDocumentType()
                                    .equals("RJC")) {
                                jobCardType = "Mechanical job card";
                                documentTypeText.setText(jobCardType + " (RJC)");
                            } else if (results.get(0).getTvsDocumentType().equals("AJC")) {
                                jobCardType = "Bodyshop job card";
                                documentTypeText.setText(jobCardType + " (AJC)");
                            }

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } else {

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }
                    } else {

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }
                }

                @Override
                public void onFailure(Call<vehicleInfoRes> call, Throwable t) {

                    t.printStackTrace();

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    System.out.println(ServiceStatus.this + " failed : " + t.toString());

                    Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
            });

        } catch (Exception e) {
        }

    }

    /**
     * Loads vehicle makes for the saved vehicle type and rebuilds the make spinner. Selecting a
     * make then loads that make's models.
     */
    public void fetchVehicleMakes() {

        System.out.println("%%%%%%%%%%%retroVehicleMake%%%%%%%%%");

        // Preparing and showing progress dialog

        final Dialog dialog = new Dialog(ServiceStatus.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Preparing input Object

        VehicleMakeReq vehicleMakeReq = new VehicleMakeReq();

        // The vehicle type is read from preferences under "VCHTYPE". When it is absent, an empty
        // string is sent.
        vehicleMakeReq.setVehicle_type(
                PreferencesHelper.getString2(ServiceStatus.this, "VCHTYPE", ""));

        // Preparing call object and executing it

        Call<vehicleMakeRes> call = retroApi.vehicleMake(vehicleMakeReq);

        call.enqueue(new Callback<vehicleMakeRes>() {
            @Override
            public void onResponse(Call<vehicleMakeRes> call, Response<vehicleMakeRes> response) {

                int code = response.code();

                System.out.println(ServiceStatus.this + " Stat Code : " + code);

                if (response.isSuccessful()) {

                    String status = response.body().getStatus();

                    System.out.println(ServiceStatus.this + " Status : " + status);

                    if (status.equalsIgnoreCase("success")) {

                        // Populating Results fields
                        List<vehicleMakeResults> results = response.body().getResults();

                        // makeSize is only logged. For example, 3 makes give a list of 4 once the
                        // placeholder is counted.
                        int resSize = results.size();
                        int makeSize = resSize + 1;

                        // The same list is cleared and refilled on every reply, with "SELECT MAKE"
                        // at index 0. A spinner position therefore indexes makeNames directly, and
                        // position i+1 holds result i.
                        makeNames.clear();
                        makeNames.add("SELECT MAKE");

                        System.out.println("makeListSize" + results.size() + makeSize);

                        for (int i = 0; i < results.size(); i++) {
                            String make = results.get(i).getMakeName();
                            makeNames.add(make);
                        }

                        System.out.println("makeList" + makeNames);

                        // Creating ArrayAdapter using the string array and a default spinner layout
                        makeAdapter = new ArrayAdapter<String>(ServiceStatus.this, R.layout.spinner_item,
                                makeNames);
                        // Specifying the layout to use when the list of choices appears
                        makeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Applying the adapter to our spinner

                        makeSpinner.setAdapter(makeAdapter);
                        // Both branches request models. For the placeholder, the model spinner is
                        // disabled right after that request is queued and before its reply
                        // arrives, so a reply that carries models enables it again.
                        makeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {

                                String slectedMake = makeNames.get(pos);
                                if (!slectedMake.equals("SELECT MAKE")) {
                                    fetchVehicleModels(slectedMake);
                                } else {
                                    fetchVehicleModels(slectedMake);
                                    modelSpinner.setEnabled(false);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }

                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<vehicleMakeRes> call, Throwable t) {

                t.printStackTrace();

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                System.out.println(ServiceStatus.this + " failed : " + t.toString());

                Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();
            }
        });

    }

    /**
     * Loads the models for the given make name and rebuilds the model spinner, with "SELECT MODEL"
     * at position 0.
     */
    public void fetchVehicleModels(String makeName) {

        System.out.println("%%%%%%%%%%%retroVehicleMake%%%%%%%%%");

        // Preparing and showing progress dialog

        final Dialog dialog = new Dialog(ServiceStatus.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Preparing input Object

        VehicleModelReq vehicleModelReq = new VehicleModelReq();

        vehicleModelReq.setMakeName(makeName);

        // Preparing call object and executing it

        Call<VehicleModelResGS> call = retroApi.vehicleModel(vehicleModelReq);

        call.enqueue(new Callback<VehicleModelResGS>() {
            @Override
            public void onResponse(Call<VehicleModelResGS> call, Response<VehicleModelResGS> response) {

                int code = response.code();

                System.out.println(ServiceStatus.this + " Stat Code : " + code);

                if (response.isSuccessful()) {

                    String status = response.body().getStatus();

                    System.out.println(ServiceStatus.this + " Status : " + status);

                    if (status.equalsIgnoreCase("success")) {

                        // Populating Results fields
                        List<VehicleModelResult> results = response.body().getResults();

                        modelNames.clear();
                        modelNames.add("SELECT MODEL");

                        for (int i = 0; i < results.size(); i++) {
                            // Model names follow the "SELECT MODEL" placeholder, so spinner
                            // position i+1 holds result i.
                            String modelName = results.get(i).getModelName();
                            modelNames.add(modelName);

                        }

                        System.out.println("makeList" + modelNames);

                        // A size above 1 means the server sent at least one model. An empty result
                        // leaves the spinner's enabled state as it was.
                        if (modelNames.size() > 1) {
                            modelSpinner.setEnabled(true);
                        }

                        // Creating ArrayAdapter using the string array and a default spinner layout
                        modelAdapter = new ArrayAdapter<String>(ServiceStatus.this, R.layout.spinner_item,
                                modelNames);
                        // Specifying the layout to use when the list of choices appears
                        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Applying the adapter to our spinner

                        modelSpinner.setAdapter(modelAdapter);
                        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {

                                // Picking any real model enables the variant spinner. The
                                // placeholder leaves it unchanged.
                                String selectedModel = modelNames.get(pos);
                                if (!selectedModel.equals("SELECT MODEL")) {
                                    variantSpinner.setEnabled(true);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });

                        // Preselect the saved model when the saved make is selected
                        if (!makeName.equals("")) {
                            // The saved model is chosen only when the make spinner shows the
                            // saved make.
                            if (makeSpinner.getSelectedItem().toString().equals(vehicleMake)) {
                                modelSpinner.setSelection(modelAdapter.getPosition(vehicleModel));

                            }
                        }

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }

                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
            }

            // A failed request only closes the dialog here. Unlike the other calls, no snackbar is
            // shown.
            @Override
            public void onFailure(Call<VehicleModelResGS> call, Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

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

            Bitmap bit=null;
            if (realimage!=null){
                bit = addTimeStamp(realimage);
            }

            // Opening this stream truncates the source file, so it is opened only once both
            // decodes and the stamp worked. Otherwise the file is returned untouched.
            if (bit!=null){
                imageFile.createNewFile();
                FileOutputStream ostream = new FileOutputStream(imageFile);
                bit.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                ostream.close();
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
                    FileOutputStream out = new FileOutputStream(image);
                    realimage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                } catch (IOException e) {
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

    /**
     * Needs setupRnrSheet to have run first, so confirmDialog and its views exist. Hides the
     * reject section, since this prompt is a plain yes or no.
     */
    public void showRnrSheet(){
        confirmDialog.show();
        rejectLayout.setVisibility(View.GONE);

        confirmText.setText("Do you want to send RNR sms to this customer?");
        confirmButton.setOnClickListener(v -> {

            confirmDialog.dismiss();
            sendRnrSms();

        });
        cancelButton2.setOnClickListener(v1 -> confirmDialog.dismiss());

    }

    /**
     * Asks the server to send the RNR sms to this booking's customer. A non-cancelable loading
     * dialog stays up until one of the callbacks dismisses it.
     */
    public void sendRnrSms(){
        Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        LeadRNRSMSReq rnrReq = new LeadRNRSMSReq();
        rnrReq.setB2bBookingId(bookingId);
        rnrReq.setB2bShopId(PreferencesHelper.getString2(this, "USER_SHOPID", ""));
        retroApi.sendRnrSms(rnrReq).enqueue(new Callback<LeadRNRSMSRes>() {
            @Override
            public void onResponse(Call<LeadRNRSMSRes> call, Response<LeadRNRSMSRes> response) {
                if(dialog.isShowing()) {
                    dialog.dismiss();
                }
                Snackbar snackbar;
                if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")) {
                    snackbar = Snackbar.make(rootLayoutBooking, "RNR SMS Sent Successfully", Snackbar.LENGTH_SHORT);
                } else {
                    snackbar = Snackbar.make(rootLayoutBooking, "Can't fetch details", Snackbar.LENGTH_SHORT);
                }
                snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                snackbar.show();
            }

            @Override
            public void onFailure(Call<LeadRNRSMSRes> call, Throwable t) {
                if(dialog.isShowing()) {
                    dialog.dismiss();
                }
                Snackbar snackbar = Snackbar.make(rootLayoutBooking, "Can't fetch details", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", v -> snackbar.dismiss());
                snackbar.show();
            }
        });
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
            rejectLayout=dialogLayout.findViewById(R.id.reject_layout);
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
            estimateSendButton =  dialogLayout.findViewById(R.id.btn_login);

            coordLayout1 =  dialogLayout.findViewById(R.id.frag_bottom);
            estimateSheet.setContentView(dialogLayout);

            estimateSendButton.setOnClickListener(v -> {

                // These checks only catch empty text, "." and "0". Anything else goes to the
                // integer parse below.
                if (amountEdit.getText().toString().equals("") ||
                        amountEdit.getText().toString().length() == 0 || amountEdit.getText().toString().equalsIgnoreCase(".") || amountEdit.getText().toString().equals("0")) {

                    Snackbar snackbar;
                    snackbar = Snackbar.make(coordLayout1, "Enter valid amount", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", view1 -> snackbar.dismiss());
                    snackbar.show();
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
                        snackbar = Snackbar.make(coordLayout1, "Enter valid amount", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", view1 -> snackbar.dismiss());
                        snackbar.show();
                    } else {
                        try {
                            networkChecker = new NetworkChecker(ServiceStatus.this);
                            if (networkChecker.isConnected()) {
                                estimateSheet.dismiss();
                                sendEstimate(amountEdit.getText().toString(), "");
                                // estimateApprovalState here and estimateAccessFlag below are unboxed, so
                                // both must be non-null. Otherwise the catch below only prints the
                                // exception, after the sheet is dismissed and the estimate already
                                // sent, and updateStageIcons does not run.
                                estimateApprovalState = estimateApprovalState + 1;

                                System.out.println("Error "+estimateApprovalState);

                                if (estimateAccessFlag == 1) {
                                    updateStageIcons();
                                }

                            } else {
                                Snackbar snackbar;
                                snackbar = Snackbar.make(rootLayoutBooking, "No Internet", Snackbar.LENGTH_SHORT);
                                snackbar.setAction("Dismiss", view2 -> snackbar.dismiss());
                                snackbar.show();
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

    public void setupFeedbackSheet(){

        feedbackSheet = new BottomSheetDialog(this);
        @SuppressLint("InflateParams")
        View dialogLayout = getLayoutInflater().inflate(R.layout.feedback_status_bottom_sheet, null);
        reasonSpinner=dialogLayout.findViewById(R.id.feedback_reason);
        dateText=dialogLayout.findViewById(R.id.followup_date_edit);
        timeText=dialogLayout.findViewById(R.id.followup_time_edit);
        dateLayout=dialogLayout.findViewById(R.id.followup_date_lay);
        dateLabel=dialogLayout.findViewById(R.id.followup_date);

        timeLabel=dialogLayout.findViewById(R.id.followup_time);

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
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // position indexes feedbackReasons, so that list must hold the spinner's entries in
                // the same order.
                String reason =  feedbackReasons.get(position);
                selectedReason = feedbackReasons.get(position);

                if (reason.equals("Re-schedule")){
                    Dialog dialogx=new Dialog(feedbackSheet.getContext());
                    dialogx.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogx.setContentView(R.layout.custom_dialog);
                    dialogx.setCancelable(false);
                    dialogx.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialogx.show();

                    dateLabel.setText("Follow-up Date");
                    timeLabel.setText("Follow-up Time");


                    dateLayout.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.VISIBLE);
                    if(dialogx.isShowing()) {
                        dialogx.dismiss();
                    }
                }
                else if (reason.equals("Pickup Assigned")){
                    Dialog dialogx=new Dialog(feedbackSheet.getContext());
                    dialogx.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogx.setContentView(R.layout.custom_dialog);
                    dialogx.setCancelable(false);
                    dialogx.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialogx.show();

                    dateLabel.setText("Pickup Date");
                    timeLabel.setText("Pickup Time");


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
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        submitFeedback.setOnClickListener(v -> {
            // The placeholder entry "SELECT REASON" counts as no choice.
            if (!reasonSpinner.getSelectedItem().toString().equals("SELECT REASON"))
            {
                // selectedReason is set by the spinner listener above. Pickup Assigned and Re-schedule
                // need both a date and a time picked.
                if (selectedReason.equals("Pickup Assigned") || selectedReason.equals("Re-schedule")){
                    if (!dateText.getText().toString().equals("")){
                        if (!timeText.getText().toString().equals("")){
                            SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            // The date comes from the shared calendar set by the date picker. It
                            // is sent as yyyy-MM-dd while shown as dd-MM-yyyy. The time is
                            // pickedHour:pickedMinute in 24-hour form without padding, so 9:05 is
                            // sent as "9:5".
                            String date = simpleDateFormat.format(calendar.getTime());

                            submitFeedback(reasonSpinner.getSelectedItem().toString(),date, pickedHour +":"+ pickedMinute, otherReasonEdit.getText().toString());
                        }else {
                            Snackbar snackbar = Snackbar.make(coordLayout5, "Select Follow-up Time", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", v14 -> snackbar.dismiss());
                            snackbar.show();
                        }
                    }else {
                        Snackbar snackbar = Snackbar.make(coordLayout5, "Select Follow-up Date", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", v13 -> snackbar.dismiss());
                        snackbar.show();
                    }
                }
                else {
                    // "others" matches in any case and needs remarks. Every other reason is sent
                    // with the placeholder date "0000-00-00" and an empty time.
                    if (selectedReason.equalsIgnoreCase("others")){
                        if (!otherReasonEdit.getText().toString().equals("")){
                        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
                        String date = simpleDateFormat.format(calendar.getTime());
                        customerName ="00: 00: 00";
                        followUpDate ="0000-00-00";

                        submitFeedback(reasonSpinner.getSelectedItem().toString(),"0000-00-00","",  otherReasonEdit.getText().toString());
                        }else {
                            Snackbar snackbar = Snackbar.make(coordLayout5, "Enter Remarks to continue", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", v13 -> snackbar.dismiss());
                            snackbar.show();
                        }
                }else {
                    SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
                    String date = simpleDateFormat.format(calendar.getTime());
                    customerName ="00: 00: 00";
                    followUpDate ="0000-00-00";

                    submitFeedback(reasonSpinner.getSelectedItem().toString(),"0000-00-00","",  otherReasonEdit.getText().toString());
                    }
                }
            }
            else {
                Snackbar snackbar = Snackbar.make(coordLayout5, "Select Any Reason to continue ", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", v13 -> snackbar.dismiss());
                snackbar.show();
            }
        });


    }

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
                            photoSheet.show();
                            firstPhotoView.setImageURI(Uri.parse(pathList.get(0).getFilePath()));
                            photoView2.setImageURI(Uri.parse(pathList.get(1).getFilePath()));
                            photoView3.setImageURI(Uri.parse(pathList.get(2).getFilePath()));
                            amountInput2.setText(totalAmount);
                        }
                    }
                }
                else {

                    Snackbar snackbar;
                    snackbar = Snackbar.make(rootLayoutBooking, "No Internet", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", view -> snackbar.dismiss());
                    snackbar.show();
                }
            }



        } catch (Exception ignored){
            ignored.printStackTrace();
        }


    }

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
                            snackbar = Snackbar.make(rootLayoutBooking, "Payment Link Sent Successfully", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", v15 -> snackbar.dismiss());
                            snackbar.show();

                        }
                        else {

                            if(dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            Snackbar snackbar;
                            snackbar = Snackbar.make(rootLayoutBooking, "Can't fetch details", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", v14 -> snackbar.dismiss());
                            snackbar.show();


                        }


                    }
                    else {

                        if(dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        Snackbar snackbar;
                        snackbar = Snackbar.make(rootLayoutBooking, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", v14 -> snackbar.dismiss());
                        snackbar.show();


                    }
                }

                @Override
                public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                    if(dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    t.printStackTrace();

                    Snackbar snackbar;
                    snackbar = Snackbar.make(rootLayoutBooking, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", v13 -> snackbar.dismiss());
                    snackbar.show();

                }
            });

        } catch (Exception e) {
           e.printStackTrace();
        }

    }

    /**
     * This only builds and wires the sheet. It never calls show().
     */
    public void showPaymentModeSheet() {

        paymentSheet = new BottomSheetDialog(this);
        View ViewItem = getLayoutInflater().inflate(R.layout.payment_mode_bottom_sheet, null);

        paymentSpinner = ViewItem.findViewById(R.id.payment_mode_spinner);
        pickupButton = ViewItem.findViewById(R.id.btn_update_pay_mode);
        referenceIdEdit = ViewItem.findViewById(R.id.reference_id_edit);

        // The keyboard shows Done on the reference field instead of moving focus onward.
        referenceIdEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        paymentSheet.setContentView(ViewItem);

        // frag_bottom is looked up inside the sheet's view so the snackbar appears within the
        // sheet rather than behind it.
        coordLayout4 = ViewItem.findViewById(R.id.frag_bottom);
        pickupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paymentSpinner.getSelectedItem().toString().equals("SELECT PAYMENT MODE")) {
                   // -1 is Snackbar.LENGTH_SHORT.
                   final Snackbar snackbar = Snackbar.make(coordLayout4, "Select Any Payment Mode", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                } else {
                    // The reference id is passed without validation and may be empty.
                    updatePaymentMode(paymentSpinner.getSelectedItem().toString(),referenceIdEdit.getText().toString());
                }
            }
        });

    }

    public void showReadySheet() {
        // Any failure while building the sheet is only printed. The fields assigned before the
        // failure keep their new views.
        try {

            photoSheet =  new BottomSheetDialog(this);
            View ViewItem = getLayoutInflater().inflate(R.layout.ready_bottom_sheet, null);

            photoSheet.setContentView(ViewItem);
            photoSheet.setCancelable(true);
            // Back still cancels the sheet, but a stray touch outside does not discard the entered
            // amount.
            photoSheet.setCanceledOnTouchOutside(false);
            agreeCheckBox = ViewItem.findViewById(R.id.paymentCheckbox);
            editIcon = ViewItem.findViewById(R.id.edit_icon);
            deliveryDateText = ViewItem.findViewById(R.id.deliv_date);
            firstPhotoView = ViewItem.findViewById(R.id.ready_img1);
            photoView2 = ViewItem.findViewById(R.id.ready_img2);
            photoView3 = ViewItem.findViewById(R.id.ready_img3);
            amountInput2 = ViewItem.findViewById(R.id.fin_price);
            readySubmitButton = ViewItem.findViewById(R.id.btn_login);
            coordLayout2 = ViewItem.findViewById(R.id.frag_bottom);
            firstPhotoView.setVisibility(View.VISIBLE);
            photoView2.setVisibility(View.VISIBLE);
            photoView3.setVisibility(View.VISIBLE);
            loadingBar = ViewItem.findViewById(R.id.progress_bar_ready);
            loadingBar.setVisibility(View.GONE);

            // These are one-element arrays so DatePickerOpener and the listeners can share and
            // replace the values. Captured locals must be effectively final.
            final String[] isoDate = new String[1];
            // Neither format sets a locale, so the "MMM" month abbreviation follows the device's
            // default locale.
            final SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MMM-yyyy"); // New date format
            final SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy"); // Input format
            final String[] displayDate = new String[1];

            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Calendar.MONTH is zero-based, hence the +1. The string is not zero-padded, so day 5
            // of month index 2 becomes "5-3-" plus the year. The "dd-MM-yyyy" parser still accepts
            // single digits because SimpleDateFormat is lenient by default.
            isoDate[0] = day + "-" + (month+1) + "-" + year;
            // The text view shows the unpadded d-M-yyyy string, not the dd-MMM-yyyy display form.
            deliveryDateText.setText(isoDate[0]);
            // If parsing fails, displayDate[0] stays null and deliveryDate keeps its previous
            // value. The conversion below then receives null.
            try {
                Date date = inputFormat.parse(isoDate[0]);
                displayDate[0] = displayFormat.format(date);
                deliveryDate = displayDate[0];
                System.out.println(" final deliv" + displayDate[0]);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // This is computed once from the initial date when the sheet is built, not when submit
            // is tapped.
            deliveryDateFormatted = AppHelper.convertToIsoDate(displayDate[0]);
            System.out.println(" Deliv Date " + deliveryDateFormatted);

            editIcon.setOnClickListener( new DatePickerOpener(ServiceStatus.this,isoDate,inputFormat,displayDate,displayFormat));
            readySubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A fresh checker is created on each tap, so connectivity is tested at
                        // submit time.
                        networkChecker = new NetworkChecker(ServiceStatus.this);

                        // This catches empty input and a lone "." before parsing. Whitespace-only
                        // input is not caught here; it fails the parse and is rejected by the <= 0
                        // check.
                        if (amountInput2.getText().toString().length() == 0 || amountInput2.getText().toString().equalsIgnoreCase(".")) {
                            final Snackbar snackbar = Snackbar.make(coordLayout2, "Enter valid amount", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                            return;
                        }
                        else {

                            int priceValue = 0;
                            try {
                                // The parse fails on decimals such as "12.5", on values above
                                // Integer.MAX_VALUE and on other non-digits. priceValue then stays
                                // 0, and the check below rejects the input as invalid.
                                priceValue = Integer.parseInt(amountInput2.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            if (priceValue <= 0) {
                                final Snackbar snackbar = Snackbar.make(coordLayout2, "Enter valid amount", Snackbar.LENGTH_SHORT);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();

                            } else if (networkChecker.isConnected()) {

                                // The sheet is dismissed before submitting, so a failure inside
                                // submitFinalReady leaves no sheet open.
                                photoSheet.dismiss();
                                // The checkbox state is only logged. Submission goes ahead whether
                                // it is ticked or not.
                                System.out.println("paytmChekbox" + agreeCheckBox.isChecked());
                                // This passes the field text as typed, not the trimmed parsed
                                // priceValue.
                                String amountString = amountInput2.getText().toString();
                                submitFinalReady(amountString);
                            } else {
                                final Snackbar snackbar = Snackbar.make(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);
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
                    catch (Exception e) {
                        System.out.println("Error " + e.toString());
                    }

                }
            });
        }


        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This only builds and wires the sheet. It never calls show().
     */
    public void showVehicleDetailsSheet() {

        actionSheet =  new BottomSheetDialog(this);
        View ViewItem = getLayoutInflater().inflate(R.layout.vehicle_details_bottom_sheet, null);

        registrationEdit = ViewItem.findViewById(R.id.registration_edit);
        odoReadingEdit = ViewItem.findViewById(R.id.odo_edit);
        vehicleDetailsSubmitButton = ViewItem.findViewById(R.id.btn_login);
        variantSpinner = ViewItem.findViewById(R.id.variant_spinner);
        makeSpinner = ViewItem.findViewById(R.id.make_spinner);
        modelSpinner = ViewItem.findViewById(R.id.model_spinner);
        modeSpinner = ViewItem.findViewById(R.id.document_type_spinner);
        avgLayout  = ViewItem.findViewById(R.id.avg_btm_lay);
        contentLayout = ViewItem.findViewById(R.id.cust_voice_btm_lay);
        manufactureLayout = ViewItem.findViewById(R.id.manf_btm_lay);
        lastServiceInputLayout = ViewItem.findViewById(R.id.last_ser_btm_lay);
        avgKmEdit = ViewItem.findViewById(R.id.avg_km_edit);
        // custVoiceEdit is bound to cust_voice_edit, and the validation below treats it as the
        // customer remarks field. The odometer value is in odoReadingEdit and the average km per day
        // is in avgKmEdit.
        custVoiceEdit = ViewItem.findViewById(R.id.cust_voice_edit);
        manufactureYearEdit = ViewItem.findViewById(R.id.manf_year_edit);
        // lastServiceDateEdit is bound to followup_date_edit and holds the last service date as
        // yyyy-MM-dd. It stays empty until a date is picked.
        lastServiceDateEdit = ViewItem.findViewById(R.id.followup_date_edit);
        // This writes into the shared calendar field, so the picker reopens on the last picked
        // date, even after the sheet is rebuilt.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Zero-padded year-month-day, so one digit in a month or day still gives two
                // characters.
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                String dateValue = sdf.format(calendar.getTime());
                lastServiceDateEdit.setText(dateValue);
            }

        };

        lastServiceDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(ServiceStatus.this, date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The last service date cannot be later than the current moment.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Model and variant start disabled, and nothing in this method enables them.
        modelSpinner.setEnabled(false);
        variantSpinner.setEnabled(false);
        fetchVehicleMakes();
        // Models are requested with an empty make before any make is selected.
        fetchVehicleModels("");
        loadDocumentTypes();

        // Index 0, "SELECT VARIANT", is the initial selection. The submit check compares against
        // that exact text.
        fuelAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item, variantOptions);
        fuelAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        variantSpinner.setAdapter(fuelAdapter2);
        // Variant selection changes go to this activity's onItemSelected.
        variantSpinner.setOnItemSelectedListener(this);

        rootLayout = ViewItem.findViewById(R.id.frag_bottom);
        // The views above were looked up on the inflated ViewItem, so setting the content
        // afterwards does not affect those lookups.
        actionSheet.setContentView(ViewItem);
        registrationText = ViewItem.findViewById(R.id.registration_tv);
        vehicleDetailsSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When bookingStatus is "1" and garageCode is non-empty, remarks, manufacture year
                // and last service date are optional and never checked. The else branch below
                // requires all three. Both branches otherwise apply the same checks in the same
                // order.
                if(bookingStatus.equals("1") && !garageCode.equals("") ) {

                    // Checks run in a fixed order, and only the first failing one shows a message.
                    if(!makeSpinner.getSelectedItem().toString().equals("SELECT MAKE")) {
                        if(!modelSpinner.getSelectedItem().toString().equals("SELECT MODEL")) {
                            if(!variantSpinner.getSelectedItem().toString().equals("SELECT VARIANT")) {
                                // A false result from captureRegNo() shows the registration number
                                // message.
                                if (captureRegNo()) {
                                    // The same isAmountEntered check validates both the odometer
                                    // reading and the average km per day.
                                    if (isAmountEntered(odoReadingEdit.getText().toString())) {
                                        if(isAmountEntered(avgKmEdit.getText().toString())) {
                                            if(!modeSpinner.getSelectedItem().toString().equals("SELECT DOCUMENT MODE")) {
                                                // The document code depends on the spinner text.
                                                // "Mechanical job card" sends "RJC" and any other
                                                // non-placeholder choice sends "AJC". The text must
                                                // match the spinner entry exactly.
                                                if (modeSpinner.getSelectedItem().toString().equals("Mechanical job card")) {
                                                    // Argument order is enteredRegNo, odometer, model,
                                                    // make, variant, document code, average km, remarks,
                                                    // year, last service date. Model comes before make,
                                                    // so keep that order when editing.
                                                    fetchVehicleDetails(enteredRegNo,odoReadingEdit.getText().toString(),modelSpinner.getSelectedItem().toString(),makeSpinner.getSelectedItem().toString(),variantSpinner.getSelectedItem().toString(),"RJC",avgKmEdit.getText().toString(),custVoiceEdit.getText().toString(),manufactureYearEdit.getText().toString(),lastServiceDateEdit.getText().toString());

                                                }
                                                else {
                                                    fetchVehicleDetails(enteredRegNo,odoReadingEdit.getText().toString(),modelSpinner.getSelectedItem().toString(),makeSpinner.getSelectedItem().toString(),variantSpinner.getSelectedItem().toString(),"AJC",avgKmEdit.getText().toString(),custVoiceEdit.getText().toString(),manufactureYearEdit.getText().toString(),lastServiceDateEdit.getText().toString());
                                                }
                                            }
                                            else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Document Type", Snackbar.LENGTH_SHORT);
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
                                            final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid Average Kms per day", Snackbar.LENGTH_SHORT);
                                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    snackbar.dismiss();
                                                }
                                            });
                                            snackbar.show();
                                        }

                                    } else {
                                        final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid Odo Meter Reading", Snackbar.LENGTH_SHORT);
                                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                snackbar.dismiss();
                                            }
                                        });
                                        snackbar.show();
                                    }

                                } else {
                                    final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid Registration Number", Snackbar.LENGTH_SHORT);
                                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            snackbar.dismiss();
                                        }
                                    });
                                    snackbar.show();
                                }
                            }
                            else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Fuel Type", Snackbar.LENGTH_SHORT);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            }
                        }
                        else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Model", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }

                    }
                    else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Brand", Snackbar.LENGTH_SHORT);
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
                    if(!makeSpinner.getSelectedItem().toString().equals("SELECT MAKE")) {
                        if(!modelSpinner.getSelectedItem().toString().equals("SELECT MODEL")) {
                            if(!variantSpinner.getSelectedItem().toString().equals("SELECT VARIANT")) {
                                if (captureRegNo()) {
                                    if (isAmountEntered(odoReadingEdit.getText().toString())) {
                                        if(isAmountEntered(avgKmEdit.getText().toString())) {
                                            // Only an exact empty string is rejected, so
                                            // whitespace-only remarks pass.
                                            if(!custVoiceEdit.getText().toString().equals("")) {
                                                // Only "0000" and empty are rejected. No range or
                                                // length check is made on the year.
                                                if(!manufactureYearEdit.getText().toString().equals("0000") && !manufactureYearEdit.getText().toString().equals("")) {
                                                    if(!lastServiceDateEdit.getText().toString().equals("")) {
                                                        if(!modeSpinner.getSelectedItem().toString().equals("SELECT DOCUMENT MODE")) {
                                                            if (modeSpinner.getSelectedItem().toString().equals("Mechanical job card")) {
                                                                fetchVehicleDetails(enteredRegNo,odoReadingEdit.getText().toString(),modelSpinner.getSelectedItem().toString(),makeSpinner.getSelectedItem().toString(),variantSpinner.getSelectedItem().toString(),"RJC",avgKmEdit.getText().toString(),custVoiceEdit.getText().toString(),manufactureYearEdit.getText().toString(),lastServiceDateEdit.getText().toString());

                                                            }
                                                            else {
                                                                fetchVehicleDetails(enteredRegNo,odoReadingEdit.getText().toString(),modelSpinner.getSelectedItem().toString(),makeSpinner.getSelectedItem().toString(),variantSpinner.getSelectedItem().toString(),"AJC",avgKmEdit.getText().toString(),custVoiceEdit.getText().toString(),manufactureYearEdit.getText().toString(),lastServiceDateEdit.getText().toString());
                                                            }
                                                        }
                                                        else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Document Type", Snackbar.LENGTH_SHORT);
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
                                                        final Snackbar snackbar = Snackbar.make(rootLayout, "Select last service date", Snackbar.LENGTH_SHORT);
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
                                                    final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid manufacture year", Snackbar.LENGTH_SHORT);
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
                                                final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid customer remarks", Snackbar.LENGTH_SHORT);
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
                                            final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid Average Kms per day", Snackbar.LENGTH_SHORT);
                                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    snackbar.dismiss();
                                                }
                                            });
                                            snackbar.show();
                                        }

                                    } else {
                                        final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid Odo Meter Reading", Snackbar.LENGTH_SHORT);
                                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                snackbar.dismiss();
                                            }
                                        });
                                        snackbar.show();
                                    }

                                } else {
                                    final Snackbar snackbar = Snackbar.make(rootLayout, "Enter valid Registration Number", Snackbar.LENGTH_SHORT);
                                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            snackbar.dismiss();
                                        }
                                    });
                                    snackbar.show();
                                }
                            }
                            else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Fuel Type", Snackbar.LENGTH_SHORT);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            }
                        }
                        else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Model", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }

                    }
                    else {  final Snackbar snackbar = Snackbar.make(rootLayout, "Select Any Brand", Snackbar.LENGTH_SHORT);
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

        });
    }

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
            ShowcaseConfig config = new ShowcaseConfig();
            // Written before the guide is built, so the flag is stored even if building the guide
            // throws.
            PreferencesHelper.putString2(this, "SSTATUS_SHOW", "0");
            MaterialShowcaseSequence showcase = new MaterialShowcaseSequence(this);
            showcase.setConfig(config);
            // The Reached step is added only for booking status "2" with a non-empty garage code.
            // Otherwise the guide starts at Check In.
            if (bookingStatus.equals("2") && !garageCode.equals("")) {
                showcase.addSequenceItem(photoCard, "Reached Stage", "Take a photo with the customer vehicle to complete Reached.", "GOT IT.");
            }
            showcase.addSequenceItem(checkInCard, "Check In Stage","Take 3 photos of the vehicle to complete Check In.", "GOT IT.");
            showcase.addSequenceItem(estimateStageCard, "Estimate Stage","Enter Estimated cost for the service.", "GOT IT.");
            showcase.addSequenceItem(deliveryCard, "Ready for Delivery Stage","Take 3 photos of the serviced vehicle. Mention the bill amount and delivery date.", "GOT IT.");
            showcase.start();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures and pickers change no state here.
        if (resultCode == RESULT_OK) {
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
                    // Same three-step sequence as the check-in photos, but tracked by estimatePhotoCount.
                    // Once it passes 2, later results only reopen the ready sheet (photoSheet) and
                    // add no photo.
                    if(estimatePhotoCount == 0){
                        estimatePhotoCount++;
                        File file1 = compressImage(imageFile);
                        String name1 = file1.getName();
                        System.out.println("File name"+name1);
                        String path = file1.getPath();
                        estimatePhotos.add(new ImageUpload(file1.getPath(), file1.getName()));
                        takePhoto();
                    }
                    else if(estimatePhotoCount == 1){
                        estimatePhotoCount++;
                        File file1 = compressImage(imageFile);
                        String name1 = file1.getName();
                        System.out.println("File name"+name1);
                        String path = file1.getPath();
                        estimatePhotos.add(new ImageUpload(file1.getPath(), file1.getName()));
                        takePhoto();
                    }
                    else if(estimatePhotoCount == 2){
                        estimatePhotoCount++;
                        File file1 = compressImage(imageFile);
                        String name1 = file1.getName();
                        System.out.println("File name"+name1);
                        String path = file1.getPath();
                        estimatePhotos.add(new ImageUpload(file1.getPath(), file1.getName()));
                        photoSheet.show();
                        showPhotos(estimatePhotos);
                    }
                    else{
                        photoSheet.show();
                    }
                } else if (requestCode == 333) {
                    // The result is expected to carry the chosen paths under "imagePathList"; if
                    // data is null the exception is caught below and nothing is processed.
                    imagePaths = data.getStringArrayListExtra("imagePathList");
                    System.out.println("--- my image picker --");
                    processPhotos(imagePaths);
                } else if (requestCode == estimateScreenRequestCode) {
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
                else if (cameraCount > 0 || estimatePhotoCount > 0) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_status);

        regNoText = (TextView) findViewById(R.id.reg_txt);
        odometerText = (TextView) findViewById(R.id.odo_text);
        fuelTypeText = (TextView) findViewById(R.id.fuel_type);
        vehicleNameText = (TextView) findViewById(R.id.veh_name);
        paymentLinkStatusText = (TextView) findViewById(R.id.home_paytm_link_status);
        avgKmText = (TextView) findViewById(R.id.avg_km_text);
        customerVoiceText = (TextView) findViewById(R.id.cust_voice_text);
        manufactureYearText = (TextView) findViewById(R.id.manf_year_text);
        lastServiceDateText = (TextView) findViewById(R.id.last_service_text);
        approvalContainer = (LinearLayout) findViewById(R.id.payment_status_lay);
        makeNames = new ArrayList<>();
        modelNames = new ArrayList<>();
        paymentModeList = new ArrayList<>();
        documentModeList = new ArrayList<>();
        feedbackReasons = new ArrayList<>();
        vehicleDetailsCard = (CardView) findViewById(R.id.vehicle_details_card);
        paymentModeCard = (CardView) findViewById(R.id.btn_paymentMode);
        documentTypeText = (TextView) findViewById(R.id.document_type_text);
        garageCard = (CardView) findViewById(R.id.inspection);
        estimatePriceText = (TextView) findViewById(R.id.est_card_price);
        feedbackButton = (Button) findViewById(R.id.btn_feedback_status);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        lastServiceLayout = (LinearLayout) findViewById(R.id.last_ser_lay);
        manufactureYearLayout = (LinearLayout) findViewById(R.id.manf_year_lay);
        customerVoiceLayout = (LinearLayout) findViewById(R.id.cust_voice_lay);
        avgKmLayout = (LinearLayout) findViewById(R.id.avg_km_lay);

        // Any exception in this block stops every later listener from being attached and is only
        // printed. locationIcon, callIcon, rootLayout2 and the cards are not
        // looked up in this method, so the calls above must assign them before the listeners are
        // set.
        try {

            estimatePhotoCount = 0;
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.custom_dialog);
            // The loading dialog can't be dismissed by the user. The transparent window background
            // leaves only the custom layout visible.
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //setup toolbar
            toolbar = (Toolbar) findViewById(R.id.toptool);
            setSupportActionBar(toolbar);
            networkChecker = new NetworkChecker(this);
            dbHelper = new PartnerDatabase(this);
            setupToolbar();
            bindViews();

            // Request code 0 with an intent for AlarmReceiver. Any other getBroadcast call with
            // the same code and intent resolves to this same PendingIntent.
            alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
            Intent intent3 = getIntent();
            if (intent3.hasExtra("booking_id_notification")) {

                bookingId = intent3.getStringExtra("booking_id_notification");
                System.out.println("----------------------------------------------------------" + bookingId);
                // NOTE_CLICK goes up by one for each notification extra present. An intent that
                // carries two of the three extras adds 2.
                int noteClickCount = PreferencesHelper.getInt2(this, "NOTE_CLICK", 0);

                PreferencesHelper.putInt2(this, "NOTE_CLICK", ++noteClickCount);
            }

            if (intent3.hasExtra("shopbookingid")) {

                int noteClickCount3 = PreferencesHelper.getInt2(this, "NOTE_CLICK", 0);

                PreferencesHelper.putInt2(this, "NOTE_CLICK", ++noteClickCount3);
                // Only the shopbookingid path reads the rest of the booking fields from the
                // intent. The other two paths set only bookingId.
                readIntentExtras();
            }

            //for call now receiving notification
            if (getIntent().hasExtra("booking_id_from_call_now")) {

                int noteClickCount2 = PreferencesHelper.getInt2(this, "NOTE_CLICK", 0);

                PreferencesHelper.putInt2(this, "NOTE_CLICK", ++noteClickCount2);

                System.out.println("---------- call now intent------------");

                bookingId = getIntent().getStringExtra("booking_id_from_call_now");
                System.out.println("booking id:" + bookingId);
                fromCallNow = true;

                NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    try {

                        // The booking id doubles as the notification id. An id that is not
                        // numeric, or null, throws NumberFormatException, which is caught, and the
                        // notification stays.
                        notificationManager.cancel(Integer.parseInt(bookingId));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (getIntent().hasExtra("contact")) {

                    System.out.println("---------------contact----has extras--------------");

                    String contact_state = getIntent().getStringExtra("contact");

                    if (contact_state.equalsIgnoreCase("contact_now")) {

                        System.out.println("---------------contact------------------");

                        // contact_now clears every notification this app has posted, not only the
                        // one for this booking.
                        callClickPending = true;

                        NotificationManager notificationManager2 = (NotificationManager) getApplicationContext()
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager2 != null) {
                            try {

                                notificationManager2.cancelAll();
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            setupRnrSheet();
            showPaymentModeSheet();

            try {

                networkChecker = new NetworkChecker(this);
                // retroApi has to exist before loadServiceStatus runs. The broadcast receiver
                // below builds it again before each reload.
                retroApi = RetrofitClient.createRetrofit().create(RetroApi.class);

                if (networkChecker.isConnected()) {

                    loadServiceStatus();

                } else {

                    final Snackbar snackbar = Snackbar.make(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }

            } catch (Exception e) {
                System.out.println("Error " + e.toString());
            }

            setupEstimateSheet();

            setupFeedbackSheet();
            showVehicleDetailsSheet();
            // These lists are created after loadServiceStatus is called, so nothing that runs
            // during that call can rely on them yet.
            estimatePhotos = new ArrayList<>();
            completedItems = new ArrayList<>();
            cameraPhotos = new ArrayList<>();

            locationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    networkChecker = new NetworkChecker(ServiceStatus.this);
                    if (networkChecker.isConnected()) {

                        String uri = "http://maps.google.co.in/maps?q=" + pickupAddress;
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        startActivity(intent);
                    } else {
                        final Snackbar snackbar = Snackbar.make(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);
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

            feedbackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (networkChecker.isConnected()) {
                        feedbackSheet.show();
                        // The feedback fields are not set in this method and must be non-null
                        // before this button is tapped. An empty string leaves that part of the
                        // sheet unchanged.
                        if (!feedbackReason.equals("")) {
                            reasonSpinner.setSelection(reasonAdapter.getPosition(feedbackReason));
                        }

                        if (!feedbackDate.equals("0000-00-00")) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-mm-dd");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-mm-yyyy");
                            try {
                                Date date = dateFormat.parse(feedbackDate);
                                String output = outputFormat.format(date);
                                dateText.setText(output);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // "00: 00: 00" is treated as no time. The parse pattern includes the
                        // spaces after the colons, so a value such as "10: 15: 00" becomes "10:15
                        // AM". A value without those spaces fails to parse, and the text is left
                        // unchanged.
                        if (!feedbackTime.equals("00: 00: 00")) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("hh: mm: ss");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
                            try {
                                Date date = dateFormat.parse(feedbackTime);
                                String output = outputFormat.format(date);
                                timeText.setText(output);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        if (!feedbackRemarks.equals("")) {
                            otherReasonEdit.setText(feedbackRemarks);
                        }

                    } else {
                        final Snackbar snackbar = Snackbar.make(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);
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

            vehicleDetailsCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String registrationNum = "";

                    System.out.println("clickleg" + regNo.length());

                    networkChecker = new NetworkChecker(ServiceStatus.this);
                    System.out.println("detector connecting: " + networkChecker.isConnected());
                    if (networkChecker.isConnected()) {
                        // The extra inputs are shown only for status "2" with a garage code.
                        // Nothing in this handler hides them again.
                        if (bookingStatus.equals("2") && !garageCode.equals("")) {
                            avgLayout.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.VISIBLE);
                            manufactureLayout.setVisibility(View.VISIBLE);
                            lastServiceInputLayout.setVisibility(View.VISIBLE);
                        }
                        actionSheet.show();
                        if (!vehicleMake.equals("")) {
                            makeSpinner.setSelection(makeAdapter.getPosition(vehicleMake));
                        }

                        // The values "", "Fuel Type" and "petrol" leave the variant spinner at its
                        // current position.
                        if (!fuelType.equals("") && !fuelType.equals("Fuel Type") && !fuelType.equals("petrol")) {
                            variantSpinner.setSelection(fuelAdapter2.getPosition(fuelType));
                        }

                        if (!jobCardType.equals("")) {
                            modeSpinner.setSelection(spinnerAdapter.getPosition(jobCardType));
                        }

                        if (regNo.length() > 0) {

                            // Slashes are removed before prefilling. For example, "TN/01/AB/1234"
                            // becomes "TN01AB1234".
                            registrationNum = regNo.replace("/", "");

                        }

                    } else {
                        final Snackbar snackbar = Snackbar.make(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }

                    // These lines run whether or not there is a connection. Offline,
                    // registrationEdit is set to "" while the other inputs still get the stored
                    // values.
                    registrationEdit.setText(registrationNum);
                    odoReadingEdit.setText(odometerReading);
                    avgKmEdit.setText(avgKmDriven);
                    custVoiceEdit.setText(customerVoice);
                    manufactureYearEdit.setText(manufactureYear);
                    lastServiceDateEdit.setText(lastServiceDate);

                }
            });

            garageCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(ServiceStatus.this, Estimate.class);
                    intent.putExtra("booking_id", bookingId);
                    intent.putExtra("name", customerName);
                    intent.putExtra("address", locationAddress);
                    intent.putExtra("varient", fuelType);
                    intent.putExtra("make", vehicleMake);
                    intent.putExtra("model", vehicleModel);
                    intent.putExtra("regNo", regNo);
                    intent.putExtra("serviceType", serviceType);
                    intent.putExtra("odoReading", odometerReading);
                    intent.putExtra("jobCard", jobCardNo);

                    // The Estimate screen's result comes back under estimateScreenRequestCode.
                    startActivityForResult(intent, estimateScreenRequestCode);
                }
            });

            paymentModeCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPaymentModes();
                }
            });

            viewDetailsText = (TextView) findViewById(R.id.viewDetails);
            arrowImage = (ImageView) findViewById(R.id.arrow_view_details);
            viewDetailsLayout = (LinearLayout) findViewById(R.id.view_details_linearlay);
            viewDetailsText.setText("Show details");
            detailedView = (LinearLayout) findViewById(R.id.detailed_view);
            // A one-element array lets the anonymous listener change state it shares with this
            // method. It starts collapsed, which matches the "Show details" text.
            final boolean[] expanded = {false};
            viewDetailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expanded[0] == false) {
                        AppHelper.expandView(detailedView);
                        viewDetailsText.setText("Hide details");
                        arrowImage.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                        expanded[0] = true;
                    } else {
                        AppHelper.collapseView(detailedView);
                        viewDetailsText.setText("Show details");
                        arrowImage.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                        expanded[0] = false;
                    }

                }
            });

            pickupDetailsLayout = (LinearLayout) findViewById(R.id.pickup_details);

            dropDownImage = (ImageView) findViewById(R.id.drop_down_image);
            // -90 degrees marks the collapsed state and -180 the expanded state. Both toggle
            // branches must keep these angles in step with pickupExpanded.
            dropDownImage.setRotation(-90f);
            final boolean[] pickupExpanded = {false};
            pickupCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pickupExpanded[0] == false) {
                        AppHelper.expandView(pickupDetailsLayout);
                        dropDownImage.setRotation(-180f);
                        pickupExpanded[0] = true;
                    } else {
                        AppHelper.collapseView(pickupDetailsLayout);
                        dropDownImage.setRotation(-90f);

                        pickupExpanded[0] = false;
                    }

                }
            });
            callIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If CALL_PHONE is missing, this tap only asks for it. The call is placed
                        // on a later tap once permission is granted. Below API 23 nothing is
                        // requested and nothing happens.
                        int callPermission = ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.CALL_PHONE);
                        if (callPermission != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 5);
                            }
                        } else {
                            networkChecker = new NetworkChecker(ServiceStatus.this);
                            System.out.println("detector connecting: " + networkChecker.isConnected());
                            if (networkChecker.isConnected()) {
                                dbHelper = new PartnerDatabase(ServiceStatus.this);
                                callCustomer(bookingId, alternatePhone);
                            } else {

                                final Snackbar snackbar = Snackbar.make(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            }
                        }
                    } catch (Exception e) {
                        System.out.println("Error " + e.toString());
                    }
                }
            });

            reachedCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reached can be marked only while reachedStage is 0. Once it is 1, taps do
                    // nothing here. Location is fetched only when permission is held and GPS is
                    // on; otherwise the GPS prompt is shown.
                    if (reachedStage == 0) {

                        requestCameraPermissions();
                        //call fetch location only if location permission granted
                        try {

                            if (ensureLocationPermission()) {
                                if (isGpsEnabled()) {
                                    fetchLocation();
                                } else {
                                    showLocationDialog();
                                }
                            }

                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

            checkInCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 0 marks these photos as check-in photos. The delivery card uses 1.
                    nextAction = 0;

                    // Status "1" with a garage code needs the vehicle form complete. Status "2"
                    // with a garage code also needs reached marked first and fetches location
                    // before the photos. Any other status skips both checks.
                    if (bookingStatus.equals("1") && !garageCode.equals("")) {

                        if (isFormComplete()) {
                            if (checkInStage == 0) {
                                requestCameraPermissions();
                                showImageChooser(true);
                            } else {
                                // After check-in, a tap shows the stored photos instead of taking
                                // new ones. Only non-blank URLs are passed, so FullscreenImage may
                                // receive fewer than three image extras.
                                Intent photosIntent = new Intent(ServiceStatus.this, FullscreenImage.class);
                                photosIntent.putExtra("flg", "loaded");
                                if (imageUrl1.trim().equals("") || imageUrl1.trim().length() == 0) {
                                } else {
                                    photosIntent.putExtra("img1", imageUrl1);
                                }
                                if (imageUrl2.trim().equals("") || imageUrl2.trim().length() == 0) {
                                } else {
                                    System.out.println("Intent url 2 : " + imageUrl2);

                                    photosIntent.putExtra("img2", imageUrl2);
                                }
                                if (imageUrl3.trim().equals("") || imageUrl3.trim().length() == 0) {
                                } else {
                                    photosIntent.putExtra("img3", imageUrl3);
                                }
                                startActivity(photosIntent);
                            }
                        } else {
                            final Snackbar snackbar = Snackbar.make(rootLayout2, "Please Enter all the vehicle Details", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }

                    } else if (bookingStatus.equals("2") && !garageCode.equals("")) {
                        if (reachedStage == 1) {

                            if (isFormComplete()) {
                                if (checkInStage == 0) {
                                    try {
                                        if (ensureLocationPermission()) {
                                            if (isGpsEnabled()) {
                                                fetchLocation();
                                            } else {
                                                showLocationDialog();
                                            }
                                        }
                                    } catch (Settings.SettingNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    requestCameraPermissions();
                                    showImageChooser(true);

                                } else {

                                    Intent photosIntent = new Intent(ServiceStatus.this, FullscreenImage.class);
                                    photosIntent.putExtra("flg", "loaded");

                                    if (imageUrl1.trim().equals("") || imageUrl1.trim().length() == 0) {
                                    } else {
                                        photosIntent.putExtra("img1", imageUrl1);
                                    }
                                    if (imageUrl2.trim().equals("") || imageUrl2.trim().length() == 0) {
                                    } else {
                                        System.out.println("Intent url 2 : " + imageUrl2);

                                        photosIntent.putExtra("img2", imageUrl2);
                                    }

                                    if (imageUrl3.trim().equals("") || imageUrl3.trim().length() == 0) {
                                    } else {
                                        photosIntent.putExtra("img3", imageUrl3);

                                    }

                                    startActivity(photosIntent);

                                }
                            } else {

                                final Snackbar snackbar = Snackbar.make(rootLayout2, "Please Enter all the vehicle Details", Snackbar.LENGTH_SHORT);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();

                            }

                        } else {

                            final Snackbar snackbar = Snackbar.make(rootLayout2, "Please mark reached", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();

                        }

                    } else {
                        if (checkInStage == 0) {
                            requestCameraPermissions();
                            showImageChooser(true);
                        } else {
                            Intent photosIntent = new Intent(ServiceStatus.this, FullscreenImage.class);
                            photosIntent.putExtra("flg", "loaded");
                            if (imageUrl1.trim().equals("") || imageUrl1.trim().length() == 0) {
                            } else {
                                photosIntent.putExtra("img1", imageUrl1);
                            }
                            if (imageUrl2.trim().equals("") || imageUrl2.trim().length() == 0) {

                            } else {
                                System.out.println("Intent url 2 : " + imageUrl2);

                                photosIntent.putExtra("img2", imageUrl2);
                            }

                            if (imageUrl3.trim().equals("") || imageUrl3.trim().length() == 0) {
                            } else {
                                photosIntent.putExtra("img3", imageUrl3);
                            }

                            startActivity(photosIntent);
                        }
                    }

                }
            });

            deliveryCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When estimateAccessFlag is 1, delivery needs estimateApprovalState to be exactly 0 and
                    // estimateStage to be 1. With count 0 and state not 1, the tap does nothing.
                    // Any other count shows the "not completed" message.
                    if (estimateAccessFlag == 1) {
                        if (estimateApprovalState == 0) {
                            System.out.println("Into flag");
                            if (estimateStage == 1) {

                                // With attempts 0, 1 and 2 the tap opens the photo chooser. At 3
                                // or more it opens photoSheet.
                                if (jobCardAttempts < 3) {

                                    nextAction = 1;
                                    requestCameraPermissions();
                                    showImageChooser(false);

                                } else {

                                    photoSheet.show();

                                }

                            }
                        } else {
                            Snackbar snackbar = Snackbar.make(rootLayout2, "Estimate Has Not Been completed", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }
                    } else {
                        // When estimateAccessFlag is not 1, the step checks only estimateStage. Location is
                        // fetched before the photos, as at check-in on status "2".
                        if (estimateStage == 1) {
                            try {
                                if (ensureLocationPermission()) {
                                    if (isGpsEnabled()) {
                                        fetchLocation();
                                    } else {
                                        showLocationDialog();
                                    }
                                }
                            } catch (Settings.SettingNotFoundException e) {
                                e.printStackTrace();
                            }

                            if (jobCardAttempts < 3) {

                                nextAction = 1;
                                requestCameraPermissions();
                                showImageChooser(false);

                            } else {

                                photoSheet.show();

                            }

                        } else {
                            Snackbar snackbar = Snackbar.make(rootLayout2, "Estimate Has Not Been completed", Snackbar.LENGTH_SHORT);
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
            });

            estimateCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (bookingStatus.equals("2") && !garageCode.equals("")) {

                        if (estimateAccessFlag == 1) {
                            // Once check-in is done, three values decide the tap. estimateApprovalState
                            // one ahead of customerActionFlag, such as 2, -1, 1, or the first estimate
                            // at 1, 0, 0, means an answer is still pending. Equal counts with
                            // customerApprovalFlag -1, such as 2, -1, 2, or 0 and 0 with no estimate
                            // yet, allow a new estimate. Any other combination makes the tap do
                            // nothing.
                            if (checkInStage == 1) {

                                // an estimate is still waiting for the customer's answer
                                if ((estimateApprovalState == 1 && customerApprovalFlag == 0 && customerActionFlag == 0) || (estimateApprovalState == 2 && customerApprovalFlag == -1 && customerActionFlag == 1) || (estimateApprovalState == 3 && customerApprovalFlag == -1 && customerActionFlag == 2) || (estimateApprovalState == 4 && customerApprovalFlag == -1 && customerActionFlag == 3)) {

                                    Snackbar snackbar = Snackbar.make(rootLayout2, "Please wait till customer responds to your estimate", Snackbar.LENGTH_LONG);
                                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            snackbar.dismiss();
                                        }
                                    });
                                    snackbar.show();

                                } else if ((estimateApprovalState == 1 && customerApprovalFlag == -1 && customerActionFlag == 1) || (estimateApprovalState == 2 && customerApprovalFlag == -1 && customerActionFlag == 2) || (estimateApprovalState == 3 && customerApprovalFlag == -1 && customerActionFlag == 3) || (customerApprovalFlag == 0 && estimateApprovalState == 0)) {

                                    // Up to two earlier estimates the sheet opens freely. From
                                    // three on, it opens only when quotaExceedFlag is 1. For
                                    // example, estimateApprovalState 3 with flag 0 shows "Quota has
                                    // exceed".
                                    if (estimateApprovalState < 3) {
                                        estimateSheet.show();
                                    } else if (quotaExceedFlag == 1 && estimateApprovalState >= 3) {
                                        estimateSheet.show();

                                    } else {
                                        Snackbar snackbar = Snackbar.make(rootLayout2, "Quota has exceed", Snackbar.LENGTH_SHORT);
                                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                snackbar.dismiss();
                                            }
                                        });
                                        snackbar.show();
                                    }
                                }

                            } else {
                                Snackbar snackbar = Snackbar.make(rootLayout2, "Check In not yet completed", Snackbar.LENGTH_SHORT);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();

                            }
                        } else {
                            // When estimateAccessFlag is not 1 on status "2", the card opens the Inspection
                            // screen, and its result returns under inspectionRequestCode.
                            Log.i("shopFlag", "0");
                            if (checkInStage == 1) {
                                Intent intent2 = new Intent(ServiceStatus.this, Inspection.class);
                                intent2.putExtra("b2b_booking_id", bookingId);

                                startActivityForResult(intent2, inspectionRequestCode);

                            } else {
                                Snackbar snackbar = Snackbar.make(rootLayout2, "Check In not yet completed", Snackbar.LENGTH_SHORT);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();

                            }
                        }
                    } else {

                        if (estimateAccessFlag == 1) {
                            if (checkInStage == 1) {

                                // an estimate is still waiting for the customer's answer
                                if ((estimateApprovalState == 1 && customerApprovalFlag == 0 && customerActionFlag == 0) || (estimateApprovalState == 2 && customerApprovalFlag == -1 && customerActionFlag == 1) || (estimateApprovalState == 3 && customerApprovalFlag == -1 && customerActionFlag == 2) || (estimateApprovalState == 4 && customerApprovalFlag == -1 && customerActionFlag == 3)) {

                                    Snackbar snackbar = Snackbar.make(rootLayout2, "Please wait till customer responds to your estimate", Snackbar.LENGTH_LONG);
                                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            snackbar.dismiss();
                                        }
                                    });
                                    snackbar.show();

                                } else if ((estimateApprovalState == 1 && customerApprovalFlag == -1 && customerActionFlag == 1) || (estimateApprovalState == 2 && customerApprovalFlag == -1 && customerActionFlag == 2) || (estimateApprovalState == 3 && customerApprovalFlag == -1 && customerActionFlag == 3) || (customerApprovalFlag == 0 && estimateApprovalState == 0)) {

                                    if (estimateApprovalState < 3) {
                                        estimateSheet.show();
                                    } else if (quotaExceedFlag == 1 && estimateApprovalState >= 3) {
                                        estimateSheet.show();

                                    } else {
                                        Snackbar snackbar = Snackbar.make(rootLayout2, "Quota has exceed", Snackbar.LENGTH_SHORT);
                                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                snackbar.dismiss();
                                            }
                                        });
                                        snackbar.show();
                                    }
                                }

                            } else {
                                Snackbar snackbar = Snackbar.make(rootLayout2, "Check In not yet completed", Snackbar.LENGTH_SHORT);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();

                            }
                        } else {
                            // For other statuses with estimateAccessFlag not 1, the sheet opens after
                            // check-in with no quota or response checks.
                            Log.i("shopFlag", "0");
                            if (checkInStage == 1) {
                                estimateSheet.show();
                            } else {
                                Snackbar snackbar = Snackbar.make(rootLayout2, "Check In not yet completed", Snackbar.LENGTH_SHORT);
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
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the main try, so it replaces whatever estimateSheet and submit handler
        // setupEstimateSheet built. The new sheet opens at once, subject to the same quota rule.
        if (getIntent().hasExtra("Estimate") && getIntent().getStringExtra("Estimate").equalsIgnoreCase("Estimate")) {
            try {
                System.out.println("----------Estimate------------");
                Log.i("est_count", String.valueOf(estimateApprovalState));
                estimateSheet = new BottomSheetDialog(this);

                View view = getLayoutInflater().inflate(R.layout.estimate_bottom_sheet, null);
                // sendEstimate fills the estimate card from amountEdit, so it names this sheet's field too.
                amountEdit = estimatePriceEdit = (EditText) view.findViewById(R.id.est_price);
                estimateSubmitButton = (Button) view.findViewById(R.id.btn_login);
                estimateSheetLayout = (CoordinatorLayout) view.findViewById(R.id.frag_bottom);
                estimateSheet.setContentView(view);
                if (estimateApprovalState < 3) {
                    estimateSheet.show();
                } else if (quotaExceedFlag == 1 && estimateApprovalState >= 3) {
                    estimateSheet.show();

                } else {
                    Snackbar snackbar = Snackbar.make(rootLayout2, "Quota has exceed", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
                estimateSubmitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These checks reject empty input, "." and "0". Text such as "00" or
                        // "12.5" passes them but then fails as an integer: "00" parses to 0, and
                        // "12.5" throws and falls back to 0. Both are rejected below. "150" goes
                        // through as 150.
                        if (!estimatePriceEdit.getText().toString().equals("") && estimatePriceEdit.getText().toString().length() != 0 && !estimatePriceEdit.getText().toString().equalsIgnoreCase(".") && !estimatePriceEdit.getText().toString().equals("0")) {
                            int amount;
                            try {
                                amount = Integer.parseInt(estimatePriceEdit.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                amount = 0;
                            }
                            if (amount <= 0) {
                                Snackbar snackbar = Snackbar.make(estimateSheetLayout, "Enter valid amount", Snackbar.LENGTH_SHORT);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            } else {

                                try {
                                    networkChecker = new NetworkChecker(ServiceStatus.this);
                                    if (networkChecker.isConnected()) {
                                        // The sheet is dismissed only when online. Offline it
                                        // stays open with the amount kept, so the user can retry.
                                        estimateSheet.dismiss();
                                        sendEstimate(estimatePriceEdit.getText().toString(), "");
                                        // The count goes up as soon as sendEstimate is called,
                                        // without waiting for its outcome. The next quota check
                                        // therefore already counts this estimate.
                                        estimateApprovalState = estimateApprovalState + 1;
                                        if (estimateAccessFlag == 1) {
                                            updateStageIcons();
                                        }
                                        System.out.println("Error " + estimateApprovalState);
                                    } else {
                                        final Snackbar snackbar = Snackbar.make(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);
                                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                snackbar.dismiss();
                                            }
                                        });
                                        snackbar.show();
                                    }

                                } catch (Exception e) {
                                    System.out.println("Error " + e.toString());
                                }
                            }
                        } else {
                            Snackbar snackbar = Snackbar.make(estimateSheetLayout, "Enter valid amount", Snackbar.LENGTH_SHORT);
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

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // This method only creates the receiver. Each broadcast it receives reloads the booking
        // status, or shows "No Internet" when offline.
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                try {

                    networkChecker = new NetworkChecker(ServiceStatus.this);
                    retroApi = RetrofitClient.createRetrofit().create(RetroApi.class);

                    if (networkChecker.isConnected()) {

                        loadServiceStatus();

                    } else {

                        final Snackbar snackbar = Snackbar.make(rootLayout2, "No Internet", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }

                } catch (Exception e) {
                    System.out.println("Error " + e.toString());
                }

            }
        };

        // Runs last and outside the try, so photoSheet is built even if setup above threw. It is
        // used only after onCreate returns, by the delivery card and the photo handlers.
        showReadySheet();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.service_status_menu, menu);
        rnrMenuItem = menu.findItem(R.id.action_rnr);
        billMenuItem = menu.findItem(R.id.generateBill);
        paymentLinkMenuItem = menu.findItem(R.id.sendPaytmLink);
        qrMenuItem = menu.findItem(R.id.generateQRCode);
        // The payment-link and bill items start hidden; onPrepareOptionsMenu decides when they
        // appear.
        paymentLinkMenuItem.setVisible(false);
        billMenuItem.setVisible(false);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter stops it holding on to this activity's list after destruction.
        imageRecycler.setAdapter(null);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selection is only logged; no state changes.
        System.out.println("variant_pos" + position);
        String selectedVariant = variantSpinner.getSelectedItem().toString();
        System.out.println("variant" + selectedVariant);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_rnr) {

            try {
                // A failure while building the sheet is only logged, and the item still counts as
                // handled.
                showRnrSheet();
            } catch (Exception e) {
                e.printStackTrace();
            }


            return true;
        }
        if (id == R.id.action_tut) {
            new SecureRandom().nextLong();

            try {
                showStageGuide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
        if (id == R.id.generateBill) {

            try {
                showInvoicePrompt();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
        if (id == R.id.sendPaytmLink) {
            confirmText.setText("Do you want to send payment link to this customer?");
            confirmDialog.show();
            // confirmDialog is shared with showInvoicePrompt, so both button listeners are reset
            // before each use.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    resendPaymentLink();
                }
            });
            cancelButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            return true;
        }
        if (id == R.id.generateQRCode) {
            Intent intent = new Intent(this, QrPaymentActivity.class);
            intent.putExtra("b2b_booking_id", bookingId);
            intent.putExtra("final_bill_amount", billAmount);
            intent.putExtra("name", customerName2);
            // The "contact" extra is filled from customerAddress.
            intent.putExtra("contact", customerAddress);
            startActivity(intent);
        }
        if (id == R.id.action_refresh) {
            loadServiceStatus();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if (checkInStage == 1) {
            MenuItem rnrItem = menu.findItem(R.id.action_rnr);
            rnrItem.setVisible(false);
        }
        // The bill item is only made visible here, never hidden. Once shown, it stays until
        // onCreateOptionsMenu runs again.
        if (billingType.equalsIgnoreCase("1") && serviceType.equalsIgnoreCase("Doorstep 999")) {
            MenuItem billItem = menu.findItem(R.id.generateBill);
            billItem.setVisible(true);
        }
        // Payment link and QR are offered only for status "2" with a garage code, estimateStage 1
        // and a payment not yet "SUCCESS". The else branch hides them again, so a re-prepared menu
        // drops items left over from an earlier state.
        if (bookingStatus.equals("2") && !garageCode.equals("") && estimateStage == 1 && !paymentStatusText.getText().equals("SUCCESS")) {
            MenuItem paymentLinkItem = menu.findItem(R.id.sendPaytmLink);
            paymentLinkItem.setVisible(true);
            MenuItem generateQRCode = menu.findItem(R.id.generateQRCode);
            generateQRCode.setVisible(true);
        } else {
            MenuItem paymentLinkItem = menu.findItem(R.id.sendPaytmLink);
            paymentLinkItem.setVisible(false);
            MenuItem generateQRCode = menu.findItem(R.id.generateQRCode);
            generateQRCode.setVisible(false);
        }


        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 99 reaches handleLocationPermission. The parameter shadows the
        // requestCode field (111), which is not consulted here.
        if (requestCode == 99) {
            // An interrupted request delivers empty results; treat it as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handleLocationPermission(true);
            } else {
                handleLocationPermission(false);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService");
        // This pairs with the unregister in onPause, so local broadcasts are received only while
        // the activity is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, intentFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // activeBookingId is static and is set only between onStart and onStop; it is cleared to
        // null in onStop.
        activeBookingId = bookingId;
        IntentFilter filter = new IntentFilter(AppHelper.broadcastAutoSync);
        // This is registered in onStart and unregistered in onStop so the two calls stay paired.
        // Unregistering a receiver that isn't registered throws. From API 33 the receiver must say
        // whether other apps may send to it; the auto-sync broadcast comes from this app only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, filter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(statusReceiver);
        activeBookingId = null;
    }

    public void submitFeedback(String feedbackReason, String b2bFeedbackDate, String b2bFeedbackTime, String otherReason) {
        System.out.println("%%%%%%%%%%%%%%%%%%%retroSubmitReason%%%%%%%%%%%%%%%");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // The user can't cancel the progress dialog; every response and failure path dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        SubmitFeedbackReq submitFeedbackReq = new SubmitFeedbackReq();
        submitFeedbackReq.setB2bBookingId(bookingId);
        submitFeedbackReq.setB2bFeedbackDate(b2bFeedbackDate);
        submitFeedbackReq.setB2bFeedbackTime(b2bFeedbackTime);
        submitFeedbackReq.setB2bFeedbackReason(feedbackReason);
        submitFeedbackReq.setOtherReason(otherReason);
        System.out.println("submitFeedbackReq" + submitFeedbackReq.toString());
        retroApi.submitFeedbackReason(submitFeedbackReq).enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // On success the feedback sheet closes and the status is reloaded.
                        feedbackSheet.dismiss();
                        loadServiceStatus();

                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A "failure" status, an unsuccessful HTTP response and a network failure
                        // all show the same message.
                        Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();

                    }


                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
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
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Snackbar snackbar = Snackbar.make(rootLayout2, "Can't fetch details", Snackbar.LENGTH_SHORT);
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

    public Bitmap addTimeStamp(Bitmap src) {

        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        int w = src.getWidth();
        int h = src.getHeight();
        // Drawing happens on a fresh ARGB_8888 bitmap, so src itself is not modified.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setTextSize(35);
        paint.setColor(getResources().getColor(R.color.colorAccent));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(src, 0, 0, null);
        float height = paint.measureText("yY");
        // The timestamp starts 350 px in from the right edge, 15 px above the bottom. The amount
        // starts 150 px further right and 50 px higher, just above the end of the timestamp.
        canvas.drawText(timeStamp, (float) (w - 350), (float) (h - 15), paint);
        if (bookingStatus.equals("2") && !garageCode.equals("")) {
            canvas.drawText(amountText, (float) (w - 200), (float) (h - 65), paint);
        }
        try {
            // The file name is fixed, so each call replaces the previously stamped image.
            FileOutputStream stampOut = new FileOutputStream(new File(getExternalFilesDir("Pictures"), "timeStampedImage" + ".jpg"));
            result.compress(Bitmap.CompressFormat.JPEG, 100, stampOut);
            stampOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Callers get null when the output file can't be opened and must handle it.
            return null;
        }
        canvas.setBitmap(null);
        return result;
    }

    public boolean isAmountEntered(String estimateAmount) {
        // Only empty text or one to six zeros count as not entered. Inputs such as "0000000" or
        // "0.0" count as entered.
        if (!estimateAmount.equals("000000") && !estimateAmount.equals("") && !estimateAmount.equals("0")

                && !estimateAmount.equals("00") && !estimateAmount.equals("000") &&
                !estimateAmount.equals("0000") && !estimateAmount.equals("00000")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean captureRegNo() {
        // This always returns true. Its only effect is copying registrationEdit's text into
        // enteredRegNo.
        enteredRegNo = registrationEdit.getText().toString();
        return true;
    }

    public void showInvoicePrompt() {
        confirmDialog.show();
        rejectLayout.setVisibility(View.GONE);
        confirmText.setText("Would you like to generate the tax invoice now ?");
        // Listeners set here replace those from the payment-link prompt on the same shared dialog.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                generateInvoicePdf();
            }
        });
        cancelButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

    }

    public boolean isFormComplete() {
        // Status "1" with a garage code requires only six fields. Any other case also requires
        // average km, customer voice, manufacture year and last service date. "Fuel Type" counts
        // as unset.
        if (bookingStatus.equals("1") && !garageCode.equals("")) {
            if (vehicleModelText.getText().equals("") || fuelTypeText.getText().equals("") || regNoText.getText().equals("") || odometerText.getText().equals("")
                    || fuelTypeText.getText().equals("Fuel Type") || documentTypeText.getText().equals("")) {
                return false;
            } else {
                return true;
            }
        } else {
            if (vehicleModelText.getText().equals("") || fuelTypeText.getText().equals("") || regNoText.getText().equals("") || odometerText.getText().equals("")
                    || fuelTypeText.getText().equals("Fuel Type") || documentTypeText.getText().equals("") ||
                    avgKmText.getText().equals("") || customerVoiceText.getText().equals("") || manufactureYearText.getText().equals("") || lastServiceDateText.getText().equals("")) {
                return false;
            } else {
                return true;

            }
        }

    }

    public void cancelAlarm() {
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Any exception from cancelling is logged and not rethrown.
            alarmManager.cancel(alarmIntent);
            System.out.println(" Here in cancel");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void cancelAlarmReceiver(int alarmId) {
        try {
            PendingIntent alarmIntent;
            Intent intent = new Intent(this, AlarmReceiver.class);
            // Cancelling works only on a PendingIntent that matches the scheduled one. It needs
            // the same request code alarmId and an intent to AlarmReceiver with the same action,
            // data and categories. Extras are ignored in the match.
            alarmIntent = PendingIntent.getBroadcast(this, alarmId, intent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(alarmIntent);
            System.out.println(" Here in cancel alarm receiver ----- bookingid : " + alarmId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String shopId = PreferencesHelper.getString2(com.cydezo.gobumprpartner.ServiceStatus.this, "USER_SHOPID", "");
        // The name has the form shopId_bookingId_yyyyMMdd_HHmmss_. An empty shop id leaves it
        // starting with an underscore.
        String imageFileName = shopId + "_" + bookingId + "_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts a random number before ".jpg", so two captures in the same second
        // still get distinct files. The prefix always meets the three-character minimum because it
        // holds two underscores and the timestamp. If getExternalFilesDir returns null, the file
        // goes to the default temporary directory.
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );

        String mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }
}
