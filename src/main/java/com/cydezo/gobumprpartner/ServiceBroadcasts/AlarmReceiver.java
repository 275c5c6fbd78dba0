/*
 * Turns alarm broadcasts into reminder notifications. Each receipt bumps a counter and reads the
 * extras, then acts only when a shop id is stored: an "avail" alarm shows an attendance reminder
 * while DAILY_AVAIL_FLG is "0", and any other alarm checks the stored lead flags for its booking
 * and may show a call reminder. The same pass may then show the UPI reminder and, for the
 * location-stop alarm, clear its flag and cancel the "wakeLockJob" work.
 */
package com.cydezo.gobumprpartner.ServiceBroadcasts;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.work.WorkManager;

import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.fcm.NotificationHelper;
import com.cydezo.gobumprpartner.support.PartnerDatabase;
import com.cydezo.gobumprpartner.support.PreferencesHelper;

import java.util.ArrayList;

public class AlarmReceiver extends BroadcastReceiver {

    String alarmType = "notify";
    String defaultValue = "200";

    PartnerDatabase database;
    ArrayList<String> leadFlags;

    String customerName = "";
    String bookingId = "";

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm_notify);
            System.out.println("------------------------------In Alarm Receiver-----------------------------------------");
            String from = "";

            String alarm = "",upi = "";
            if (intent.hasExtra("from")) {
                from = intent.getStringExtra("from");
            }
            // The counter rises on every receipt, before any check, e.g. 4 becomes 5 even without
            // a shop id.
            int value = PreferencesHelper.getInt2(context, "ALARM_REC", 0);
            PreferencesHelper.putInt2(context, "ALARM_REC", value + 1);

            if (intent.hasExtra("alarm")) {
                alarm = intent.getStringExtra("alarm");
            }
            if (intent.hasExtra("upi")) {
                upi = intent.getStringExtra("upi");
            }

            if (intent.hasExtra("difference")) {
                System.out.println("has extras");
            }

            if (intent.hasExtra("isFBP")) {
                System.out.println("FBP:" + intent.getBooleanExtra("isFBP", false));
            } else {
                System.out.println("no extras for FBP");
            }

            if (intent.hasExtra("booking_id")) {
                bookingId = intent.getStringExtra("booking_id");
            }

            if (intent.hasExtra("cust_name")) {
                customerName = intent.getStringExtra("cust_name");
            }

            System.out.println("Alarm here  :--" + alarm + " From : " + from);

            // alarmType is reset to "notify" per receipt; only the avail branch changes it, so the
            // lead branch always passes "notify".
            alarmType = "notify";
            database = new PartnerDatabase(context);
            leadFlags = new ArrayList<>();
            String shopId = PreferencesHelper.getString2(context, "USER_SHOPID", "");
            if (shopId.length() > 0) {
                String message = "";
                if (from.equalsIgnoreCase("avail")) {
                    System.out.println("In Alarm Avail");
                    alarmType = "alarm";
                    // Of the intents BootCompletedReceiver builds, only the 8:00 one carries
                    // "time", so each morning's first alarm resets the flag to "0" and the later
                    // reminders show until the flag is set otherwise.
                    if (intent.hasExtra("time")) {
                        PreferencesHelper.putString2(context, "DAILY_AVAIL_FLG", "0");
                    }
                    if (PreferencesHelper.getString2(context, "DAILY_AVAIL_FLG", "").equals("0")) {
                        // The 10:00 and 10:30 intents carry last_alarm and get the unavailable
                        // notice; the 8:00 to 9:30 ones get the greeting with the shop name,
                        // passing true instead of false.
                        if (alarm.equals("last_alarm")) {
                            System.out.println("----------last alarm----------");
                            message = "Still not available to pick vehicles ?";
                            new NotificationHelper(context).showAttendanceNotification(message, "You are Unavailable", false);
                        } else {
                            message = "Hello " + PreferencesHelper.getString2(context, "USER_SHOPNAME", "") + ". Switch on your attendance to receive customer bookings from GoBumpr !.";
                            System.out.println("In alarm receiver :" + message);
                            new NotificationHelper(context).showAttendanceNotification(message, "Is your garage open today?", true);
                        }
                    }
                } else {
                    // Lead reminders need a stored lead for this booking id; the flag list is read
                    // by index 0, 1 and 2, labelled accepted, deny and contacted in the log below.
                    if (database.countLeads(bookingId) > 0 && PreferencesHelper.getString2(context, "USER_SHOPID", "").length() > 0) {
                        leadFlags = database.getLeadFlags(bookingId);
                        System.out.println(" FLGS + accepted: " + leadFlags.get(0) + " deny flag: " + leadFlags.get(1) + " contacted:" + leadFlags.get(2));
                        System.out.println("--------- lead alarm ------------");
                        // A booking id that isn't a whole number makes parseInt throw, which ends
                        // the pass in the catch, skipping the UPI and location steps.
                        int finalId = Integer.parseInt(bookingId);
                        if (leadFlags.get(0).equals("0") && leadFlags.get(1).equals("0")) {
                            // Neither accepted nor denied: all of the app's notifications are
                            // cleared before the lead reminder is shown.
                            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            manager.cancelAll();
                            System.out.println("booking id :" + bookingId);

                            new NotificationHelper(context).showCallNowNotification(bookingId, "Please take action on the unattended new Lead(s).", "Lead from GoBumpr", alarmType, finalId, false);
                        } else if (leadFlags.get(0).equals("1") && leadFlags.get(2).equals("0")) {
                            message = "Click here to contact " + customerName;
                            new NotificationHelper(context).showCallNowNotification(bookingId, message, "You haven't called the customer yet.", alarmType, finalId + 101, true);
                        }
                    }
                }

                // Runs after either branch: the UPI reminder shows only for the 12:00 intent's upi
                // extra while UPI_DAILY_NOTIFICATION_FLAG is empty.
                if (PreferencesHelper.getString2(context, "UPI_DAILY_NOTIFICATION_FLAG", "").equals("")) {
                    if (upi.equals("upi_notification")) {
                        System.out.println("In alarm receiver :" + "Update your registered mobile number for UPI transactions");
                        new NotificationHelper(context).showUpiNotification("Update your registered mobile number for UPI transactions", "Reminder");
                    }
                }
                // The 21:30 stop intent is the one carrying this type; clearing
                // LOCATION_SERVICE_ALARM_FLG makes BootCompletedReceiver skip rescheduling it on a
                // later boot.
                if (intent.getStringExtra("type").equals("Attendance Location Service Called off")) {
                    PreferencesHelper.putString2(context, "LOCATION_SERVICE_ALARM_FLG", "");
                    WorkManager.getInstance(context).cancelAllWorkByTag("wakeLockJob");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
