/*
 * Shows the shops linked to the admin shop whose id is stored under "ADMIN_SHOPID", and lets the
 * user link another shop by signing in with its phone number and password. onCreate wires the
 * views and the Retrofit API, then calls loadAccounts to fill the list from the server. The add
 * button opens showMergeDialog, whose login button validates the input and calls
 * loginWithPassword. On success that calls mergeAccount, which calls refreshAccounts to rewrite
 * the PartnerDatabase copy and recreate the screen. showMergeDialog sets dialog, mobileInput and
 * passwordInput, and these later callbacks read them, so it must run first.
 */
package com.cydezo.gobumprpartner;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.cydezo.gobumprpartner.adapter.AccountAdapter;
import com.cydezo.gobumprpartner.retrofitPacks.AccountsPack.AccountAddReq;
import com.cydezo.gobumprpartner.retrofitPacks.AccountsPack.AccountResList;
import com.cydezo.gobumprpartner.retrofitPacks.AccountsPack.AccountsRes;
import com.cydezo.gobumprpartner.retrofitPacks.AccountsPack.AddAccountRes;
import com.cydezo.gobumprpartner.retrofitPacks.AccountsPack.AddAccountResLIst;
import com.cydezo.gobumprpartner.retrofitPacks.JustShopIdReq;
import com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack.LoginPassReq;
import com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack.LoginPassResGS;
import com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack.LoginPassResList;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.PartnerDatabase;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsActivity extends AppCompatActivity {

    //vaaribale Declaration here
    LinearLayout mainLayout;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NetworkChecker networkUtils;
    RetroApi retroApi;
    AccountAdapter accountsAdapter;
    Button addAccountButton;
    TextView emptyView;
    /**
     * Local account store; mergeAccount adds the accounts returned by a merge, and refreshAccounts
     * clears it and refills it from the server list.
     */
    PartnerDatabase accountListHolder;
    /**
     * These input views are reassigned each time showMergeDialog inflates its layout, so they
     * always refer to the most recently built dialog.
     */
    private Button loginButton;
    private EditText mobileInput;
    private EditText passwordInput;
    CoordinatorLayout rootLayout;
    /**
     * The merge dialog built by showMergeDialog; mergeAccount and refreshAccounts both call
     * dismiss on it, so they depend on it having been created first.
     */
    AlertDialog dialog;
    /**
     * Starts at 0 and is set to 1 by mergeAccount once the server reports a successful merge.
     */
    int mergeStatus = 0;

    /**
     * Asks the server to link the shop from the first login result to the admin shop, tagging the
     * request with this device's ANDROID_ID and the token stored under "FCMTOKEN". A
     * non-cancelable progress dialog covers the screen until the response or failure arrives, and
     * every branch below dismisses it. Only results.get(0) is read; an empty list throws
     * IndexOutOfBoundsException before any request is sent.
     */
    public void mergeAccount(List<LoginPassResList> results) {
        final Dialog progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        // A transparent window background makes only the custom_dialog layout visible, without the
        // default dialog frame around it.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();

        String deviceId = Settings.Secure.getString(this.getContentResolver(),  Settings.Secure.ANDROID_ID);
        AccountAddReq addAccReq = new AccountAddReq();

        addAccReq.setB2bShopId(PreferencesHelper.getString2(this,"ADMIN_SHOPID",""));
        addAccReq.setB2bNewShopId(results.get(0).getB2bShopId());
        addAccReq.setB2bDeviceId(deviceId);
        addAccReq.setB2bToken(PreferencesHelper.getString2(this,"FCMTOKEN",""));

        System.out.println(addAccReq.toString());

        // enqueue sends the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views and dialogs directly.
        retroApi.addAccount(addAccReq).enqueue(new Callback<AddAccountRes>() {
            @Override
            public void onResponse(Call<AddAccountRes> call, Response<AddAccountRes> response) {
                int statusCode = response.code();
                System.out.println(AccountsActivity.this+" Stat Code : "+statusCode);
                // Non-2xx codes go to the outer else branch; for a 2xx reply the body's status
                // string picks the outcome, compared case-insensitively as "success", "exists",
                // "incorrect" or anything else.
                if (response.isSuccessful()){
                    String status = response.body().getStatus();
                    System.out.println(AccountsActivity.this+" Status : "+status);
                    if (status.equalsIgnoreCase("success")){
                        System.out.println(AccountsActivity.this+" Retrofit Response : "+response.body().toString());
                        // Each account the server returns from the merge is inserted locally, with
                        // 0 as the last argument just as refreshAccounts does.
                        List<AddAccountResLIst> results = response.body().getResults();

                        for (int i = 0; i < results.size(); i++){
                            accountListHolder.insertAccount(results.get(i).getB2bShopId(), results.get(i).getB2bShopName(), results.get(i).getB2bLogo(),0);
                        }
                        dialog.dismiss();
                        mergeStatus = 1;
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // refreshAccounts then replaces the local list with the server's full list
                        // and recreates the activity, so the newly merged shop shows up.
                        refreshAccounts();
                    }else if (status.equalsIgnoreCase("exists")){

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        dialog.dismiss();
                        mobileInput.setText("");
                        passwordInput.setText("");
                        mobileInput.requestFocus();
                        Snackbar snackbar1 = Snackbar
                                .make(mainLayout, "Account already merged", Snackbar.LENGTH_SHORT);
                        snackbar1.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        snackbar1.dismiss();
                                    }
                                });

                        snackbar1.show();

                    }else if (status.equalsIgnoreCase("incorrect")){
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        dialog.dismiss();
                        mobileInput.setText("");
                        passwordInput.setText("");
                        mobileInput.requestFocus();
                        Snackbar snackbar1 = Snackbar
                                .make(mainLayout, "Incorrect password", Snackbar.LENGTH_SHORT);
                        snackbar1.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        snackbar1.dismiss();
                                    }
                                });

                        snackbar1.show();

                    }else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        dialog.dismiss();
                        Snackbar snackbar1 = Snackbar
                                .make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar1.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        snackbar1.dismiss();
                                    }
                                });

                        snackbar1.show();
                    }
                }else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    dialog.dismiss();
                    Snackbar snackbar1 = Snackbar
                            .make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar1.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    snackbar1.dismiss();
                                }
                            });

                    snackbar1.show();
                }
            }

            @Override
            public void onFailure(Call<AddAccountRes> call, Throwable t) {
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                dialog.dismiss();
                System.out.println(AccountsActivity.this+" failed : "+t.toString());
                Snackbar snackbar1 = Snackbar
                        .make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                snackbar1.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                snackbar1.dismiss();
                            }
                        });

                snackbar1.show();
            }
        });

    }

    /**
     * Fetches the current account list for the admin shop with no progress dialog of its own,
     * since it runs after mergeAccount has already closed its one. On success it empties the local
     * store, inserts every returned account, closes the merge dialog and calls recreate(), so
     * onCreate runs again and loadAccounts redraws the list from the server.
     */
    public void refreshAccounts(){
       JustShopIdReq justShopIdReq = new JustShopIdReq();

        justShopIdReq.setB2bShopId(PreferencesHelper.getString2(this,"ADMIN_SHOPID",""));

        retroApi.getAccounts(justShopIdReq).enqueue(new Callback<AccountsRes>() {
            @Override
            public void onResponse(Call<AccountsRes> call, Response<AccountsRes> response) {
                int statusCode = response.code();
                System.out.println(AccountsActivity.this+" Stat Code : "+statusCode);
                if (response.isSuccessful()){
                    String status = response.body().getStatus();
                    System.out.println(AccountsActivity.this+" Status : "+status);
                    if (status.equalsIgnoreCase("success")){
                        System.out.println(AccountsActivity.this+" Retrofit Response : "+response.body().toString());

                        List<AccountResList> results = response.body().getResults();

                        // A null results list would throw NullPointerException in this
                        // constructor, before the local store is cleared.
                        ArrayList<AccountResList> newAccountResLists = new ArrayList<>(results);

                        // clearAccounts runs before the inserts, so the local store is refilled
                        // from this response instead of being appended to.
                        accountListHolder.clearAccounts();
                        for (int i = 0; i < newAccountResLists.size(); i++){
                            System.out.println(newAccountResLists.size()+" New Account Res Lists"+newAccountResLists.get(i).toString());
                            accountListHolder.insertAccount(newAccountResLists.get(i).getB2bShopId(), newAccountResLists.get(i).getB2bShopName(), newAccountResLists.get(i).getB2bLogo(),0);
                        }

                        dialog.dismiss();

                        // recreate destroys this instance, whose onDestroy detaches the adapter,
                        // and builds a new one; its onCreate calls loadAccounts again when the
                        // network is available.
                        recreate();
                    } else{
                        Snackbar snackbar = Snackbar
                                .make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        snackbar.dismiss();
                                    }
                                });

                        snackbar.show();
                    }
                }else{
                    Snackbar snackbar1 = Snackbar
                            .make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar1.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    snackbar1.dismiss();
                                }
                            });

                    snackbar1.show();
                }
            }

            @Override
            public void onFailure(Call<AccountsRes> call, Throwable t) {
                t.printStackTrace();

                System.out.println(AccountsActivity.this+" failed : "+t.toString());
                Snackbar snackbar2 = Snackbar
                        .make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                snackbar2.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view2) {
                                snackbar2.dismiss();
                            }
                        });

                snackbar2.show();
            }
        });
    }

    /**
     * Fetches the accounts linked to the admin shop and shows them, behind a non-cancelable
     * progress dialog that every callback branch dismisses. Unlike refreshAccounts it never writes
     * to the local store; the list comes straight from the response.
     */
    public void loadAccounts(){

        final Dialog progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();

        JustShopIdReq justShopIdReq = new JustShopIdReq();

        justShopIdReq.setB2bShopId(PreferencesHelper.getString2(this,"ADMIN_SHOPID",""));
        System.out.println("just shop id req: "+justShopIdReq.toString());

        retroApi.getAccounts(justShopIdReq).enqueue(new Callback<AccountsRes>() {
            @Override
            public void onResponse(Call<AccountsRes> call, Response<AccountsRes> response) {
                int statusCode = response.code();
                System.out.println(AccountsActivity.this+" Stat Code : "+statusCode);
                if (response.isSuccessful()){
                    String status = response.body().getStatus();
                    System.out.println(AccountsActivity.this+" Status : "+status);
                    if (status.equalsIgnoreCase("success")){
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        System.out.println(AccountsActivity.this+" Retrofit Response : "+response.body().toString());

                        List<AccountResList> results = response.body().getResults();

                        ArrayList<AccountResList> newAccountResLists = new ArrayList<>(results);

                        // Logs each account's contact name and number; this has no effect on what
                        // is shown.
                        for (int k = 0; k < newAccountResLists.size(); k++){
                            System.out.println("account details:"+newAccountResLists.get(k).getB2bGbmprCntctName()+" "+newAccountResLists.get(k).getB2bGbmprCntctNo());
                        }

                        // A non-empty list is shown in reverse server order, so server order A, B,
                        // C appears as C, B, A; a new adapter is built on every load.
                        if (newAccountResLists.size() > 0){
                            Collections.reverse(newAccountResLists);
                            accountsAdapter = new AccountAdapter(AccountsActivity.this, newAccountResLists);
                            recyclerView.setAdapter(accountsAdapter);
                            accountsAdapter.notifyDataSetChanged();
                        }else{
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    } else{
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Snackbar snackbar = Snackbar
                                .make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        snackbar.dismiss();
                                    }
                                });

                        snackbar.show();
                    }
                }else{
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Snackbar snackbar1 = Snackbar
                            .make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar1.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    snackbar1.dismiss();
                                }
                            });

                    snackbar1.show();
                }
            }

            @Override
            public void onFailure(Call<AccountsRes> call, Throwable t) {
                t.printStackTrace();

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                System.out.println(AccountsActivity.this+" failed : "+t.toString());
                Snackbar snackbar2 = Snackbar
                        .make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                snackbar2.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view2) {
                                snackbar2.dismiss();
                            }
                        });

                snackbar2.show();
            }
        });
    }

    /**
     * Signs in with the phone number and password typed into the merge dialog, behind its own
     * progress dialog. A "success" status hands the results to mergeAccount, which opens a second
     * progress dialog for the merge request. "incorrect" and every other outcome only show a
     * Snackbar, and nothing is merged.
     */
    public void loginWithPassword(){

        final Dialog progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();

        // The country code +91 is put in front of the 10 characters checked in showMergeDialog, so
        // an entry of 1234567890 is sent as +911234567890.
        String phoneNum = "+91"+mobileInput.getText().toString();

        LoginPassReq loginPassReq = new LoginPassReq();
        loginPassReq.setB2bEmpMobileNumber(phoneNum);
        loginPassReq.setB2bPassword(passwordInput.getText().toString());

        retroApi.passLogin(loginPassReq).enqueue(new Callback<LoginPassResGS>() {
            @Override
            public void onResponse(Call<LoginPassResGS> call, Response<LoginPassResGS> response) {
                int statusCode = response.code();
                System.out.println(AccountsActivity.this+" Stat Code : "+statusCode);
                if (response.isSuccessful()){
                    String status = response.body().getStatus();
                    System.out.println(AccountsActivity.this+" Status : "+status);
                    if (status.equalsIgnoreCase("success")){
                        // The login progress dialog closes before mergeAccount opens its own, so
                        // only one of them shows at a time.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        System.out.println(AccountsActivity.this+" Retrofit Response : "+response.body().toString());

                        List<LoginPassResList> results = response.body().getResults();
                        mergeAccount(results);
                    } else if (status.equalsIgnoreCase("incorrect")){
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Hides the soft keyboard using the focused view's window token;
                        // getCurrentFocus returns null when no view has focus, hence the check.
                        View view = getCurrentFocus();
                        if (view != null) {

                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        Snackbar snackbar1 = Snackbar
                                .make(mainLayout, "Incorrect Login Id or Password", Snackbar.LENGTH_SHORT);
                        snackbar1.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        snackbar1.dismiss();
                                    }
                                });
                        snackbar1.show();
                    }else{
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Snackbar snackbar1 = Snackbar
                                .make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar1.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        snackbar1.dismiss();
                                    }
                                });
                        snackbar1.show();
                    }
                }else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Snackbar snackbar1 = Snackbar
                            .make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar1.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    snackbar1.dismiss();
                                }
                            });

                    snackbar1.show();
                }
            }

            @Override
            public void onFailure(Call<LoginPassResGS> call, Throwable t) {
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Snackbar snackbar2 = Snackbar
                        .make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
                snackbar2.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view2) {
                                snackbar2.dismiss();
                            }
                        });

                snackbar2.show();
            }
        });
    }

    /**
     * Builds and shows a new merge dialog on each call, pointing the input fields and the dialog
     * field at the new views. Its login button checks for a network connection, then a
     * 10-character phone number, then a non-empty password, in that order, before calling
     * loginWithPassword.
     */
    public void showMergeDialog(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(AccountsActivity.this);

        getLayoutInflater();
        View mView = getLayoutInflater().inflate(R.layout.merge_account_dialog,null);
        loginButton = (Button)mView.findViewById(R.id.btn_login);
        mobileInput = (EditText) mView.findViewById(R.id.mob_num);
        passwordInput = (EditText) mView.findViewById(R.id.pass);
        rootLayout = (CoordinatorLayout) mView.findViewById(R.id.main_lay);
        TextInputLayout pass_et =(TextInputLayout) mView.findViewById(R.id.password_textinput_layout);
        // Gives the password field and its TextInputLayout the mobile field's typeface so both
        // inputs look the same.
        pass_et.setTypeface(mobileInput.getTypeface());
        passwordInput.setTypeface(mobileInput.getTypeface());
        passwordInput.setTypeface(mobileInput.getTypeface());

        loginButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Any exception thrown in this handler is only printed to standard output, and the
                // user sees no message.
                try {
                    if (networkUtils.isNetworkAvailable()){

                        // The dialog closes as soon as the network check passes, before the inputs
                        // are validated, so a validation message appears on the activity and the
                        // user must reopen the dialog to correct it. The EditText views keep their
                        // text after dismissal, and loginWithPassword reads it from them.
                        dialog.dismiss();
                        // Only the length is checked: exactly 10 characters passes, while 9 or 11
                        // are rejected; the characters themselves are not checked here.
                        if (mobileInput.getText().toString().length() != 10){
                            View view = getCurrentFocus();
                            if (view != null) {

                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                            Snackbar snackbar = Snackbar
                                    .make(mainLayout, "Enter 10-digit Phone Number", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            snackbar.dismiss();
                                        }
                                    });

                            snackbar.show();
                        }else if (passwordInput.getText().toString().length() == 0){

                            View view = getCurrentFocus();
                            if (view != null) {

                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                            Snackbar snackbar = Snackbar
                                    .make(mainLayout, "Enter Password", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            snackbar.dismiss();
                                        }
                                    });

                            snackbar.show();
                        } else{
                            loginWithPassword();
                        }
                    } else{
                        View view = getCurrentFocus();
                        if (view != null) {

                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        Snackbar snackbar = Snackbar
                                .make(mainLayout, "No Internet", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        snackbar.dismiss();
                                    }
                                });
                        snackbar.show();
                    }
                }catch (Exception e){
                    System.out.println("Error "+e.toString());
                }

            }
        });

        // The click listener above reads the dialog field only when clicked, which can happen only
        // after create() assigns it here.
        mBuilder.setView(mView);
        dialog = mBuilder.create();
        dialog.show();
    }

    /**
     * Starts HomeActivity with NEW_TASK and CLEAR_TASK instead of calling super, so the current
     * task, this activity included, is cleared and not returned to. The toolbar back arrow calls
     * this method too.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(AccountsActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts);

        // Created before any request is made, so the mergeAccount and refreshAccounts callbacks
        // always find it set.
        accountListHolder = new PartnerDatabase(this);

        TextView title =  findViewById(R.id.txt_title);
        title.setText("Accounts");
        ImageView backImage = findViewById(R.id.action_back);
        ImageView edtImage = findViewById(R.id.edit_pen);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        edtImage.setVisibility(View.GONE);

        emptyView = findViewById(R.id.empty_view);
        addAccountButton = findViewById(R.id.add_acc);
        mainLayout =  findViewById(R.id.main_lay);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager= new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        networkUtils = new NetworkChecker(this);

        // retroApi is assigned only here, whether or not the network is available, so later
        // Retrofit calls in this class can run once the network returns.
        retroApi = RetrofitClient.createRetrofit().create(RetroApi.class);
        // With no network nothing is fetched, but the add button is still wired below, and its
        // dialog's handler repeats the network check.
        if (networkUtils.isNetworkAvailable()){

            // The catch covers only exceptions thrown while starting the request; server and
            // network errors arrive later in loadAccounts' callbacks.
            try {
                loadAccounts();

            }catch (Exception e){
                Snackbar snackbar = Snackbar
                        .make(mainLayout, "Can't Fetch Details", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });

                snackbar.show();
            }
        }else {
            Snackbar snackbar1 = Snackbar
                    .make(mainLayout, "No Internet", Snackbar.LENGTH_SHORT);
            snackbar1.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            snackbar1.dismiss();
                        }
                    });

            snackbar1.show();
        }

        // Wired after the first load whatever its outcome, so the merge flow can be started even
        // when the initial fetch failed.
        addAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMergeDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the adapter so the RecyclerView stops holding it, including when
        // refreshAccounts triggers recreate().
        recyclerView.setAdapter(null);
    }
}
