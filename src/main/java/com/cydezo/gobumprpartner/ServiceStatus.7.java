package com.cydezo.gobumprpartner;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.NewEstimatePack.EstimateReq;
import com.cydezo.gobumprpartner.retrofitPacks.NewEstimatePack.Parts;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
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
import com.cydezo.gobumprpartner.support.PartnerDatabase;
import com.cydezo.gobumprpartner.support.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Activity that manages a vehicle service status screen. Among other things it
 * sends estimates, checks in report images, loads vehicle details, and fills
 * the make and model spinners from the server.
 */
public class ServiceStatus extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    TextView completeLabel, alternatePriceText;
    View estLineView;
    ImageView animatedIcon, approvedIcon, inspectionIcon;
    RetroApi retroApi;

    EditText amountEdit;
    RelativeLayout cardLayout, rootLayout2;

    TextView regNoText, odometerText,
            vehicleModelText, fuelTypeText;

    TextView avgKmText, customerVoiceText,
            manufactureYearText, lastServiceDateText;

    CardView summaryCard;

    /**
     * makeNames and fuelOptions back the make and model spinners. Each is cleared and refilled in
     * place when its reply arrives.
     */
    ArrayList<String> makeNames;
    ArrayAdapter<String> makeAdapter;
    private Spinner makeSpinner;
    private Spinner modelSpinner;
    private Spinner variantSpinner;

    ArrayList<String> fuelOptions;
    ArrayAdapter<String> fuelAdapter;

    private Spinner modeSpinner;

    ImageView headerImage;
    TextView documentTypeText;
    TextView detailText;

    String totalAmount;
    EditText amountInput2;
    TextView estNotApprovedText;

    Dialog progressDialog;

    String bookingId, pendingNote = "";

    int requestCode = 111;
    boolean callNowFlag = false;

    PartnerDatabase bookingDatabase;

    int retryCount = 0;
    /**
     * This field is static, so one value is shared by all instances of this activity for as long
     * as the process lives.
     */
    public static Integer estimateApprovalState;
    public Integer actionType;
    com.google.android.material.bottomsheet.a actionSheet;

    int cameraCount = 0;
    /**
     * partsList is sent as it stands with every estimate.
     */
    ArrayList<Parts> partsList = new ArrayList<>();

    String regNo = "", odometerReading = "", vehicleModel = "", fuelType = "", vehicleMake = "";

    String jobCardType = "", avgKmDriven = "", customerVoice = "", manufactureYear = "", lastServiceDate = "";

    /**
     * Set to 1 once an estimate send succeeds.
     */
    int checkInFlag2 = 0;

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

                            // actionType 1 shows the pulsing estimate card. Any other value shows
                            // the approved icon instead. Both branches set checkInFlag2 to 1 after
                            // a successful send.
                            if (actionType == 1) {
                                // FILL ESTIMATE CARD
                                if (totalAmount != null) {
                                    completeLabel.setText("Rs. " + totalAmount);
                                } else {
                                    completeLabel.setText("Rs. " + amountEdit.getText().toString());
                                }
                                completeLabel.setVisibility(View.VISIBLE);
                                alternatePriceText.setVisibility(View.GONE);
                                // A state of 2 or more shows the not-approved note. Lower values
                                // show the alternate price text, which was hidden just above.
                                if (estimateApprovalState >= 2) {
                                    estNotApprovedText.setVisibility(View.VISIBLE);
                                } else {
                                    alternatePriceText.setVisibility(View.VISIBLE);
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
            retroApi.checkInUpdate(checkUpdateList).enqueue(new CheckInUpdateCallback(this, imageList, dialog));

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
    public void fetchVehicleModels(String fuelType) {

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

        vehicleModelReq.setMakeName(fuelType);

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

                        fuelOptions.clear();
                        fuelOptions.add("SELECT MODEL");

                        for (int i = 0; i < results.size(); i++) {
                            // Model names follow the "SELECT MODEL" placeholder, so spinner
                            // position i+1 holds result i.
                            String fuelType = results.get(i).getModelName();
                            fuelOptions.add(fuelType);

                        }

                        System.out.println("makeList" + fuelOptions);

                        // A size above 1 means the server sent at least one model. An empty result
                        // leaves the spinner's enabled state as it was.
                        if (fuelOptions.size() > 1) {
                            modelSpinner.setEnabled(true);
                        }

                        // Creating ArrayAdapter using the string array and a default spinner layout
                        fuelAdapter = new ArrayAdapter<String>(ServiceStatus.this, R.layout.spinner_item,
                                fuelOptions);
                        // Specifying the layout to use when the list of choices appears
                        fuelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Applying the adapter to our spinner

                        modelSpinner.setAdapter(fuelAdapter);
                        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {

                                // Picking any real model enables the variant spinner. The
                                // placeholder leaves it unchanged.
                                String fuelTypeValue = fuelOptions.get(pos);
                                if (!fuelTypeValue.equals("SELECT MODEL")) {
                                    variantSpinner.setEnabled(true);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });

                        // Preselect the saved model when the saved make is selected
                        if (!fuelType.equals("")) {
                            // fuelType in the check above is this method's argument, the make name
                            // that was sent. The loop variable of that name is out of scope there,
                            // and the field of that name is shadowed. The saved model is chosen
                            // only when the make spinner shows the saved make.
                            if (makeSpinner.getSelectedItem().toString().equals(vehicleMake)) {
                                modelSpinner.setSelection(fuelAdapter.getPosition(vehicleModel));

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

}
