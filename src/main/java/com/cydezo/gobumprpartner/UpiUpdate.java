/*
 * Loads and updates the UPI id stored for the current shop. On create it binds the views, wires
 * the buttons and calls sendUpiRequest with purpose select, which fills the field and the status
 * icons from the server's first result. Submitting checks that the field holds 10 characters and
 * calls sendUpiRequest with purpose update, which opens the profile screen on success. Both calls
 * send the shop id read from preferences and keep a non-cancelable loading dialog up until the
 * response or failure arrives.
 */
package com.cydezo.gobumprpartner;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.retrofitPacks.UpiUpdatePack.UpiRequest;
import com.cydezo.gobumprpartner.retrofitPacks.UpiUpdatePack.UpiUpdateRes;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpiUpdate extends AppCompatActivity {

    Button submitButton;
    EditText upiNumberField;
    ImageView verifiedBadge, lockIcon1, lockIcon2, lockIcon3, backButton;
    RetroApi retroApi;
    LinearLayout mainLayout;
    TextView upiStatusText;

    /**
     * Must run after init, since both listeners attach to views bound there.
     */
    public void buttonClick() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitUpi();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // purpose "update" saves the given UPI id, any other value loads the stored one
    public void sendUpiRequest(String upi, String purpose) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        UpiRequest request = new UpiRequest();
        // Read with an empty default, so a missing shop id is sent as an empty string.
        String shopId = PreferencesHelper.getString2(this, "USER_SHOPID", "");
        System.out.println("shopId" + PreferencesHelper.getString2(this, "USER_SHOPID", ""));
        request.setB2bShopId(shopId);
        request.setB2bUpiId(upi);
        request.setPurpose(purpose);
        System.out.println("request_Upi" + request);
        // The callback captures purpose to decide, once the response arrives, whether to navigate
        // or to fill the form.
        retroApi.upiInformation(request).enqueue(new Callback<UpiUpdateRes>() {
            @Override
            public void onResponse(Call<UpiUpdateRes> call, Response<UpiUpdateRes> response) {

                // The try wraps all response handling, so any exception here, such as an empty
                // result list at get(0), ends with the dialog dismissed and the generic message.
                try {
                    System.out.println("responseCode" + response.code());
                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();

                        // The status match is case-sensitive; any other status just dismisses the
                        // dialog without a message.
                        if (status.equals("success")) {
                            // Read on both paths, so even an update needs at least one result row
                            // to reach the navigation.
                            String upiId = response.body().getResults().get(0).getB2bUpiId();
                            if (purpose.equals("update")) {
                                Intent i = new Intent(UpiUpdate.this, ProfileActivity.class);
                                // This screen is not finished, so it stays under the profile
                                // screen.
                                startActivity(i);
                            } else {
                                upiNumberField.setText(upiId);
                                // An empty stored id marks the status as pending with a warning
                                // badge; a non-empty one switches all three lock icons to check
                                // marks.
                                if (upiId.equals("")) {
                                    upiStatusText.setText("Pending");
                                    verifiedBadge.setImageDrawable(ContextCompat.getDrawable(UpiUpdate.this, R.drawable.warning));
                                } else {
                                    lockIcon1.setImageDrawable(ContextCompat.getDrawable(UpiUpdate.this, R.drawable.ic_check_24));
                                    lockIcon2.setImageDrawable(ContextCompat.getDrawable(UpiUpdate.this, R.drawable.ic_check_24));
                                    lockIcon3.setImageDrawable(ContextCompat.getDrawable(UpiUpdate.this, R.drawable.ic_check_24));
                                }
                            }
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        Snackbar snack = Snackbar.make(mainLayout, " Can't fetch details", Snackbar.LENGTH_SHORT);
                        snack.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snack.dismiss();
                            }
                        });
                        snack.show();
                    }
                } catch (Exception ex) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Snackbar snack = Snackbar.make(mainLayout, " Can't fetch details", Snackbar.LENGTH_SHORT);
                    snack.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snack.dismiss();
                        }
                    });
                    snack.show();

                }
            }

            @Override
            public void onFailure(Call<UpiUpdateRes> call, Throwable t) {

                // Network failure: nothing is logged, and only the generic message is shown.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                Snackbar snack = Snackbar.make(mainLayout, " Can't fetch details", Snackbar.LENGTH_SHORT);
                snack.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snack.dismiss();
                    }
                });
                snack.show();
            }
        });

    }

    /**
     * The blank check trims, but the length check uses the raw text: a 9-character value is
     * rejected, while any 10 characters, including spaces or letters, are sent.
     */
    public void submitUpi() {
        if (upiNumberField.getText().toString().trim().equals("")) {
            upiNumberField.setError("This field can not be blank");

        } else if (upiNumberField.getText().toString().length() != 10) {
            upiNumberField.setError("Enter 10 digit mobile number");

        } else {
            sendUpiRequest(upiNumberField.getText().toString(), "update");
        }
    }

    /**
     * retroApi is created here, so init must run before sendUpiRequest.
     */
    public void init() {
        submitButton = findViewById(R.id.btn_submit);
        upiNumberField = findViewById(R.id.upi_number_et);
        verifiedBadge = findViewById(R.id.verified_badge);
        upiStatusText = findViewById(R.id.upi_status);
        lockIcon1 = findViewById(R.id.lock_1);
        lockIcon2 = findViewById(R.id.lock_2);
        lockIcon3 = findViewById(R.id.lock_3);
        retroApi = RetrofitClient.createRetrofit().create(RetroApi.class);
        mainLayout = findViewById(R.id.main_lay);
        backButton = findViewById(R.id.action_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_update);
        init();

        buttonClick();
        // Initial load: the empty upi with the select purpose asks for the stored id.
        sendUpiRequest("", "select");


    }
}
