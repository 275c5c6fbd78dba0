/*
 * Runs background jobs picked by the intent's "foo" extra: "bar" uploads each file in the
 * parcelable "uploadList", and "giv" sends a lead accept or deny request. IntentService hands each
 * intent to onHandleIntent on one worker thread, one at a time. Either job ends with a local
 * broadcast on this class's full name carrying RESULT_OK and a "resultValue" text, which only
 * receivers registered in this process get. The accept and deny calls are queued with Retrofit, so
 * their replies arrive later and reach only the log.
 */
package com.cydezo.gobumprpartner.ServiceBroadcasts;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadAcceptReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.LeadDenyReq;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyIntentService extends IntentService {

    public MyIntentService() {
        super("MyIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.w("MyIntentService", "onCreate callback called");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.w("MyIntentService", "onStartCommand callback called");
        // IntentService's own onStartCommand is what queues the intent for onHandleIntent, so this
        // override must keep calling it.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // A missing "foo" extra, a missing "uploadList" or a missing "flg" throws
            // NullPointerException into the catch below, which only prints the trace, so no result
            // broadcast is sent for that intent; a flag other than "bar" or "giv" does nothing.
            String flag = intent.getStringExtra("foo");

            if (flag.equalsIgnoreCase("bar")) {

                ArrayList<ImageUpload> list = intent.getParcelableArrayListExtra("uploadList");
                System.out.println("Service Upload List "+ list.size());

                String resultPath = flag;
                Bundle bundle = new Bundle();
                int status=0;

                // status keeps the first upload code outside 2xx, or else the last upload's code;
                // an empty list leaves it at 0.
                for (int i = 0; i < list.size(); i++) {

                    int code = UploadHelper.uploadFile(list.get(i).getFilePath(), "http://uploads.example/b2b/page.php/",list.get(i).getFileName(),0);
                    System.out.println(" Response Code " + code);
                    // Example: codes 200, 500, 201 give 200 at i=0, then 500 because 200 is 2xx,
                    // then 500 stays because 500 is not 2xx.
                    if (i == 0 || status / 100 == 2) {
                        status = code;
                    }
                }

                bundle.putString("resultValue", "My Result Value. Passed in: " + resultPath );

                // creating new intent and attaching the key value to it
                Intent rclvIntent = new Intent("com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService");
                // resultCode is RESULT_OK even when uploads failed; the upload outcome shows only
                // as the number at the end of resultValue.
                rclvIntent.putExtra("resultCode", Activity.RESULT_OK);
                rclvIntent.putExtra("resultValue", "My Result Value. After_upload " + status);
                LocalBroadcastManager.getInstance(this).sendBroadcast(rclvIntent);

            } else  if (flag.equalsIgnoreCase("giv")) {

                System.out.println(" Lead Accept Service In");

                String shopid = intent.getStringExtra("shop_id");
                String bookingid = intent.getStringExtra("book_id");
                String action = intent.getStringExtra("flg");

                // The comparison ignores case; an action other than accept or deny sends no
                // request but still reaches the broadcast below.
                if(action.equalsIgnoreCase("accept"))
                {
                    // Arguments go as booking id then shop id, matching acceptLead's lead_id and
                    // shop_id order.
                    acceptLead(bookingid,shopid);
                }else if(action.equalsIgnoreCase("deny"))
                {
                    denyLead(bookingid);
                }

                Bundle bundle = new Bundle();
                bundle.putString("resultValue", "Mail Service Finished" + "__"+ flag);

                // creating new intent and attaching the key value to it
                Intent rclvIntent = new Intent("com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService");
                rclvIntent.putExtra("resultCode", Activity.RESULT_OK);
                rclvIntent.putExtra("resultValue", "Mail Service Finished");
                // Sent right after the request is queued and before the server answers, so this
                // broadcast tells listeners only that the job ran, not whether the lead was
                // accepted or denied.
                LocalBroadcastManager.getInstance(this).sendBroadcast(rclvIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.w("MyIntentService", "onBind callback called");
        // Only started use is supported: a bind request gets this exception instead of a binder.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w("MyIntentService", "onDestroy callback called");
    }

    /**
     * Sends the accept request with both ids and the accept flag "1" through the Retrofit built by
     * RetrofitClient; the method returns as soon as the call is queued.
     */
    public void acceptLead(String lead_id, String shop_id)
    {
        System.out.println(" Request : Lead Accept Mail aas");

        LeadAcceptReq request = new LeadAcceptReq();
        request.setB2bBookingId(lead_id);
        request.setB2bShopId(shop_id);
        request.setB2bAcptFlag("1");
        RetroApi service = RetrofitClient.createRetrofit().create(RetroApi.class);

        System.out.println(" Request : Lead Accept Mail");

        Call<LeadsAcceptRes> call = service.acceptLeadMail(request);

        call.enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {

                t.printStackTrace();
                System.out.println("Lead service failed : "+ t.toString());

            }

            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {

                // On Android, Retrofit runs these callbacks on the main thread, possibly after
                // onHandleIntent has returned; the outcome is only printed, with a body status of
                // "success" in any letter case counting as success.
                int stat = response.code();
                String status = "";
                System.out.println("Lead service Stat Code : " + stat);

                if (response.isSuccessful()){
                    status = response.body().getStatus();
                    System.out.println(" Status : " + status);

                    if(status.equalsIgnoreCase("success"))
                    {
                        System.out.println("Lead service Success");
                    }else
                    {
                        System.out.println("Lead service failed 2");

                    }

                }else{

                    System.out.println("Lead service failed 2");


                }
            }
        });
    }

    /**
     * Sends the deny request with only the booking id; the brand, shop, deny and not-available
     * fields go as empty strings. Unlike acceptLead, it builds its own Retrofit on
     * AppHelper.BASE_URL with Gson conversion and 20-minute connect, write and read timeouts.
     */
    public void denyLead(String lead_id)
    {
        System.out.println(" Request : Lead Deny Mail aas");

        LeadDenyReq request = new LeadDenyReq();
        request.setB2bBookingId(lead_id);
        request.setB2bBrndFlag("");
        request.setB2bShopId("");
        request.setB2bDenyFlag("");
        request.setB2bNtavailFlag("");

        Retrofit retrofitNew =null;
        try {

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.MINUTES)
                    .writeTimeout(20, TimeUnit.MINUTES)
                    .readTimeout(20, TimeUnit.MINUTES)
                    .build();
            retrofitNew = new Retrofit.Builder()
                    .baseUrl(AppHelper.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        RetroApi service = retrofitNew.create(RetroApi.class);
        Call<LeadsAcceptRes> call = service.denyLeadMail(request);

        call.enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {

                t.printStackTrace();
                System.out.println("Lead service failed : "+ t.toString());

            }

            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {

                // Any HTTP reply lands here, non-2xx ones included, and isSuccessful tells them
                // apart; network or conversion failures go to onFailure instead.
                int stat = response.code();
                String status = "";
                System.out.println("Lead service Stat Code : " + stat);

                if (response.isSuccessful()){
                    status = response.body().getStatus();
                    System.out.println(" Status : " + status);

                    if(status.equalsIgnoreCase("success"))
                    {
                        System.out.println("Lead service Success");
                    }else
                    {
                        System.out.println("Lead service failed 2");

                    }

                }else{

                    System.out.println("Lead service failed 2");


                }
            }
        });

    }
}
