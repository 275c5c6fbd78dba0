/*
 * Shows the partner shop's profile: name, address, rating, cover image, UPI state and the list of
 * active services. All of it comes from one profile request made in onCreate when the device is
 * online. loadProfile builds that request from stored preferences. Its callback updates the views
 * and also writes the shop name, address, phone and image back into preferences. The edit pen,
 * back arrow and UPI card only open other screens. A loading dialog blocks the screen until the
 * callback finishes, and onDestroy cancels a pending call and dismisses that dialog.
 */
package com.cydezo.gobumprpartner;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.adapter.ProfileServiceAdapter;
import com.cydezo.gobumprpartner.retrofitPacks.ProfilePack.ProfileLoadReq;
import com.cydezo.gobumprpartner.retrofitPacks.ProfilePack.ProfileResGS;
import com.cydezo.gobumprpartner.retrofitPacks.ProfilePack.ProfileResList;
import com.cydezo.gobumprpartner.retrofitPacks.ProfilePack.ProfileResList3;
import com.cydezo.gobumprpartner.retrofitPacks.ProfilePack.ProfileResList4;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.CircleTransform;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView editPen;
    ImageView backButton;

    TextView shopName, rating, address, upiText;
    ImageView coverImage, upiWarningIcon;
    LinearLayout mainLayout, upiBorder;
    NetworkChecker connectionChecker;
    RetroApi api;
    CardView updateUpiCard;
    /**
     * Holds the dialog shown by loadProfile so onDestroy can dismiss it; the callback itself uses
     * its own local reference to the same dialog.
     */
    Dialog loadDialog;
    /**
     * Kept so onDestroy can cancel a request still in flight; it is null until loadProfile runs,
     * which only happens on the online path.
     */
    Call<ProfileResGS> profileCall;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this.getApplicationContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        editPen = findViewById(R.id.edit_pen);
        backButton = findViewById(R.id.action_back);

        shopName = findViewById(R.id.shop_name);
        rating = findViewById(R.id.rating);
        address = findViewById(R.id.address);
        coverImage = findViewById(R.id.act2);
        mainLayout = findViewById(R.id.main_lay);

        updateUpiCard = findViewById(R.id.update_upi_id);
        upiText = findViewById(R.id.upi);
        upiWarningIcon = findViewById(R.id.est_warn);
        upiBorder = findViewById(R.id.border);

        // The back arrow repeats the onBackPressed navigation so both ways out behave the same.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this.getApplicationContext(), HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
            }
        });

        // Any exception from NetworkChecker or from the Retrofit setup lands in the outer catch
        // and is only printed, leaving the views at their layout defaults.
        try {
            connectionChecker = new NetworkChecker(ProfileActivity.this);

            if (connectionChecker.isConnected()) {
                // api is created only when online; loadProfile depends on it, so it must not be
                // called on the offline path.
                api = RetrofitClient.createRetrofit().create(RetroApi.class);
                try {
                    // This catch covers exceptions thrown while building or enqueueing the
                    // request; errors in the response itself are handled inside the callback.
                    loadProfile();
                } catch (Exception e) {
                    final Snackbar snack = Snackbar.make(mainLayout, "Can't Fetch Details", Snackbar.LENGTH_SHORT);
                    snack.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snack.dismiss();
                        }
                    });
                    snack.show();
                }
        } else {
            // Offline: no request and no dialog, so every view keeps its layout default.
            final Snackbar snack = Snackbar.make(mainLayout, "No Internet", Snackbar.LENGTH_SHORT);
            snack.setAction("Dismiss", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snack.dismiss();
                }
            });
            snack.show();
        }
    } catch(Exception exception)
    {
        System.out.println("Error " + exception.toString());
    }

    // Listeners are attached after the request is enqueued; they only start other screens and do
    // not depend on the load having finished.
    editPen.

    setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick (View v){
        Intent intent = new Intent(ProfileActivity.this, ProfileEdit.class);
        startActivity(intent);
    }
    });


    recyclerView =(RecyclerView)

    findViewById(R.id.recycler_view);
    // Nested scrolling is turned off, so the list does not take part in nested scrolling with a
    // parent.
    recyclerView.setNestedScrollingEnabled(false);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
    // No adapter is set here; it is set later, and only from a successful response with at least
    // one active service.
    recyclerView.setLayoutManager(layoutManager);
        recyclerView.

    setItemAnimator(new DefaultItemAnimator());

    // The card opens the UPI update screen; the response handler changes the card's look when a
    // UPI id exists.
    updateUpiCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick (View view){
            Intent intent = new Intent(ProfileActivity.this, UpiUpdate.class);
            startActivity(intent);
        }
    });

}

