/*
 * Shows the price of a chosen lead package and takes payment for it through the Razorpay Android
 * checkout, reporting each stage to the app's backend. onCreate reads the lead count and package
 * type from the intent, and loadLeadPackages fetches prices and fills in the summary. The pay
 * button then either asks for a call back (totals above 100000) or creates a Razorpay order on a
 * single background thread. openCheckout posts the order to the backend to get a location id and
 * then opens checkout; a successful payment leads to verifyPayment, which checks the order status
 * and posts a success or opens the failure screen, while a cancelled checkout is posted as a
 * failure. The steps share fields (totalAmount, amountText, orderId, paymentId, locationId): each
 * is filled by an earlier step and read by later ones.
 */
package com.cydezo.gobumprpartner;

import static android.graphics.Color.TRANSPARENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.retrofitPacks.CallBackRequest;
import com.cydezo.gobumprpartner.retrofitPacks.GenPayLinkReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack.LeadPackageRes;
import com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack.LeadPackageResList1;
import com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack.VehicleTypeReq;
import com.cydezo.gobumprpartner.retrofitPacks.RazorpayPack.RazorpayRes;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;
import com.razorpay.Checkout;
import com.razorpay.Entity;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.razorpay.RazorpayClient;
import com.razorpay.RazorpayException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentResultWithDataListener so that Checkout delivers the outcome of a payment to
 * onPaymentSuccess or onPaymentError of this activity.
 */
public class PaymentActivity extends AppCompatActivity implements PaymentResultWithDataListener {

    /**
     * String form of totalAmount, set only in openCheckout, so capture requests and result screens
     * all carry the amount as it was when checkout opened, e.g. "5900.0".
     */
    String amountText;
    LinearLayout mainLayout;
    Button payButton, loginButton;
    TextView packageTextView, leadsTextView, totalAmountTextView, amountTextView, taxTextView;
    /**
     * leadsCount and packageType come from the "leadPack" and "package" extras; the empty defaults
     * keep the string comparisons working when the activity starts without them. packageName is
     * the matched package type, and locationId is the id returned by openCheckout's backend call,
     * later sent with the success capture.
     */
    String leadsCount = "", vehicleType = "", packageType = "", locationId, packageName;
    RetroApi api;
    ImageView backButton;
    NetworkChecker internetChecker;
    BottomSheetDialog bottomSheetDialog;
    EditText phoneEditText;
    CoordinatorLayout bottomLayout;
    Dialog loadingDialog;
    /**
     * The package price times the lead count, plus 18% tax, written by loadLeadPackages; it stays
     * 0 until that response arrives.
     */
    float totalAmount;
    final Context context = this;
    /**
     * Single-thread pool, so createOrder and verifyPayment, which make Razorpay API network calls,
     * run off the UI thread and never at the same time.
     */
    ExecutorService executor;
    /**
     * The rupee total times 100, recomputed in both createOrder and openCheckout.
     */
    double amountInPaise;
    /**
     * Null until createOrder reads an id; the pay button handler then reuses it, so later taps
     * reopen checkout for the same order instead of creating another.
     */
    String orderId;
    /**
     * paymentId is set in onPaymentSuccess before verifyPayment is queued, so the verification
     * thread sees it.
     */
    String paymentId, paymentSignature;

