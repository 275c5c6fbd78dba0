/*
 * Lets the partner edit the shop address. loadProfile fills six address fields from the same
 * profile request the profile screen uses and keeps the returned services, their flags and
 * gobumprId in fields. The check icon passes these to submitProfile, which builds one edit request
 * per service with the current field text. sendProfileEdits then posts the whole list in one call.
 * The services section is hidden, so the flags go back as they were loaded. On success a fresh
 * profile screen opens, and onDestroy cancels a pending load and closes its dialog.
 */
package com.cydezo.gobumprpartner;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.ProfilePack.ProfileEditReq;
import com.cydezo.gobumprpartner.retrofitPacks.ProfilePack.ProfileLoadReq;
import com.cydezo.gobumprpartner.retrofitPacks.ProfilePack.ProfileResGS;
import com.cydezo.gobumprpartner.retrofitPacks.ProfilePack.ProfileResList;
import com.cydezo.gobumprpartner.retrofitPacks.ProfilePack.ProfileResList4;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileEdit extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView editPen, backButton;
    EditText address1Field, address2Field, address3Field, address4Field, address5Field, address6Field;
    LinearLayout mainLayout, servicesLayout;
    NetworkChecker connectionChecker;
    RetroApi api;
    /**
     * Dialog of the load request, kept so onDestroy can dismiss it; the save dialog is not stored
     * here.
     */
    Dialog loadDialog;
    /**
     * The load request, kept for cancelling in onDestroy; the edit request is not stored.
     */
    Call<ProfileResGS> profileCall;
    /**
     * Stays empty until a successful load sets it; it is sent in every edit request.
     */
    String gobumprId = "";
    /**
     * Null until a successful load; the check icon does nothing while this or serviceValues is
     * null.
     */
    ArrayList<ProfileResList4> services;
    /**
     * Flag strings matched to services by index; set together with services.
     */
    ArrayList<String> serviceValues;


    /**
     * Back simply finishes, returning to whichever screen started this one.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        mainLayout = findViewById(R.id.main_lay);
        editPen = findViewById(R.id.edit_pen);
        backButton = findViewById(R.id.action_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The pen icon becomes a check mark, making it this screen's save button.
        editPen.setImageResource(R.drawable.ic_check_white_28);

        servicesLayout = findViewById(R.id.services_offered_ll);
        address1Field = findViewById(R.id.address_1);
        address2Field = findViewById(R.id.address_2);
        address3Field = findViewById(R.id.address_3);
        address4Field = findViewById(R.id.address_4);
        address5Field = findViewById(R.id.address_5);
        address6Field = findViewById(R.id.address_6);

        // The fifth address field is read-only here; it is still filled by the load and sent back
        // unchanged.
        address5Field.setEnabled(false);

        try {
            connectionChecker = new NetworkChecker(ProfileEdit.this);

            // api is created only when online, and loadProfile depends on it.
            if (connectionChecker.isConnected()) {
                api = RetrofitClient.createRetrofit().create(RetroApi.class);
                loadProfile();
            } else {
                final Snackbar snack = Snackbar.make(mainLayout, "No Internet", Snackbar.LENGTH_SHORT);
                snack.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snack.dismiss();
                    }
                });
                snack.show();
            }
        } catch (Exception exception) {
            System.out.println("Error " + exception.toString());
        }

        // The services section is hidden, so services cannot be changed from this screen.
        servicesLayout.setVisibility(View.GONE);

        editPen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a successful load both lists are null and the tap is ignored, so no
                // request is built before the data exists.
                if (services == null || serviceValues == null) {
                    return;
                }
                submitProfile(gobumprId, services, serviceValues);
            }
        });
    }

    /**
     * Requests use the current field text, not the values as loaded. Each request repeats the same
     * shop id, gobumprId and six address strings, and differs only in service column and flag.
     * Example: three services give three requests. serviceSwitch must have at least list.size()
     * entries, since it is read at the same index. An empty list gives an empty request list,
     * which is still sent.
     */
    public void submitProfile(String gobumprId, ArrayList<ProfileResList4> list, ArrayList<String> serviceSwitch) {

        // One request per service, each carrying the edited address fields
        ArrayList<ProfileEditReq> profileReq = new ArrayList<>();
        // The shop id comes from preferences, as an empty string when unset.
        String shopID = PreferencesHelper.getString2(ProfileEdit.this, "USER_SHOPID", "");

        for (int i = 0; i < list.size(); i++) {
            profileReq.add(new ProfileEditReq(shopID,
                    gobumprId,
                    address1Field.getText().toString(),
                    address2Field.getText().toString(),
                    address3Field.getText().toString(),
                    address4Field.getText().toString(),
                    address5Field.getText().toString(),
                    address6Field.getText().toString(),
                    list.get(i).getServiceTypeColumn(),
                    serviceSwitch.get(i)));
            System.out.println("Reqs " + profileReq.get(i).toString());
        }

        // The network is checked again at tap time, using the checker made in onCreate, because
        // the connection may have dropped since loading.
        if (connectionChecker.isConnected()) {
            // A new Retrofit client is built for each save before the list is sent.
            api = RetrofitClient.createRetrofit().create(RetroApi.class);
            sendProfileEdits(profileReq);
        } else {
            final Snackbar snack = Snackbar.make(mainLayout, "No Internet", Snackbar.LENGTH_SHORT);
            snack.setAction("Dismiss", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snack.dismiss();
                }
            });
            snack.show();
        }

    }

    public void sendProfileEdits(ArrayList<ProfileEditReq> editRequest) {

        // The same blocking, non-cancelable dialog as the load, but held only locally, so
        // onDestroy cannot dismiss it.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The whole request list goes in one call, and the reply carries a single status for all
        // of it.
        api.editProfile(editRequest).enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                int stat = response.code();
                System.out.println(ProfileEdit.this + " Stat Code : " + stat);

                // Success needs both a 2xx code and the status "success", compared
                // case-insensitively.
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    System.out.println(ProfileEdit.this + " Status : " + status);

                    if (status.equalsIgnoreCase("success")) {
                        // Opens a new ProfileActivity, which reloads the profile in its onCreate
                        // and so shows the saved values; this screen is not finished.
                        Intent intent = new Intent(ProfileEdit.this, ProfileActivity.class);
                        startActivity(intent);
                        if (dialog.isShowing())
                            dialog.dismiss();
                    } else {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        final Snackbar snack = Snackbar.make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                        snack.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snack.dismiss();
                            }
                        });
                        snack.show();
                    }
                } else {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    final Snackbar snack = Snackbar.make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                    snack.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snack.dismiss();
                        }
                    });
                    snack.show();
                }
            }

            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                // There is no isCanceled check here; this class never cancels the edit call.
                t.printStackTrace();
                if (dialog.isShowing())
                    dialog.dismiss();
                System.out.println(ProfileEdit.this + " failed : " + t.toString());

                final Snackbar snack = Snackbar.make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                snack.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snack.dismiss();
                    }
                });
                snack.show();
            }
        });
    }

    /**
     * Fills the address fields and keeps the service list, flags and gobumprId for submitProfile.
     * Any exception in the response branch, including a null body or list, is caught; the dialog
     * is then dismissed and the error shown. When the screen is destroyed first, onDestroy cancels
     * the request and dismisses the dialog.
     */
    public void loadProfile() {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        loadDialog = dialog;

        final ProfileLoadReq model = new ProfileLoadReq();
        // The same request as the profile screen: shop id and vehicle type from preferences, as
        // empty strings when unset.
        model.setB2bShopId(PreferencesHelper.getString2(ProfileEdit.this, "USER_SHOPID", ""));
        model.setB2bType(PreferencesHelper.getString2(ProfileEdit.this, "VCHTYPE", ""));

        System.out.println(" Profile Req " + model.toString());
        // Stored before enqueue so onDestroy can cancel it.
        profileCall = api.getProfile(model);
        profileCall.enqueue(new Callback<ProfileResGS>() {
            @Override
            public void onResponse(Call<ProfileResGS> call, Response<ProfileResGS> response) {
                try {

                    int stat = response.code();
                    System.out.println(ProfileEdit.this + " Stat Code : " + stat);

                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();
                        System.out.println(ProfileEdit.this + " Status : " + status);

                        if (status.equalsIgnoreCase("success")) {
                            System.out.println(ProfileEdit.this + " Retrofit Response : " + response.body().toString());

                            // Response parts as on the profile screen: shop details, services, and
                            // flags matched to services by index.
                            List<ProfileResList> listOne = response.body().getResults();
                            response.body().getResults3();
                            List<ProfileResList4> listFour = response.body().getResults4();
                            List<String> listFive = response.body().getResults5();

                            System.out.println("Services " + listFour.toString());
                            // Each entry overwrites the fields and gobumprId, so the last entry
                            // wins. With no entries the fields stay empty and gobumprId stays "".
                            // The pincode goes into the sixth field.
                            for (int i = 0; i < listOne.size(); i++) {
                                address1Field.setText(listOne.get(i).getB2bAddress1());
                                address2Field.setText(listOne.get(i).getB2bAddress2());
                                address3Field.setText(listOne.get(i).getB2bAddress3());
                                address4Field.setText(listOne.get(i).getB2bAddress4());
                                address5Field.setText(listOne.get(i).getB2bAddress5());
                                address6Field.setText(listOne.get(i).getB2bPincode());

                                gobumprId = listOne.get(i).getGobumprId();
                            }
                            // Copied into new lists that submitProfile reads by matching index.
                            // They are set only on success, which is what enables the check icon.
                            services = new ArrayList<>(listFour);
                            serviceValues = new ArrayList<>(listFive);

                            // Dismissed last, so a throw in the steps above reaches the catch,
                            // which dismisses the dialog instead.
                            if (dialog.isShowing())
                                dialog.dismiss();

                        } else {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            final Snackbar snack = Snackbar.make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                            snack.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snack.dismiss();
                                }
                            });
                            snack.show();
                        }
                    } else {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        final Snackbar snack = Snackbar.make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                        snack.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snack.dismiss();
                            }
                        });
                        snack.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (dialog.isShowing())
                        dialog.dismiss();
                    final Snackbar snack = Snackbar.make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                    snack.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snack.dismiss();
                        }
                    });
                    snack.show();
                }
            }

            @Override
            public void onFailure(Call<ProfileResGS> call, Throwable t) {
                // A call cancelled by onDestroy ends here; the dialog is already dismissed, so it
                // returns without touching the views.
                if (call.isCanceled())
                    return;
                t.printStackTrace();
                if (dialog.isShowing())
                    dialog.dismiss();
                System.out.println(ProfileEdit.this + " failed : " + t.toString());

                final Snackbar snack = Snackbar.make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                snack.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snack.dismiss();
                    }
                });
                snack.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels first, so onFailure sees isCanceled and skips all UI work.
        if (profileCall != null)
            profileCall.cancel();
        if (loadDialog != null && loadDialog.isShowing())
            loadDialog.dismiss();
        super.onDestroy();
        // Clears the list's adapter; this class never sets one, so the call only resets it.
        recyclerView.setAdapter(null);
    }

}
