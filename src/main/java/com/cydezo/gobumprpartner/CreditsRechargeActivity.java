/*
 * Sells credit packs through the Razorpay Android SDK and shows the shop's remaining leads fetched
 * from the backend. onCreate binds the views, sets pack prices from the vehicle type and shop
 * address, and loads the lead count from one of two endpoints chosen by the NEW_FLAG preference.
 * Tapping Pay runs createOrder on a single worker thread, which creates an order and then calls
 * openCheckout. openCheckout records the attempt through captureData, keeps the returned location
 * id and opens Checkout. Checkout's result comes back through onPaymentSuccess or onPaymentError.
 * The steps pass their data through shared fields: grandTotal, orderId, paymentId, locationId and
 * totalAmount.
 */
package com.cydezo.gobumprpartner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.adapter.MasterServiceAdapter;
import com.cydezo.gobumprpartner.retrofitPacks.GenPayLinkReq;
import com.cydezo.gobumprpartner.retrofitPacks.JustShopIdReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack.PremiumRes;
import com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack.PremiumResponseList;
import com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack.PremiumResponseList1;
import com.cydezo.gobumprpartner.retrofitPacks.RazorpayPack.RazorpayRes;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.AppHelper;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing PaymentResultWithDataListener is how Checkout, opened with this activity, reports
 * the outcome back to onPaymentSuccess and onPaymentError.
 */