/**
 * Fetches the profile for the shop id and vehicle type stored in preferences, sending an empty
 * string when either is missing. The dialog is not cancelable, so every exit of the callback below
 * dismisses it, or the screen stays blocked. When the screen is destroyed first, onDestroy cancels
 * the request and dismisses it.
 */
public void loadProfile() {

    Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.custom_dialog);
    // Not cancelable, so the user cannot close it; only the callback or onDestroy dismisses it.
    dialog.setCancelable(false);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();
    // Also stored in the field so onDestroy can reach it.
    loadDialog = dialog;

    final ProfileLoadReq model = new ProfileLoadReq();
    model.setB2bShopId(PreferencesHelper.getString2(ProfileActivity.this, "USER_SHOPID", ""));
    model.setB2bType(PreferencesHelper.getString2(ProfileActivity.this, "VCHTYPE", ""));

    System.out.println(" Profile Req " + model.toString());
    // Stored before enqueue so onDestroy can cancel it.
    profileCall = api.getProfile(model);
    profileCall.enqueue(new Callback<ProfileResGS>() {
        @Override
        public void onResponse(Call<ProfileResGS> call, Response<ProfileResGS> response) {
            try {

                int stat = response.code();
                System.out.println(ProfileActivity.this + " Stat Code : " + stat);
                // isSuccessful covers HTTP 200–299; any other code goes to the error snackbar. A
                // null body makes getStatus throw, and the catch below handles it.
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    System.out.println(ProfileActivity.this + " Status : " + status);
                    // The status is compared case-insensitively, so "SUCCESS" also passes.
                    if (status.equalsIgnoreCase("success")) {
                        System.out.println(ProfileActivity.this + " Retrofit Response : " + response.body().toString());
                        // Four parts of the response: shop details, rating entries, services, and
                        // one flag string per service at the same index as that service.
                        List<ProfileResList> listone = response.body().getResults();
                        List<ProfileResList3> listthree = response.body().getResults3();
                        List<ProfileResList4> listfour = response.body().getResults4();
                        List<String> listfive = response.body().getResults5();

                        System.out.println("Services " + listfour.toString());

                        // Each entry overwrites the same views and preference keys, so with
                        // several entries the last one wins. With none, the views keep their
                        // defaults and the preferences are not touched.
                        for (int i = 0; i < listone.size(); i++) {
                            // The address built by AppHelper.shopAddress from the five address
                            // parts and the pincode is both shown and cached, so the two always
                            // match.
                            String addr = AppHelper.shopAddress(listone.get(i).getB2bAddress1(), listone.get(i).getB2bAddress2(), listone.get(i).getB2bAddress3(), listone.get(i).getB2bAddress4(), listone.get(i).getB2bAddress5(), listone.get(i).getB2bPincode());

                            PreferencesHelper.putString2(ProfileActivity.this, "USER_SHOPNAME", listone.get(i).getB2bShopName());
                            PreferencesHelper.putString2(ProfileActivity.this, "USER_SHOPADDRESS", addr);
                            PreferencesHelper.putString2(ProfileActivity.this, "USER_SHOPPHONE", listone.get(i).getB2bMobileNumber1());
                            PreferencesHelper.putString2(ProfileActivity.this, "USER_SHOPIMAGE", listone.get(i).getB2bCoverImage());

                            shopName.setText(listone.get(i).getB2bShopName());
                            address.setText(addr);

                            System.out.println("Profile URL " + listone.get(i).getB2bCoverImage());
                            // All spaces are removed from the image URL before loading; for
                            // example "a b.jpg" becomes "ab.jpg".
                            String url = listone.get(i).getB2bCoverImage().replace(" ", "");
                            System.out.println(" Image Url " + url);

                            // The UPI block switches to the green updated state only for a
                            // non-empty id; an empty id leaves the layout's default look.
                            if (listone.get(i).getB2bUpiId().length() > 0) {
                                upiText.setText("UPI ID Updated");
                                upiWarningIcon.setImageDrawable(ContextCompat.getDrawable(ProfileActivity.this, R.drawable.ic_correct_green));
                                upiBorder.setBackgroundResource(R.drawable.rounded_green_border);
                            }

                            // Exceptions thrown while starting the image load are swallowed so the
                            // rating and service steps still run.
                            try {
                                if (!url.trim().equals(""))
                                    Picasso.get()
                                            .load(url)
                                            .transform(new CircleTransform())
                                            .placeholder(R.drawable.place_holder)
                                            .into(coverImage);
                                else {
                                    // For an empty URL, a cover URL is taken from a string
                                    // resource chosen by vehicle type. "2w" in any case picks
                                    // nav_cover_2w; anything else, including an empty type, picks
                                    // nav_cover.
                                    String type = PreferencesHelper.getString2(ProfileActivity.this, "VCHTYPE", "");
                                    String picToUse = "";

                                    if (type.equalsIgnoreCase("2w"))
                                        picToUse = getResources().getString(R.string.nav_cover_2w);
                                    else
                                        picToUse = getResources().getString(R.string.nav_cover);

                                    Picasso.get()
                                            .load(picToUse)
                                            .transform(new CircleTransform())
                                            .placeholder(R.drawable.place_holder)
                                            .into(coverImage);
                                }
                            } catch (Exception e) {
                            }
                        }

                        // Each rating entry overwrites the text, so the last entry is the one
                        // shown.
                        for (int i = 0; i < listthree.size(); i++) {
                            rating.setText(listthree.get(i).getB2bRatng());
                        }

                        ArrayList<ProfileResList4> activeServicesList = new ArrayList<ProfileResList4>();

                        // Keep only the services whose matching flag is "1"
                        try {
                            // listfour and listfive are read by the same index. Example: services
                            // [A, B, C] with flags ["1", "0", "1"] keep A and C. Only exactly "1"
                            // counts. If listfive is shorter, the lookup throws, the catch prints
                            // it, and the services added so far are kept.
                            for (int i = 0; i < listfour.size(); i++) {
                                System.out.println();
                                System.out.println("Added " + listfour.get(i).getMasterService() + " val " + listfive.get(i));
                                if (listfive.get(i).equals("1"))
                                    activeServicesList.add(listfour.get(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ArrayList<String> activeServicesVal = new ArrayList<>(listfive);

                        /*Service Adapter*/
                        if (activeServicesList.size() != 0) {
                            ProfileServiceAdapter adapter = new ProfileServiceAdapter(ProfileActivity.this, activeServicesList);
                            recyclerView.setAdapter(adapter);
                        }
                        // Dismissed only after every view update, so a throw earlier in this
                        // branch reaches the catch below, which dismisses the dialog instead.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    } else {
                        // The server answered but the status was not success; the same message is
                        // shown as for HTTP errors.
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
                // Catches any throw in the handler, such as a null body or list, so the dialog is
                // not left open and an error is shown.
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
            // A call cancelled by onDestroy also ends here. Returning early avoids touching the
            // views of a destroyed screen, and onDestroy has already dismissed the dialog.
            if (call.isCanceled())
                return;
            t.printStackTrace();
            if (dialog.isShowing())
                dialog.dismiss();
            System.out.println(ProfileActivity.this + " failed : " + t.toString());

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
    // Cancels first, so the callback's onFailure sees isCanceled and returns without any UI work.
    if (profileCall != null)
        profileCall.cancel();
    if (loadDialog != null && loadDialog.isShowing())
        loadDialog.dismiss();
    super.onDestroy();
    // Clears the adapter, so the list no longer holds the one set by the response handler.
    recyclerView.setAdapter(null);
}
}
