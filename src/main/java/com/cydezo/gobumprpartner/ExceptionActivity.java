package com.cydezo.gobumprpartner;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.cydezo.gobumprpartner.adapter.AnalyticsAdapter;
import com.cydezo.gobumprpartner.retrofitPacks.AnalyticsPack.AnalyticsData;
import com.cydezo.gobumprpartner.retrofitPacks.AnalyticsPack.AnalyticsPrimaryData;
import com.cydezo.gobumprpartner.retrofitPacks.AnalyticsPack.AnalyticsRecyclerData;
import com.cydezo.gobumprpartner.retrofitPacks.JustShopIdReq;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.NetworkChecker;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that shows the shop's analytics and the bookings reported for exceptions.
 *
 */

public class ExceptionActivity extends AppCompatActivity {

    private TextView mTitleText, leadsSentText, acceptedText, checkedInText, inspectedText, readyText, creditsText,
            exceptionCountText, reducedCreditsText,emptyStatusText, creditsTVLabel;
    private ImageView backBtn, editPen;
    private LinearLayout mainLay,creditsAndExcep;
    private ArrayList<List<String>>exceptionList;
    private RetroApi retroApi;
    private ArrayList<AnalyticsRecyclerData> exceptionDetails =new ArrayList<>();
    private RecyclerView bookingRecycleView;

/*--------------------------------------------------- user define methods------------------------------------------------------*/


    private void fetchExceptionDetails(){
        // Show the progress dialog
        final Dialog progressDialog= new Dialog(ExceptionActivity.this );
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();

        // prepare the Request
        JustShopIdReq justShopIdRequest = new JustShopIdReq();
        justShopIdRequest.setB2bShopId(PreferencesHelper.getString2(this,"USER_SHOPID",""));
        // make the call to the api
        Call<AnalyticsData> call = retroApi.getAnalyticsData(justShopIdRequest);
        call.enqueue(new Callback<AnalyticsData>() {
            @Override              //response from server received
            public void onResponse(Call<AnalyticsData> call, Response<AnalyticsData> response) {
                int statusCode = response.code();
                if(response.isSuccessful()){
                    if(response.body().getStatus().equalsIgnoreCase("success")){
                        AnalyticsPrimaryData analyticsPrimaryData = response.body().getAnalyticsPrimaryData();
                        String premiumFlag = analyticsPrimaryData.getPremium();
                        System.out.println(response.body().toString());
                        List<AnalyticsRecyclerData> rcyData= response.body().getAnalyticsRecyclerData();
                        leadsSentText.setText(analyticsPrimaryData. getLeads());
                        acceptedText.setText(analyticsPrimaryData. getAccpeted());
                        checkedInText.setText(analyticsPrimaryData. getChecked());
                        inspectedText.setText(analyticsPrimaryData. getInspected());
                        readyText.setText(analyticsPrimaryData. getReady());
                        creditsText.setText(analyticsPrimaryData. getCredits());
                        exceptionCountText.setText(String.valueOf(rcyData.size()));
                        reducedCreditsText.setText(analyticsPrimaryData.getReducedCredits());
                        if (premiumFlag.equals("2") || PreferencesHelper.getString2(ExceptionActivity.this,"NEW_FLAG","").equals("1")){
                            System.out.println("---------------------------------------------------premium 2.0 ----------------------------------------------------------------");
                            creditsAndExcep.setVisibility(View.GONE);
                            creditsText.setText(String.valueOf(rcyData.size()));
                            creditsTVLabel.setText("Exceptions reported");
                            creditsText.setTextColor(getResources().getColor(R.color.red));
                            creditsText.setTextSize(18f);
                        }

                        exceptionDetails.addAll(rcyData);
                        //check if the list has items
                        if(exceptionDetails.size() == 0 ) {
                            emptyStatusText.setText("No Bookings Reported For Exceptions");
                            bookingRecycleView.setVisibility(View.GONE);
                        }else {
                            // update the adapter
                            AnalyticsAdapter analyticsAdapter = new AnalyticsAdapter(exceptionDetails,getApplicationContext(), premiumFlag);
                            bookingRecycleView.setAdapter(analyticsAdapter);
                        }
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                    }else{
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        final Snackbar snackbar = Snackbar.make(mainLay, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();

                    }
                }else{
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    final Snackbar snackbar = Snackbar.make(mainLay, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();

                }
            }
            @Override    //response from server failed
            public void onFailure(Call<AnalyticsData> call, Throwable t) {
                t.printStackTrace();
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

                System.out.println(ExceptionActivity.this + " failed : " + t.toString());
                final Snackbar snackbar = Snackbar.make(mainLay, "Can't fetch details", Snackbar.LENGTH_SHORT);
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

    /*--------------------------------------------------- Lifecycle methods---------------------------------------------------*/

    // call when this activity destroys
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bookingRecycleView.setAdapter(null);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ExceptionActivity.this, HomeActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception);

        /*--------------------------------------------------- Initializing the UI Elemants---------------------------------------------------*/
        bookingRecycleView=(RecyclerView)findViewById(R.id.bookingExceptionRecycle);
        exceptionList=new ArrayList<>();
        mTitleText = (TextView) findViewById(R.id.txt_title);
        mTitleText.setText("Analytics");
        backBtn = (ImageView) findViewById(R.id.action_back);
        editPen = (ImageView)findViewById(R.id.edit_pen);
        editPen.setVisibility(View.GONE);
        leadsSentText = (TextView)findViewById(R.id.leadsSent);
        acceptedText = (TextView)findViewById(R.id.leadsAccepted);
        checkedInText = (TextView)findViewById(R.id.check_ins_reported);
        inspectedText = (TextView)findViewById(R.id.inspections_completed);
        readyText = (TextView)findViewById(R.id.vehicles_ready);
        creditsText = (TextView)findViewById(R.id.credits_available);
        exceptionCountText = (TextView)findViewById(R.id.num_of_exceptions);
        reducedCreditsText = (TextView)findViewById(R.id.credits_reduced_on_excep);
        emptyStatusText = (TextView)findViewById(R.id.exception_title);
        mainLay = (LinearLayout)findViewById(R.id.main_lay_exception);
        creditsAndExcep = (LinearLayout)findViewById(R.id.credits_reduced_and_no_of_exp);
        creditsTVLabel = (TextView)findViewById(R.id.credits_available_tv);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });

        NetworkChecker networkChecker = new NetworkChecker(this);
        bookingRecycleView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        bookingRecycleView.setLayoutManager(layoutManager);
        bookingRecycleView.setHasFixedSize(false);

        // Check for a network connection
        if(networkChecker.isConnected()) {
            retroApi = RetrofitClient.createRetrofit().create(RetroApi.class);
            fetchExceptionDetails();
        }else {
            final Snackbar snackbar = Snackbar.make(mainLay, "Can't fetch details", Snackbar.LENGTH_SHORT);
            snackbar.setAction("Dismiss", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        }
    }
}
