/*
 * Exercises the app's background entry points with no screen driving them: the application's
 * start, FCM messages handed to MyFirebaseMessagingService, AlarmManager alarms fired into
 * AlarmReceiver, the boot broadcast and WorkManager jobs. The helpers turn Robolectric shadows
 * into assertions: posted finds a notification by id, opens unwraps a PendingIntent's activity
 * intent, alarm finds a scheduled alarm by its request code, and fire delivers it and then idles
 * the main looper so the receiver runs. Most tests log a shop in first, because pushes without one
 * are dropped, and then check preference counters, the local PartnerDatabase and the server's
 * tables.
 */
package com.cydezo.gobumprpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cydezo.gobumprpartner.ServiceBroadcasts.AlarmReceiver;
import com.cydezo.gobumprpartner.ServiceBroadcasts.BootCompletedReceiver;
import com.cydezo.gobumprpartner.ServiceBroadcasts.ScheduleWorker;
import com.cydezo.gobumprpartner.fcm.MyFirebaseMessagingService;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.PartnerDatabase;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs the Android host starts: process start, push messages, alarms, boot and WorkManager. */
public class BackgroundJobsTest extends AppTestBase {

    // ---- the host's side ------------------------------------------------------------------

    private MyFirebaseMessagingService service() {
        // Each call builds and creates a fresh service; leadAfterOtherPushOpensHomeAsNotification
        // keeps one instance on purpose to test messages that arrive in sequence.
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    private Notification posted(int id) {
        // getNotification returns what is now posted under that id, so a later post with the same
        // id replaces it; the estimate test relies on this when it reads 5002 twice.
        Notification n = shadowOf(notifications()).getNotification(id);
        assertTrue("no notification " + id + " among " + shadowOf(notifications()).size(), n != null);
        return n;
    }

    private static Intent opens(PendingIntent pi) {
        // A PendingIntent aimed at a broadcast or a service fails this assertion.
        assertTrue(shadowOf(pi).isActivityIntent());
        return shadowOf(pi).getSavedIntent();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) context.getSystemService(android.content.Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * Alarms are matched on their PendingIntent's request code and the first match wins; if there
     * is none, an AssertionError names the missing code.
     */
    private ScheduledAlarm alarm(int requestCode) {
        for (ScheduledAlarm a : alarms()) {
            if (shadowOf(a.operation).getRequestCode() == requestCode) return a;
        }
        throw new AssertionError("no alarm with request code " + requestCode);
    }

    private List<Integer> alarmCodes() {
        List<Integer> codes = new ArrayList<>();
        for (ScheduledAlarm a : alarms()) codes.add(shadowOf(a.operation).getRequestCode());
        // Sorting in natural order makes the comparison independent of the order in which alarms
        // were set.
        codes.sort(null);
        return codes;
    }

    /** The alarm with that request code goes off: AlarmManager sends its broadcast to AlarmReceiver. */
    private void fire(int requestCode) {
        // fireAlarm sends the alarm's PendingIntent; the idle lets AlarmReceiver run and post its
        // notifications before the test reads them.
        shadowOf((AlarmManager) context.getSystemService(android.content.Context.ALARM_SERVICE)).fireAlarm(alarm(requestCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int hourMinute(ScheduledAlarm a) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(a.triggerAtTime);
        // The time is packed as hour times 100 plus minute, in the default time zone: 21:30 gives
        // 2130 and 8:00 gives 800.
        return c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE);
    }

    private int prefInt(String key) {
        return PreferencesHelper.getInt2(context, key, 0);
    }

    /** How many runs of the work with that tag have succeeded. */
    private static int succeeded(WorkManager wm, String tag) {
        try {
            int done = 0;
            for (WorkInfo info : wm.getWorkInfosByTag(tag).get()) {
                // Only SUCCEEDED runs count; enqueued or running infos under the same tag are
                // ignored.
                if (info.getState() == WorkInfo.State.SUCCEEDED) done++;
            }
            return done;
        } catch (Exception e) {
            // Checked exceptions from get() are rethrown unchecked so that these helpers can sit
            // inside waitFor lambdas.
            throw new RuntimeException(e);
        }
    }

    private WorkInfo.State state(WorkManager wm, java.util.UUID id) {
        try {
            return wm.getWorkInfoById(id).get().getState();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- J51 ------------------------------------------------------------------------------

    /** J51: the process start creates the lead, reminder and UPI channels, loud and high. */
    @Test
    public void processStartCreatesChannels() {
        // The Application is the class the manifest names, so its onCreate, which creates the
        // channels, has already run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CanaryApplication);
        List<String> names = new ArrayList<>();
        for (Object o : shadowOf(notifications()).getNotificationChannels()) {
            NotificationChannel c = (NotificationChannel) o;
            names.add(c.getId() + " " + c.getName());
            assertEquals(NotificationManager.IMPORTANCE_HIGH, c.getImportance());
            // Each channel must be high importance, and its sound URI must end in the raw alarm
            // resource's id.
            assertTrue(c.getSound().toString().endsWith("/" + R.raw.alarm));
        }
        names.sort(null);
        // The "id name" strings are sorted, so the list must hold exactly these three channels.
        assertEquals(Arrays.asList("1000 Lead Notifications", "1500 Reminder Notifications", "2000 Upi Notification"), names);
    }

    // ---- J52 ------------------------------------------------------------------------------

    /** J52: a new-lead push stores the lead, shows the notification that opens Home for the lead's shop and sets the reminder. */
    @Test
    public void newLeadPushStoresNotifiesAndSetsReminder() {
        // Shop 101 is logged in; the lead belongs to shop 121, and the tap must switch the app
        // over to that shop.
        loginAs("101", "11", "Lakeview Motors");
        // a lead of the linked shop 121
        push("body", "Lead", "book_id", "5001", "shop_id", "121", "shop_name", "Lakeview Express",
                "title", "New Lead", "details", "Maruti Swift - General Service");

        PartnerDatabase db = new PartnerDatabase(context);
        assertEquals(1, db.countLeads("5001"));
        // The lead is stored once, with all three of its flags "0".
        assertEquals(Arrays.asList("0", "0", "0"), db.getLeadFlags("5001"));
        assertEquals("5001", pref("FCMBOOKID"));
        assertEquals(1, prefInt("NOTE_REC"));

        Notification n = posted(101);
        assertEquals("1000", n.getChannelId());
        assertEquals("New Lead", shadowOf(n).getContentTitle());
        assertEquals("Maruti Swift - General Service", shadowOf(n).getContentText());
        Intent home = opens(n.contentIntent);
        assertOpens(HomeActivity.class, home);
        assertEquals("notify", home.getStringExtra("notify"));
        // the tap makes that shop the active one and shows its leads
        HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("121", pref("USER_SHOPID"));
        assertEquals("Lakeview Express", opened.getTitle().toString());
        waitFor("enquiry_details", () -> server.bodies("enquiry_details").size() == 1);
        assertTrue(server.bodies("enquiry_details").get(0).contains("\"b2b_shop_id\":\"121\""));

        // The reminder's request code is the booking id; it repeats every 5 minutes and sends
        // booking_id to AlarmReceiver.
        ScheduledAlarm reminder = alarm(5001);
        assertEquals(AlarmManager.RTC_WAKEUP, reminder.type);
        assertEquals(TimeUnit.MINUTES.toMillis(5), reminder.interval);
        Intent sent = shadowOf(reminder.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), sent.getComponent().getClassName());
        assertEquals("5001", sent.getStringExtra("booking_id"));
    }

    /** J52: with no shop logged in, pushes are dropped: nothing stored, shown or counted. */
    @Test
    public void pushWithoutShopIsDropped() {
        // No loginAs here, so there is no shop id to file the lead under.
        push("body", "Lead", "book_id", "5001", "shop_id", "101", "shop_name", "Lakeview Motors",
                "title", "New Lead", "details", "Maruti Swift");
        assertEquals(0, new PartnerDatabase(context).countLeads("5001"));
        assertEquals(0, shadowOf(notifications()).size());
        assertEquals(0, prefInt("NOTE_REC"));
        assertTrue(alarms().isEmpty());
    }

    // ---- J53 ------------------------------------------------------------------------------

    /** J53: estimate pushes open that booking's status ("Review now" with the estimate) and reload it on screen. */
    @Test
    public void estimatePushesOpenStatusAndReloadIt() {
        loginAs("101", "11", "Lakeview Motors");
        // booking 5002 on screen, opened as a warning notification opens it
        ActivityController<ServiceStatus> onScreen = Robolectric.buildActivity(ServiceStatus.class,
                new Intent(context, ServiceStatus.class).putExtra("booking_id_notification", "5002")).setup();
        waitFor("status load", () -> server.bodies("load_serv_status").size() == 1);

        push("body", "estimate_deny", "book_id", "5002", "title", "Estimate denied", "details", "The customer denied the estimate");
        // Estimate pushes post under the booking id, so each one replaces the last for that
        // booking.
        Notification denied = posted(5002);
        assertEquals("Review now", denied.actions[0].title.toString());
        Intent review = opens(denied.actions[0].actionIntent);
        assertOpens(ServiceStatus.class, review);
        assertEquals("5002", review.getStringExtra("booking_id_from_call_now"));
        assertEquals("Estimate", review.getStringExtra("Estimate"));
        // The tap and the action share one PendingIntent, so tapping opens the same review as the
        // button.
        assertEquals(denied.actions[0].actionIntent, denied.contentIntent);
        // the booking on screen reloads
        waitFor("reload", () -> server.bodies("load_serv_status").size() == 2);
        assertTrue(server.bodies("load_serv_status").get(1).contains("5002"));

        push("body", "estimate_accept", "book_id", "5002", "title", "Estimate accepted", "details", "Go ahead");
        Notification accepted = posted(5002);
        assertEquals("proceed further", accepted.actions[0].title.toString());
        Intent proceed = opens(accepted.actions[0].actionIntent);
        assertEquals("5002", proceed.getStringExtra("booking_id_from_call_now"));
        // The accept action leaves out the Estimate extra that the deny action carries.
        assertFalse(proceed.hasExtra("Estimate"));
        waitFor("reload", () -> server.bodies("load_serv_status").size() == 3);

        // another booking's push leaves the screen alone
        push("body", "estimate_accept", "book_id", "5001", "title", "Estimate accepted", "details", "Go ahead");
        posted(5001);
        int syncs = 0;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (AppHelper.broadcastAutoSync.equals(sent.getAction())) syncs++;
        }
        // Only the two 5002 pushes broadcast broadcastAutoSync; the 5001 push still posts its
        // notification but sends no sync broadcast.
        assertEquals(2, syncs);
        onScreen.pause().stop();
        // Once the screen is paused and stopped, no booking counts as on screen, so later pushes
        // reload nothing.
        assertNull(ServiceStatus.activeBookingId);
    }

    // ---- J54 ------------------------------------------------------------------------------

    /** J54: "Call now" opens that booking's status, which clears the notifications and is set to call. */
    @Test
    public void contactPushCallNowOpensStatusToCall() {
        loginAs("101", "11", "Lakeview Motors");
        push("body", "contact", "book_id", "5002", "title", "Call your customer", "details", "Divya Raman is waiting");
        Notification n = posted(5002);
        assertEquals("Call now", n.actions[0].title.toString());
        Intent callNow = opens(n.actions[0].actionIntent);
        assertOpens(ServiceStatus.class, callNow);
        assertEquals("5002", callNow.getStringExtra("booking_id_from_call_now"));
        // Only the action carries contact=contact_now; the plain tap opens the status without
        // asking for a call.
        assertEquals("contact_now", callNow.getStringExtra("contact"));
        Intent tap = opens(n.contentIntent);
        assertEquals("5002", tap.getStringExtra("booking_id_from_call_now"));
        assertFalse(tap.hasExtra("contact"));

        // With CALL_PHONE granted, the screen goes straight on to start the dial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        ActivityController<ServiceStatus> opened;
        // the stand-in takes no call until the flag is read: the load clears it when it clicks
        synchronized (server.calls) {
            opened = Robolectric.buildActivity(ServiceStatus.class, callNow).setup();
            assertTrue("the call is clicked once the booking loads", opened.get().callClickPending);
        }
        ServiceStatus status = opened.get();
        // Opening the status clears every notification and counts one click in NOTE_CLICK.
        assertEquals(0, shadowOf(notifications()).size());
        assertEquals(1, prefInt("NOTE_CLICK"));
        waitFor("status load", () -> server.bodies("load_serv_status").size() == 1);
        assertTrue(server.bodies("load_serv_status").get(0).contains("5002"));
        // once loaded, the screen calls: the lead is marked contacted and the dialer opens
        Intent[] dial = new Intent[1];
        waitFor("the call", () -> {
            // Each poll drains the started activities and keeps the ACTION_DIAL intent.
            for (Intent next; (next = shadowOf(status).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_DIAL.equals(next.getAction())) dial[0] = next;
            }
            return dial[0] != null;
        });
        // contacted_check for 5002 has been sent by the time the dialer opens.
        assertTrue(server.bodies("contacted_check").get(0).contains("5002"));
        assertEquals("tel:9840022222", dial[0].getData().toString());
        // The flag is cleared after the first call so that a later reload does not dial again.
        assertFalse("the call is clicked once only", status.callClickPending);
        opened.pause().stop();
    }

    // ---- J55 ------------------------------------------------------------------------------

    /** J55: attendance pushes: the morning reminder with its switches, unavailable, silent flag, alarms. */
    @Test
    public void attendancePushes() {
        loginAs("101", "11", "Lakeview Motors");
        push("body", "morning_attendance", "title", "Good morning", "details", "Is your garage open today?");
        Notification morning = posted(90);
        assertEquals("1500", morning.getChannelId());
        assertEquals("Good morning", shadowOf(morning).getContentTitle());
        // The two actions are pinned in this order, each with the result extra the code sets; the
        // second action and the plain tap both open NewAttendance.
        assertEquals("Switch OFF", morning.actions[0].title.toString());
        assertEquals("online", opens(morning.actions[0].actionIntent).getStringExtra("result"));
        assertEquals("Switch ON", morning.actions[1].title.toString());
        Intent on = opens(morning.actions[1].actionIntent);
        assertOpens(NewAttendance.class, on);
        assertEquals("offline", on.getStringExtra("result"));
        Intent tap = opens(morning.contentIntent);
        assertOpens(NewAttendance.class, tap);
        assertTrue(tap.getBooleanExtra("last_alarm", false));

        push("body", "offline");
        // The offline push reuses id 90, replacing the morning one, and has no actions.
        Notification offline = posted(90);
        assertEquals("You are Unavailable", shadowOf(offline).getContentTitle());
        assertNull(offline.actions);

        push("body", "silent", "flag", "0");
        // Only the flag "1" push is seen to change DAILY_AVAIL_FLG here.
        assertEquals("", pref("DAILY_AVAIL_FLG"));
        push("body", "silent", "flag", "1");
        assertEquals("1", pref("DAILY_AVAIL_FLG"));

        // the alarms are set only once enquiry_details has given the shop's alarm flag "0"
        push("body", "start_alarm");
        // With no ATTENDANCE_ALARM_FLAG stored yet, start_alarm sets nothing.
        assertTrue(alarms().isEmpty());
        // Every push so far is counted: morning, offline, two silents and start_alarm make 5.
        assertEquals(5, prefInt("NOTE_REC"));
        // Loading Home makes enquiry_details store the shop's alarm flag "0", after which
        // start_alarm sets its seven alarms.
        openHome("101", "11", "Lakeview Motors");
        assertEquals("0", pref("ATTENDANCE_ALARM_FLAG"));
        push("body", "start_alarm");
        assertEquals(Arrays.asList(111, 222, 223, 224, 333, 334, 444), alarmCodes());
    }

    // ---- J56 ------------------------------------------------------------------------------

    /** J56: exception, warning and other pushes, each opening its screen. */
    @Test
    public void exceptionWarningAndOtherPushes() {
        loginAs("101", "11", "Lakeview Motors");
        push("body", "exception", "book_id", "5001", "title", "Exceptions", "details", "2 leads not attended");
        // The exception push shows under id 101 and opens ExceptionActivity marked notify.
        Intent exception = opens(posted(101).contentIntent);
        assertOpens(ExceptionActivity.class, exception);
        assertEquals("notify", exception.getStringExtra("notify"));

        push("body", "warning", "book_id", "5002", "title", "Warning", "details", "Update the status");
        Notification warning = posted(5002);
        assertEquals("Update the status", shadowOf(warning).getContentText());
        Intent status = opens(warning.contentIntent);
        assertOpens(ServiceStatus.class, status);
        // The warning opens ServiceStatus with booking_id_notification, which ServiceStatus also
        // accepts on a cold open (see the estimate test).
        assertEquals("5002", status.getStringExtra("booking_id_notification"));

        push("body", "offer", "title", "Offer", "details", "Lead packs at half price");
        Notification other = posted(101);
        assertEquals("Offer", shadowOf(other).getContentTitle());
        Intent home = opens(other.contentIntent);
        assertOpens(HomeActivity.class, home);
        // Other push bodies open Home with notify "alarm", which the daily report counts as an
        // alarm click.
        assertEquals("alarm", home.getStringExtra("notify"));
    }

    /** J56: on one running service, a lead pushed after an offer still opens Home as a notification. */
    @Test
    public void leadAfterOtherPushOpensHomeAsNotification() {
        loginAs("101", "11", "Lakeview Motors");
        // One instance receives both messages, so any state the offer leaves on the service would
        // show in the lead's notification.
        MyFirebaseMessagingService fcm = service();
        fcm.onMessageReceived(new RemoteMessage.Builder("partner@fcm").addData("body", "offer")
                .addData("title", "Offer").addData("details", "Lead packs at half price").build());
        fcm.onMessageReceived(new RemoteMessage.Builder("partner@fcm").addData("body", "Lead")
                .addData("book_id", "5001").addData("shop_id", "101").addData("shop_name", "Lakeview Motors")
                .addData("title", "New Lead").addData("details", "Maruti Swift").build());
        shadowOf(Looper.getMainLooper()).idle();
        Notification lead = posted(101);
        assertEquals("New Lead", shadowOf(lead).getContentTitle());
        Intent home = opens(lead.contentIntent);
        assertOpens(HomeActivity.class, home);
        // The lead's tap must still be marked notify, not "alarm" left over from the offer.
        assertEquals("notify", home.getStringExtra("notify"));
    }

    // ---- J57 ------------------------------------------------------------------------------

    /** J57: a new FCM token is stored and registered with the device and its enabled channels. */
    @Test
    public void newTokenIsStoredAndRegistered() {
        loginAs("101", "11", "Lakeview Motors");
        // ANDROID_ID is set so that the device row has an id to send.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        service().onNewToken("token-abc");
        // The token is stored at once; the server registration finishes later, so it is polled.
        assertEquals("token-abc", pref("FCMTOKEN"));
        waitFor("refresh_token", () -> server.table("devices").size() == 1);
        assertEquals("token-abc", server.table("devices").get(0).getAsJsonObject().get("b2b_token").getAsString());
        assertEquals("101", server.table("devices").get(0).getAsJsonObject().get("b2b_shop_id").getAsString());
        // Two of the three channel names created at start are expected, joined by a comma with no
        // space.
        assertEquals("Lead Notifications,Reminder Notifications",
                server.table("devices").get(0).getAsJsonObject().get("b2b_channels").getAsString());
    }

    // ---- J58 ------------------------------------------------------------------------------

    /** J58: the lead's reminder alarm: unattended while new, "not called" once accepted, nothing once called. */
    @Test
    public void leadReminderFollowsTheLeadsFlags() {
        loginAs("101", "11", "Lakeview Motors");
        push("body", "Lead", "book_id", "5001", "shop_id", "101", "shop_name", "Lakeview Motors",
                "title", "New Lead", "details", "Maruti Swift");

        // Fired while all three flags are "0", the reminder posts under the booking id and opens
        // Home.
        fire(5001);
        Notification unattended = posted(5001);
        assertEquals("Lead from GoBumpr", shadowOf(unattended).getContentTitle());
        assertEquals("Please take action on the unattended new Lead(s).", shadowOf(unattended).getContentText());
        assertOpens(HomeActivity.class, opens(unattended.contentIntent));

        PartnerDatabase db = new PartnerDatabase(context);
        // After acceptance the reminder changes to "not called", posted under id 0 with a Call now
        // action for the booking.
        db.acceptLead("5001");
        fire(5001);
        Notification notCalled = posted(0);
        assertEquals("You haven't called the customer yet.", shadowOf(notCalled).getContentTitle());
        Intent callNow = opens(notCalled.actions[0].actionIntent);
        assertEquals("5001", callNow.getStringExtra("booking_id_from_call_now"));
        assertEquals("contact_now", callNow.getStringExtra("contact"));

        // Once contacted, the reminder posts nothing; notifications are cleared first so that an
        // empty manager proves it.
        db.markContacted("5001");
        notifications().cancelAll();
        fire(5001);
        assertEquals(0, shadowOf(notifications()).size());
        // All three firings count in ALARM_REC, including the one that posted nothing.
        assertEquals(3, prefInt("ALARM_REC"));
    }

    // ---- J59 ------------------------------------------------------------------------------

    /** J59: the morning and noon alarms, and what each shows when it goes off. */
    @Test
    public void morningAttendanceAndNoonUpiReminders() {
        // openHome stores the attendance alarm flag that start_alarm needs, and the shop's name
        // that the morning text uses.
        openHome("101", "11", "Lakeview Motors");
        PreferencesHelper.putString2(context, "DAILY_AVAIL_FLG", "1");
        push("body", "start_alarm");
        // The expected times are listed in firing order; request codes 333 and 334 go off at 10:30
        // and 10:00 in that order.
        assertEquals(800, hourMinute(alarm(111)));
        assertEquals(830, hourMinute(alarm(222)));
        assertEquals(900, hourMinute(alarm(223)));
        assertEquals(930, hourMinute(alarm(224)));
        assertEquals(1000, hourMinute(alarm(334)));
        assertEquals(1030, hourMinute(alarm(333)));
        assertEquals(1200, hourMinute(alarm(444)));

        // 8:00 starts the day unavailable and asks
        fire(111);
        assertEquals("0", pref("DAILY_AVAIL_FLG"));
        Notification ask = posted(90);
        assertEquals("Is your garage open today?", shadowOf(ask).getContentTitle());
        assertEquals("Hello Lakeview Motors. Switch on your attendance to receive customer bookings from GoBumpr !.",
                shadowOf(ask).getContentText());
        assertEquals(2, ask.actions.length);

        // With the flag "0", the 10:30 alarm posts "You are Unavailable" under the same id 90.
        fire(333);
        assertEquals("You are Unavailable", shadowOf(posted(90)).getContentTitle());

        // once the garage is open, the later reminders stay quiet
        PreferencesHelper.putString2(context, "DAILY_AVAIL_FLG", "1");
        notifications().cancelAll();
        fire(222);
        assertEquals(0, shadowOf(notifications()).size());

        fire(444);
        // The noon alarm posts whatever the flag says; after cancelAll its reminder is the only
        // notification.
        Notification upi = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Reminder", shadowOf(upi).getContentTitle());
        assertEquals("1500", upi.getChannelId());
        Intent upiScreen = opens(upi.contentIntent);
        assertOpens(UpiUpdate.class, upiScreen);
        assertTrue(upiScreen.getBooleanExtra("last_alarm", false));
    }

    // ---- J60 ------------------------------------------------------------------------------

    /** Stands in for the location job (not in the tree) that NewAttendance's "wakeLockJob" tag names. */
    public static class LocationJob extends Worker {
        /**
         * WorkManager's default factory builds workers through this (Context, WorkerParameters)
         * constructor.
         */
        public LocationJob(android.content.Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public Result doWork() {
            // This never runs in the test, since it is delayed an hour and cancelled first.
            return Result.success();
        }
    }

    /** J60: the 21:30 alarm clears the location flag and cancels the wakeLockJob work. */
    @Test
    public void nightAlarmStopsLocationJob() throws Exception {
        loginAs("101", "11", "Lakeview Motors");
        PreferencesHelper.putString2(context, "LOCATION_SERVICE_ALARM_FLG", "1");
        WorkManager wm = WorkManager.getInstance(context);
        OneTimeWorkRequest job = new OneTimeWorkRequest.Builder(LocationJob.class)
                .setInitialDelay(1, TimeUnit.HOURS).addTag("wakeLockJob").build();
        wm.enqueue(job).getResult().get();

        // This sends the broadcast the 21:30 alarm sends, aimed straight at AlarmReceiver.
        Intent stop = new Intent(context, AlarmReceiver.class).putExtra("type", "Attendance Location Service Called off");
        context.sendBroadcast(stop);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", pref("LOCATION_SERVICE_ALARM_FLG"));
        // The cancel completes on WorkManager's executors, not on the looper, so its state is
        // polled.
        waitFor("cancelled", () -> state(wm, job.getId()) == WorkInfo.State.CANCELLED);
    }

    // ---- J61 ------------------------------------------------------------------------------

    /** J61: after boot the attendance alarms come back, and the 21:30 stop while the garage is on. */
    @Test
    public void bootSetsTheAlarmsAgain() {
        openHome("101", "11", "Lakeview Motors");
        PreferencesHelper.putString2(context, "DAILY_AVAIL_FLG", "1");
        PreferencesHelper.putString2(context, "LOCATION_SERVICE_ALARM_FLG", "1");
        // setPackage restricts the boot broadcast to this app's receivers.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        // The boot sets 15 alarms: the seven that start_alarm sets plus eight of its own, among
        // them 255 at 21:30 for the flags set above.
        assertEquals(Arrays.asList(100, 111, 200, 201, 202, 222, 223, 224, 255, 300, 301, 333, 334, 400, 444),
                alarmCodes());
        assertEquals(900, hourMinute(alarm(201)));
        assertEquals(1000, hourMinute(alarm(301)));
        assertEquals(1030, hourMinute(alarm(300)));
        assertEquals(2130, hourMinute(alarm(255)));
        assertEquals("Attendance Location Service Called off",
                shadowOf(alarm(255).operation).getSavedIntent().getStringExtra("type"));
        // The boot receiver is still enabled after it has run, so the next boot reaches it too.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(context, BootCompletedReceiver.class)));

        // the boot's own noon alarm is the UPI reminder
        assertEquals(1200, hourMinute(alarm(400)));
        fire(400);
        // The noon alarm posts the UPI "Reminder", as 444 does.
        assertEquals("Reminder", shadowOf(shadowOf(notifications()).getAllNotifications().get(0)).getContentTitle());
    }

    // ---- J62 ------------------------------------------------------------------------------

    /**
     * J62: each Home opening counts itself and enqueues ScheduleWorker, which enqueues the daily
     * TokenSetWorker once, under its tag. WorkManager runs the periodic work's first run at once
     * (no initial delay): it takes the token (firebase-iid stand-in), stores it, posts the counters
     * to post_actions and resets them.
     */
    @Test
    public void dailyReportIsScheduledOnceAndSent() throws Exception {
        loginAs("101", "11", "Lakeview Motors");
        // This one push and its fired reminder give the report its notify_received and
        // alarm_received of 1.
        push("body", "Lead", "book_id", "5001", "shop_id", "101", "shop_name", "Lakeview Motors",
                "title", "New Lead", "details", "Maruti Swift");
        fire(5001);
        // the reminder's tap opens Home
        Robolectric.buildActivity(HomeActivity.class, opens(posted(5001).contentIntent)).setup();
        // The wait ends once the report row exists and NOTE_REC has been reset to 0, which happens
        // only after the report was posted.
        waitFor("the report", () -> server.table("action_reports").size() == 1 && prefInt("NOTE_REC") == 0);
        JsonObject report = server.table("action_reports").get(0).getAsJsonObject();
        assertEquals("101", report.get("b2b_shop_id").getAsString());
        assertEquals("1", report.get("b2b_alarm_received").getAsString());
        assertEquals("1", report.get("b2b_notify_received").getAsString());
        assertEquals("1", report.get("b2b_notify_clicked").getAsString());
        assertEquals("1", report.get("b2b_home_count").getAsString());
        assertEquals("0", report.get("b2b_alarm_clicked").getAsString());
        assertFalse(pref("FCMTOKEN").isEmpty());
        // The token sent is the one stored in FCMTOKEN, which must not be empty.
        assertEquals(pref("FCMTOKEN"), report.get("b2b_token").getAsString());
        assertEquals(0, prefInt("HOME_COUNT"));

        // a second opening, from a push that says "alarm", is counted and schedules no second report
        push("body", "offer", "title", "Offer", "details", "Lead packs at half price");
        // The offer's tap opens Home marked "alarm": ALARM_CLICK and HOME_COUNT both go from 0 to
        // 1 after the reset.
        Robolectric.buildActivity(HomeActivity.class, opens(posted(101).contentIntent)).setup();
        WorkManager wm = WorkManager.getInstance(context);
        // WorkManager tags each request with its worker's class name, so this counts
        // ScheduleWorker runs: one for each of the two Home openings.
        waitFor("ScheduleWorker", () -> succeeded(wm, ScheduleWorker.class.getName()) == 2);
        assertEquals(1, prefInt("HOME_COUNT"));
        assertEquals(1, prefInt("ALARM_CLICK"));
        List<WorkInfo> daily = wm.getWorkInfosByTag(AppHelper.periodActionsTag).get();
        // Two ScheduleWorker runs still leave one daily work under the tag, and WORKERID holds its
        // id.
        assertEquals(1, daily.size());
        assertEquals(daily.get(0).getId().toString(), pref("WORKERID"));
        // post_actions has been called once, so the second scheduling sent no second report.
        assertEquals(1, server.bodies("post_actions").size());
    }
}
