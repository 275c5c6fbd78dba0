/*
 * Collects a garage's sign-up details and posts them to the server. On create it checks
 * connectivity, builds the Retrofit API and fetches onboarding data: rows that each pair a city
 * with a locality and its coordinates, plus a vehicle list tagged by type. The city rows feed the
 * city suggestions, and picking a city fills the locality suggestions. The vehicle-type radio
 * buttons filter the vehicles into a two-column grid. submitForm validates the fields, looks up
 * coordinates for the chosen city and locality, and posts one request per type entry; on success
 * the thank-you screen opens with the owner and garage names.
 */
package com.cydezo.gobumprpartner;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.adapter.ServiceCheckAdapter;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.retrofitPacks.SignUpPack.SignUpLoadRes;
import com.cydezo.gobumprpartner.retrofitPacks.SignUpPack.SignUpResList;
import com.cydezo.gobumprpartner.retrofitPacks.SignUpPack.SignUpResList2;
import com.cydezo.gobumprpartner.retrofitPacks.SignUpPack.SignUpUpdateReq;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends AppCompatActivity {

    public EditText garageName, ownerName, emailField, phoneField;
    public AutoCompleteTextView cityField, localityField;
    public RadioGroup vehicleTypeGroup;
    public RadioButton twoWheelerRadio, fourWheelerRadio;
    public Button submitButton;
    /**
     * cities holds the distinct city names from the fetch; localities is refilled with the chosen
     * city's localities on each city pick.
     */
    public ArrayList<String> cities, localities;
    /**
     * Stays null until the onboarding fetch succeeds; each row pairs one city with one locality,
     * so a city appears once per locality.
     */
    public ArrayList<SignUpResList> resultList;
    /**
     * Gets every vehicle from a successful fetch and is only ever appended to, while
     * filteredVehicles is cleared and refilled by the radio listener and is the list the grid
     * shows.
     */
    public ArrayList<SignUpResList2> allVehicles = new ArrayList<>();
    public ArrayList<SignUpResList2> filteredVehicles = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Created in onCreate only when a connection is reported; otherwise it stays null.
     */
    RetroApi retroApi;
    /**
     * Empty until a radio button is checked; a successful fetch checks the four-wheeler button,
     * which sets this to 4w through the listener in onCreate.
     */
    String selectedType = "";
    NetworkChecker connectionDetector;
    NestedScrollView mainLayout;

    /**
     * Binds views by id and ties the locality field's enabled state to the city field; it must run
     * before anything else in onCreate touches these fields.
     */
    private void initViews() {
        garageName = findViewById(R.id.garage_name);
        ownerName = findViewById(R.id.owner_name);
        emailField = findViewById(R.id.email_id);
        phoneField = findViewById(R.id.ph_num);
        cityField = findViewById(R.id.city);
        localityField = findViewById(R.id.locality);
        twoWheelerRadio = findViewById(R.id.type_2w);
        fourWheelerRadio = findViewById(R.id.type_4w);
        vehicleTypeGroup = findViewById(R.id.type_group);
        recyclerView = findViewById(R.id.recycler_view);
        submitButton = findViewById(R.id.btn_fin);
        mainLayout = findViewById(R.id.main_lay);
        localityField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks on click so the locality field matches the city field's current text.
                if (!(cityField.getText().toString().equals("")) && cityField.getText().toString().length() != 0){
                    localityField.setEnabled(true);
                } else{
                    localityField.setEnabled(false);
                }
            }
        });
        cityField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit of the city field, so clearing the city disables locality
                // input and typing any character enables it; the text is not trimmed, so a single
                // space counts.
                localityField.setEnabled(s.toString().length() != 0);
            }
        });

    }


    /**
     * Validates the fields in a fixed order and stops at the first failure with a Snackbar; only
     * when all pass does it build requests and call submitOnboardUpdate. type and service are
     * parallel lists: entry i of each goes into request i, so service needs at least as many
     * entries as type, and an empty type list posts an empty request list. resultList must already
     * be loaded by a successful fetch.
     */
    public void submitForm(ArrayList<String> type, ArrayList<String> service) {
        ArrayList<SignUpUpdateReq> list = new ArrayList<>();
        // Garage, owner, email, phone, city and locality must each be non-blank after trimming;
        // the email check only looks for an @, so a@ passes.
        if (!(garageName.getText().toString().trim().length()==0)) {
            if (!garageName.getText().toString().trim().equals("")) {
                if (!(ownerName.getText().toString().trim().length()==0) && !garageName.getText().toString().trim().equals("")) {
                    if (!(emailField.getText().toString().trim().length()==0) && !garageName.getText().toString().trim().equals("")) {
                        if (emailField.getText().toString().contains("@")) {
                            if (!(phoneField.getText().toString().trim().length()==0) && !garageName.getText().toString().trim().equals("")) {
                                // Only a minimum length is enforced, on the untrimmed text: 9
                                // characters gives the phone message, while 10 or more characters
                                // of any kind pass.
                                if (phoneField.getText().toString().length()<10) {
                                    Snackbar snack = Snackbar.make(mainLayout, "Please enter a valid phone number", Snackbar.LENGTH_SHORT);
                                    snack.setAction("Dismiss", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            snack.dismiss();
                                        }
                                    });
                                    snack.show();
                                }
                                else {
                                    if (!(cityField.getText().toString().trim().length()==0) && !garageName.getText().toString().trim().equals("")) {
                                        if (!(localityField.getText().toString().trim().length()==0) && !garageName.getText().toString().trim().equals("")) {
                                            // Coordinates of the matching city and locality
                                            String lat = "", lng = "";
                                            // Both matches ignore case and the last matching row
                                            // wins; if the typed city or locality matches no row,
                                            // lat and lng are sent as empty strings.
                                            for (int i = 0; i < resultList.size(); i++) {
                                                if (cityField.getText().toString().equalsIgnoreCase(resultList.get(i).getCity())) {
                                                    if (localityField.getText().toString().equalsIgnoreCase(resultList.get(i).getLocalities())) {
                                                        lat = resultList.get(i).getLat();
                                                        lng = resultList.get(i).getLng();
                                                    }
                                                }
                                            }
                                            for (int i = 0; i < type.size(); i++) {
                                                // Every request repeats the same form fields and
                                                // selectedType; only the type and service values
                                                // change per index. For example, a type list of size
                                                // 2 gives two requests, using service.get(0) and
                                                // service.get(1).
                                                list.add(new SignUpUpdateReq(garageName.getText().toString(), selectedType, ownerName.getText().toString(), emailField.getText().toString(), phoneField.getText().toString(), cityField.getText().toString(), localityField.getText().toString(), lat, lng, type.get(i), service.get(i)));
                                                System.out.println("Reqs " + list.get(i).toString());
                                            }
                                            submitOnboardUpdate(list);
                                        } else {
                                            Snackbar snack = Snackbar.make(mainLayout, "Please fill all fields", Snackbar.LENGTH_SHORT);
                                            snack.setAction("Dismiss", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    snack.dismiss();
                                                }
                                            });
                                            snack.show();
                                        }
                                    } else {
                                        Snackbar snack = Snackbar.make(mainLayout, "Please fill all fields", Snackbar.LENGTH_SHORT);
                                        snack.setAction("Dismiss", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                snack.dismiss();
                                            }
                                        });
                                        snack.show();
                                    }
                                }
                            } else {
                                Snackbar snack = Snackbar.make(mainLayout, "Please fill all fields", Snackbar.LENGTH_SHORT);
                                snack.setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        snack.dismiss();
                                    }
                                });
                                snack.show();
                            }
                        } else {
                            Snackbar snack = Snackbar.make(mainLayout, "Please enter a valid email address", Snackbar.LENGTH_SHORT);
                            snack.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snack.dismiss();
                                }
                            });
                            snack.show();
                        }
                    } else {
                        Snackbar snack = Snackbar.make(mainLayout, "Please fill all fields", Snackbar.LENGTH_SHORT);
                        snack.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snack.dismiss();
                            }
                        });
                        snack.show();
                    }
                } else {
                    Snackbar snack = Snackbar.make(mainLayout, "Please fill all fields", Snackbar.LENGTH_SHORT);
                    snack.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snack.dismiss();
                        }
                    });
                    snack.show();
                }
            } else {
                Snackbar snack = Snackbar.make(mainLayout, "Please fill all fields", Snackbar.LENGTH_SHORT);
                snack.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snack.dismiss();
                    }
                });
                snack.show();
            }
        }
        else {
            Snackbar snack = Snackbar.make(mainLayout, "Please fill all fields", Snackbar.LENGTH_SHORT);
            snack.setAction("Dismiss", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snack.dismiss();
                }
            });
            snack.show();
        }

    }

    /**
     * Shows a non-cancelable loading dialog and fetches onboarding data asynchronously. Every
     * outcome dismisses the dialog. Each failure path (an unsuccessful HTTP code, a status other
     * than success, or a network failure) shows the same message and leaves the lists untouched.
     */
    public void fetchOnboardDetails() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // retroApi is non-null here only because onCreate calls this method on the connected path,
        // right after creating it.
        retroApi.getOnboard().enqueue(new Callback<SignUpLoadRes>() {
            @Override
            public void onResponse(Call<SignUpLoadRes> call, Response<SignUpLoadRes> response) {

                int statCode = response.code();
                System.out.println(SignUpActivity.this + " Stat Code : " + statCode);
                // response.body() is read without a null check, so a successful response is
                // expected to carry a body with a status.
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    System.out.println(SignUpActivity.this + " Status : " + status);

                    // Compared ignoring case, so Success or SUCCESS also counts.
                    if (status.equalsIgnoreCase("success")) {

                        List<SignUpResList> cityResults = response.body().getResults();
                        List<SignUpResList2> vehicleResults = response.body().getResults2();
                        cities = new ArrayList<>();
                        // resultList is replaced by a new list on each success, whereas
                        // allVehicles is appended to; the fetch runs once per onCreate.
                        resultList = new ArrayList<>();
                        resultList.addAll(cityResults);
                        allVehicles.addAll(vehicleResults);
                        for (int i = 0; i < cityResults.size(); i++) {
                            cities.add(cityResults.get(i).getCity());
                        }
                        // Remove duplicate city names
                        Set<String> hs = new HashSet<>();
                        // The HashSet keeps one copy of each name but not the server's order, so
                        // suggestions can come out in any order; matching is exact, so names that
                        // differ only in case stay separate.
                        hs.addAll(cities);
                        cities.clear();
                        cities.addAll(hs);
                        ArrayAdapter adapter = new ArrayAdapter(SignUpActivity.this, android.R.layout.select_dialog_item, cities);
                        // Suggestions appear after one typed character.
                        cityField.setThreshold(1);
                        cityField.setAdapter(adapter);
                        // Checking this button fires the radio listener set in onCreate, which
                        // fills the grid with 4w vehicles and sets selectedType; this callback
                        // runs on the main thread after onCreate has returned, so that listener is
                        // already in place.
                        fourWheelerRadio.setChecked(true);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Snackbar snack = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snack.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snack.dismiss();
                            }
                        });
                        snack.show();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Snackbar snack = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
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
            public void onFailure(Call<SignUpLoadRes> call, Throwable t) {
                // The trace is printed, and the user sees the same generic message as for a bad
                // response.
                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Snackbar snack = Snackbar.make(mainLayout, "Can't fetch details", Snackbar.LENGTH_SHORT);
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
     * Posts the request list while a non-cancelable loading dialog stays up for the whole call. On
     * a success status it opens ThankYouRegister and leaves this activity in the back stack. Any
     * other outcome dismisses the dialog and shows a generic message.
     */
    public void submitOnboardUpdate(ArrayList<SignUpUpdateReq> request) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        retroApi.onboardUpdate(request).enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {

                int statCode = response.code();
                System.out.println(SignUpActivity.this + " Stat Code : " + statCode);
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    System.out.println(SignUpActivity.this + " Status : " + status);

                    if (status.equalsIgnoreCase("success")) {

                        Intent i = new Intent(SignUpActivity.this, ThankYouRegister.class);
                        i.putExtra("name", ownerName.getText().toString());
                        i.putExtra("garage", garageName.getText().toString());
                        // The names come from the fields at response time, not from the request
                        // list, so edits made during the call are what the next screen shows.
                        startActivity(i);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    } else {

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Snackbar snack = Snackbar.make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
                        snack.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snack.dismiss();
                            }
                        });
                        snack.show();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Snackbar snack = Snackbar.make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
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
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {

                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                System.out.println(SignUpActivity.this + " failed : " + t.toString());
                Snackbar snack = Snackbar.make(mainLayout, "can't fetch details", Snackbar.LENGTH_SHORT);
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
     * initViews must run first, because the network setup and the listeners below all use the
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        initViews();
        // Any exception while creating the checker, the client or starting the fetch is only
        // printed; the listeners below are still registered.
        try {
            connectionDetector = new NetworkChecker(this);
            // Created before any city can be picked, because the city item listener clears and
            // refills this list.
            localities = new ArrayList<>();
            // Without a connection no fetch is made and retroApi stays null, so the city field
            // gets no suggestions.
            if (connectionDetector.isConnected()) {
                retroApi = RetrofitClient.createRetrofit().create(RetroApi.class);
                fetchOnboardDetails();
            } else {
                Snackbar snack = Snackbar.make(mainLayout, "No Internet", Snackbar.LENGTH_SHORT);
                snack.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snack.dismiss();
                    }
                });
                snack.show();
            }
        } catch (Exception e) {
            System.out.println("Error " + e.toString());
        }

        // Fires only when a suggestion is picked, which needs the adapter set by a successful
        // fetch, so resultList is loaded by then.
        cityField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog is shown and dismissed within this same call, since the filtering
                // below runs synchronously on the main thread.
                final Dialog loadingDialog = new Dialog(SignUpActivity.this);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.setContentView(R.layout.custom_dialog);
                loadingDialog.setCancelable(false);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                loadingDialog.show();

                // Offer the localities of the chosen city
                String pickedCity = (String) adapterView.getItemAtPosition(i);
                // Rows whose city equals the picked name, ignoring case, are collected in
                // resultList order; a city with three locality rows yields three suggestions.
                localities.clear();
                for (int j = 0; j < resultList.size(); j++) {
                    if (resultList.get(j).getCity().equalsIgnoreCase(pickedCity)) {
                        localities.add(resultList.get(j).getLocalities());
                    }
                }
                ArrayAdapter adapter = new ArrayAdapter(SignUpActivity.this, android.R.layout.select_dialog_item, localities);
                localityField.setThreshold(1);
                localityField.setAdapter(adapter);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        RecyclerView.LayoutManager mLayoutManager;
        // Two columns, scrolling vertically.
        mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Rebuilds the grid whenever the checked button changes, including the check made by a
        // successful fetch.
        vehicleTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int Id) {
                // The same list instance is cleared and refilled, then wrapped in a new
                // ServiceCheckAdapter.
                filteredVehicles.clear();
                System.out.println(" Size Here " + allVehicles.size());
                // If neither button is checked, the grid gets an empty list and selectedType keeps
                // its previous value.
                if (twoWheelerRadio.isChecked()) {
                    for (int i = 0; i < allVehicles.size(); i++) {
                        if (allVehicles.get(i).getType().equalsIgnoreCase("2w")) {
                            filteredVehicles.add(allVehicles.get(i));
                        }
                    }
                    selectedType = "2w";
                } else if (fourWheelerRadio.isChecked()) {
                    for (int i = 0; i < allVehicles.size(); i++) {
                        if (allVehicles.get(i).getType().equalsIgnoreCase("4w")) {
                            filteredVehicles.add(allVehicles.get(i));
                        }
                    }
                    selectedType = "4w";
                }
                ServiceCheckAdapter adapter = new ServiceCheckAdapter(SignUpActivity.this, filteredVehicles);
                recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the grid when the activity is destroyed.
        recyclerView.setAdapter(null);
    }
}
