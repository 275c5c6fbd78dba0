package com.cydezo.gobumprpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.cydezo.gobumprpartner.ServiceBroadcasts.TokenSetWorker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AttendanceJobsTest extends AppTestBase {

    /** Home, then its menu's Attendance entry, as the user reaches the screen; waits for attendanceStatus. */
    private NewAttendance openAttendance(String shopId, String empId, String shopName) {
        loginAs(shopId, empId, shopName);
        HomeActivity home = launchTo(HomeActivity.class);
        waitFor("home", () -> !pref("VCHTYPE").isEmpty());
        shadowOf(home).clickMenuItem(R.id.action_attendance);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewAttendance.class.getName(), intent.getComponent().getClassName());
        NewAttendance attendance = Robolectric.buildActivity(NewAttendance.class, intent).setup().get();
        waitFor("attendance status", () -> !pref("DAILY_AVAIL_FLG").isEmpty());
        return attendance;
    }

    private static void tickDeclarations(NewAttendance attendance) {
        for (int id : new int[]{R.id.face_mask, R.id.hand_sanitizer, R.id.social_distance, R.id.temperature_check}) {
            attendance.findViewById(id).performClick();
        }
    }

    private Intent waitForHome(NewAttendance attendance) {
        waitFor("home", () -> shadowOf(attendance).peekNextStartedActivity() != null);
        Intent next = shadowOf(attendance).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private JsonObject shop(String shopId) {
        return server.first("shops", "b2b_shop_id", shopId);
    }

    /** J40: the screen shows the shop's availability for today from attendanceStatus. */
    @Test
    public void showsTodaysAvailability() {
        NewAttendance attendance = openAttendance("101", "11", "Lakeview Motors");
        assertEquals("1", pref("DAILY_AVAIL_FLG"));
        assertEquals("Available to accept Cars", ((TextView) attendance.findViewById(R.id.avail_text)).getText().toString());
        assertTrue(((Switch) attendance.findViewById(R.id.avail_switch)).isChecked());
        assertFalse(attendance.findViewById(R.id.face_mask).isEnabled());
        assertEquals("Turn off availability ", ((Button) attendance.findViewById(R.id.btn_submit)).getText().toString());
        assertTrue(server.bodies("attendanceStatus").get(0).contains("\"b2b_shop_id\":\"101\""));
    }

    /** J42: a TVS garage switches off with a reason; the 21:30 alarm and the wakeLockJob work are cancelled. */
    @Test
    public void switchOffWithReason() throws Exception {
        NewAttendance attendance = openAttendance("103", "13", "Ridgeway Two Wheelers");
        assertEquals("Available to accept Bikes", ((TextView) attendance.findViewById(R.id.avail_text)).getText().toString());
        // what switching on left running: the 21:30 alarm and the location work
        attendance.scheduleLocationAlarm();
        WorkManager work = workManager();
        work.enqueue(new OneTimeWorkRequest.Builder(TokenSetWorker.class).addTag("wakeLockJob")
                .setInitialDelay(1, TimeUnit.HOURS).build()).getResult().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertNotNull(alarms.getNextScheduledAlarm());

        attendance.findViewById(R.id.avail_switch).performClick();
        attendance.findViewById(R.id.btn_submit).performClick();
        assertTrue(attendance.availSheet.isShowing());
        assertEquals("Are you sure you don't want to receive Bikes?", ((TextView) attendance.availSheet.findViewById(R.id.con_txt)).getText().toString());
        attendance.availSheet.findViewById(R.id.btn_yes).performClick();
        ((Spinner) attendance.reasonSheet.findViewById(R.id.reasons_spinner)).setSelection(2);
        attendance.reasonSheet.findViewById(R.id.btn_ok).performClick();

        assertEquals("attendanceOff", waitForHome(attendance).getStringExtra("attendanceOff"));
        assertEquals("0", pref("DAILY_AVAIL_FLG"));
        assertEquals("", pref("LOCATION_SERVICE_ALARM_FLG"));
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosByTag("wakeLockJob").get().get(0).getState());
        assertEquals("0", shop("103").get("b2b_avail").getAsString());
        JsonObject row = server.table("attendance").get(0).getAsJsonObject();
        assertEquals("Garage already full", row.get("b2b_reason").getAsString());
    }

    /** J41: a blocked shop's switch-on is refused; the switch goes back off and Home opens with "blocked". */
    @Test
    public void blockedShopCannotSwitchOn() {
        NewAttendance attendance = openAttendance("104", "14", "Cornerstone Cars");
        Switch availSwitch = attendance.findViewById(R.id.avail_switch);
        availSwitch.performClick();
        tickDeclarations(attendance);
        attendance.findViewById(R.id.btn_submit).performClick();

        assertEquals("blocked", waitForHome(attendance).getStringExtra("blocked"));
        assertFalse(availSwitch.isChecked());
        assertEquals("0", pref("DAILY_AVAIL_FLG"));
        assertEquals("0", shop("104").get("b2b_avail").getAsString());
        assertEquals(0, server.table("attendance").size());
    }

    private WorkManager workManager() {
        // the host's WorkManagerInitializer does this when the process starts
        try {
            return WorkManager.getInstance(context);
        } catch (IllegalStateException e) {
            WorkManager.initialize(context, new Configuration.Builder().build());
            return WorkManager.getInstance(context);
        }
    }
}
