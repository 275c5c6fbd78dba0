/*
 * On a broadcast, onReceive sets up and starts AlarmScheduler, enables this receiver component,
 * then builds seven PendingIntents into fields and, when a shop id is stored, hands each time slot
 * to scheduleAlarm. That order is needed: scheduleAlarm picks among those fields, so it only has
 * intents to set after onReceive has built them. Each alarm targets AlarmReceiver, whose extras
 * decide which reminder it shows.
 */
package com.cydezo.gobumprpartner.ServiceBroadcasts;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.cydezo.gobumprpartner.support.PreferencesHelper;

import java.util.Calendar;

/**
 * Re-creates alarms after boot. These are the morning attendance reminders, the noon UPI reminder
 * and, when DAILY_AVAIL_FLG and LOCATION_SERVICE_ALARM_FLG are both "1", the 21:30 location-service
 * stop.
 */
public class BootCompletedReceiver extends BroadcastReceiver {

    /**
     * All seven are null until onReceive assigns them; scheduleAlarm reads them but never creates
     * them.
     */
    PendingIntent firstAlarmIntent;
    PendingIntent secondAlarmIntent;
    PendingIntent lastAlarmIntent;
    PendingIntent nineAlarmIntent;
    PendingIntent nineThirtyAlarmIntent;
    PendingIntent tenAlarmIntent;
    PendingIntent upiAlarmIntent;

