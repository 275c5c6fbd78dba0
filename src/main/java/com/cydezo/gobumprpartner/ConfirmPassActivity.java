package com.cydezo.gobumprpartner;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.cydezo.gobumprpartner.retrofitPacks.ConfirmPassReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * After an OTP login: sets the shop's password (change_pass), then the shop is logged in as a
 * password login leaves it and the home screen opens. Extras: shop_id, emp_id, shop_name.
 */
public class ConfirmPassActivity extends AppCompatActivity {

    TextInputEditText passwordInput, confirmInput;
    Button confirmButton;
    LinearLayout mainLayout;
    String shopId, empId, shopName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pass);
        shopId = getIntent().getStringExtra("shop_id");
        empId = getIntent().getStringExtra("emp_id");
        shopName = getIntent().getStringExtra("shop_name");
        passwordInput = (TextInputEditText) findViewById(R.id.pass_new);
        confirmInput = (TextInputEditText) findViewById(R.id.pass_confirm);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        mainLayout = (LinearLayout) findViewById(R.id.main_lay);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = passwordInput.getText().toString();
                if (password.length() == 0) {
                    showMessage("Enter Password");
                } else if (!password.equals(confirmInput.getText().toString())) {
                    showMessage("Passwords do not match");
                } else {
                    confirmPass(password);
                }
            }
        });
    }

    public void confirmPass(String password) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        ConfirmPassReq confirmPassReq = new ConfirmPassReq();
        confirmPassReq.setB2bShopId(shopId);
        confirmPassReq.setB2bEmpId(empId);
        confirmPassReq.setB2bPassword(password);
        RetroApi api = RetrofitClient.createRetrofit().create(RetroApi.class);
        api.confirmPass(confirmPassReq).enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")) {
                    AppHelper.saveUserData(ConfirmPassActivity.this, empId, shopId, shopName);
                    Intent intent = new Intent(ConfirmPassActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    showMessage("Can't fetch details");
                }
            }

            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showMessage("Can't fetch details");
            }
        });
    }

    void showMessage(String text) {
        final Snackbar snackBar = Snackbar.make(mainLayout, text, Snackbar.LENGTH_SHORT);
        snackBar.setAction("Dismiss", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackBar.dismiss();
            }
        });
        snackBar.show();
    }
}
