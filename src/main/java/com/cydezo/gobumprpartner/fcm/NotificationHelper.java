/*
 * Builds and posts the app's high-priority notifications, each with the bundled alarm sound, and
 * registers the three channels they use. On Android 8.0 and later a notification posts to a
 * channel, so createChannels should have run before any show method. Most show methods first
 * cancel every notification the app has posted, so one stays visible. They choose the tap target
 * from boolean flags and post under an id parsed from the booking id, a fixed number or a time
 * value. The notificationId field carries the last parsed id between calls on one helper.
 * sendTokenToServer uploads a push token and device details through Retrofit, asynchronously.
 */
package com.cydezo.gobumprpartner.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cydezo.gobumprpartner.ExceptionActivity;
import com.cydezo.gobumprpartner.HomeActivity;
import com.cydezo.gobumprpartner.NewAttendance;
import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.ServiceStatus;
import com.cydezo.gobumprpartner.UpiUpdate;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.RefreshTokenRequest;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationHelper {

    /**
     * Booking, estimate and call-now notifications post to the lead channel. Attendance and UPI
     * notifications post to the reminder channel.
     */
    public static String reminderChannelId = "1500";
    public static String reminderChannelName = "Reminder Notifications";
    public static String leadChannelId = "1000";
    public static String leadChannelName = "Lead Notifications";
    public static String upiChannelId = "2000";
    public static String upiChannelName = "Upi Notification";
    /**
     * Group key set by showNotification, showAttendanceNotification and showUpiNotification.
     */
    String packageName = "com.cydezo.gobumprpartner";

    Context context;
    /**
     * A new helper starts at 101. The value is replaced only when a method parses a booking id, so
     * a later call that skips parsing posts under the previous id.
     */
    private int notificationId = 101;
    private String lastText = "";

    public NotificationHelper(Context context) {
        this.context = context;
        this.lastText = "";
    }

    /**
     * Does nothing below API 26. Once the system holds a channel with this id, creating it again
     * does not change its sound, vibration or lights, so edits here reach only installs where the
     * channel is new.
     */
    private void createLeadChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            String channelName = leadChannelName;
            CharSequence name = channelName;
            // Points at the app's raw "alarm" resource through its package name, the same sound
            // the builders set for older versions.
            Uri uridefault = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm);
            NotificationChannel mChannel = new NotificationChannel(leadChannelId, name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.YELLOW);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setSound(uridefault, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            mChannel.setShowBadge(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            System.out.println("Channel 1 Created");
        }
    }

    /**
     * Same settings as the lead channel except that the sound uses USAGE_MEDIA rather than
     * USAGE_NOTIFICATION.
     */
    private void createReminderChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            String channelName = reminderChannelName;
            CharSequence name = channelName;
            Uri uridefault = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm);
            NotificationChannel mChannel = new NotificationChannel(reminderChannelId, name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.YELLOW);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setSound(uridefault, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            mChannel.setShowBadge(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            System.out.println("Channel 2 Created");
        }
    }

    /**
     * Same settings as the reminder channel, registered under its own id and name.
     */
    private void createUpiChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            String channelName = upiChannelName;
            CharSequence name = channelName;
            Uri uridefault = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm);
            NotificationChannel mChannel = new NotificationChannel(upiChannelId, name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.YELLOW);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setSound(uridefault, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            mChannel.setShowBadge(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            System.out.println("Channel 3 Created");
        }
    }

    /**
     * The title argument becomes the content text and expanded text, and message becomes the
     * content title. onClickStatus is checked first, then contact_now, then onClickException, so
     * at most one click target applies. shop_id and shop_name are attached only on the last path.
     */
    public void showNotification(final String bookingId, final String title, final String message, String notifyType, boolean onClickException, boolean onClickStatus, boolean contact_now, String shop_id, String shop_name) {
        Intent intent;
        Uri path = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm);
        PendingIntent pendingIntent;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Every notification this app has posted is cancelled first, so this one replaces whatever
        // was showing.
        notificationManager.cancelAll();
        // Ongoing, so it cannot be swiped away, but auto-cancel removes it on tap. The timeout of
        // 180 × 60 × 1000 = 10,800,000 ms removes it after three hours.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, leadChannelId)
                .setSmallIcon(R.drawable.logo_48)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_notxt))
                .setContentTitle(message)
                .setContentText(title).setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setGroup(packageName)
                .setChannelId(leadChannelId)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(title))
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                .setLights(Color.YELLOW, 3000, 3000)
                .setCategory(Notification.CATEGORY_ALARM)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSound(path).setTimeoutAfter(180 * 60 * 1000);
        System.out.println("in my firebase mesgg    -------" + bookingId);
        if (onClickStatus) {
            intent = new Intent(context, ServiceStatus.class);
            System.out.println("in my firebase msgg    -------" + bookingId);
            intent.putExtra("booking_id_notification", bookingId);
            try {
                // "4521" gives 4521. A null or non-numeric id lands in the catch block and falls
                // back to 101.
                notificationId = Integer.parseInt(bookingId);
            } catch (Exception e) {
                notificationId = 101;
                e.printStackTrace();
            }
        } else if (contact_now) {
            System.out.println("in my firebase mesgg    -------" + bookingId);
            try {
                notificationId = Integer.parseInt(bookingId);
            } catch (Exception e) {
                notificationId = 101;
                e.printStackTrace();
            }
            Intent callNowIntent = new Intent(context, ServiceStatus.class);
            callNowIntent.putExtra("booking_id_from_call_now", (bookingId));
            callNowIntent.putExtra("contact", "contact_now");
            // The action's request code is the booking id, so each booking's "Call now" intent is
            // its own PendingIntent.
            pendingIntent = PendingIntent.getActivity(context, notificationId, callNowIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.addAction(0, "Call now", pendingIntent);
            intent = new Intent(context, ServiceStatus.class);
            intent.putExtra("booking_id_from_call_now", (bookingId));
        } else {
            if (onClickException) {
                intent = new Intent(context, ExceptionActivity.class);
                System.out.println("exception");
            } else {
                intent = new Intent(context, HomeActivity.class);
            }
            // This path does not parse bookingId, so the notification posts under the id already
            // in notificationId.
            intent.putExtra("notify", notifyType);
            intent.putExtra("shop_id", shop_id);
            intent.putExtra("shop_name", shop_name);
        }
        // Request code 0 is shared by every content intent here. PendingIntents differ by request
        // code and intent target, not by extras, so FLAG_UPDATE_CURRENT overwrites the extras of
        // an older pending tap to the same activity.
        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        // Posting again under an id already shown replaces that notification instead of adding
        // one.
        notificationManager.notify(notificationId, mBuilder.build());
    }


    /**
     * Uses the same builder as showNotification minus the group key. The flag order differs:
     * onClickStatus, onClickException, then contact_now. Each path posts inside its own branch.
     */
    public void showEstimateNotification(final String bookingId, final String title, final String message, String body, String notifyType, boolean onClickStatus, boolean onClickException, boolean contact_now) {
        Intent intent;
        Uri path = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm);
        PendingIntent pendingIntent;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancelAll();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, leadChannelId)
                .setSmallIcon(R.drawable.logo_48)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_notxt))
                .setContentTitle(message)
                .setContentText(title).setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setChannelId(leadChannelId)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(title))
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                .setLights(Color.YELLOW, 3000, 3000)
                .setCategory(Notification.CATEGORY_ALARM)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSound(path).setTimeoutAfter(180 * 60 * 1000);
        System.out.println("in my firebase mesgg    -------" + bookingId);
        if (onClickStatus) {
            intent = new Intent(context, ServiceStatus.class);
            System.out.println("in my firebase msgg    -------" + bookingId);
            intent.putExtra("booking_id_notification", bookingId);
            try {
                // Same parsing rule as showNotification: a non-numeric id gives 101.
                notificationId = Integer.parseInt(bookingId);
            } catch (Exception e) {
                notificationId = 101;
                e.printStackTrace();
            }
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            notificationManager.notify(notificationId, mBuilder.build());
        } else if (contact_now) {
            System.out.println("in my firebase mesgg    -------" + bookingId);
            try {
                notificationId = Integer.parseInt(bookingId);
            } catch (Exception e) {
                notificationId = 101;
                e.printStackTrace();
            }
            intent = new Intent(context, ServiceStatus.class);
            intent.putExtra("booking_id_from_call_now", (bookingId));
            // Only the review intent carries the "Estimate" extra, and only the deny case uses it.
            intent.putExtra("Estimate", ("Estimate"));

            Intent proceedIntent = new Intent(context, ServiceStatus.class);
            proceedIntent.putExtra("booking_id_from_call_now", (bookingId));
            // A denied estimate opens the review, an accepted one the booking
            if (body.equalsIgnoreCase("estimate_deny"))
                pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            else {
                // For a bookingId of "77": "estimate_deny" gives request code 77 with the review
                // intent, while any other body gives code 0 with proceedIntent.
                pendingIntent = PendingIntent.getActivity(context, 0, proceedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            mBuilder.addAction(0, body.equalsIgnoreCase("estimate_deny") ? "Review now" : "proceed further", pendingIntent);

            // The action and a tap on the notification body open the same PendingIntent.
            mBuilder.setContentIntent(pendingIntent);
            notificationManager.notify(notificationId, mBuilder.build());
        } else {
            if (onClickException) {
                intent = new Intent(context, ExceptionActivity.class);
            } else {
                intent = new Intent(context, HomeActivity.class);
            }
            // No id is parsed here, so the post reuses notificationId as it stands.
            intent.putExtra("notify", notifyType);
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            notificationManager.notify(notificationId, mBuilder.build());
        }


    }

    /**
     * Tapping the body opens NewAttendance with "last_alarm" set. The two optional actions open
     * NewAttendance with different "result" extras. Request codes 0, 88 and 2 keep these three
     * PendingIntents apart even though all target the same activity.
     */
    public void showAttendanceNotification(final String myText, final String title, boolean showAction) {
        Intent intent = new Intent(context, NewAttendance.class);
        intent.putExtra("last_alarm", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent switchIntent = new Intent(context, NewAttendance.class);
        switchIntent.putExtra("result", "online");
        PendingIntent offintent = PendingIntent.getActivity(context, 88, switchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // switchIntent is reassigned, but offintent has already captured the first intent, so the
        // two actions keep their own extras.
        switchIntent = new Intent(context, NewAttendance.class);
        switchIntent.putExtra("result", "offline");
        PendingIntent onintent = PendingIntent.getActivity(context, 2, switchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Action switchOffAction = new NotificationCompat.Action(0,
                "Switch OFF", offintent);

        NotificationCompat.Action switchOnAction = new NotificationCompat.Action(0,
                "Switch ON", onintent);

        Uri path = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Attendance reminders also clear every other notification from this app.
        notificationManager.cancelAll();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, reminderChannelId)
                .setSmallIcon(R.drawable.logo_48)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_notxt))
                .setContentTitle(title)
                .setContentText(myText).setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setChannelId(reminderChannelId)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(myText))
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                .setLights(Color.YELLOW, 3000, 3000)
                .setCategory(Notification.CATEGORY_ALARM)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setGroup(packageName)
                .setSound(path).setTimeoutAfter(180 * 60 * 1000);
        if (showAction) {
            mBuilder.addAction(switchOffAction);
            mBuilder.addAction(switchOnAction);
        }
        mBuilder.setContentIntent(pendingIntent);
        // The fixed id 90 means each new attendance reminder replaces the last one.
        notificationManager.notify(90, mBuilder.build());
    }

    /**
     * Takes the notification id from the caller instead of parsing the booking id.
     */
    public void showCallNowNotification(final String bookingId, final String title,
                                        final String message, String notifyType, int id, boolean showAction) {
        Intent intent = new Intent(context, HomeActivity.class);
        Uri path = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm);
        PendingIntent pendingIntent;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancelAll();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, leadChannelId)
                .setSmallIcon(R.drawable.logo_48)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_notxt))
                .setContentTitle(message)
                .setContentText(title).setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setChannelId(leadChannelId)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(title))
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                .setLights(Color.YELLOW, 3000, 3000)
                .setCategory(Notification.CATEGORY_ALARM)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSound(path).setTimeoutAfter(180 * 60 * 1000);
        System.out.println("in my firebase mesgg    -------" + bookingId);

        if (showAction) {
            Intent callNowIntent = new Intent(context, ServiceStatus.class);
            callNowIntent.putExtra("booking_id_from_call_now", (bookingId));
            callNowIntent.putExtra("contact", "contact_now");
            // The caller's id is the action's request code, so "Call now" intents for different
            // ids stay separate.
            pendingIntent = PendingIntent.getActivity(context, id, callNowIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.addAction(0, "Call now", pendingIntent);

            intent = new Intent(context, ServiceStatus.class);
            intent.putExtra("booking_id_from_call_now", (bookingId));
            System.out.println("------in alarm receiver ----------" + bookingId);
            // With the action shown, the content intent and the notification both use 0. For
            // example, id 5 gives action code 5 but a notification posted under 0, while
            // showAction false posts under 5 with a HomeActivity tap.
            id = 0;
        } else {
            intent.putExtra("notify", notifyType);
        }
        pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(id, mBuilder.build());
    }

    /**
     * Creates all three channels in one call. Each create method returns without effect below API
     * 26.
     */
    public void createChannels() {
        createLeadChannel();
        createReminderChannel();
        createUpiChannel();
        System.out.println("Channels Created");
    }


    /**
     * Sends the token with the device's ANDROID_ID, the stored shop id, the enabled notification
     * channels and device info. enqueue returns at once, and the callbacks run later.
     */
    void sendTokenToServer(String token) {
        String b2bDeviceId = Settings.Secure.getString(this.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest();
        refreshTokenRequest.setB2bToken(token);
        refreshTokenRequest.setB2bDeviceId(b2bDeviceId);
        // Sends an empty string when no shop id is stored.
        refreshTokenRequest.setB2bShopId(PreferencesHelper.getString2(this.context, "USER_SHOPID", ""));
        refreshTokenRequest.setB2bChannels(AppHelper.getEnabledNotificationChannels(this.context));
        refreshTokenRequest.setB2bDetails(AppHelper.getDeviceInfo());
        RetroApi apiService =
                RetrofitClient.createRetrofit().create(RetroApi.class);

        Call<LeadsAcceptRes> call = apiService.refreshToken(refreshTokenRequest);
        call.enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                System.out.println("Token Sent! " + context.getApplicationInfo().className);
                Log.d("MyRefreshedToken", context.getApplicationInfo().className);
            }

            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                t.printStackTrace();
                System.out.println("Token Send failed!");
            }
        });
    }

    /**
     * Unlike the other show methods, this one does not cancel existing notifications, and each
     * call gets its own id, so UPI notifications stack up beside the others.
     */
    public void showUpiNotification(final String myText, final String title) {
        Intent intent = new Intent(context, UpiUpdate.class);
        intent.putExtra("last_alarm", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri path = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm);
        NotificationCompat.BigPictureStyle styleNoti = new NotificationCompat.BigPictureStyle();
        styleNoti.bigPicture(
                BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.upi_pament_notfi)).setSummaryText(myText).build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, reminderChannelId)
                .setSmallIcon(R.drawable.logo_48)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_notxt))
                .setContentTitle(title)
                .setContentText(myText).setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setChannelId(reminderChannelId)
                .setStyle(styleNoti)
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                .setLights(Color.YELLOW, 3000, 3000)
                .setCategory(Notification.CATEGORY_ALARM)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSound(path)
                .setGroup(packageName)
                .setTimeoutAfter(180 * 60 * 1000);
        mBuilder.setContentIntent(pendingIntent);
        // Seconds since epoch give each UPI notification its own id
        double date = new Date().getTime();
        Double timeDouble = date / 1000.0;
        // For 1,234,567,890 ms the division gives 1,234,567.89 s and the cast truncates to
        // 1234567. The modulo keeps the value within int range. Two calls in the same second get
        // the same id, so the second replaces the first.
        int timeInInt = (int) (timeDouble % Integer.MAX_VALUE);
        notificationManager.notify(timeInInt, mBuilder.build());
    }

}