    /**
     * Runs on the executor thread, started from the pay button while the loading dialog is
     * showing. It builds an order for totalAmount in paise and opens checkout only if Razorpay
     * reports the order as created.
     */
    public void createOrder() {
        try {
            // Create razorpay client using key and secret
            RazorpayClient razorpay = new RazorpayClient(this.getResources().getString(R.string.razorpay_key), this.getResources().getString(R.string.razorpay_secret));

            JSONObject orderRequest = new JSONObject();
            // Going through the float's string form keeps the printed digits, e.g. 1062.9f becomes
            // "1062.9" and then 1062.9, not the widened 1062.9000244; 5900.0 then gives 590000.0
            // paise.
            double amount = Double.parseDouble(String.valueOf(totalAmount));
            amountInPaise = amount * 100;
            orderRequest.put("amount", amountInPaise);
            orderRequest.put("currency", "INR");
            // The receipt is the package name shown in the summary.
            orderRequest.put("receipt", packageTextView.getText().toString());
            // Capture settings (automatic capture, both expiry periods at 7200, normal refund
            // speed) are nested under the order's "payment" key.
            JSONObject capture = new JSONObject();
            capture.put("capture", "automatic");
            JSONObject options = new JSONObject();
            options.put("automatic_expiry_period", 7200);
            options.put("manual_expiry_period", 7200);
            options.put("refund_speed", "normal");
            capture.put("capture_options", options);
            orderRequest.put("payment", capture);
            Entity order = razorpay.Orders.create(orderRequest);
            // after creation order id will be generated
            orderId = order.toJson().getString("id");
            System.out.println("orderId" + orderId);
            // Only the status "created" proceeds to checkout; any other status re-enables Pay
            // through payFailed.
            if (order.toJson().getString("status").equals("created")) {
                openCheckout(orderId);
            } else {
                payFailed();
            }
            // The loading dialog that the click handler opened is closed after either branch.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (RazorpayException | JSONException e) {
            e.printStackTrace();
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            payFailed();
        }
    }

