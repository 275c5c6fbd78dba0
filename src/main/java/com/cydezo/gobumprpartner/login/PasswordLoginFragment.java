/*
 * Builds the password sign-in screen. A button click checks, in order, that there is a network
 * connection, a 10-character phone field and a non-empty password. login() then shows a blocking
 * dialog and posts "+91" plus the phone text and the password through Retrofit. The asynchronous
 * callback dismisses the dialog. On status "success" it stores the first result's employee id,
 * shop id and shop name, starts HomeActivity and finishes the host activity; every other outcome
 * ends in a Snackbar from showMessage().
 */
package com.cydezo.gobumprpartner.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.cydezo.gobumprpartner.HomeActivity;
import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack.LoginPassReq;
import com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack.LoginPassResGS;
import com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack.LoginPassResList;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Password sign-in: mobile number and password against login_pass; a right password stores the
 * shop and opens the home screen.
 */
public class PasswordLoginFragment extends Fragment {

    /**
     * All view fields are set once in onCreateView; login() and showMessage() read them, so
     * neither can run before the view exists.
     */
    View rootView;
    TextInputEditText phoneInput, passwordInput;
    Button loginButton;
    LinearLayout mainLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_password_login, container, false);
        phoneInput = (TextInputEditText) rootView.findViewById(R.id.ph_num);
        passwordInput = (TextInputEditText) rootView.findViewById(R.id.password);
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.main_lay);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first failing check is reported, e.g. with no network an empty phone
                // field still shows "No Internet".
                if (!new NetworkChecker(getActivity()).isConnected()) {
                    showMessage("No Internet");
                } else if (phoneInput.getText().toString().length() != 10) {
                    showMessage("Enter 10-digit Phone Number");
                } else if (passwordInput.getText().toString().length() == 0) {
                    showMessage("Enter Password");
                } else {
                    login();
                }
            }
        });
        return rootView;
    }

    public void login() {
        // The dialog is not cancelable, so Back cannot close it; each callback path past its
        // isAdded() check dismisses it.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        // A transparent window background lets the custom_dialog layout show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        LoginPassReq loginPassReq = new LoginPassReq();
        // Ten typed characters are sent as "+91" followed by those ten characters.
        loginPassReq.setB2bEmpMobileNumber("+91" + phoneInput.getText().toString());
        loginPassReq.setB2bPassword(passwordInput.getText().toString());
        RetroApi api = RetrofitClient.createRetrofit().create(RetroApi.class);
        // enqueue runs the request off the main thread; on Android, Retrofit delivers the
        // callbacks on the main thread, so they can touch views.
        api.passLogin(loginPassReq).enqueue(new Callback<LoginPassResGS>() {
            @Override
            public void onResponse(Call<LoginPassResGS> call, Response<LoginPassResGS> response) {
                // The screen may have gone (e.g. rotated) while the request ran
                if (!isAdded()) {
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // For a non-2xx code Retrofit leaves body() null, so this case must come before
                // any body read.
                if (!response.isSuccessful()) {
                    showMessage("Can't fetch details");
                } else if (response.body().getStatus().equalsIgnoreCase("success")) {
                    // Only the first row is used; a "success" status is taken to mean the results
                    // list has at least one row.
                    LoginPassResList result = response.body().getResults().get(0);
                    AppHelper.saveUserData(getActivity(), result.getB2bEmpId(), result.getB2bShopId(), result.getB2bShopName());
                    startActivity(new Intent(getActivity(), HomeActivity.class));
                    // Finishing the host removes the login screen, so Back from HomeActivity does
                    // not return to it.
                    getActivity().finish();
                } else if (response.body().getStatus().equalsIgnoreCase("incorrect")) {
                    showMessage("Incorrect Phone Number or Password");
                } else {
                    showMessage("Can't fetch details");
                }
            }

            @Override
            public void onFailure(Call<LoginPassResGS> call, Throwable t) {
                // Both I/O errors and body-conversion errors arrive here; the trace is logged even
                // when the fragment is gone.
                t.printStackTrace();
                if (!isAdded()) {
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showMessage("Can't fetch details");
            }
        });
    }

    void showMessage(String text) {
        // The Snackbar is anchored on mainLayout, and its Dismiss action closes it before the
        // short timeout runs out.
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
