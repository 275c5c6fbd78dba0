/*
 * Sends a daily usage report: it fetches the Firebase instance-ID token, stores it as "FCMTOKEN",
 * then posts the token, device id, shop id, enabled notification channels, device details, six
 * preference counters and today's date. Control runs from fetchFcmToken to its listener, then
 * sendActionReport, then a Retrofit callback that zeroes the counters whether or not the post
 * worked. doWork blocks on the workDone latch until one of these paths counts it down, because the
 * Firebase listener and the Retrofit call both return before their work ends.
 */
package com.cydezo.gobumprpartner.ServiceBroadcasts;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.PostActionsReq;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenSetWorker extends Worker
{
    /**
     * Counted down by whichever path ends the run: the failed token task, an exception while
     * registering the listener, or either report callback. If none of them runs, await gives up
     * after ten minutes.
     */
    private final CountDownLatch workDone = new CountDownLatch(1);

    public TokenSetWorker(Context context, WorkerParameters workerParams)
    {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork()
    {
        // Waits until the token fetch and the report callbacks have finished before giving
        // this result, for at most the ten minutes WorkManager gives a worker.
        System.out.println("Token In TokenSetterWorker class");
        // The Firebase listener and, on Android, the Retrofit callbacks run on the main thread, so
        // blocking this worker thread on the latch does not stop them from firing.
        fetchFcmToken();
        try {
            // The boolean from await is not checked, so a timeout or an interrupt also returns
            // success, and WorkManager does not retry the report.
            workDone.await(10, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that throwing InterruptedException cleared, so the
            // thread still shows it was interrupted.
            Thread.currentThread().interrupt();
        }
        return ListenableWorker.Result.success();
    }

    /**
     * Runs after the report succeeds or fails, so each report covers only the counts gathered
     * since the previous attempt; UPDATE_DATE is cleared as well.
     */
    private void resetCounters()
    {
        PreferencesHelper.putInt2(getApplicationContext(),"AVAIL_CHECKED",0);
        PreferencesHelper.putInt2(getApplicationContext(),"ALARM_CLICK",0);
        PreferencesHelper.putInt2(getApplicationContext(),"ALARM_REC",0);
        PreferencesHelper.putInt2(getApplicationContext(),"NOTE_REC",0);
        PreferencesHelper.putInt2(getApplicationContext(),"NOTE_CLICK",0);
        PreferencesHelper.putInt2(getApplicationContext(),"HOME_COUNT",0);
        PreferencesHelper.putString2(getApplicationContext(),"UPDATE_DATE","");
    }

    /**
     * Reads the counters at call time and sends each as a decimal string, so an ALARM_REC of 3
     * goes as "3"; the call uses the Retrofit built by RetrofitClient.
     */
    private void sendActionReport(String token) // Send action report , called From This class
    {
        String deviceId= Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String b2b_shop_id = PreferencesHelper.getString2(getApplicationContext(),"USER_SHOPID","");

        int alarmRec = PreferencesHelper.getInt2(getApplicationContext(),"ALARM_REC",0);
        int alarmClick = PreferencesHelper.getInt2(getApplicationContext(),"ALARM_CLICK",0);
        int noteRec = PreferencesHelper.getInt2(getApplicationContext(),"NOTE_REC",0);
        int noteClick = PreferencesHelper.getInt2(getApplicationContext(),"NOTE_CLICK",0);
        int avail_check = PreferencesHelper.getInt2(getApplicationContext(),"AVAIL_CHECKED",0);
        int home_check = PreferencesHelper.getInt2(getApplicationContext(),"HOME_COUNT",0);
        String updated_date = PreferencesHelper.getString2(getApplicationContext(),"UPDATE_DATE","");
        Date date = new Date();
        // The report always carries today's date as year-month-day joined by hyphens, formatted
        // with ASCII digits.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);

        String channelUsed = AppHelper.getEnabledNotificationChannels(getApplicationContext());
        String deviceChars = AppHelper.getDeviceInfo();

        PostActionsReq request = new PostActionsReq();
        request.setB2bToken(token);
        request.setB2bDeviceId(deviceId);

        request.setB2bShopId(b2b_shop_id);
        request.setB2bChannels(channelUsed);
        request.setB2bDetails(deviceChars);

        request.setB2bAlarmReceived(String.valueOf(alarmRec));
        request.setB2bAlarmClicked(String.valueOf(alarmClick));
        request.setB2bAvailChecked(String.valueOf(avail_check));

        request.setB2bNotifyReceived(String.valueOf(noteRec));
        request.setB2bNotifyClicked(String.valueOf(noteClick));
        request.setB2bHomeCount(String.valueOf(home_check));
        request.setB2bUpdateDate(currentDate);

        RetroApi service = RetrofitClient.createRetrofit().create(RetroApi.class);
        Call<LeadsAcceptRes> call = service.postActions(request);

        call.enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                // Network or conversion failures land here; the counters are still reset and the
                // latch released so doWork can return.
                t.printStackTrace();
                System.out.println("Data Send failed!");
                resetCounters();
                workDone.countDown();
            }

            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {

                // Any HTTP reply counts here, even an error status, so the counters are reset once
                // the server answers at all; the response body is not read.
                System.out.println("Data Sent!"+getApplicationContext().getApplicationInfo().className);
                resetCounters();
                workDone.countDown();
            }
        });
    }

    public void fetchFcmToken()
    {
        try {
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {

                    // Without a token no report is sent and resetCounters is not called, so the
                    // counters carry over to the next run.
                    if (!task.isSuccessful()) {
                        Log.w("TAG", "getInstanceId failed", task.getException());
                        workDone.countDown();
                        return;
                    }

                    // Get new Instance ID token
                    String token = task.getResult().getToken();
                    // The token is saved before the report is sent, so it is kept even if the post
                    // fails.
                    PreferencesHelper.putString2(TokenSetWorker.this.getApplicationContext(),"FCMTOKEN",token);
                    System.out.println("FCM TOken from helper "+token);

                    // Send the action report with the new token
                    sendActionReport(token);

                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
            workDone.countDown();
        }

    }
}
