/*
 * Receives Firebase push messages and turns each into a local effect chosen by the message's
 * "body" data value: a notification through NotificationHelper, a stored flag, or a scheduled
 * alarm. A message is acted on only when a shop id is stored in preferences and "body" is present.
 * A "Lead" message stores the lead in PartnerDatabase, saves its id under FCMBOOKID, shows a
 * notification and then calls startAlarm. startAlarm reads the instance fields that
 * onMessageReceived sets. onNewToken saves each refreshed token locally and then uploads it.
 */
package com.cydezo.gobumprpartner.fcm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cydezo.gobumprpartner.ServiceBroadcasts.AlarmReceiver;
import com.cydezo.gobumprpartner.ServiceBroadcasts.AlarmScheduler;
import com.cydezo.gobumprpartner.ServiceStatus;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.PartnerDatabase;
import com.cydezo.gobumprpartner.support.PreferencesHelper;

/**
 * The fields hold what startAlarm copies into the alarm's extras. bookingId keeps its value from
 * one message to the next for as long as this instance lives, so a branch that does not set it
 * sees the last id seen.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Used as the "notify" extra for every branch except the fallback, which passes "alarm"
     * instead.
     */
    String notifyType = "notify";
    PartnerDatabase bookingStore;
    String difference = "";
    String servType = "";
    String brandModel = "";
    String bookingId = "";
    String shopId = "";
    String shopName = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        System.out.println("From: " + remoteMessage.getFrom());
        // The "body" value picks the branch below, compared with equalsIgnoreCase, so "LEAD" and
        // "lead" both match the lead branch.
        String type = remoteMessage.getData().get("body");
        System.out.println("On Message Received" + remoteMessage.getData());
        bookingStore = new PartnerDatabase(this);
        NotificationHelper nh = new NotificationHelper(this);
        System.out.println("-- type --" + type);
        // Stored on the field because startAlarm reads shopId from there for the alarm's
        // "shop_id" extra.
        shopId = PreferencesHelper.getString2(this, "USER_SHOPID", "");
        System.out.println("shopId" + PreferencesHelper.getString2(this, "USER_SHOPID", ""));
        // With no stored shop or no "body", nothing is shown or stored and the NOTE_REC counter is
        // not incremented.
        if (shopId.length() > 0 && type != null) {
            // NOTE_REC counts every accepted message, including silent, start_alarm and unknown
            // types, before any branch runs.
            int val = PreferencesHelper.getInt2(this, "NOTE_REC", 0);
            PreferencesHelper.putInt2(this, "NOTE_REC", val + 1);
            if (type.equalsIgnoreCase("Lead")) {
                this.bookingId = remoteMessage.getData().get("book_id");
                System.out.println("-- bookingId --" + bookingId);
                System.out.println("--" + "shop_id" + remoteMessage.getData().get("shop_id") + "shop_name" + remoteMessage.getData().get("shop_name"));
                // The lead row is written before the notification, with three "0" values beside
                // the booking id.
                bookingStore.insertLead(bookingId, "0", "0", "0");
                // The notification gets the shop id and name from the message, while the alarm
                // gets the stored shopId field.
                String leadShopId = remoteMessage.getData().get("shop_id");
                shopName = remoteMessage.getData().get("shop_name");
                PreferencesHelper.putString2(this, "FCMBOOKID", bookingId);
                // All three flags are false, so a tap opens HomeActivity with the notify, shop_id
                // and shop_name extras.
                nh.showNotification(bookingId, remoteMessage.getData().get("details"), remoteMessage.getData().get("title"), notifyType, false, false, false, leadShopId, shopName);
                // false selects the five-minute period, and the alarm's request code comes from
                // this lead's bookingId.
                startAlarm(false);
            } else if (type.equalsIgnoreCase("offline")) {
                System.out.println("----------last alarm----------");
                // showAction is false, so this notification has no Switch buttons.
                nh.showAttendanceNotification("Still not available to pick vehicles ?", "You are Unavailable", false);
            } else if (type.equalsIgnoreCase("exception")) {
                this.bookingId = remoteMessage.getData().get("book_id");
                // onClickException is true, so a tap opens ExceptionActivity.
                nh.showNotification(bookingId, remoteMessage.getData().get("details"), remoteMessage.getData().get("title"), notifyType, true, false, false, "", "");
            } else if (type.equalsIgnoreCase("silent")) {
                System.out.println(" Silent Flag " + remoteMessage.getData().get("flag"));
                // Only "1" sets DAILY_AVAIL_FLG. Any other value leaves the stored flag as it was,
                // and nothing here clears it.
                if (remoteMessage.getData().get("flag").equalsIgnoreCase("1")) {
                    PreferencesHelper.putString2(this, "DAILY_AVAIL_FLG", "1");
                }
            } else if (type.equalsIgnoreCase("warning")) {
                this.bookingId = remoteMessage.getData().get("book_id");
                // onClickStatus is true, so a tap opens ServiceStatus with the booking id under
                // "booking_id_notification".
                nh.showNotification(bookingId, remoteMessage.getData().get("details"), remoteMessage.getData().get("title"), notifyType, false, true, false, "", "");
            } else if (type.equalsIgnoreCase("start_alarm")) {
                // No notification is shown. Scheduling is left to AlarmScheduler.
                AlarmScheduler sh = new AlarmScheduler(this);
                sh.setupAlarms();
            } else if (type.equalsIgnoreCase("contact")) {
                this.bookingId = remoteMessage.getData().get("book_id");
                System.out.println("-- BOOKING ID ---" + bookingId);
                // contact_now is true, so the notification gets a "Call now" action for this
                // booking.
                nh.showNotification(bookingId, remoteMessage.getData().get("details"), remoteMessage.getData().get("title"), notifyType, false, false, true, "", "");
            } else if (type.equalsIgnoreCase("morning_attendance")) {
                System.out.println("----------morning_attendance----------");
                // true adds the Switch OFF and Switch ON buttons.
                nh.showAttendanceNotification(remoteMessage.getData().get("details"), remoteMessage.getData().get("title"), true);
            } else if (type.equalsIgnoreCase("estimate_deny")) {
                System.out.println("----------Estimate Review call----------");
                this.bookingId = remoteMessage.getData().get("book_id");
                // The last flag (contact_now) is true, so the estimate path with an action runs.
                // "body" is passed through, and its value "estimate_deny" picks the "Review now"
                // action.
                nh.showEstimateNotification(bookingId, remoteMessage.getData().get("details"),
                        remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), notifyType, false, false, true);
                // Refresh the open status screen when it shows this booking
                if (ServiceStatus.activeBookingId != null) {
                    if (ServiceStatus.activeBookingId.equals(bookingId)) {
                        Intent ovrallIntent = new Intent(AppHelper.broadcastAutoSync);
                        sendBroadcast(ovrallIntent);
                    }
                }
            } else if (type.equalsIgnoreCase("estimate_accept")) {
                System.out.println("----------Estimate Review call----------");
                this.bookingId = remoteMessage.getData().get("book_id");
                nh.showEstimateNotification(bookingId, remoteMessage.getData().get("details"),
                        remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), notifyType, false, false, true);
                // Same refresh rule as the denied case: the broadcast goes out only when
                // ServiceStatus shows this same booking.
                if (ServiceStatus.activeBookingId != null) {
                    if (ServiceStatus.activeBookingId.equals(bookingId)) {
                        Intent ovrallIntent = new Intent(AppHelper.broadcastAutoSync);
                        sendBroadcast(ovrallIntent);
                    }
                }
            } else {
                // Unknown types end up here. The "alarm" type applies to this message only.
                // bookingId is whatever an earlier message on this instance set,
                // or "" if none did.
                String alarmType = "alarm";
                nh.showNotification(bookingId, remoteMessage.getData().get("details"), remoteMessage.getData().get("title"), alarmType, false, false, false, "", "");
            }
        } else {
            System.out.println("No Shop ID Found");
        }
    }

    /**
     * The token is saved under FCMTOKEN before the upload, so it stays stored even if the upload
     * fails.
     */
    @Override
    public void onNewToken(String token) {
        System.out.println("Refreshed token received");
        PreferencesHelper.putString2(MyFirebaseMessagingService.this, "FCMTOKEN", token);
        NotificationHelper nh = new NotificationHelper(MyFirebaseMessagingService.this);
        nh.sendTokenToServer(token);
    }

    /**
     * Schedules AlarmReceiver on a repeating alarm. isFbp selects the period and is also passed on as
     * the "isFBP" extra.
     */
    @SuppressLint("ShortAlarm")
    public void startAlarm(boolean isFbp) {
        AlarmManager alarmManager;
        PendingIntent pendingIntent;
        Intent alarmIntent = new Intent(MyFirebaseMessagingService.this, AlarmReceiver.class);
        alarmIntent.putExtra("difference", difference);
        alarmIntent.putExtra("serv_type", servType);
        alarmIntent.putExtra("brand_model", brandModel);
        alarmIntent.putExtra("booking_id", bookingId);
        alarmIntent.putExtra("shop_id", shopId);
        alarmIntent.putExtra("isFBP", isFbp);
        // The request code follows the booking: bookingId "4521" gives 4521. An empty or
        // non-numeric id throws NumberFormatException, which is caught, so the code stays 0.
        int requestCode = 0;
        try {
            requestCode = Integer.parseInt(bookingId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // An equal intent with the same request code yields the same PendingIntent, with
        // FLAG_UPDATE_CURRENT refreshing its extras. AlarmManager then replaces the alarm for that
        // PendingIntent, so a second lead with the same id reschedules one alarm rather than
        // adding another.
        pendingIntent = PendingIntent.getBroadcast(MyFirebaseMessagingService.this, requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager = (AlarmManager) MyFirebaseMessagingService.this.getSystemService(Context.ALARM_SERVICE);
        // Repeat every minute when the flag is set, otherwise every five minutes
        long milis = 5 * 60 * 1000;
        if (isFbp) {
            milis = 1 * 60 * 1000;
        }
        // This alarm is inexact, so the system may batch or shift deliveries. The first fire is
        // one period from now, for example 300000 ms when isFbp is false.
        alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + milis,
                milis,
                pendingIntent);
        System.out.println(" Here in start alarm");
        System.out.println(difference + "  " + servType + "  " + brandModel + "  " + bookingId + "  " + shopId);
    }
}