    /**
     * Schedules 21:30 today with request code 255, kept apart from the codes 100 to 400 of the
     * other alarms. The time is not moved to tomorrow, so after 21:30 AlarmManager fires it at
     * once.
     */
    public void scheduleLocationServiceStop(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent (context, AlarmReceiver.class);
        intent.putExtra("type", "Attendance Location Service Called off");
        // Flags 0 means an existing PendingIntent with code 255 keeps its extras instead of being
        // updated, though the extras here never change.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 255, intent, 0);
        // Milliseconds are not cleared, so the alarm time keeps the current millisecond, e.g.
        // 21:30:00.417.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        // From Android 6.0 (API 23) setExactAndAllowWhileIdle also fires in Doze; older versions
        // use setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Sets one exact, non-repeating wakeup alarm for the next hour:minute, choosing the
     * PendingIntent by slot; exceptions are printed and swallowed.
     */
    @SuppressLint("ShortAlarm")
    public void scheduleAlarm(int hour, int minute,Context context) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            // A slot already past today moves to tomorrow, e.g. on a boot at 9:10 the 8:00, 8:30
            // and 9:00 alarms go to tomorrow while 9:30 stays today.
            if(Calendar.getInstance().getTimeInMillis()> calendar.getTimeInMillis()){
                calendar.add(Calendar.DATE,1);
            }
            System.out.println(" Here in partner Time "+ calendar.getTime().toString());

            // 8:00 uses the first intent, which resets the daily flag. 8:30, 9:00 and 9:30 use the
            // second, 12:00 the UPI intent and 10:00 and 10:30 the last_alarm intent, each time on
            // its own PendingIntent, as an equal one would replace the earlier alarm.
            if(hour == 8 && minute == 00 ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), firstAlarmIntent);
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), firstAlarmIntent);
                }
            } else if (hour == 8 && minute ==30 || hour == 9 && minute == 0  || hour == 9 && minute == 30 ){
                // Here hour 8 can only mean 8:30, since 8:00 took the branch above; for hour 9 the
                // minute picks 9:00 or 9:30.
                PendingIntent slotIntent = hour == 8 ? secondAlarmIntent : minute == 0 ? nineAlarmIntent : nineThirtyAlarmIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), slotIntent);
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), slotIntent);
                }
            }else {
                // Every other time lands here: hour 12 takes the UPI intent, minute 0 the ten
                // intent and any other minute lastAlarmIntent, so a new slot like 11:15 would
                // reuse 10:30's intent and replace that alarm.
                PendingIntent slotIntent = hour == 12 ? upiAlarmIntent : minute == 0 ? tenAlarmIntent : lastAlarmIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), slotIntent);
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), slotIntent);
                }
            }

            System.out.println(" Here in start1");
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {


        Log.w(" boot_broadcast_poc", "starting service...");
        AlarmScheduler alarmScheduler = new AlarmScheduler(context);
        alarmScheduler.setupAlarms();

        // setClass makes the intent explicit, so AlarmScheduler is started by class and the action
        // string does not pick the target.
        Intent intentRe = new Intent("com.prac.test.MyPersistingService");
        intentRe.setClass(context, AlarmScheduler.class);
        context.startService(intentRe);

        ComponentName receiver = new ComponentName(context, BootCompletedReceiver.class);
        PackageManager pm = context.getPackageManager();

        // DONT_KILL_APP keeps the process alive while the enabled state of this receiver changes.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);


        Intent firstIntent = new Intent(context, AlarmReceiver.class);
        firstIntent.putExtra("from", "avail");
        // Only this intent carries "time", which makes AlarmReceiver reset DAILY_AVAIL_FLG to "0"
        // each morning.
        firstIntent.putExtra("time","one");
        // Distinct request codes 100 to 400 keep the PendingIntents separate.
        // FLAG_UPDATE_CURRENT overwrites the extras of an existing one with the same code.
        firstAlarmIntent = PendingIntent.getBroadcast(context, 100, firstIntent, PendingIntent.FLAG_UPDATE_CURRENT);



        Intent secondIntent = new Intent(context, AlarmReceiver.class);
        secondIntent.putExtra("from","avail");
        secondAlarmIntent = PendingIntent.getBroadcast(context, 200, secondIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The 8:30, 9:00 and 9:30 PendingIntents share secondIntent's extras, so all three lead to
        // the greeting reminder rather than last_alarm.
        nineAlarmIntent = PendingIntent.getBroadcast(context, 201, secondIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        nineThirtyAlarmIntent = PendingIntent.getBroadcast(context, 202, secondIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent lastIntent = new Intent(context, AlarmReceiver.class);
        lastIntent.putExtra("from", "avail");
        lastIntent.putExtra("alarm", "last_alarm");
        lastAlarmIntent = PendingIntent.getBroadcast(context, 300, lastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 10:00 and 10:30 share lastIntent, so both carry last_alarm and show the unavailable
        // notice.
        tenAlarmIntent = PendingIntent.getBroadcast(context, 301, lastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent upiIntent = new Intent(context, AlarmReceiver.class);
        upiIntent.putExtra("upi", "upi_notification");
        upiAlarmIntent = PendingIntent.getBroadcast(context, 400, upiIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        // Without a stored shop id no reminder is scheduled; AlarmReceiver also shows nothing in
        // that case.
        if (PreferencesHelper.getString2(context, "USER_SHOPID", "").length() != 0) {

            scheduleAlarm(8, 0,context);
            scheduleAlarm(8, 30,context);
            scheduleAlarm(9,0,context);
            scheduleAlarm(9,30,context);
            scheduleAlarm(10,0,context);
            scheduleAlarm(10,30,context);
            scheduleAlarm(12,0,context);
        }

        Log.e(TAG, "onReceive: ");

        // AlarmReceiver sets DAILY_AVAIL_FLG to "0" at 8:00 and clears LOCATION_SERVICE_ALARM_FLG
        // when the stop fires, so either makes a later boot skip this alarm.
        if(PreferencesHelper.getString2(context, "DAILY_AVAIL_FLG", "").equals("1") && PreferencesHelper.getString2(context, "LOCATION_SERVICE_ALARM_FLG", "").length() != 0 && PreferencesHelper.getString2(context, "LOCATION_SERVICE_ALARM_FLG", "").equals("1") ){

            scheduleLocationServiceStop(context);
            Log.e(TAG, "onReceive Intent ");

        }
    }
}
