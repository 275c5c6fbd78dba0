package com.cydezo.gobumprpartner.ServiceBroadcasts;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.cydezo.gobumprpartner.support.PreferencesHelper;

import java.util.Calendar;

/**
 * Sets wall-clock alarms for AlarmReceiver. setupAlarms must run first, because it creates the
 * PendingIntents that scheduleAlarm hands to AlarmManager.
 */
public class AlarmScheduler
{
    private Context context;
    private PendingIntent alarmAt8;
    private PendingIntent alarmAt830;
    private PendingIntent alarmAt9;
    private PendingIntent alarmAt930;
    private PendingIntent alarmAt10;
    private PendingIntent alarmDefault;
    private PendingIntent alarmAt12;

    public AlarmScheduler(Context context) {
        this.context = context;
    }

    /**
     * Targets hour:minute:00 today, or tomorrow if that time has passed; milliseconds keep their
     * current value. Called at 9:15, 8:30 moves to tomorrow and 9:30 stays today. Times not
     * matched below use alarmDefault's intent.
     */
    @SuppressLint("ShortAlarm")
    private void scheduleAlarm(int hour,int minute)
    {
        try
        {
            // Alarm
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Create a Calendar instance
            System.out.print("IN IN IN");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);

            // Ensure the alarm time is set for the next day if the specified time has already passed
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime >  calendar.getTimeInMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }


            System.out.println(" Time "+ calendar.getTime().toString());

            if (hour == 8 && minute == 0 )
            {
                // The allow-while-idle form lets the alarm fire during Doze; older versions only
                // have setExact.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // For devices running Android 6.0 or higher
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmAt8);
                } else {
                    // For devices running lower than Android 6.0
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmAt8);
                }
            }
            else if (hour == 8 && minute == 30 ||hour == 9 && minute == 0  ||hour == 9 && minute == 30) {

                // These three times send the same intent, each on its own PendingIntent: setting an
                // alarm with an equal PendingIntent would replace the earlier one.
                PendingIntent slotAlarm = hour == 8 ? alarmAt830 : minute == 0 ? alarmAt9 : alarmAt930;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // For devices running Android 6.0 or higher
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), slotAlarm);
                } else {
                    // For devices running lower than Android 6.0
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), slotAlarm);
                }
            }
            else if (hour == 12 && minute == 0) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // For devices running Android 6.0 or higher
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmAt12);
                } else {
                    // For devices running lower than Android 6.0
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmAt12);
                }
            }
            else
            {
                // 10:00 has its own PendingIntent for alarmDefault's intent, so that the 10:30 call
                // does not replace it.
                PendingIntent slotAlarm = hour == 10 && minute == 0 ? alarmAt10 : alarmDefault;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // For devices running Android 6.0 or higher
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), slotAlarm);
                } else {
                    // For devices running lower than Android 6.0
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), slotAlarm);
                }
            }
            /*
            Set Exact Invokes the alarm manager to schedule it at exact time
             */

            System.out.println(" Here in start attendance alarm ");

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setupAlarms()
    {

        // Get the current time
        Calendar currentTime = Calendar.getInstance();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        System.out.println("Inside Alarm Handler");

        // Alarm for 8:00 am
        Intent intentAlarm1 = new Intent(context, AlarmReceiver.class);
        intentAlarm1.putExtra("from","avail");
        intentAlarm1.putExtra("time", "one");
        // Intent extras do not count when PendingIntents are matched, so the distinct request
        // codes 111 to 444 keep them apart. FLAG_UPDATE_CURRENT refreshes the extras of an
        // existing one.
        alarmAt8 = PendingIntent.getBroadcast(context, 111, intentAlarm1, PendingIntent.FLAG_UPDATE_CURRENT);

        // Alarm for 8:30, 9:00 and 9:30 am
        Intent intentAlarm2 = new Intent(context, AlarmReceiver.class);
        intentAlarm2.putExtra("from","avail");
        alarmAt830 = PendingIntent.getBroadcast(context, 222, intentAlarm2, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmAt9 = PendingIntent.getBroadcast(context, 223, intentAlarm2, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmAt930 = PendingIntent.getBroadcast(context, 224, intentAlarm2, PendingIntent.FLAG_UPDATE_CURRENT);

        // Alarm for the remaining slots, flagged as the last alarm
        Intent intentAlarm3 = new Intent(context, AlarmReceiver.class);
        intentAlarm3.putExtra("from","avail");
        intentAlarm3.putExtra("alarm", "last_alarm");
        alarmDefault = PendingIntent.getBroadcast(context, 333, intentAlarm3, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmAt10 = PendingIntent.getBroadcast(context, 334, intentAlarm3, PendingIntent.FLAG_UPDATE_CURRENT);

        // Upi Notification declaration
        Intent upi_intent = new Intent(context, AlarmReceiver.class);
        upi_intent.putExtra("upi", "upi_notification");
        alarmAt12 = PendingIntent.getBroadcast(context, 444, upi_intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Log.i("alarm_handler", PreferencesHelper.getString2(context,"ATTENDANCE_ALARM_FLAG",""));
        // Alarms are set only when the flag is exactly "0"; an unset key reads as "" and schedules
        // nothing.
        if(PreferencesHelper.getString2(context,"ATTENDANCE_ALARM_FLAG","").equals("0"))
        {
            // Each slot has its own PendingIntent, so no call replaces another.
            scheduleAlarm(8,0);
            scheduleAlarm(8,30);

            scheduleAlarm(9,0);
            scheduleAlarm(9,30);

            scheduleAlarm(10,0);
            scheduleAlarm(10,30);
            scheduleAlarm(12,0); // Just for upi

        }





    }
}