    /** After a failed order or capture request: Pay can be tapped again, and the user is told. */
    void payFailed() {
        // Posted to the UI thread because payFailed is reached from the executor thread in
        // createOrder as well as from Retrofit callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payButton.setEnabled(true);
                final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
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

    /**
     * Runs on the executor after onPaymentSuccess and fetches the order by orderId. Success is
     * recorded only when the order's own status is "paid"; any other status, or any API or JSON
     * error, opens the failure screen.
     */
    public void verifyPayment() {
        try {
            RazorpayClient razorpay = new RazorpayClient(this.getResources().getString(R.string.razorpay_key), this.getResources().getString(R.string.razorpay_secret));
            String status = razorpay.Orders.fetch(orderId).toJson().getString("status");
            System.out.println("status" + status);
            if (status.equals("paid")) {
                capturePaymentSuccess(paymentId, paymentSignature);
            } else {
                navigateToFailure(paymentId, paymentSignature);
            }
        } catch (RazorpayException | JSONException e) {
            e.printStackTrace();
            navigateToFailure(paymentId, paymentSignature);
        }
    }

    /**
     * Must run after setContentView and before any listener or callback touches these views;
     * onCreate calls it right after setting the layout.
     */
    public void bindViews() {
        packageTextView = findViewById(R.id.package_tv);
        leadsTextView = findViewById(R.id.leads_tv);
        totalAmountTextView = findViewById(R.id.total_amount_tv);
        amountTextView = findViewById(R.id.amount_tv);
        mainLayout = findViewById(R.id.main_lay);
        taxTextView = findViewById(R.id.tax_tv);
        payButton = findViewById(R.id.btn_pay);
        backButton = findViewById(R.id.action_back);
    }

    /**
     * Opens PaymentFail with the payment id, package name, lead count and amountText; a failure to
     * start it is only logged.
     */
    public void navigateToFailure(String paymentId, String paymentSignature) {
        try {
            Intent paymentFail = new Intent(PaymentActivity.this, PaymentFail.class);
            paymentFail.putExtra("pmt_id", paymentId);
            paymentFail.putExtra("packageName", packageName);
            paymentFail.putExtra("leads", leadsCount);
            paymentFail.putExtra("total", amountText);
            startActivity(paymentFail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts state "success" with success flag "1", the Razorpay payment id, the locationId from
     * openCheckout and the orderId. Shop id, employee id, name and phone come from preferences.
     * The call is enqueued, so this returns at once even when called from the executor thread.
     */
    public void capturePaymentSuccess(String paymentId, String paymentSignature) {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        GenPayLinkReq genPayLinkReq = new GenPayLinkReq();
        genPayLinkReq.setB2bShopId(PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPID", ""));
        genPayLinkReq.setB2bEmpId(PreferencesHelper.getString2(PaymentActivity.this, "USER_ID", ""));
        genPayLinkReq.setB2bAmt(amountText);
        genPayLinkReq.setB2bCusEmail("");
        genPayLinkReq.setB2bLeads(leadsCount);
        genPayLinkReq.setB2bCredits("");
        genPayLinkReq.setB2bCusName(PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPNAME", ""));
        // The stored shop phone is sent with "+91" prefixed.
        genPayLinkReq.setB2bCusNo("+91" + PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPPHONE", ""));
        genPayLinkReq.setB2bDeviceId(androidId);
        genPayLinkReq.setB2bPack(packageTextView.getText().toString());
        genPayLinkReq.setB2bPurpose("Leads Recharge");
        genPayLinkReq.setPaymetID(paymentId);
        genPayLinkReq.setB2b_pmt_scs_flg("1");
        genPayLinkReq.setLocId(locationId);
        genPayLinkReq.setState("success");
        genPayLinkReq.setB2b_pmt_fail_flg("");
        genPayLinkReq.setRazorOrderId(orderId);
        System.out.println(" Request : " + genPayLinkReq.toString());
        Call<RazorpayRes> callNo = api.captureData(genPayLinkReq);
        callNo.enqueue(new Callback<RazorpayRes>() {
            @Override
            public void onResponse(Call<RazorpayRes> call, Response<RazorpayRes> response) {
                int code = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + code);
                // Only an HTTP success opens the success screen; the body status is logged but not
                // checked, and a non-success HTTP code shows nothing.
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    try {
                        Intent success = new Intent(PaymentActivity.this, Payment_success.class);
                        success.putExtra("pmt_id", paymentId);
                        success.putExtra("packageName", packageName);
                        success.putExtra("leads", leadsCount);
                        success.putExtra("total", amountText);
                        success.putExtra("message", "Your lead will be updated shortly");
                        success.putExtra("type", " Leads");
                        success.putExtra("leadsTitleText", " Leads ");
                        startActivity(success);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<RazorpayRes> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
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

    /**
     * Reached from onPaymentError when checkout is cancelled. It sends the same shop fields as the
     * success capture but with state "failed", fail flag "1", an empty success flag and a single
     * space as the payment id.
     */
    public void capturePaymentFailure() {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        GenPayLinkReq genPayLinkReq = new GenPayLinkReq();
        genPayLinkReq.setB2bShopId(PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPID", ""));
        genPayLinkReq.setB2bEmpId(PreferencesHelper.getString2(PaymentActivity.this, "USER_ID", ""));
        genPayLinkReq.setB2bAmt(amountText);
        genPayLinkReq.setB2bCusEmail("");
        genPayLinkReq.setB2bLeads(leadsCount);
        genPayLinkReq.setB2bCredits("");
        genPayLinkReq.setB2bCusName(PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPNAME", ""));
        genPayLinkReq.setB2bCusNo("+91" + PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPPHONE", ""));
        genPayLinkReq.setB2bDeviceId(androidId);
        genPayLinkReq.setB2bPack(packageTextView.getText().toString());
        genPayLinkReq.setB2bPurpose("Leads Recharge");
        genPayLinkReq.setPaymetID(" ");
        genPayLinkReq.setB2b_pmt_scs_flg("");
        genPayLinkReq.setLocId(locationId);
        genPayLinkReq.setState("failed");
        genPayLinkReq.setB2b_pmt_fail_flg("1");
        genPayLinkReq.setRazorOrderId(orderId);
        System.out.println(" Request : " + genPayLinkReq.toString());
        Call<RazorpayRes> callNo = api.captureData(genPayLinkReq);
        callNo.enqueue(new Callback<RazorpayRes>() {
            @Override
            public void onResponse(Call<RazorpayRes> call, Response<RazorpayRes> response) {
                int code = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + code);
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    try {
                        // Shows the payment-fail layout as a dialog sized to 6/7 of the screen
                        // width, e.g. 6 * 1080 / 7 = 925 pixels in integer division.
                        final Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.activity_payment_fail);
                        int width = getResources().getDisplayMetrics().widthPixels;
                        dialog.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<RazorpayRes> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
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

    /**
     * Used instead of checkout when the total is above 100000. The first argument is the lead
     * count and the second the total without its "₹ " prefix, e.g. "100300.0". A non-cancelable
     * loading dialog blocks the screen until a response or failure arrives.
     */
    public void requestCallBack(String packageMonths, String packageAmount) {
        final Dialog dialogNo = new Dialog(PaymentActivity.this);
        dialogNo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNo.setContentView(R.layout.custom_dialog);
        dialogNo.setCancelable(false);
        dialogNo.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
        dialogNo.show();
        CallBackRequest callBackRequest = new CallBackRequest();
        callBackRequest.setB2bLeads(packageMonths);
        callBackRequest.setB2bPack(packageTextView.getText().toString());
        callBackRequest.setB2bPhone(PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPPHONE", ""));
        callBackRequest.setB2bShopId(PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPID", ""));
        callBackRequest.setB2bShopName(PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPNAME", ""));
        callBackRequest.setB2bTotalAmt(packageAmount);
        System.out.println(callBackRequest.toString());
        Call<LeadsAcceptRes> callNo = api.rechargeRequest(callBackRequest);
        callNo.enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                int code = response.code();
                System.out.println(PaymentActivity.this + " Stat Code : " + code);
                if (response.isSuccessful()) {
                    if (dialogNo.isShowing()) {
                        dialogNo.dismiss();
                    }
                    String status = response.body().getStatus();
                    System.out.println(PaymentActivity.this + " Status : " + status);
                    // On "success" the app goes home with greaterThan100k set; any other status
                    // only closes the loading dialog.
                    if (status.equalsIgnoreCase("success")) {
                        Intent upcoming = new Intent(PaymentActivity.this, HomeActivity.class);
                        upcoming.putExtra("greaterThan100k", true);
                        startActivity(upcoming);
                    }
                } else {
                    if (dialogNo.isShowing()) {
                        dialogNo.dismiss();
                    }
                    final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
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
                if (dialogNo.isShowing()) {
                    dialogNo.dismiss();
                }
                final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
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

    /**
     * Fetches package prices for the stored vehicle type and fills in the package, leads, amount,
     * tax and total views for the package matching packageType.
     */
    public void loadLeadPackages() {
        vehicleType = PreferencesHelper.getString2(PaymentActivity.this, "VCHTYPE", "");
        System.out.println("vehicle type:" + vehicleType);
        // Only "4w" or "2w" (ignoring case) start a request; any other value leaves the summary
        // blank and totalAmount at 0.
        if (vehicleType.equalsIgnoreCase("4w") || vehicleType.equalsIgnoreCase("2w")) {
            final Dialog dialogNo = new Dialog(PaymentActivity.this);
            dialogNo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogNo.setContentView(R.layout.custom_dialog);
            dialogNo.setCancelable(false);
            dialogNo.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
            dialogNo.show();
            VehicleTypeReq vehicleTypeReq = new VehicleTypeReq();
            vehicleTypeReq.setB2bType(vehicleType);
            Call<LeadPackageRes> callNo = api.getLeadPackages(vehicleTypeReq);
            callNo.enqueue(new Callback<LeadPackageRes>() {
                @Override
                public void onResponse(Call<LeadPackageRes> call, Response<LeadPackageRes> response) {
                    int code = response.code();
                    System.out.println(PaymentActivity.this + " Stat Code : " + code);
                    if (response.isSuccessful()) {
                        if (dialogNo.isShowing()) {
                            dialogNo.dismiss();
                        }
                        String status = response.body().getStatus();
                        System.out.println(PaymentActivity.this + " Status : " + status);
                        if (status.equalsIgnoreCase("success")) {
                            List<LeadPackageResList1> leadsPackages = response.body().getResults();
                            System.out.println(response.body().getResults());
                            System.out.println(leadsPackages.size());
                            // Every package whose type equals packageType, ignoring case, rewrites
                            // the summary, so if several match, the last one stays on screen.
                            for (int i = 0; i < leadsPackages.size(); i++) {
                                if (leadsPackages.get(i).getB2bPackageType().equalsIgnoreCase(packageType)) {
                                    packageName = leadsPackages.get(i).getB2bPackageType();
                                    packageTextView.setText(leadsPackages.get(i).getB2bPackageType());
                                    leadsTextView.setText(leadsCount);
                                    int amount = 0;
                                    // A stored PREMIUM_2_0 of "1" selects the premium price,
                                    // otherwise the retail price; both must parse as integers.
                                    if (PreferencesHelper.getString2(PaymentActivity.this, "PREMIUM_2_0", "").equals("1")) {
                                        amount = Integer.parseInt(leadsPackages.get(i).getB2bPremiumPrice());
                                    } else {
                                        amount = Integer.parseInt(leadsPackages.get(i).getB2bRetailPrice());
                                    }
                                    // If leadsCount is not an integer, amount stays at the unit
                                    // price.
                                    try {
                                        amount = amount * Integer.parseInt(leadsCount);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    System.out.println("amount---------" + amount);
                                    amountTextView.setText("₹ " + String.valueOf((amount)));
                                    // tax is 18% of the amount; the total is the amount plus tax
                                    totalAmount = (float) (amount * 0.18);
                                    taxTextView.setText("₹ " + String.valueOf(totalAmount));
                                    // Example: a price of 500 for 10 leads gives 5000, tax 900.0
                                    // and a total of 5900.0, shown as "₹ 5900.0".
                                    totalAmount = totalAmount + amount;
                                    System.out.println("total---------" + totalAmount);
                                    // Example: 85000 plus 15300 tax is 100300, so the button
                                    // switches to the call-back path; the click handler compares
                                    // this text ignoring case.
                                    if (totalAmount > 100000) {
                                        payButton.setText("Request Call back");
                                    }
                                    totalAmountTextView.setText("₹ " + String.valueOf((totalAmount)));
                                }
                            }
                        }
                    } else {
                        if (dialogNo.isShowing()) {
                            dialogNo.dismiss();
                        }
                        final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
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
                public void onFailure(Call<LeadPackageRes> call, Throwable t) {
                    if (dialogNo.isShowing()) {
                        dialogNo.dismiss();
                    }
                    final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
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
    }

    /**
     * Asks the backend for a payment link for the stripped total. The second parameter holds the
     * phone number typed in the bottom sheet and is sent, with "+91", as the customer number,
     * while the leads field takes leadsCount. Success goes home with "from" set to "credits";
     * every failure closes the loading dialog and the bottom sheet.
     */
    public void generatePayLink(String amount, String leads) {
        System.out.println("------------%%%%%%%%%%%%%%%%%%%%%%-----------------------");
        final Dialog dialogNo = new Dialog(PaymentActivity.this);
        dialogNo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNo.setContentView(R.layout.custom_dialog);
        dialogNo.setCancelable(false);
        dialogNo.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
        dialogNo.show();
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        GenPayLinkReq genPayLinkReq = new GenPayLinkReq();
        genPayLinkReq.setB2bShopId(PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPID", ""));
        genPayLinkReq.setB2bEmpId(PreferencesHelper.getString2(PaymentActivity.this, "USER_ID", ""));
        genPayLinkReq.setB2bAmt(amount);
        genPayLinkReq.setB2bCusEmail("");
        genPayLinkReq.setB2bLeads(leadsCount);
        genPayLinkReq.setB2bCredits("");
        genPayLinkReq.setB2bCusName(PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPNAME", ""));
        genPayLinkReq.setB2bCusNo("+91" + leads);
        genPayLinkReq.setB2bDeviceId(androidId);
        genPayLinkReq.setB2bPack(packageTextView.getText().toString());
        genPayLinkReq.setB2bPurpose("Leads Recharge");
        System.out.println(" Request : " + genPayLinkReq.toString());
        Call<LeadsAcceptRes> callNo = api.genPayLink(genPayLinkReq);
        callNo.enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                int code = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + code);
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        if (dialogNo.isShowing()) {
                            dialogNo.dismiss();
                        }
                        Intent historyDetail = new Intent(PaymentActivity.this, HomeActivity.class);
                        historyDetail.putExtra("from", "credits");
                        startActivity(historyDetail);
                    } else {
                        if (dialogNo.isShowing()) {
                            dialogNo.dismiss();
                        }
                        bottomSheetDialog.dismiss();
                        final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }
                } else {
                    if (dialogNo.isShowing()) {
                        dialogNo.dismiss();
                    }
                    bottomSheetDialog.dismiss();
                    final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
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
                t.printStackTrace();
                if (dialogNo.isShowing()) {
                    dialogNo.dismiss();
                }
                bottomSheetDialog.dismiss();
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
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

    /**
     * Builds the phone-number bottom sheet once; onCreate must call it before attaching
     * loginButton's listener, because loginButton is found here. The stored shop phone is
     * prefilled without "+91", with the cursor placed at the end.
     */
    public void setupBottomSheet() {
        // bottom layout
        bottomSheetDialog = new BottomSheetDialog(PaymentActivity.this);
        View bottomSheetDialogView = getLayoutInflater().inflate(R.layout.recharge_bottom_sheet, null);

        // bottom sheet views
        phoneEditText = bottomSheetDialogView.findViewById(R.id.ph_num);
        loginButton = bottomSheetDialogView.findViewById(R.id.btn_login);
        bottomLayout = bottomSheetDialogView.findViewById(R.id.frag_bottom);
        phoneEditText.setText(PreferencesHelper.getString2(this, "USER_SHOPPHONE", "").replace("+91", ""));
        phoneEditText.setSelection(phoneEditText.getText().length());
        bottomSheetDialog.setContentView(bottomSheetDialogView);
    }

    /**
     * The order matters: views and the bottom sheet are bound before any listener is set, and the
     * API client and executor exist before a tap can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        internetChecker = new NetworkChecker(PaymentActivity.this);
        api = RetrofitClient.createRetrofit().create(RetroApi.class);
        executor = Executors.newFixedThreadPool(1);
        bindViews();
        setupBottomSheet();
        // A plain dialog is created here so the isShowing checks in createOrder and the capture
        // callbacks have an object before the first tap on Pay.
        loadingDialog = new Dialog(PaymentActivity.this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (getIntent().hasExtra("leadPack")) {
            leadsCount = getIntent().getStringExtra("leadPack");
            packageType = getIntent().getStringExtra("package");
            System.out.println("---------packagetype" + packageType);
            System.out.println("---------leadPack" + leadsCount);
        }
        // Only when connected at start are packages loaded and the pay button given a listener.
        if (internetChecker.isConnected()) {
            loadLeadPackages();
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button text set in loadLeadPackages decides between the call-back
                    // request and checkout.
                    if (payButton.getText().toString().equalsIgnoreCase("request call back")) {
                        requestCallBack(leadsCount, totalAmountTextView.getText().toString().replace("₹ ", ""));
                    } else {
                        // Pay stays disabled until payFailed or onPaymentError re-enables it,
                        // which prevents a second order from a double tap.
                        payButton.setEnabled(false);
                        // A new order is created only when none exists; otherwise checkout reopens
                        // for the existing orderId.
                        if (orderId == null) {
                            loadingDialog = new Dialog(PaymentActivity.this);
                            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            loadingDialog.setContentView(R.layout.custom_dialog);
                            loadingDialog.setCancelable(false);
                            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
                            loadingDialog.show();
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    createOrder();
                                }
                            });
                        } else {
                            openCheckout(orderId);
                        }
                    }
                }
            });
        } else {
            final Snackbar snackbar = Snackbar.make(mainLayout, "No Internet", Snackbar.LENGTH_SHORT);
            snackbar.setAction("Dismiss", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        }

        /*phone bottom sheet*/
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fewer than 10 characters is rejected; longer input is accepted as it is.
                if (phoneEditText.getText().toString().length() < 10) {
                    final Snackbar snackbar = Snackbar.make(bottomLayout, "Enter 10-digit Number", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                } else {
                    try {
                        if (internetChecker.isConnected()) {
                            System.out.println("-has internet --");
                            // The amount is the total view's text with its "₹ " prefix removed,
                            // e.g. "5900.0".
                            generatePayLink(totalAmountTextView.getText().toString().replace("₹ ", ""), phoneEditText.getText().toString()); //amount
                        } else {
                            final Snackbar snackbar = Snackbar.make(mainLayout, "No Internet", Snackbar.LENGTH_SHORT);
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
            }
        });

    }

    /**
     * Called by Checkout on any payment error. Pay is re-enabled every time, but the backend
     * failure is posted only when the message is exactly "Payment Cancelled"; other errors are
     * just printed.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        try {
            payButton.setEnabled(true);
            System.out.println(i);
            System.out.println(s);
            System.out.println(paymentData.getPaymentId());
            if ("Payment Cancelled".equals(s)) {
                capturePaymentFailure();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * s is the Razorpay payment id; verification is queued on the executor because verifyPayment
     * makes a network call.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        try {
            System.out.println(paymentData.toString());
            paymentId = s;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    verifyPayment();
                }
            });
        } catch (Exception e) {
            e.getMessage();
            Log.e("payment", e.toString());
        }
    }

    /**
     * Called from createOrder on the executor thread, or from the pay button when an order already
     * exists. It fixes amountText from totalAmount, posts the order to the backend with empty
     * state and flags, and takes locationId from the first result before opening checkout.
     */
    public void openCheckout(String orderId) {
        final Checkout co = new Checkout();
        amountText = String.valueOf(totalAmount);
        final Activity activity = this;
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        GenPayLinkReq genPayLinkReq = new GenPayLinkReq();
        genPayLinkReq.setB2bShopId(PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPID", ""));
        genPayLinkReq.setB2bEmpId(PreferencesHelper.getString2(PaymentActivity.this, "USER_ID", ""));
        genPayLinkReq.setB2bAmt(amountText);
        genPayLinkReq.setB2bCusEmail("");
        genPayLinkReq.setB2bLeads(leadsCount);
        genPayLinkReq.setB2bCredits("");
        genPayLinkReq.setB2bCusName(PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPNAME", ""));
        genPayLinkReq.setB2bCusNo("+91" + PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPPHONE", ""));
        genPayLinkReq.setB2bDeviceId(androidId);
        genPayLinkReq.setB2bPack(packageTextView.getText().toString());
        genPayLinkReq.setB2bPurpose("Leads Recharge");
        genPayLinkReq.setPaymetID("");
        genPayLinkReq.setB2b_pmt_scs_flg("");
        genPayLinkReq.setLocId("");
        genPayLinkReq.setState("");
        genPayLinkReq.setB2b_pmt_fail_flg("");
        genPayLinkReq.setRazorOrderId(this.orderId);
        System.out.println(" Request : " + genPayLinkReq.toString());

        Call<RazorpayRes> callNo = api.captureData(genPayLinkReq);
        callNo.enqueue(new Callback<RazorpayRes>() {
            @Override
            public void onResponse(Call<RazorpayRes> call, Response<RazorpayRes> response) {
                int code = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + code);
                // A result list that is missing or empty counts as a failure, and Pay is
                // re-enabled through payFailed.
                if (response.isSuccessful() && response.body().getResult() != null && !response.body().getResult().isEmpty()) {
                    String status = response.body().getStatus();
                    locationId = response.body().getResult().get(0).getId();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    try {
                        JSONObject options = new JSONObject();
                        options.put("name", "Motorhub");
                        options.put("description", packageTextView.getText().toString());
                        options.put("theme.color", "#ffa800");
                        options.put("image", "https://static.brand-assets.example/web-app/logo.svg");
                        options.put("currency", "INR");
                        // order_id ties the checkout to the order from createOrder, and the amount
                        // is derived again from amountText, e.g. "5900.0" gives 590000.0 paise.
                        options.put("order_id", orderId);
                        String payment = amountText;
                        String getShopPhoneNo = PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPPHONE", "");
                        String getShopEmail = PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPEMAILADDRESS", "");
                        double total = Double.parseDouble(payment);
                        amountInPaise = total * 100;
                        options.put("amount", amountInPaise);
                        // Contact and email are prefilled in the checkout form from the stored
                        // shop details.
                        JSONObject preFill = new JSONObject();
                        preFill.put("contact", PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPPHONE", ""));
                        preFill.put("email", PreferencesHelper.getString2(PaymentActivity.this, "USER_SHOPEMAILADDRESS", ""));
                        options.put("prefill", preFill);
                        co.open(activity, options);
                    } catch (Exception e) {
                        Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    payFailed();
                }
            }

            @Override
            public void onFailure(Call<RazorpayRes> call, Throwable t) {
                payFailed();
            }
        });
    }
}