public class CreditsRechargeActivity extends AppCompatActivity implements PaymentResultWithDataListener {
    /**
     * Kept as a field so openCheckout can cast it to the Activity that Checkout needs, and so
     * reportPaymentFailure can build its dialog from inside a Retrofit callback.
     */
    Context context = this;
    CoordinatorLayout mainLayout, bottomSheetLayout;
    Button payButton;
    CardView card1, card2, card3, card4w, card2w;
    TextView availText, taxText, totalAmountText, sumText, credsText, rechargeText, nonReLabel,
            titleText, reLeadsText, nonReLeadsText, listTitle, totalBookingsText, serviceLabel,
            credits100Label, credits200Label, credits300Label, cash100Label, cash200Label, cash300Label;
    ImageView creditsImage, backButton;
    /**
     * A null orderId means no Razorpay order exists for the current selection. The card listeners
     * reset it, and Pay checks it to decide between creating an order and reopening checkout.
     * paymentId is set in onPaymentSuccess, locationId comes from the captureData reply in
     * openCheckout, and totalAmount is set just before checkout opens.
     */
    String orderId, totalAmount, paymentId, pendingInfo, locationId, premiumFlag = "0";
    Dialog progressDialog;
    /**
     * The defaults match the smallest non-Chennai pack: base 10000, 18% tax 1800, total 11800, 100
     * credits. grandTotal is in rupees and is multiplied by 100 only when an amount is sent to
     * Razorpay.
     */
    int basePrice = 10000, taxAmount = 1800, grandTotal = 11800, credits = 100;
    LinearLayout credLayout1, credLayout2, credLayout3,summaryLayout,selectPackLayout;
    /**
     * A single-thread pool runs the blocking Razorpay SDK calls in createOrder and verifyPayment
     * off the main thread, one at a time in the order they are submitted.
     */
    ExecutorService executor;
    RetroApi api;
    NetworkChecker networkChecker;
    /**
     * Scratch value that holds grandTotal converted to paise by the *= 100 steps in createOrder
     * and openCheckout, for example 11800 becomes 1180000.0.
     */
    double amount;
    BottomSheetDialog bottomSheetDialog;
    EditText phoneInput;
    Button loginButton;
    /**
     * vehicleType and shopAddress choose the pack prices. totalLeadCount stays "0" until a
     * lead-count response supplies a value.
     */
    String vehicleType = "", shopAddress = "", totalLeadCount = "0";
    RecyclerView servicesRecycler;
    ConstraintLayout servicesHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits_recharge);
        // Everything in setup sits in one try, so an exception here is only printed and every
        // listener after the failing line stays unset.
        try {
            payButton = findViewById(R.id.btn_pay);
            card1 = findViewById(R.id.creds_card1);
            card2 = findViewById(R.id.creds_card2);
            card3 = findViewById(R.id.creds_card3);
            availText = findViewById(R.id.creds_avail);
            taxText = findViewById(R.id.creds_tax);
            totalAmountText = findViewById(R.id.creds_total);
            sumText = findViewById(R.id.creds_sum);
            credsText = findViewById(R.id.creds_txt);
            creditsImage = findViewById(R.id.creds_image);
            titleText = findViewById(R.id.txt_title);
            // Created before any listener can submit work to it, since both Pay and the
            // payment-success callback depend on it.
            executor = Executors.newFixedThreadPool(1);
            rechargeText = findViewById(R.id.recharge_tv);
            card4w = findViewById(R.id.creds_card_layout_4w);
            card2w = findViewById(R.id.creds_card_layout_2w);
            serviceLabel = findViewById(R.id.service_textview);
            nonReLabel = findViewById(R.id.non_re_textview);
            // card2w is looked up again from the same id, which leaves the same view in the field.
            card2w = findViewById(R.id.creds_card_layout_2w);
            reLeadsText = findViewById(R.id.re_leads_avail);
            nonReLeadsText = findViewById(R.id.non_re_leads_avail);
            listTitle = findViewById(R.id.title_for_list);
            summaryLayout = findViewById(R.id.summary_ll);
            selectPackLayout = findViewById(R.id.select_pack_ll);
            totalBookingsText = findViewById(R.id.total_services);
            servicesRecycler = findViewById(R.id.master_services_recyclerview);
            servicesHeader = findViewById(R.id.list_of_services_header);
            credits100Label = findViewById(R.id.creds_100);
            credits200Label = findViewById(R.id.creds_200);
            credits300Label = findViewById(R.id.creds_300);
            cash100Label = findViewById(R.id.creds_100_cash);
            cash200Label = findViewById(R.id.creds_200_cash);
            cash300Label = findViewById(R.id.creds_300_cash);
            mainLayout = findViewById(R.id.main_lay);
            credLayout1 = findViewById(R.id.cred_lay1);
            credLayout2 = findViewById(R.id.cred_lay2);
            credLayout3 = findViewById(R.id.cred_lay3);
            backButton=findViewById(R.id.action_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Must run before loginButton gets its listener further down, because the bottom sheet
            // is what assigns loginButton and phoneInput. Every request builder later reads
            // phoneInput too.
            setupBottomSheet();
            networkChecker = new NetworkChecker(this);
            // A single Retrofit service instance shared by every backend call in this screen.
            api = RetrofitClient.createRetrofit().create(RetroApi.class);
            // Created here so the isShowing checks in later callbacks have a dialog to test even
            // when Pay was never tapped. Pay replaces it with a styled one.
            progressDialog = new Dialog(this);
            // The lead count is requested only when a connection is available. When NEW_FLAG is
            // exactly "1" the newer endpoint is used and the title changes; any other value, or a
            // missing one, uses the older endpoint.
            if (networkChecker.isNetworkAvailable()) {
                if (PreferencesHelper.getString2(CreditsRechargeActivity.this, "NEW_FLAG", "").equals("1")) {
                    loadLeadCountNew();
                    titleText.setText("Lead counter");
                    System.out.println("-- new flag --");
                } else {
                    loadLeadCount();
                    System.out.println("-- old flag--");
                }
            } else {
                Snackbar snackbar = Snackbar.make(mainLayout, "No internet", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();
            }

            // The link to RechargeActivity is shown only for the new-flag flow. Otherwise it keeps
            // whatever visibility the layout gives it, although its click listener is attached
            // either way.
            if (PreferencesHelper.getString2(CreditsRechargeActivity.this,"NEW_FLAG","").equalsIgnoreCase("1")){
                rechargeText.setVisibility(View.VISIBLE);
            }

            rechargeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent rechargeIntent = new Intent(CreditsRechargeActivity.this, RechargeActivity.class);
                    startActivity(rechargeIntent);
                }
            });

            // vehicleType defaults to "2w" when the preference is missing, so only an explicit
            // "4w" (in any case) reaches the Chennai pricing branch.
            vehicleType = PreferencesHelper.getString2(CreditsRechargeActivity.this, "VCHTYPE", "2w");
            shopAddress = PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPADDRESS", "");

            System.out.println(shopAddress + "city+++++++++++++++++");

            // Two price tables. For a 4w shop whose address contains "Chennai" or "chennai" the
            // packs are 200/250/300 credits for 20000/25000/30000. Every other shop gets
            // 100/200/300 credits for 10000/20000/30000. contains() is case-sensitive, so only
            // those two spellings match. The first pack starts selected: for example 20000 gives
            // tax 3600, total 23600 and 200 credits.
            if (vehicleType.equalsIgnoreCase("4w") && (shopAddress.contains("Chennai") || shopAddress.contains("chennai")))
            {
                credits100Label.setText("200 credits");
                cash100Label.setText("Rs. 20000");
                credits200Label.setText("250 credits");
                cash200Label.setText("Rs. 25000");
                credits300Label.setText("300 credits");
                cash300Label.setText("Rs. 30000");
                basePrice = 20000;
                // Integer arithmetic. Every base price here is a multiple of 100, so the 18% tax
                // is exact, for example 10000 * 18 / 100 = 1800.
                taxAmount = (basePrice * 18) / 100;
                grandTotal = basePrice + taxAmount;
                credits = 200;

            } else {
                credits100Label.setText("100 credits");
                cash100Label.setText("Rs. 10000");
                credits200Label.setText("200 credits");
                cash200Label.setText("Rs. 20000");
                credits300Label.setText("300 credits");
                cash300Label.setText("Rs. 30000");
                basePrice = 10000;
                taxAmount = (basePrice * 18) / 100;
                grandTotal = basePrice + taxAmount;
                credits = 100;

            }
            // Fills the summary with the first pack's figures so the screen matches the starting
            // values of the pricing fields before any card is tapped.
            taxText.setText(String.valueOf(taxAmount));
            totalAmountText.setText(String.valueOf(grandTotal));
            sumText.setText(String.valueOf(credits));

            // Shows the stored CREDREM value at first. A successful lead-count response later
            // overwrites this text with the lead total.
            availText.setText(PreferencesHelper.getString2(CreditsRechargeActivity.this, "CREDREM", ""));

            // Selects the first pack: highlights its layout, clears the other two, and recomputes
            // price, tax and total with the same Chennai rule used in setup.
            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing orderId makes the next Pay create a new order. An existing order
                    // was created for the previous amount, and reopening it would charge the old
                    // total.
                    orderId = null;
                    credLayout1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg, null));
                    credLayout2.setBackgroundResource(0);
                    credLayout3.setBackgroundResource(0);

                    if (vehicleType.equalsIgnoreCase("4w") && (shopAddress.contains("Chennai") || shopAddress.contains("chennai"))) {
                        basePrice = 20000;
                        credits = 200;
                    } else {
                        basePrice = 10000;
                        credits = 100;
                    }

                    taxAmount = (basePrice * 18) / 100;
                    grandTotal = basePrice + taxAmount;

                    sumText.setText(String.valueOf(credits));
                    taxText.setText(String.valueOf(taxAmount));
                    totalAmountText.setText(String.valueOf(grandTotal));
                }
            });

            // Second pack. A Chennai 4w shop gets 25000 plus 4500 tax = 29500 for 250 credits; any
            // other shop gets 20000 plus 3600 = 23600 for 200 credits.
            card2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderId = null;
                    credLayout2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg, null));
                    credLayout1.setBackgroundResource(0);
                    credLayout3.setBackgroundResource(0);

                    if (vehicleType.equalsIgnoreCase("4w") && (shopAddress.contains("Chennai") || shopAddress.contains("chennai"))) {
                        basePrice = 25000;
                        credits = 250;
                    } else {
                        basePrice = 20000;
                        credits = 200;
                    }

                    taxAmount = (basePrice * 18) / 100;
                    grandTotal = basePrice + taxAmount;

                    taxText.setText(String.valueOf(taxAmount));
                    totalAmountText.setText(String.valueOf(grandTotal));
                    sumText.setText(String.valueOf(credits));
                }
            });

            // Third pack. Both branches set the same values: 30000 plus 5400 tax = 35400 for 300
            // credits.
            card3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderId = null;
                    credLayout3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cardview_bg, null));
                    credLayout1.setBackgroundResource(0);
                    credLayout2.setBackgroundResource(0);

                    if (vehicleType.equalsIgnoreCase("4w") && (shopAddress.contains("Chennai") || shopAddress.contains("chennai"))) {
                        basePrice = 30000;
                        credits = 300;
                    } else {
                        basePrice = 30000;
                        credits = 300;
                    }

                    taxAmount = (basePrice * 18) / 100;
                    grandTotal = basePrice + taxAmount;

                    taxText.setText(String.valueOf(taxAmount));
                    totalAmountText.setText(String.valueOf(grandTotal));
                    sumText.setText(String.valueOf(credits));
                }
            });

            // Pay is disabled at once so repeated taps cannot start several orders. Only payFailed
            // and onPaymentError enable it again.
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payButton.setEnabled(false);
                    // With no order yet, a non-cancelable progress dialog covers the screen while
                    // createOrder runs on the worker thread. With an order already present,
                    // checkout reopens for that same order without creating a new one.
                    if (orderId == null) {
                        // The new dialog replaces the field, so it is this instance that
                        // createOrder and the captureData failure callbacks later dismiss.
                        progressDialog = new Dialog(CreditsRechargeActivity.this);
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setContentView(R.layout.custom_dialog);
                        progressDialog.setCancelable(false);
                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        progressDialog.show();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                createOrder();
                            }
                        });
                    } else
                        openCheckout();
                }
            });

            // Bottom-sheet button that asks the backend for a payment link instead of paying
            // in-app.
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the length is checked: fewer than 10 characters is rejected, while
                    // longer or non-digit input passes through to requestPayLink.
                    if (phoneInput.getText().toString().length() < 10) {
                        final Snackbar snackbar = Snackbar.make(bottomSheetLayout, "Enter 10-digit Number", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    } else {
                        try {
                            if (networkChecker.isNetworkAvailable()) {
                                requestPayLink();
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the worker thread. It builds an order for grandTotal in paise with automatic
     * capture, creates it through the SDK with a blocking call, and on status "created" goes
     * straight to openCheckout. Any other status, or an SDK or JSON error, goes to payFailed.
     */
    public void createOrder() {
        try {
            // The client is built from the key and secret string resources each time an order is
            // created.
            RazorpayClient razorpay = new RazorpayClient(getResources().getString(R.string.razorpay_key), getResources().getString(R.string.razorpay_secret));

            JSONObject orderRequest = new JSONObject();
            // Converts rupees to paise, for example 23600 becomes 2360000.0. The amount is stored
            // in the shared field and sent as a double.
            amount = Double.parseDouble(String.valueOf(grandTotal));
            orderRequest.put("amount", amount *= 100);
            orderRequest.put("currency", "INR");
            orderRequest.put("receipt", "Credits Recharge");
            JSONObject option = new JSONObject();
            // Capture options are nested under "payment": automatic capture, both expiry periods
            // set to 7200, and normal refund speed. They are passed to the SDK as they are.
            option.put("capture", "automatic");
            JSONObject options = new JSONObject();
            options.put("automatic_expiry_period", 7200);
            options.put("manual_expiry_period", 7200);
            options.put("refund_speed", "normal");
            option.put("capture_options", options);
            orderRequest.put("payment", option);
            Entity razorResponse = razorpay.Orders.create(orderRequest);
            // orderId is stored before the status check. If the status is not "created", orderId
            // stays set, so the next Pay tap skips creation and goes straight to openCheckout with
            // this id. If create throws, orderId stays null.
            orderId = razorResponse.toJson().getString("id");
            System.out.println("orderId" + orderId);
            if (razorResponse.toJson().getString("status").equals("created")) {
                // openCheckout only enqueues a Retrofit call, so calling it from the worker thread
                // is fine. Its callbacks arrive on Android's main thread.
                openCheckout();
            } else {
                payFailed();
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (RazorpayException | JSONException e) {
            e.printStackTrace();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            payFailed();
        }
    }

    /** After a failed order or capture request: Pay can be tapped again, and the user is told. */
    void payFailed() {
        // payFailed is reached from the worker thread in createOrder as well as from Retrofit
        // callbacks, so the view changes are posted to the UI thread.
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
     * Runs on the worker thread after onPaymentSuccess. It fetches the order by orderId, and the
     * outcome depends on the order's fetched status rather than on the checkout callback alone.
     * Only "paid" leads to reportPaymentSuccess. Any other status, or an SDK or JSON failure,
     * opens the failure screen with the stored paymentId.
     */
    public void verifyPayment() {
        try {
            RazorpayClient razorpay = new RazorpayClient(getResources().getString(R.string.razorpay_key), getResources().getString(R.string.razorpay_secret));
            Entity order = razorpay.Orders.fetch(orderId);
            String orderStatus = order.toJson().getString("status");
            System.out.println("status" + orderStatus);
            if (orderStatus.equals("paid")) {
                reportPaymentSuccess(paymentId, pendingInfo);
            } else {
                navigateToFail(paymentId, pendingInfo);
            }
        } catch (RazorpayException | JSONException e) {
            e.printStackTrace();
            navigateToFail(paymentId, pendingInfo);
        }
    }

    /**
     * Opens PaymentFail with the payment id, the credit count and totalAmount. It can be called
     * from the worker thread, and any exception while building or starting the intent is only
     * printed.
     */
    public void navigateToFail(String pmtId, String message) {
        try {
            // the grand total is the credit price plus 18% tax, so this gives the credit count
            int leads = (grandTotal) / 118;
            Intent intent = new Intent(this, PaymentFail.class);
            intent.putExtra("pmt_id", pmtId);
            intent.putExtra("packageName", leads + " credits");
            intent.putExtra("leads", leads);
            intent.putExtra("total", totalAmount);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a verified payment through captureData with state "success", the success flag "1",
     * the payment id, orderId and the locationId that openCheckout saved. On a 2xx reply it opens
     * Payment_success with the pack details.
     */
    public void reportPaymentSuccess(final String pmtId, final String message) {
        // The device's ANDROID_ID is sent with each backend record built in this screen.
        final String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        final GenPayLinkReq genPayLinkReq = new GenPayLinkReq();

        genPayLinkReq.setB2bShopId(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPID", ""));
        genPayLinkReq.setB2bEmpId(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_ID", ""));
        genPayLinkReq.setB2bAmt(String.valueOf(grandTotal));
        // Credits are derived back from the total, for example 23600 / 118 = 200 and 29500 / 118 =
        // 250, because each credit costs 100 plus 18 tax.
        genPayLinkReq.setB2bCredits(String.valueOf(grandTotal / 118));
        genPayLinkReq.setB2bCusEmail("");
        genPayLinkReq.setB2bCusName(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPNAME", ""));
        // The phone number is the bottom-sheet field, which setupBottomSheet prefills from
        // USER_SHOPPHONE, prefixed with +91.
        genPayLinkReq.setB2bCusNo("+91" + phoneInput.getText().toString());
        genPayLinkReq.setB2bDeviceId(deviceId);
        genPayLinkReq.setB2bLeads("0");
        genPayLinkReq.setB2bPack("");
        genPayLinkReq.setB2bPurpose("Credits Recharge");
        genPayLinkReq.setPaymetID(pmtId);
        genPayLinkReq.setState("success");
        genPayLinkReq.setLocId(locationId);
        genPayLinkReq.setB2b_pmt_scs_flg("1");
        genPayLinkReq.setRazorOrderId(orderId);
        genPayLinkReq.setB2b_pmt_fail_flg("");

        Log.i("ConLog", locationId);

        System.out.println(" Request : " + genPayLinkReq.toString());

        // On a network failure the progress dialog is dismissed and a snackbar is shown, and no
        // screen change follows.
        api.captureData(genPayLinkReq).enqueue(new Callback<RazorpayRes>() {
            @Override
            public void onFailure(Call<RazorpayRes> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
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

            @Override
            public void onResponse(Call<RazorpayRes> call, Response<RazorpayRes> response) {
                int statCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statCode);
                // Any 2xx reply opens the success screen, whatever status the body reports. Other
                // codes get no visible response.
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    Log.i("Locid", locationId);

                    System.out.println(getApplicationContext() + " Status : " + status);
                    try {
                        int leads = (grandTotal / 118);

                        Intent intent = new Intent(CreditsRechargeActivity.this, Payment_success.class);
                        intent.putExtra("pmt_id", pmtId);
                        intent.putExtra("packageName", leads + " credits");
                        // Here the leads extra is a string with a trailing space, for example "200
                        // ", while navigateToFail passes an int. The receiving screens read
                        // different types.
                        intent.putExtra("leads", leads + " ");
                        intent.putExtra("total", totalAmount);
                        intent.putExtra("message", "Your credit count will be updated shortly");
                        intent.putExtra("type", " Credits");
                        intent.putExtra("leadsTitleText", " Credits ");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        });

    }

    /**
     * Sent after the user cancels checkout. It builds the same record as reportPaymentSuccess, but
     * with state "failed", fail flag "1", success flag "0" and a single-space payment id. A 2xx
     * reply shows the payment-fail layout as a dialog over this screen instead of opening a new
     * activity.
     */
    public void reportPaymentFailure() {
        final String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        final GenPayLinkReq genPayLinkReq = new GenPayLinkReq();

        genPayLinkReq.setB2bShopId(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPID", ""));
        genPayLinkReq.setB2bEmpId(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_ID", ""));
        genPayLinkReq.setB2bAmt(String.valueOf(grandTotal));
        genPayLinkReq.setB2bCredits(String.valueOf(grandTotal / 118));
        genPayLinkReq.setB2bCusEmail("");
        genPayLinkReq.setB2bCusName(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPNAME", ""));
        genPayLinkReq.setB2bCusNo("+91" + phoneInput.getText().toString());
        genPayLinkReq.setB2bDeviceId(deviceId);
        genPayLinkReq.setB2bLeads("0");
        genPayLinkReq.setB2bPack("");
        genPayLinkReq.setB2bPurpose("Credits Recharge");
        genPayLinkReq.setPaymetID(" ");
        genPayLinkReq.setB2b_pmt_scs_flg("0");
        genPayLinkReq.setState("failed");
        genPayLinkReq.setB2b_pmt_fail_flg("1");
        genPayLinkReq.setLocId(locationId);
        genPayLinkReq.setRazorOrderId(orderId);

        System.out.println(" Request : " + genPayLinkReq.toString());

        api.captureData(genPayLinkReq).enqueue(new Callback<RazorpayRes>() {
            @Override
            public void onFailure(Call<RazorpayRes> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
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

            @Override
            public void onResponse(Call<RazorpayRes> call, Response<RazorpayRes> response) {
                int statCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statCode);
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();

                    System.out.println(getApplicationContext() + " Status : " + status);
                    try {
                        Dialog payFailDialog = new Dialog(context);
                        payFailDialog.setContentView(R.layout.activity_payment_fail);
                        // The dialog width is six sevenths of the screen width in integer pixels,
                        // for example 1080 * 6 / 7 = 925.
                        int width = (getResources().getDisplayMetrics().widthPixels * 6) / 7;
                        payFailDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        payFailDialog.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    /**
     * Older lead-count flow. The main layout is hidden behind a loading dialog until the reply
     * arrives, and every path makes it visible again. A premium shop switches the screen from pack
     * buying to a lead counter with a per-service breakdown. A non-premium shop keeps the pack
     * selection.
     */
    public void loadLeadCount() {
        mainLayout.setVisibility(View.GONE);
        final Dialog loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.custom_dialog);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();

        final JustShopIdReq justShopIdReq = new JustShopIdReq();
        // The request carries only the stored shop id. An empty string is sent if none is stored.
        justShopIdReq.setB2bShopId(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPID", ""));
        System.out.println(justShopIdReq.toString());

        api.totalLeadCount(justShopIdReq).enqueue(new Callback<PremiumRes>() {
            @Override
            public void onFailure(Call<PremiumRes> call, Throwable t) {
                System.out.println("----------------------------------");


                System.out.println(t.getLocalizedMessage());
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mainLayout.setVisibility(View.VISIBLE);

                final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();
            }

            @Override
            public void onResponse(Call<PremiumRes> call, Response<PremiumRes> response) {
                int statCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statCode);
                // On a 2xx reply the loading dialog is dismissed before the body status is
                // checked, so the success and error branches below both start with it closed.
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    System.out.println(" Status : " + status);
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // The status is compared case-insensitively; anything other than "success"
                    // goes to AppHelper.showFetchError.
                    if (status.equalsIgnoreCase("success")) {
                        List<PremiumResponseList> premiumResponseList = response.body().getResults();
                        System.out.println(response.body().toString());
                        // Each entry overwrites totalLeadCount and premiumFlag, so the last entry
                        // in the list decides both. An empty list leaves the earlier values, "0"
                        // on first load. An exception inside one entry is printed and the loop
                        // moves on.
                        for (int i = 0; i < premiumResponseList.size(); i++) {
                            try {
                                totalLeadCount = premiumResponseList.get(i).getTotalCount();
                                premiumFlag = premiumResponseList.get(i).getPremium();
                                if (premiumFlag.equals("1")) {
                                    titleText.setText("Lead counter");
                                }
                                System.out.println("premium :-------------------" + premiumFlag);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Premium is decided only by the exact string "1" taken from the response.
                        if (premiumFlag.equals("1")) {
                            mainLayout.setVisibility(View.VISIBLE);
                            // Persists the premium marker and the lead total so they are stored
                            // beyond this screen.
                            PreferencesHelper.putString2(CreditsRechargeActivity.this, "PREMIUM_2_0", "1");
                            PreferencesHelper.putString2(CreditsRechargeActivity.this, "TOTAL_LEAD_COUNT", totalLeadCount);
                            credsText.setText("Leads remaining: ");
                            creditsImage.setImageResource(R.drawable.ic_get_money);
                            availText.setText(totalLeadCount);
                            // Hides the pack summary and pack choices and shows the service list,
                            // so a premium shop has no Pay path on this screen.
                            summaryLayout.setVisibility(View.GONE);
                            selectPackLayout.setVisibility(View.GONE);
                            servicesHeader.setVisibility(View.VISIBLE);
                            servicesRecycler.setVisibility(View.VISIBLE);


                            List<PremiumResponseList1> servicesList = response.body().getResults1();
                            ArrayList<PremiumResponseList1> arrayList = new ArrayList<>(servicesList);

                            // Sums each service's count into the bookings total, for example
                            // counts "3" and "5" give 8. A count that is not an integer throws out
                            // of onResponse before the adapter is set.
                            int totalCount = 0;
                            ArrayList<String> masterServices = new ArrayList<>();
                            for (int i = 0; i < arrayList.size(); i++) {
                                totalCount = totalCount + Integer.parseInt(arrayList.get(i).getCount());
                                masterServices.add(arrayList.get(i).getMasterService());
                            }

                            totalBookingsText.setText("Total Bookings: " + totalCount);

                            // The adapter receives the services, their total and 56 colour
                            // resources: the same eight-colour sequence repeated seven times.
                            MasterServiceAdapter servicesAdapter = new MasterServiceAdapter(CreditsRechargeActivity.this, arrayList, totalCount,

                                    new int[]{R.color.Purple, R.color.Indigo, R.color.Blue,
                                            R.color.Teal, R.color.Green, R.color.Yellow,
                                            R.color.Orange, R.color.Red, R.color.Purple, R.color.Indigo, R.color.Blue,
                                            R.color.Teal, R.color.Green, R.color.Yellow,
                                            R.color.Orange, R.color.Red, R.color.Purple, R.color.Indigo, R.color.Blue,
                                            R.color.Teal, R.color.Green, R.color.Yellow,
                                            R.color.Orange, R.color.Red, R.color.Purple, R.color.Indigo, R.color.Blue,
                                            R.color.Teal, R.color.Green, R.color.Yellow,
                                            R.color.Orange, R.color.Red, R.color.Purple, R.color.Indigo, R.color.Blue,
                                            R.color.Teal, R.color.Green, R.color.Yellow,
                                            R.color.Orange, R.color.Red, R.color.Purple, R.color.Indigo, R.color.Blue,
                                            R.color.Teal, R.color.Green, R.color.Yellow,
                                            R.color.Orange, R.color.Red, R.color.Purple, R.color.Indigo, R.color.Blue,
                                            R.color.Teal, R.color.Green, R.color.Yellow,
                                            R.color.Orange, R.color.Red});
                            servicesRecycler.setAdapter(servicesAdapter);
                            // The layout manager is attached after the adapter. The list lays out
                            // once both are present.
                            servicesRecycler.setLayoutManager(new LinearLayoutManager(CreditsRechargeActivity.this));


                        } else {
                            // A non-premium shop stores "0" and sees the pack-buying screen
                            // unchanged.
                            mainLayout.setVisibility(View.VISIBLE);
                            PreferencesHelper.putString2(CreditsRechargeActivity.this, "PREMIUM_2_0", "0");
                        }
                    } else {
                        mainLayout.setVisibility(View.VISIBLE);
                        AppHelper.showFetchError(loadingDialog, mainLayout);
                    }
                } else {

                    // A non-2xx reply dismisses the dialog, restores the layout and shows the
                    // generic fetch error.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    mainLayout.setVisibility(View.VISIBLE);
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
        });
    }

    /**
     * Newer lead-count flow. Unlike loadLeadCount, every "success" reply switches to the
     * lead-counter layout whatever the premium flag is. For 2w shops in the new-flag flow it also
     * shows separate RE and non-RE remaining counts.
     */
    public void loadLeadCountNew() {
        mainLayout.setVisibility(View.GONE);
        final Dialog loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.custom_dialog);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();

        final JustShopIdReq justShopIdReq = new JustShopIdReq();
        justShopIdReq.setB2bShopId(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPID", ""));
        System.out.println(justShopIdReq.toString());

        // Same shop-id request as loadLeadCount, sent to the newer endpoint.
        api.totalLeadCountNew(justShopIdReq).enqueue(new Callback<PremiumRes>() {
            @Override
            public void onFailure(Call<PremiumRes> call, Throwable t) {
                System.out.println(t.getLocalizedMessage());
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mainLayout.setVisibility(View.VISIBLE);

                final Snackbar snackbar = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();
            }

            @Override
            public void onResponse(Call<PremiumRes> call, Response<PremiumRes> response) {
                int statCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statCode);
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    System.out.println(" Status : " + status);
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // As in loadLeadCount, any status other than "success" (compared
                    // case-insensitively) goes to AppHelper.showFetchError.
                    if (status.equalsIgnoreCase("success")) {
                        List<PremiumResponseList> premiumResponseList = response.body().getResults();
                        System.out.println("PremiumResponseList Response : " + response.body().toString());
                        // As in loadLeadCount, the last entry wins for totalLeadCount and
                        // premiumFlag, and the card choice below is redone for each entry, so the
                        // last entry also decides which card is visible.
                        for (int i = 0; i < premiumResponseList.size(); i++) {
                            try {
                                totalLeadCount = premiumResponseList.get(i).getTotalCount();
                                premiumFlag = premiumResponseList.get(i).getPremium();
                                System.out.println(" Premium 2:-----------" + premiumFlag);
                                System.out.println("New flag: --------------" + PreferencesHelper.getString2(CreditsRechargeActivity.this, "NEW_FLAG", ""));
                                // VCHTYPE defaults to "" here, unlike the "2w" default in
                                // onCreate, so a shop without a stored type gets the 4w card. The
                                // RE split needs a 2w type and NEW_FLAG exactly "1".
                                if (PreferencesHelper.getString2(CreditsRechargeActivity.this, "VCHTYPE", "").equalsIgnoreCase("2w") && PreferencesHelper.getString2(CreditsRechargeActivity.this, "NEW_FLAG", "").equals("1")) {
                                    reLeadsText.setText(premiumResponseList.get(i).getReRemain());
                                    nonReLeadsText.setText(premiumResponseList.get(i).getNonReRemain());
                                    card4w.setVisibility(View.GONE);
                                    nonReLabel.setText("Non RE:");
                                    serviceLabel.setText("RE:");
                                    card2w.setVisibility(View.VISIBLE);
                                    // Both counts start at 0, so if either text fails to parse,
                                    // that count counts as empty for the fallback check.
                                    int nonReRemain = 0,reRemain = 0;
                                    try {
                                        nonReRemain=Integer.parseInt(premiumResponseList.get(i).getNonReRemain());
                                        reRemain=Integer.parseInt(premiumResponseList.get(i).getReRemain());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    // The split card is replaced by the 4w card only when both
                                    // counts are zero or negative. For example RE "0" and non-RE
                                    // "-2" show the 4w card, while RE "3" keeps the split card.
                                    if (nonReRemain<=0&&reRemain<=0){
                                        card4w.setVisibility(View.VISIBLE);
                                        card2w.setVisibility(View.GONE);
                                    }
                                } else {
                                    card4w.setVisibility(View.VISIBLE);
                                    card2w.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The premium marker is stored but does not change the layout in this
                        // flow; the lead-counter switch below runs either way.
                        if (premiumFlag.equals("1")) {
                            PreferencesHelper.putString2(CreditsRechargeActivity.this, "PREMIUM_2_0", "1");
                            System.out.println("--------------------------premium-2.0------------------------------");
                        } else {
                            PreferencesHelper.putString2(CreditsRechargeActivity.this, "PREMIUM_2_0", "0");
                        }
                        mainLayout.setVisibility(View.VISIBLE);
                        // The lead total is persisted and shown in place of the credit balance on
                        // every successful reply.
                        PreferencesHelper.putString2(CreditsRechargeActivity.this, "TOTAL_LEAD_COUNT", totalLeadCount);
                        credsText.setText("Leads remaining: ");
                        creditsImage.setImageResource(R.drawable.ic_get_money);
                        availText.setText(totalLeadCount);
                        summaryLayout.setVisibility(View.GONE);
                        selectPackLayout.setVisibility(View.GONE);
                        servicesHeader.setVisibility(View.VISIBLE);
                        servicesRecycler.setVisibility(View.VISIBLE);

                        List<PremiumResponseList1> servicesList = response.body().getResults1();

                        ArrayList<PremiumResponseList1> arrayList = new ArrayList<>(servicesList);

                        int totalCount = 0;
                        ArrayList<String> masterServices = new ArrayList<>();
                        for (int i = 0; i < arrayList.size(); i++) {
                            // A count that is not an integer throws out of onResponse here, after
                            // the layout has already switched but before the list gets its
                            // adapter.
                            totalCount = totalCount + Integer.parseInt(arrayList.get(i).getCount());
                            masterServices.add(arrayList.get(i).getMasterService());
                        }
                        // With no services the list title is hidden. The header and the zero total
                        // are still shown.
                        if(arrayList.size()==0){
                            listTitle.setVisibility(View.GONE);
                        }
                        totalBookingsText.setText("Total Bookings: " + totalCount);

                        // Same 56-entry repeating palette as in loadLeadCount.
                        MasterServiceAdapter servicesAdapter = new MasterServiceAdapter(CreditsRechargeActivity.this, arrayList, totalCount,
                                new int[]{R.color.Purple, R.color.Indigo, R.color.Blue,
                                        R.color.Teal, R.color.Green, R.color.Yellow,
                                        R.color.Orange, R.color.Red, R.color.Purple, R.color.Indigo, R.color.Blue,
                                        R.color.Teal, R.color.Green, R.color.Yellow,
                                        R.color.Orange, R.color.Red, R.color.Purple, R.color.Indigo, R.color.Blue,
                                        R.color.Teal, R.color.Green, R.color.Yellow,
                                        R.color.Orange, R.color.Red, R.color.Purple, R.color.Indigo, R.color.Blue,
                                        R.color.Teal, R.color.Green, R.color.Yellow,
                                        R.color.Orange, R.color.Red, R.color.Purple, R.color.Indigo, R.color.Blue,
                                        R.color.Teal, R.color.Green, R.color.Yellow,
                                        R.color.Orange, R.color.Red, R.color.Purple, R.color.Indigo, R.color.Blue,
                                        R.color.Teal, R.color.Green, R.color.Yellow,
                                        R.color.Orange, R.color.Red, R.color.Purple, R.color.Indigo, R.color.Blue,
                                        R.color.Teal, R.color.Green, R.color.Yellow,
                                        R.color.Orange, R.color.Red});
                        servicesRecycler.setAdapter(servicesAdapter);
                        servicesRecycler.invalidate();

                        servicesRecycler.setLayoutManager(new LinearLayoutManager(CreditsRechargeActivity.this));


                    } else {
                        // A non-"success" status keeps the main layout visible and reports through
                        // AppHelper.
                        mainLayout.setVisibility(View.VISIBLE);
                        AppHelper.showFetchError(loadingDialog, mainLayout);
                    }
                } else {

                    // A non-2xx reply dismisses the dialog, shows the layout again and shows the
                    // generic error snackbar.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    mainLayout.setVisibility(View.VISIBLE);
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
        });
    }

    /**
     * Asks the backend to generate a payment link for the selected pack, using the bottom-sheet
     * phone number. A "success" status opens HomeActivity with from=credits. Any other status,
     * HTTP error or network failure shows the fetch-error snackbar. The loading dialog is
     * dismissed on every path.
     */
    public void requestPayLink() {
        final Dialog loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.custom_dialog);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();

        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        final GenPayLinkReq genPayLinkReq = new GenPayLinkReq();

        genPayLinkReq.setB2bShopId(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPID", ""));
        genPayLinkReq.setB2bEmpId(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_ID", ""));
        genPayLinkReq.setB2bAmt(String.valueOf(grandTotal));
        // Same credit derivation as the capture records, for example 11800 / 118 = 100.
        genPayLinkReq.setB2bCredits(String.valueOf(grandTotal / 118));
        genPayLinkReq.setB2bCusEmail("");
        genPayLinkReq.setB2bCusName(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPNAME", ""));
        genPayLinkReq.setB2bCusNo("+91" + phoneInput.getText().toString());
        genPayLinkReq.setB2bDeviceId(deviceId);
        genPayLinkReq.setB2bLeads("0");
        genPayLinkReq.setB2bPack("");
        genPayLinkReq.setB2bPurpose("Credits Recharge");

        System.out.println(getApplicationContext() + " Request : " + genPayLinkReq.toString());

        // The reply type is LeadsAcceptRes, and only its status string is read.
        api.genPayLink(genPayLinkReq).enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                t.printStackTrace();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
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

            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                int statCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statCode);
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    // The loading dialog is closed after startActivity on this branch, so it stays
                    // up until the navigation has been requested.
                    if (status.equalsIgnoreCase("success")) {
                        Intent intent = new Intent(CreditsRechargeActivity.this, HomeActivity.class);
                        intent.putExtra("from", "credits");
                        startActivity(intent);

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } else {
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

                } else {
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
            }
        });
    }


    /**
     * Inflates the phone-entry sheet and keeps its input, button and root for the payment-link
     * flow. Its root is what the length-check snackbar anchors to. The sheet is only built here;
     * showing it happens elsewhere.
     */
    public void setupBottomSheet() {

        bottomSheetDialog = new BottomSheetDialog(this);
        View bttmSheetView = getLayoutInflater().inflate(R.layout.recharge_bottom_sheet, null);

        phoneInput = bttmSheetView.findViewById(R.id.ph_num);
        loginButton = bttmSheetView.findViewById(R.id.btn_login);
        bottomSheetLayout = bttmSheetView.findViewById(R.id.frag_bottom);

        // Prefills the stored shop phone and puts the cursor at the end so the user can edit it
        // straight away.
        phoneInput.setText(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPPHONE", ""));
        phoneInput.setSelection(phoneInput.getText().length());
        bottomSheetDialog.setContentView(bttmSheetView);

    }

    /**
     * Registers the pending payment with captureData, carrying orderId and blank state, flag and
     * location fields. Only a 2xx reply with a non-empty result list continues: it saves the first
     * result's id as locationId, which reportPaymentSuccess sends later, and opens Razorpay
     * Checkout for the order. Any other reply or a network failure goes to payFailed.
     */
    public void openCheckout() {
        Checkout checkout = new Checkout();
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        final GenPayLinkReq genPayLinkReq = new GenPayLinkReq();

        genPayLinkReq.setB2bShopId(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPID", ""));
        genPayLinkReq.setB2bEmpId(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_ID", ""));
        genPayLinkReq.setB2bAmt(String.valueOf(grandTotal));
        genPayLinkReq.setB2bCredits(String.valueOf(grandTotal / 118));
        genPayLinkReq.setB2bCusEmail("");
        genPayLinkReq.setB2bCusName(PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPNAME", ""));
        // The customer number comes from the bottom-sheet field, so it reflects any edit made
        // there.
        genPayLinkReq.setB2bCusNo("+91" + phoneInput.getText().toString());
        genPayLinkReq.setB2bDeviceId(deviceId);
        genPayLinkReq.setB2bLeads("0");
        genPayLinkReq.setB2bPack("");
        genPayLinkReq.setB2bPurpose("Credits Recharge");
        genPayLinkReq.setPaymetID("");
        genPayLinkReq.setB2b_pmt_scs_flg("");
        genPayLinkReq.setLocId("");
        genPayLinkReq.setState("");
        genPayLinkReq.setB2b_pmt_fail_flg("");
        genPayLinkReq.setRazorOrderId(orderId);


        System.out.println(" Request : " + genPayLinkReq.toString());

        // context holds this activity, so the cast gives Checkout the activity whose listener
        // callbacks receive the result.
        final Activity activity = (Activity) context;
        api.captureData(genPayLinkReq).enqueue(new Callback<RazorpayRes>() {
            @Override
            public void onFailure(Call<RazorpayRes> call, Throwable t) {
                payFailed();
            }

            @Override
            public void onResponse(Call<RazorpayRes> call, Response<RazorpayRes> response) {
                int statCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statCode);
                // Checks the result list before reading entry 0, so an empty or missing list is
                // treated as a failure and not read.
                if (response.isSuccessful() && response.body().getResult() != null && !response.body().getResult().isEmpty()) {

                    String status = response.body().getStatus();
                    locationId = response.body().getResult().get(0).getId();
                    Log.i("Locid", locationId);

                    System.out.println(getApplicationContext() + " Status : " + status);
                    try {
                        JSONObject options = new JSONObject();
                        options.put("name", "ServiceCo");
                        options.put("description", "Credit Recharge");
                        options.put("image", "https://static.serviceco.example/web-app/serviceco-logo.svg");
                        options.put("currency", "INR");
                        // Tying checkout to the created order lets verifyPayment later fetch that
                        // same order and read its status.
                        options.put("order_id", orderId);

                        // totalAmount is set only here, so the success and fail screens get it
                        // only after checkout has been reached at least once.
                        totalAmount = String.valueOf(grandTotal);
                        String payment = totalAmount;
                        String phoneNo = PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPPHONE", "");
                        String email = PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPEMAILADDRESS", "");

                        // grandTotal again in paise, for example 35400 becomes 3540000.0. This
                        // matches the amount used when the order was created for the same
                        // selection.
                        amount = Double.parseDouble(payment);
                        options.put("amount", amount *= 100);//pass amount in currency subunits

                        JSONObject prefill = new JSONObject();
                        // The prefill is read from preferences, not from the bottom-sheet field,
                        // so edits made there do not reach checkout.
                        prefill.put("contact", PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPPHONE", ""));
                        prefill.put("email", PreferencesHelper.getString2(CreditsRechargeActivity.this, "USER_SHOPEMAILADDRESS", ""));
                        options.put("prefill", prefill);
                        checkout.open(activity, options);
                    } catch (Exception e) {
                        // An options error is reported in a toast. Pay stays disabled on this
                        // path.
                        Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    payFailed();
                }
            }
        });

    }

    /**
     * Pay is enabled again for every checkout error. Only the exact message "Payment Cancelled" is
     * reported to the backend through reportPaymentFailure; other errors are only printed. Any
     * exception here is swallowed.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        try {
            payButton.setEnabled(true);
            System.out.println(i);
            System.out.println(s);
            System.out.println(paymentData.getPaymentId());
            if ("Payment Cancelled".equals(s)) {
                reportPaymentFailure();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Checkout passes the payment id as s. It is stored for the later success or failure screens.
     */
    @Override
    public void onPaymentSuccess(final String s, PaymentData paymentData) {
        try {
            System.out.println(paymentData.toString());
            paymentId = s;
            // verifyPayment makes a blocking SDK fetch, so it runs on the worker thread. Pay stays
            // disabled on this path because the flow moves on to another screen.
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
}
