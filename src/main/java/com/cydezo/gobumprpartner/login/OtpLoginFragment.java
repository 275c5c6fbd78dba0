/*
 * Runs a two-stage login screen where one text field first takes a phone number and then, after a
 * successful request, the one-time code. A click on the login button reads `stage`. In stage 0 it
 * checks the network, the field length and the terms box, then calls `requestOtp`. In stage 1 it
 * compares the typed code with `otp` and opens `ConfirmPassActivity`. `requestOtp` sends the
 * number through Retrofit and, on a "success" status, reconfigures the field, stores the results
 * and moves `stage` to 1. A local broadcast receiver can fill the field from outside, and it is
 * registered and unregistered with the view.
 */
package com.cydezo.gobumprpartner.login;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cydezo.gobumprpartner.ConfirmPassActivity;
import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.TermsWebView;
import com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack.LoginOtpReq;
import com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack.LoginPassResGS;
import com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack.LoginPassResList;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.INPUT_METHOD_SERVICE;

public class OtpLoginFragment extends Fragment {

    TextView phoneCode,termsText;
    public TextInputEditText phoneInput;
    TextInputLayout phoneInputLayout;
    View rootView,phoneDivider;
    ImageView phoneIcon;
    Button loginButton;
    // 0: entering the phone number, 1: entering the OTP
    int stage = 0;
    /**
     * Starts empty, then holds the six-digit code built in `requestOtp`, which a successful
     * response replaces with the server's value. The stage-1 check compares the typed text against
     * whatever it holds at that moment.
     */
    String otp = "";
    /**
     * Filled only from a "success" response, and read when the stage-1 check passes to put shop
     * and employee ids on the intent.
     */
    ArrayList<LoginPassResList> loginResults=new ArrayList<>();
    LinearLayout mainLayout;
    /**
     * Null until a valid stage-0 click creates it, and `requestOtp` uses it without checking, so
     * that method relies on the click handler setting it first.
     */
    RetroApi api;
    NetworkChecker networkChecker;
    CheckBox termsCheckBox;
    // SmsReceiver sends the code of an activation SMS as the local broadcast "otp"; it fills the
    // field while that waits for the OTP.
    BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (stage == 1) {
                phoneInput.setText(intent.getStringExtra("message"));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_otp_login, container, false);
        bindViews();
        // Registered against the activity here and removed in `onDestroyView`, so each created
        // view gets one registration and the receiver does not outlive it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(otpReceiver, new IntentFilter("otp"));
        
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newAct = new Intent(getActivity(), TermsWebView.class);
                startActivity(newAct);
            }
        });
        
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(stage == 0){
                    try{
                        // A new checker is built on every stage-0 click, so connectivity is tested
                        // at the moment of the click, not when the screen opened.
                        networkChecker = new NetworkChecker(getActivity());
                        if (networkChecker.isConnected()) {

                            // Only the character count is checked, and it must be exactly 10. For
                            // example, "98765" (5 characters) or an 11-character entry shows the
                            // Snackbar and sends nothing, while any 10-character text passes on.
                            if(phoneInput.getText().toString().length() != 10){
                                // Hides the soft keyboard using the window token of whichever view
                                // has focus. It is skipped when nothing is focused, because there
                                // is then no token to pass.
                                View current =  getActivity().getCurrentFocus();
                                if (current != null) {
                                    InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
                                    mgr.hideSoftInputFromWindow(current.getWindowToken(), 0);
                                }
                                final Snackbar snackBar = Snackbar.make(mainLayout,"Enter 10-digit Phone Number", Snackbar.LENGTH_SHORT);
                                snackBar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackBar.dismiss();
                                    }
                                });
                                snackBar.show();
                            }else if(!termsCheckBox.isChecked()){
                                final Snackbar snackBar = Snackbar.make(mainLayout,"Please accept the terms and conditions", Snackbar.LENGTH_SHORT);
                                snackBar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackBar.dismiss();
                                    }
                                });
                                snackBar.show();
                            }else {
                                api = RetrofitClient.createRetrofit().create(RetroApi.class);
                                requestOtp();
                            }

                        } else {
                            View current =  getActivity().getCurrentFocus();
                            if (current != null) {
                                InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
                                mgr.hideSoftInputFromWindow(current.getWindowToken(), 0);
                            }
                            final Snackbar snackBar = Snackbar.make(mainLayout,"No Internet", Snackbar.LENGTH_SHORT);
                            snackBar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackBar.dismiss();
                                }
                            });
                            snackBar.show();
                        }
                    }catch (Exception e){
                        System.out.println("Error "+ e.toString());
                    }

                }else if(stage == 1){
                    // In stage 1 the same field holds the code, limited to 6 characters by
                    // `limitInputLength`. Fewer than 6 characters gives the Snackbar and no
                    // comparison.
                    if(phoneInput.getText().toString().length() != 6){
                        View current =  getActivity().getCurrentFocus();
                        if (current != null) {
                            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
                            mgr.hideSoftInputFromWindow(current.getWindowToken(), 0);
                        }
                        final Snackbar snackBar = Snackbar.make(mainLayout,"Enter 6-digit OTP", Snackbar.LENGTH_SHORT);
                        snackBar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackBar.dismiss();
                            }
                        });
                        snackBar.show();
                    }else{

                        // A plain string comparison against `otp`, which by now holds the value
                        // from `getB2bForPassOtp` of the first result. For example, "123456"
                        // matches only if that server value is exactly "123456".
                        if(phoneInput.getText().toString().equals(otp)){
                            final Snackbar snackBar = Snackbar.make(mainLayout,"OTP verified Successfully", Snackbar.LENGTH_SHORT);
                            snackBar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackBar.dismiss();
                                }
                            });
                            snackBar.show();
                            System.out.println("Confirm Pass to");
                            Intent newAct = new Intent(getActivity(), ConfirmPassActivity.class);
                            // Every pass writes the same three keys, so each later result
                            // overwrites the earlier one. With a single result the extras are its
                            // values, and with several the last entry's values are sent.
                            for(int i = 0;i<loginResults.size();i++){
                                newAct.putExtra("shop_id", loginResults.get(i).getB2bShopId());
                                newAct.putExtra("emp_id", loginResults.get(i).getB2bEmpId());
                                newAct.putExtra("shop_name", loginResults.get(i).getB2bShopName());
                            }
                            startActivity(newAct);
                        }else{
                            View current =  getActivity().getCurrentFocus();
                            if (current != null) {
                                InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
                                mgr.hideSoftInputFromWindow(current.getWindowToken(), 0);
                            }
                            final Snackbar snackBar = Snackbar.make(mainLayout,"Incorrect OTP", Snackbar.LENGTH_SHORT);
                            snackBar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackBar.dismiss();
                                }
                            });
                            snackBar.show();
                        }

                    }
                }

            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in `onCreateView`. Without it, a broadcast arriving after
        // the view is gone would still reach `phoneInput` of a discarded layout.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(otpReceiver);
    }

    /**
     * Shows a blocking progress dialog, builds a request from "+91" plus the field text and a
     * freshly generated code, and posts it asynchronously. Retrofit on Android runs the callback
     * on the main thread, so the callback may touch views directly. Only the "success" status
     * switches the screen to stage 1, and the result branches close the dialog before showing any
     * message.
     */
    public void requestOtp() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // Not cancelable, so the user cannot dismiss it with back or outside taps. It stays until
        // one of the callback branches dismisses it.
        dialog.setCancelable(false);
        // A transparent window background lets only the `custom_dialog` layout's own drawing show,
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // `nextInt(900000)` returns 0 to 899999, and adding 100000 gives 100000 to 999999, so the
        // string always has six digits. For example, 0 becomes "100000" and 899999 becomes
        // "999999".
        otp = String.valueOf(new SecureRandom().nextInt(900000) + 100000);
        // The field holds only the 10 local digits, so the country prefix is added here. For
        // example, "9876543210" is sent as "+919876543210".
        String phNum = "+91"+phoneInput.getText().toString();
        LoginOtpReq loginOtpReq = new LoginOtpReq();
        loginOtpReq.setB2bEmpMobileNumber(phNum);
        loginOtpReq.setB2bOtp(otp);

        api.otpLogin(loginOtpReq).enqueue(new Callback<LoginPassResGS>() {
            @Override
            public void onResponse(Call<LoginPassResGS> call, Response<LoginPassResGS> response) {
                // The screen may have gone (e.g. rotated) while the request ran
                if (!isAdded()) {
                    return;
                }
                int statusCode = response.code();
                System.out.println(getActivity()+" Stat Code : "+statusCode);
                // True only for HTTP 2xx codes. Other codes fall to the final else and show "Can't
                // fetch details".
                if(response.isSuccessful()){
                    String status = response.body().getStatus();
                    System.out.println(getActivity()+" Status : "+status);
                    // The status text is matched without regard to case, so "Success" and
                    // "SUCCESS" also switch the screen to stage 1.
                    if(status.equalsIgnoreCase("success")){
                        System.out.println(getActivity()+" Retrofit Response : "+response.body().toString());
                        List<LoginPassResList> results = response.body().getResults();
                        phoneCode.setVisibility(View.GONE);
                        phoneDivider.setVisibility(View.GONE);
                        // The field is cleared before the 6-character filter is set. The order
                        // also keeps the 10-digit number from staying visible in the field that
                        // now asks for the code.
                        phoneInput.setText("");
                        phoneInputLayout.setHint("Enter OTP");
                        limitInputLength(phoneInput,6);
                        // From here the button handler and the broadcast receiver both treat the
                        // field as the code field. No code path sets `stage` back to 0.
                        stage = 1;
                        loginButton.setText("Login");
                        // Relies on the results list holding at least one entry, because `get(0)`
                        // on an empty list throws `IndexOutOfBoundsException` inside this
                        // callback.
                        otp = results.get(0).getB2bForPassOtp();
                        loginResults.addAll(results);
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }else if(status.equalsIgnoreCase("incorrect")){
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                        View current =  getActivity().getCurrentFocus();
                        if (current != null) {
                            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
                            mgr.hideSoftInputFromWindow(current.getWindowToken(), 0);
                        }
                        final Snackbar snackBar = Snackbar.make(mainLayout,"Incorrect Phone Number", Snackbar.LENGTH_SHORT);
                        snackBar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackBar.dismiss();
                            }
                        });
                        snackBar.show();
                    }else{
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                        final Snackbar snackBar = Snackbar.make(mainLayout,"Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackBar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackBar.dismiss();
                            }
                        });
                        snackBar.show();
                    }
                }else{
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    final Snackbar snackBar = Snackbar.make(mainLayout,"Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackBar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackBar.dismiss();
                        }
                    });
                    snackBar.show();
                }
            }
            @Override
            public void onFailure(Call<LoginPassResGS> call, Throwable t) {
                t.printStackTrace();
                // The stack trace is printed before the `isAdded` check, so failures are logged
                // even when the fragment is gone and no UI is touched.
                if (!isAdded()) {
                    return;
                }
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                System.out.println(getActivity()+" failed : "+t.toString());
                final Snackbar snackBar = Snackbar.make(mainLayout,"Can't fetch details", Snackbar.LENGTH_SHORT);
                snackBar.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackBar.dismiss();
                    }
                });
                snackBar.show();
            }
        });

    }

    /**
     * Replaces the field's whole filter array with a single `LengthFilter`. Any earlier filter,
     * including one that `android:maxLength` in XML may have set, is dropped. For example, a call
     * with 6 makes a seventh typed character be rejected.
     */
    public void limitInputLength(EditText phoneInput, int length){
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        phoneInput.setFilters(FilterArray);
    }

    /**
     * Must run after `rootView` is inflated, since every lookup goes through it. An id missing
     * from `fragment_otp_login` leaves its field null.
     */
    public void bindViews(){
        phoneCode = (TextView) rootView.findViewById(R.id.ph_code);
        phoneIcon = (ImageView) rootView.findViewById(R.id.ph_icon);
        phoneDivider = (View) rootView.findViewById(R.id.ph_view);
        phoneInput = (TextInputEditText) rootView.findViewById(R.id.ph_num);
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        mainLayout =  (LinearLayout) rootView.findViewById(R.id.main_lay);
        phoneInputLayout =  (TextInputLayout) rootView.findViewById(R.id.ph_num_textInput);
        termsCheckBox = (CheckBox) rootView.findViewById(R.id.terms_check_box);
        termsText = (TextView) rootView.findViewById(R.id.terms_tv);
    }

}
