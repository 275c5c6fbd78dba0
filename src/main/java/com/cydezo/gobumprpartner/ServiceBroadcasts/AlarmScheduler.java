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
 * four PendingIntents that scheduleAlarm hands to AlarmManager.
 */
public class AlarmScheduler
{
    private Context context;
    private PendingIntent alarmAt8;
    private PendingIntent alarmAt830;
    private PendingIntent alarmDefault;
    private PendingIntent alarmAt12;

    public AlarmScheduler(Context context) {
        this.context = context;
    }

    /**
     * Targets hour:minute:00 today, or tomorrow if that time has passed; milliseconds keep their
     * current value. Called at 9:15, 8:30 moves to tomorrow and 9:30 stays today. Times not
     * matched below use alarmDefault.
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

                // These three times share alarmAt830. Setting an alarm with an equal PendingIntent
                // replaces the earlier one, so only the last one set stays pending.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // For devices running Android 6.0 or higher
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmAt830);
                } else {
                    // For devices running lower than Android 6.0
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmAt830);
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
                // 10:00 and 10:30 both use alarmDefault, so the 10:30 call replaces the 10:00
                // alarm.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // For devices running Android 6.0 or higher
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmDefault);
                } else {
                    // For devices running lower than Android 6.0
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmDefault);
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
        // codes 111 to 444 keep the four apart. FLAG_UPDATE_CURRENT refreshes the extras of an
        // existing one.
        alarmAt8 = PendingIntent.getBroadcast(context, 111, intentAlarm1, PendingIntent.FLAG_UPDATE_CURRENT);

        // Alarm for 8:30, 9:00 and 9:30 am
        Intent intentAlarm2 = new Intent(context, AlarmReceiver.class);
        intentAlarm2.putExtra("from","avail");
        alarmAt830 = PendingIntent.getBroadcast(context, 222, intentAlarm2, PendingIntent.FLAG_UPDATE_CURRENT);

        // Alarm for the remaining slots, flagged as the last alarm
        Intent intentAlarm3 = new Intent(context, AlarmReceiver.class);
        intentAlarm3.putExtra("from","avail");
        intentAlarm3.putExtra("alarm", "last_alarm");
        alarmDefault = PendingIntent.getBroadcast(context, 333, intentAlarm3, PendingIntent.FLAG_UPDATE_CURRENT);

        // Upi Notification declaration
        Intent upi_intent = new Intent(context, AlarmReceiver.class);
        upi_intent.putExtra("upi", "upi_notification");
        alarmAt12 = PendingIntent.getBroadcast(context, 444, upi_intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Log.i("alarm_handler", PreferencesHelper.getString2(context,"ATTENDANCE_ALARM_FLAG",""));
        // Alarms are set only when the flag is exactly "0"; an unset key reads as "" and schedules
        // nothing.
        if(PreferencesHelper.getString2(context,"ATTENDANCE_ALARM_FLAG","").equals("0"))
        {
            // Order matters for slots that share a PendingIntent: the later call wins.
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
