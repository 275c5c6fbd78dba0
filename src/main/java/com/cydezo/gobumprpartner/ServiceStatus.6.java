package com.cydezo.gobumprpartner;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.adapter.FbpImageAdapter;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.retrofitPacks.LoadServStatusReq;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadRes;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadResList;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadResList2;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadResList3;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadResList4;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadResList5;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadResList6;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.PartnerDatabase;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.squareup.picasso.Picasso;

import image.loader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceStatus extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public static Integer estimateApprovalState;
    public static String activeBookingId = null;
    /**
     * Entry 0 is a prompt, so real variants start at index 1.
     */
    private static final String[] variantOptions = new String[]{"SELECT VARIANT", "Petrol", "Diesel", "Auto LPG", "EV"};
    TextView paymentStatusText;
    RelativeLayout checkInCardLayout;
    TextView avgKmText;
    RelativeLayout estimateCardLayout;
    ImageView checkInIcon;
    CheckBox agreeCheckBox;
    TextView customerVoiceText;
    RelativeLayout deliveryCardLayout;
    ImageView inspectionIcon;
    CardView garageCard;
    TextView manufactureYearText;
    RelativeLayout homeReachedCardLayout;
    ImageView scrollNextButton;
    TextView estimatePriceText;
    TextView lastServiceDateText;
    TextView customerNameText;
    ImageView deliveryIcon;
    RetroApi retroApi;
    LinearLayout approvalContainer;
    TextView brandModelText;
    TextView stepLabelText;
    Button checkInReportButton;
    TextView serviceTypeText;
    String jobCardNo;
    TextView logText;
    String feedbackReason;
    ImageView photo1View;
    TextView estimateAmountText;
    String feedbackDate;
    ImageView photo2View;
    TextView estNotApprovedText;
    String feedbackTime;
    ImageView photo3View;
    TextView alternatePriceText;
    String feedbackRemarks;
    View estLineView;
    CardView pickupCard;
    ImageView compCheckIcon;
    ImageView photoView;
    ImageView approvedIcon;
    ImageView compReadyIcon;
    NetworkChecker networkChecker;
    ImageView animatedIcon;
    LinearLayout contactLayoutOne;
    ImageView compLocIcon;
    LinearLayout statusButtonsLayout;
    ImageView locationIcon;
    String customerName;
    LinearLayout contactLayoutTwo;
    String serviceType;
    String serviceDate;
    RecyclerView imageRecycler;
    String brand;
    CardView imagesCard;
    RelativeLayout callLayout;
    String model;
    String customerPhone;
    String bookingId;
    String totalAmount;
    String vehicleFuelType;
    ImageView backIcon;
    CoordinatorLayout coordinatorLayout;
    String vehicleNo;
    TextView titleText;
    LinearLayout pickupAddressLayout;
    String billAmount;
    LinearLayout pickupDateLayout;
    TextView documentTypeText;
    LinearLayout pickupTimeLayout;
    private Spinner variantSpinner;
    TextView infoText;
    ArrayList<String> imageUrls;
    LinearLayout pickupDetailsLayout;
    TextView noPickupText;
    RelativeLayout rootLayout;
    ImageView alternatePhoneIcon;
    /**
     * These flags are null until the first successful load. They then hold the last result row's
     * values.
     */
    public Integer customerApprovalFlag;
    private Spinner modeSpinner;
    PartnerDatabase partnerDatabase;
    TextView deliveryBillText;
    public Integer customerActionFlag;
    TextView headerText;
    TextView pickAddrText;
    public Integer estimateAccessFlag;
    TextView pickDateText;
    public Integer quotaExceedFlag;
    TextView pickTimeText;
    public ArrayList<ImageUpload> cameraPhotos;
    LinearLayout inspectionLayoutOne;
    File imageFile;
    LinearLayout inspectionLayoutTwo;
    MenuItem cameraMenuItem;
    LinearLayout customerVoiceLayout;
    LinearLayout averageKmLayout;
    CardView deliveryDetailsCard;
    CardView deliveryCard;
    EditText amountInput2;
    ArrayAdapter<String> spinnerAdapter;
    LinearLayout extraDetailsLayout;
    PendingIntent alarmIntent;
    CardView paymentCard;
    TextView remarksText;
    TextView deliveryDateText;
    CardView detailsCard;
    TextView alternatePhoneText;
    CardView summaryCard;
    ProgressBar loadingBar;
    TextView bridgeEstimateText;
    EditText amountEdit;
    ImageView deliveryStatusIcon;
    CardView photoCard;
    TextView customerRemarksLabel;
    TextView regNoText;
    TextView altPhoneLabel;
    TextView odometerText;
    TextView bridgeLabel;
    TextView fuelTypeText;
    String bookingLog;
    TextView vehicleModelText;
    public String estimateApproval = "";
    String alternatePhone = "";
    String customerRemarks = "";
    String bridgeEstimate = "";
    int requestCode = 111;
    int callRequestCode = 303;
    /**
     * When true, a finished load cancels this booking's notification and alarms, then clicks the
     * call button.
     */
    boolean callClickPending = false;
    int cameraCount = 0;
    String imageUrl1 = "";
    String imageUrl2 = "";
    String imageUrl3 = "";
    String photoUrl = "";
    String vehicleReady = "";
    String deliveryPhoto1Url = "";
    String deliveryPhoto2Url = "";
    String deliveryPhoto3Url = "";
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
    String garageCode = "";
    String jobCardType = "";
    String avgKmDriven = "";
    String customerVoice = "";
    String manufactureYear = "";
    String lastServiceDate = "";
    // Progress flags of the status steps: checked in, estimated, ready, reached home
    int checkInStage = 0;
    int estimateStage = 0;
    int readyStage = 0;
    int reachedStage = 0;
    /**
     * When true, the image strip is shown instead of the stage progress and check-in photos.
     */
    boolean imageListShown = false;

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
                                    photoView.setVisibility(View.VISIBLE);
                                    photoUrl = statusLoadResList.get(0).getReached_image_url().replace(" ", "");
                                    ImageLoader.with(ServiceStatus.this).load(photoUrl).placeholder(R.drawable.place_holder).into(photoView);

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
                                // The value is stored in a static field, so it is shared by every
                                // instance of this screen and stays set after the screen closes.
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
                                            if (androidx.core.content.a.a(v.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                // Activity.requestPermissions exists only from API
                                                // 23. On older versions, a click without the
                                                // permission does nothing.
                                                if (Build.VERSION.SDK_INT >= 23) {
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

                                                    final Snackbar snackbar = Snackbar.make(rootLayout, "No Internet", Snackbar.LENGTH_SHORT);

                                                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            snackbar.v();
                                                        }
                                                    });
                                                    snackbar.P();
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
                                // not cleared here, so the click repeats for every row and on
                                // every reload.
                                if (callClickPending) {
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
                                boolean notesNull = true;

                                if (!bridgeEstimate.equals("") && !bridgeEstimate.equals("0")) {
                                    notesNull = false;
                                }

                                // Both contact layouts open only when remarks, an alternate number
                                // beyond the bare "+91" prefix, and a bridge estimate are all
                                // present.
                                if (!customerRemarks.equals("") && !alternatePhone.equals("+91") && !notesNull) {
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

                                if (!notesNull) {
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
                            if (imageListShown) {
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

                                    imageRecycler.l(new RecyclerView.t() {
                                        @Override
                                        public void a(RecyclerView recyclerView, int newState) {

                                            if (imageUrls.size() - 1 == layoutManager.e2()) {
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
                                        imageRecycler.j1(layoutManager.b2() + 1);
                                        if (imageUrls.size() - 1 == layoutManager.e2()) {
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
                                    // cameraMenuItem must already exist when the response arrives.
                                    // This means the options menu has to be created before this
                                    // callback runs.
                                    cameraMenuItem.setVisible(false);
                                    checkInStage = 1;

                                    // For each of the three photo slots, the last row with a
                                    // non-empty URL wins. Empty URLs leave the earlier image in
                                    // place.
                                    for (int k = 0; k < statusLoadResList3.size(); k++) {
                                        String overAllUrl = statusLoadResList3.get(k).getB2bImage1().replace(" ", "");
                                        System.out.println("overall url : " + overAllUrl);

                                        if (!overAllUrl.equals("")) {
                                            imageUrl1 = overAllUrl;
                                            Picasso.g().k(overAllUrl)
                                                    .g(R.drawable.place_holder)
                                                    .e(photo1View);
                                        }

                                        String leftSideUrl = statusLoadResList3.get(k).getB2bImage2().replace(" ", "");
                                        if (!leftSideUrl.equals("")) {
                                            imageUrl2 = leftSideUrl;
                                            System.out.println("image url chk" + imageUrl2);

                                            Picasso.g().k(leftSideUrl)
                                                    .g(R.drawable.place_holder)
                                                    .e(photo2View);

                                        }

                                        String rightSideUrl = statusLoadResList3.get(k).getB2bImage3().replace(" ", "");
                                        System.out.println("image url url" + rightSideUrl);
                                        if (!rightSideUrl.equals("")) {
                                            imageUrl3 = rightSideUrl;
                                            Picasso.g().k(rightSideUrl)
                                                    .g(R.drawable.place_holder)
                                                    .e(photo3View);
                                        }
                                    }
                                }

                                // estimateAccessFlag and estimateApprovalState are unboxed here,
                                // so both must have been set by the loop above. An empty results
                                // list leaves them null, and this line then throws.
                                if (estimateAccessFlag == 1) {
                                    // Approval state 1 shows the alternate price. State 2 or
                                    // higher shows the not-approved text. Either way the approval
                                    // form and the pulsing icon appear, but only while the vehicle
                                    // is at the garage.
                                    if (estimateApprovalState >= 1) {
                                        if (atGarage.equals("1")) {
                                            showEstimateApproval();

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
                                                alternatePriceText.setVisibility(View.VISIBLE);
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
                                            alternatePriceText.setVisibility(View.GONE);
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

                                    if (detailsCard != null && statusLoadResList5.get(0).getPayment_mode().equals("") && garageType.equals("2") && !garageCode.equals("")) {
                                        summaryCard.setVisibility(View.VISIBLE);
                                    }

                                    deliveryCardLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg, null));
                                    compReadyIcon.setVisibility(View.VISIBLE);
                                    deliveryStatusIcon.setVisibility(View.GONE);

                                    // The delivery date, bill text and billAmount all come from
                                    // the last row.
                                    for (int i = 0; i < statusLoadResList.size(); i++) {
                                        deliveryDateText.setText("Delivery Date" + "\n" + AppHelper.formatDisplayDate(statusLoadResList.get(i).getB2bDateOfDelivery()));
                                        deliveryDateText.setVisibility(View.VISIBLE);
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
                            final Snackbar snackbar = Snackbar.make(rootLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);

                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.v();
                                }
                            });
                            snackbar.P();
                        }
                    } else {

                        // A non-2xx HTTP response gets the same message as a failed status.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        final Snackbar snackbar = Snackbar.make(rootLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);

                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.v();
                            }
                        });
                        snackbar.P();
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

                    final Snackbar snackbar = Snackbar.make(rootLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);

                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.v();
                        }
                    });
                    snackbar.P();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
