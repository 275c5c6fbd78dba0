package com.cydezo.gobumprpartner;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.NewEstimate.Estimate;
import com.cydezo.gobumprpartner.ServiceBroadcasts.AlarmReceiver;
import com.cydezo.gobumprpartner.model.PhotoItem;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.ConnectionDetector;
import com.cydezo.gobumprpartner.support.DbHelper;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;
import com.cydezo.gobumprpartner.support.ViewAnimations;
import com.cydezo.gobumprpartner.tvsCheckList.Inspection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen for one booking's progress: reached, check-in photos, estimate or inspection, delivery
 * photos, payment mode and feedback. Which card does what depends on bookingStatus, garageCode,
 * shopFlag and the step state fields below.
 */
public class ServiceStatus extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Static, so one value is shared by every instance in the process and survives this activity
     * being recreated. It is unboxed in the card handlers, so it must be set before the estimate
     * or delivery cards are tapped.
     */
    public static Integer estimateCount;
    BottomSheetDialog vehicleDetailsSheet;
    TextView paymentLinkStatusText;
    BottomSheetDialog paymentSheet;
    TextView avgKmText;
    BottomSheetDialog feedbackSheet;
    TextView customerVoiceText;
    ArrayList<String> makeNames;
    CardView garageCard;
    TextView manufactureYearText;
    ArrayList<String> fuelOptions;
    TextView estimatePriceText;
    TextView lastServiceDateText;
    ArrayList<String> approvalList;
    RetroApi retroApi;
    LinearLayout approvalContainer;
    ArrayList<String> documentModeList;
    Button feedbackButton;
    private BroadcastReceiver statusReceiver;
    ArrayList<String> itemDescriptions;
    String jobCardNo;
    String feedbackReason;
    private FusedLocationProviderClient fusedLocationClient;
    String feedbackDate;
    String feedbackTime;
    String feedbackRemarks;
    CardView pickupCard;
    ConnectionDetector networkChecker;
    LinearLayout detailedView;
    ImageView locationIcon;
    String customerName;
    LinearLayout viewDetailsLayout;
    EditText registrationEdit;
    LinearLayout pickupDetailsLayout;
    EditText odometerEdit;
    EditText feedbackRemarksEdit;
    RelativeLayout editFieldsLayout;
    EditText avgKmEdit;
    CoordinatorLayout estimateSheetLayout;
    EditText customerVoiceEdit;
    String bookingId;
    EditText manufactureYearEdit;
    Dialog progressDialog;
    CoordinatorLayout sheetCoordinatorLayout;
    TextView feedbackDateText;
    ImageView dropDownImage;
    TextView feedbackTimeText;
    TextView documentTypeText;
    private Spinner variantSpinner;
    TextView lastServicePickerText;
    TextView statusText;
    private Spinner makeSpinner;
    RelativeLayout rootLayout;
    TextView infoText;
    ImageView callIcon;
    /**
     * customerResponse, responseCount, shopFlag and quotaExtendedFlag are unboxed in the handlers
     * below, so each must be non-null before the cards are tapped.
     */
    public Integer customerResponse;
    Button submitButton;
    private Spinner jobCardTypeSpinner;
    DbHelper dbHelper;
    public Integer responseCount;
    ImageView photoImage;
    TextView viewDetailsText;
    private Spinner feedbackReasonSpinner;
    public Integer shopFlag;
    ImageView previewImage;
    Button estimateSubmitButton;
    public Integer quotaExtendedFlag;
    ImageView arrowImage;
    Button confirmButton;
    public ArrayList<PhotoItem> estimatePhotos;
    Button cancelButton;
    LinearLayout lastServiceLayout;
    public ArrayList<PhotoItem> completedItems;
    ArrayAdapter<String> makeAdapter;
    LinearLayout manufactureYearLayout;
    public ArrayList<PhotoItem> cameraPhotos;
    LinearLayout customerVoiceLayout;
    CardView checkInCard;
    ArrayAdapter<String> variantAdapter;
    LinearLayout avgKmLayout;
    CardView estimateCard;
    LinearLayout avgKmInputLayout;
    Toolbar toolbar;
    CardView deliveryCard;
    EditText noteEdit;
    ArrayAdapter<String> jobCardTypeAdapter;
    LinearLayout customerVoiceInputLayout;
    PendingIntent alarmIntent;
    ArrayAdapter<String> feedbackReasonAdapter;
    LinearLayout manufactureYearInputLayout;
    CardView vehicleDetailsCard;
    ProgressBar progressBar;
    LinearLayout lastServiceInputLayout;
    CardView paymentModeCard;
    EditText estimatePriceEdit;
    CardView reachedCard;
    TextView regNoText;
    BottomSheetDialog estimateSheet;
    TextView odometerText;
    BottomSheetDialog jobCardSheet;
    TextView fuelTypeText;
    TextView vehicleNameText;
    Calendar calendar = Calendar.getInstance();
    String alternatePhone = "";
    String pendingNote = "";
    /**
     * Request codes for results and permissions. The call button requests CALL_PHONE with code 5,
     * not with this one.
     */
    int permissionRequestCode = 111;
    int estimateRequestCode = 555;
    int inspectionRequestCode = 303;
    boolean contactNow = false;
    boolean fromCallNow = false;
    /**
     * Counts job card photo attempts. From the third attempt on, the delivery card opens
     * jobCardSheet instead of the photo chooser.
     */
    int jobCardAttempts = 0;
    int retryCount = 0;
    /**
     * 0 while taking check-in photos, 1 while taking delivery photos. Each card sets it just
     * before it opens the chooser.
     */
    int photoStage = 0;
    String imageUrl1 = "";
    String imageUrl2 = "";
    String imageUrl3 = "";
    String locationAddress = "";
    String regNo = "";
    String odometerReading = "";
    String vehicleModel = "";
    String fuelType = "";
    String vehicleMake = "";
    String bookingStatus = "";
    String garageCode = "";
    String jobCardType = "";
    String avgKmDriven = "";
    String customerVoice = "";
    String manufactureYear = "";
    String lastServiceDate = "";
    /**
     * Step flags, 0 for not done and 1 for done. The handlers test for exactly 1, except that
     * check-in treats any nonzero value as done.
     */
    int checkInState = 0;
    int estimateState = 0;
    int reachedState = 0;
    String serviceType = "";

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
        fuelOptions = new ArrayList<>();
        approvalList = new ArrayList<>();
        documentModeList = new ArrayList<>();
        itemDescriptions = new ArrayList<>();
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
        // printed. locationIcon, callIcon, rootLayout, editFieldsLayout and the cards are not
        // looked up in this method, so the calls above must assign them before the listeners are
        // set.
        try {

            retryCount = 0;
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
            networkChecker = new ConnectionDetector(this);
            dbHelper = new DbHelper(this);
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
                        contactNow = true;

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

                networkChecker = new ConnectionDetector(this);
                // retroApi has to exist before loadServiceStatus runs. The broadcast receiver
                // below builds it again before each reload.
                retroApi = RetrofitClient.createRetrofit().create(RetroApi.class);

                if (networkChecker.isConnected()) {

                    loadServiceStatus();

                } else {

                    final Snackbar snackbar = Snackbar.make(rootLayout, "No Internet", Snackbar.LENGTH_SHORT);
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
                    networkChecker = new ConnectionDetector(ServiceStatus.this);
                    if (networkChecker.isConnected()) {

                        String uri = "http://maps.google.co.in/maps?q=" + locationAddress;
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        startActivity(intent);
                    } else {
                        final Snackbar snackbar = Snackbar.make(rootLayout, "No Internet", Snackbar.LENGTH_SHORT);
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
                            feedbackReasonSpinner.setSelection(feedbackReasonAdapter.getPosition(feedbackReason));
                        }

                        if (!feedbackDate.equals("0000-00-00")) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-mm-dd");
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-mm-yyyy");
                            try {
                                Date date = dateFormat.parse(feedbackDate);
                                String output = outputFormat.format(date);
                                feedbackDateText.setText(output);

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
                                feedbackTimeText.setText(output);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        if (!feedbackRemarks.equals("")) {
                            feedbackRemarksEdit.setText(feedbackRemarks);
                        }

                    } else {
                        final Snackbar snackbar = Snackbar.make(rootLayout, "No Internet", Snackbar.LENGTH_SHORT);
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

            editFieldsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String registrationNum = "";

                    System.out.println("clickleg" + regNo.length());

                    networkChecker = new ConnectionDetector(ServiceStatus.this);
                    System.out.println("detector connecting: " + networkChecker.isConnected());
                    if (networkChecker.isConnected()) {
                        // The extra inputs are shown only for status "2" with a garage code.
                        // Nothing in this handler hides them again.
                        if (bookingStatus.equals("2") && !garageCode.equals("")) {
                            avgKmInputLayout.setVisibility(View.VISIBLE);
                            customerVoiceInputLayout.setVisibility(View.VISIBLE);
                            manufactureYearInputLayout.setVisibility(View.VISIBLE);
                            lastServiceInputLayout.setVisibility(View.VISIBLE);
                        }
                        vehicleDetailsSheet.show();
                        if (!vehicleMake.equals("")) {
                            makeSpinner.setSelection(makeAdapter.getPosition(vehicleMake));
                        }

                        // The values "", "Fuel Type" and "petrol" leave the variant spinner at its
                        // current position.
                        if (!fuelType.equals("") && !fuelType.equals("Fuel Type") && !fuelType.equals("petrol")) {
                            variantSpinner.setSelection(variantAdapter.getPosition(fuelType));
                        }

                        if (!jobCardType.equals("")) {
                            jobCardTypeSpinner.setSelection(jobCardTypeAdapter.getPosition(jobCardType));
                        }

                        if (regNo.length() > 0) {

                            // Slashes are removed before prefilling. For example, "TN/01/AB/1234"
                            // becomes "TN01AB1234".
                            registrationNum = regNo.replace("/", "");

                        }

                    } else {
                        final Snackbar snackbar = Snackbar.make(rootLayout, "No Internet", Snackbar.LENGTH_SHORT);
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
                    odometerEdit.setText(odometerReading);
                    avgKmEdit.setText(avgKmDriven);
                    customerVoiceEdit.setText(customerVoice);
                    manufactureYearEdit.setText(manufactureYear);
                    lastServicePickerText.setText(lastServiceDate);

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

                    // The Estimate screen's result comes back under estimateRequestCode.
                    startActivityForResult(intent, estimateRequestCode);
                }
            });

            paymentModeCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentModes();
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
                        ViewAnimations.expandView(detailedView);
                        viewDetailsText.setText("Hide details");
                        arrowImage.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                        expanded[0] = true;
                    } else {
                        ViewAnimations.collapseView(detailedView);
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
                        ViewAnimations.expandView(pickupDetailsLayout);
                        dropDownImage.setRotation(-180f);
                        pickupExpanded[0] = true;
                    } else {
                        ViewAnimations.collapseView(pickupDetailsLayout);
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
                            networkChecker = new ConnectionDetector(ServiceStatus.this);
                            System.out.println("detector connecting: " + networkChecker.isConnected());
                            if (networkChecker.isConnected()) {
                                dbHelper = new DbHelper(ServiceStatus.this);
                                callCustomer(bookingId, alternatePhone);
                            } else {

                                final Snackbar snackbar = Snackbar.make(rootLayout, "No Internet", Snackbar.LENGTH_SHORT);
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

                    // Reached can be marked only while reachedState is 0. Once it is 1, taps do
                    // nothing here. Location is fetched only when permission is held and GPS is
                    // on; otherwise the GPS prompt is shown.
                    if (reachedState == 0) {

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
                    photoStage = 0;

                    // Status "1" with a garage code needs the vehicle form complete. Status "2"
                    // with a garage code also needs reached marked first and fetches location
                    // before the photos. Any other status skips both checks.
                    if (bookingStatus.equals("1") && !garageCode.equals("")) {

                        if (isFormComplete()) {
                            if (checkInState == 0) {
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
                            final Snackbar snackbar = Snackbar.make(rootLayout, "Please Enter all the vehicle Details", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }

                    } else if (bookingStatus.equals("2") && !garageCode.equals("")) {
                        if (reachedState == 1) {

                            if (isFormComplete()) {
                                if (checkInState == 0) {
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

                                final Snackbar snackbar = Snackbar.make(rootLayout, "Please Enter all the vehicle Details", Snackbar.LENGTH_SHORT);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();

                            }

                        } else {

                            final Snackbar snackbar = Snackbar.make(rootLayout, "Please mark reached", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();

                        }

                    } else {
                        if (checkInState == 0) {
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
                    // When shopFlag is 1, delivery needs estimateCount to be exactly 0 and
                    // estimateState to be 1. With count 0 and state not 1, the tap does nothing.
                    // Any other count shows the "not completed" message.
                    if (shopFlag == 1) {
                        if (estimateCount == 0) {
                            System.out.println("Into flag");
                            if (estimateState == 1) {

                                // With attempts 0, 1 and 2 the tap opens the photo chooser. At 3
                                // or more it opens jobCardSheet.
                                if (jobCardAttempts < 3) {

                                    photoStage = 1;
                                    requestCameraPermissions();
                                    showImageChooser(false);

                                } else {

                                    jobCardSheet.show();

                                }

                            }
                        } else {
                            Snackbar snackbar = Snackbar.make(rootLayout, "Estimate Has Not Been completed", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }
                    } else {
                        // When shopFlag is not 1, the step checks only estimateState. Location is
                        // fetched before the photos, as at check-in on status "2".
                        if (estimateState == 1) {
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

                                photoStage = 1;
                                requestCameraPermissions();
                                showImageChooser(false);

                            } else {

                                jobCardSheet.show();

                            }

                        } else {
                            Snackbar snackbar = Snackbar.make(rootLayout, "Estimate Has Not Been completed", Snackbar.LENGTH_SHORT);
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

                        if (shopFlag == 1) {
                            // Once check-in is done, three values decide the tap. estimateCount
                            // one ahead of responseCount, such as 2, -1, 1, or the first estimate
                            // at 1, 0, 0, means an answer is still pending. Equal counts with
                            // customerResponse -1, such as 2, -1, 2, or 0 and 0 with no estimate
                            // yet, allow a new estimate. Any other combination makes the tap do
                            // nothing.
                            if (checkInState == 1) {

                                // an estimate is still waiting for the customer's answer
                                if ((estimateCount == 1 && customerResponse == 0 && responseCount == 0) || (estimateCount == 2 && customerResponse == -1 && responseCount == 1) || (estimateCount == 3 && customerResponse == -1 && responseCount == 2) || (estimateCount == 4 && customerResponse == -1 && responseCount == 3)) {

                                    Snackbar snackbar = Snackbar.make(rootLayout, "Please wait till customer responds to your estimate", Snackbar.LENGTH_LONG);
                                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            snackbar.dismiss();
                                        }
                                    });
                                    snackbar.show();

                                } else if ((estimateCount == 1 && customerResponse == -1 && responseCount == 1) || (estimateCount == 2 && customerResponse == -1 && responseCount == 2) || (estimateCount == 3 && customerResponse == -1 && responseCount == 3) || (customerResponse == 0 && estimateCount == 0)) {

                                    // Up to two earlier estimates the sheet opens freely. From
                                    // three on, it opens only when quotaExtendedFlag is 1. For
                                    // example, estimateCount 3 with flag 0 shows "Quota has
                                    // exceed".
                                    if (estimateCount < 3) {
                                        estimateSheet.show();
                                    } else if (quotaExtendedFlag == 1 && estimateCount >= 3) {
                                        estimateSheet.show();

                                    } else {
                                        Snackbar snackbar = Snackbar.make(rootLayout, "Quota has exceed", Snackbar.LENGTH_SHORT);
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
                                Snackbar snackbar = Snackbar.make(rootLayout, "Check In not yet completed", Snackbar.LENGTH_SHORT);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();

                            }
                        } else {
                            // When shopFlag is not 1 on status "2", the card opens the Inspection
                            // screen, and its result returns under inspectionRequestCode.
                            Log.i("shopFlag", "0");
                            if (checkInState == 1) {
                                Intent intent2 = new Intent(ServiceStatus.this, Inspection.class);
                                intent2.putExtra("b2b_booking_id", bookingId);

                                startActivityForResult(intent2, inspectionRequestCode);

                            } else {
                                Snackbar snackbar = Snackbar.make(rootLayout, "Check In not yet completed", Snackbar.LENGTH_SHORT);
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

                        if (shopFlag == 1) {
                            if (checkInState == 1) {

                                // an estimate is still waiting for the customer's answer
                                if ((estimateCount == 1 && customerResponse == 0 && responseCount == 0) || (estimateCount == 2 && customerResponse == -1 && responseCount == 1) || (estimateCount == 3 && customerResponse == -1 && responseCount == 2) || (estimateCount == 4 && customerResponse == -1 && responseCount == 3)) {

                                    Snackbar snackbar = Snackbar.make(rootLayout, "Please wait till customer responds to your estimate", Snackbar.LENGTH_LONG);
                                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            snackbar.dismiss();
                                        }
                                    });
                                    snackbar.show();

                                } else if ((estimateCount == 1 && customerResponse == -1 && responseCount == 1) || (estimateCount == 2 && customerResponse == -1 && responseCount == 2) || (estimateCount == 3 && customerResponse == -1 && responseCount == 3) || (customerResponse == 0 && estimateCount == 0)) {

                                    if (estimateCount < 3) {
                                        estimateSheet.show();
                                    } else if (quotaExtendedFlag == 1 && estimateCount >= 3) {
                                        estimateSheet.show();

                                    } else {
                                        Snackbar snackbar = Snackbar.make(rootLayout, "Quota has exceed", Snackbar.LENGTH_SHORT);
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
                                Snackbar snackbar = Snackbar.make(rootLayout, "Check In not yet completed", Snackbar.LENGTH_SHORT);
                                snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();

                            }
                        } else {
                            // For other statuses with shopFlag not 1, the sheet opens after
                            // check-in with no quota or response checks.
                            Log.i("shopFlag", "0");
                            if (checkInState == 1) {
                                estimateSheet.show();
                            } else {
                                Snackbar snackbar = Snackbar.make(rootLayout, "Check In not yet completed", Snackbar.LENGTH_SHORT);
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
                Log.i("est_count", String.valueOf(estimateCount));
                estimateSheet = new BottomSheetDialog(this);

                View view = getLayoutInflater().inflate(R.layout.estimate_bottom_sheet, null);
                estimatePriceEdit = (EditText) view.findViewById(R.id.est_price);
                estimateSubmitButton = (Button) view.findViewById(R.id.btn_login);
                estimateSheetLayout = (CoordinatorLayout) view.findViewById(R.id.frag_bottom);
                estimateSheet.setContentView(view);
                if (estimateCount < 3) {
                    estimateSheet.show();
                } else if (quotaExtendedFlag == 1 && estimateCount >= 3) {
                    estimateSheet.show();

                } else {
                    Snackbar snackbar = Snackbar.make(rootLayout, "Quota has exceed", Snackbar.LENGTH_SHORT);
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
                                    networkChecker = new ConnectionDetector(ServiceStatus.this);
                                    if (networkChecker.isConnected()) {
                                        // The sheet is dismissed only when online. Offline it
                                        // stays open with the amount kept, so the user can retry.
                                        estimateSheet.dismiss();
                                        sendEstimate(estimatePriceEdit.getText().toString(), "");
                                        // The count goes up as soon as sendEstimate is called,
                                        // without waiting for its outcome. The next quota check
                                        // therefore already counts this estimate. Because the
                                        // field is static, every instance sees the new value.
                                        estimateCount = estimateCount + 1;
                                        if (shopFlag == 1) {
                                            updateEstimateState();
                                        }
                                        System.out.println("Error " + estimateCount);
                                    } else {
                                        final Snackbar snackbar = Snackbar.make(rootLayout, "No Internet", Snackbar.LENGTH_SHORT);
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

                    networkChecker = new ConnectionDetector(ServiceStatus.this);
                    retroApi = RetrofitClient.createRetrofit().create(RetroApi.class);

                    if (networkChecker.isConnected()) {

                        loadServiceStatus();

                    } else {

                        final Snackbar snackbar = Snackbar.make(rootLayout, "No Internet", Snackbar.LENGTH_SHORT);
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

        // Runs last and outside the try, so jobCardSheet is built even if setup above threw. It is
        // used only by the delivery card, which is tapped after onCreate returns.
        setupJobCardSheet();

    }
}
