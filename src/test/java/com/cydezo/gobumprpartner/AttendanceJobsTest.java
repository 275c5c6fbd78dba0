/*
 * Drives the attendance screen, NewAttendance, against the server that AppTestBase starts. Each
 * test logs a shop in, reaches the screen through Home's menu, clicks the switch, the declaration
 * boxes and the bottom sheets, and then checks preferences, the server's tables and request
 * bodies, alarms and WorkManager state. The switch-on tests chain their helpers in a fixed order.
 * phoneWithGpsAndCamera grants permissions and registers a capture activity, and submitSwitchOn
 * sends the form. gpsFix then delivers a location on the main looper, and
 * takeSelfieAndVehiclePhotos answers the camera requests the image sheet makes. PlaceGeocoder
 * replaces the geocoder only in tests that name it in @Config.
 */
package com.cydezo.gobumprpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.cydezo.gobumprpartner.CustomCamera.Camera_new;
import com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService;
import com.cydezo.gobumprpartner.ServiceBroadcasts.TokenSetWorker;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class AttendanceJobsTest extends AppTestBase {

    /** Home, then its menu's Attendance entry, as the user reaches the screen; waits for attendanceStatus. */
    private NewAttendance openAttendance(String shopId, String empId, String shopName) {
        // The user data is saved before the launch so that MainActivity routes to Home; launchTo
        // fails if any other screen opens.
        loginAs(shopId, empId, shopName);
        HomeActivity home = launchTo(HomeActivity.class);
        // A non-empty VCHTYPE is taken as the sign that Home has finished its first load, so the
        // menu is touched only after that.
        waitFor("home", () -> !pref("VCHTYPE").isEmpty());
        // Home's first opening sends the daily report at once; its answer resets the counters
        waitFor("the daily report", () -> PreferencesHelper.getInt2(context, "HOME_COUNT", 0) == 0);
        // clickMenuItem only records the activity start; the recorded intent is read back and the
        // screen is built by hand, because Robolectric launches nothing on its own.
        shadowOf(home).clickMenuItem(R.id.action_attendance);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewAttendance.class.getName(), intent.getComponent().getClassName());
        NewAttendance attendance = Robolectric.buildActivity(NewAttendance.class, intent).setup().get();
        // setup runs onCreate, but the attendanceStatus answer arrives later on the main looper;
        // waitFor idles the looper until DAILY_AVAIL_FLG has been written.
        waitFor("attendance status", () -> !pref("DAILY_AVAIL_FLG").isEmpty());
        return attendance;
    }

    private static void tickDeclarations(NewAttendance attendance) {
        // Each click toggles a box, so calling this twice would untick all four again; every
        // caller calls it once, after turning the switch.
        for (int id : new int[]{R.id.face_mask, R.id.hand_sanitizer, R.id.social_distance, R.id.temperature_check}) {
            attendance.findViewById(id).performClick();
        }
    }

    /** The Home the screen opens (the camera intents it started before are passed over). */
    private Intent waitForHome(NewAttendance attendance) {
        // The result sits in a one-element array because the lambda can only capture effectively
        // final locals.
        Intent[] home = new Intent[1];
        waitFor("home", () -> {
            // Every poll drains all the started activities, so the camera intents queued before
            // Home are used up and skipped; if Home starts more than once, the last start is kept.
            for (Intent next; (next = shadowOf(attendance).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(HomeActivity.class.getName())) home[0] = next;
            }
            return home[0] != null;
        });
        return home[0];
    }

    private JsonObject shop(String shopId) {
        // This is the shop's row as the server holds it; tests read it after the app's requests to
        // see what b2b_avail became.
        return server.first("shops", "b2b_shop_id", shopId);
    }

    /** What a TVS garage's phone has: location on and allowed, and a camera app. */
    private void phoneWithGpsAndCamera() {
        // With these permissions granted, the screen's permission checks pass and no request
        // dialog interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        shadowOf(locationManager()).setLocationEnabled(true);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The component is made up; only its intent filter matters.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit activity starts resolve only to filters that carry CATEGORY_DEFAULT, so without
        // it the capture intent would find no handler.
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The Hilltop Bikes TVS garage (pick-up/drop on) switched on with every declaration ticked. */
    private NewAttendance submitSwitchOn() {
        // Shop 102 has the pick-up/drop box shown (see pickUpDropBoxIsPartOfTheDeclaration), so
        // that box is ticked as well. The submit then waits for a location; the image sheet opens
        // only after gpsFix.
        NewAttendance attendance = openAttendance("102", "12", "Hilltop Bikes");
        attendance.findViewById(R.id.avail_switch).performClick();
        tickDeclarations(attendance);
        attendance.findViewById(R.id.pickUpDrop).performClick();
        attendance.findViewById(R.id.btn_submit).performClick();
        return attendance;
    }

    private void gpsFix(boolean mock) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates come back in the attendance row; switchOnWithLocationAndPhotos expects
        // its lat to read "13.0067".
        fix.setLatitude(13.0067);
        fix.setLongitude(80.2572);
        // With setMock(true) the location looks as if it came from a mock provider, which
        // mockLocationIsRefused expects the screen to refuse.
        fix.setMock(mock);
        shadowOf(locationManager()).simulateLocation(fix);
        // simulateLocation queues the listener call on the main looper; idling runs it before the
        // caller goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The camera app: writes a photo to the file EXTRA_OUTPUT names and answers RESULT_OK. */
    private void takePhoto(Activity activity) throws IOException {
        // This must be the next start-for-result; if another request comes first, the assertion
        // below fails.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is rebuilt from the last path segment of the URI, so this works only if the app
        // names a file directly inside its external Pictures folder.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 400x300 JPEG at quality 90 gives the app an image it can decode and upload.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, so the app has to read the photo from the file it named in
        // EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    /** The image sheet's selfie (through Camera_new) and its two vehicle photos, taken. */
    private void takeSelfieAndVehiclePhotos(NewAttendance attendance) throws IOException {
        // The selfie goes through Camera_new, which makes its own capture request; its result code
        // and intent are passed back to NewAttendance by hand, since Robolectric does not chain
        // results between activities built separately.
        attendance.imageSheet.findViewById(R.id.image_item).performClick();
        ShadowActivity.IntentForResult toCamera = shadowOf(attendance).getNextStartedActivityForResult();
        assertEquals(Camera_new.class.getName(), toCamera.intent.getComponent().getClassName());
        Camera_new camera = Robolectric.buildActivity(Camera_new.class, toCamera.intent).setup().get();
        takePhoto(camera);
        assertTrue(camera.isFinishing());
        shadowOf(attendance).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // One click on the vehicle box leads to two capture requests; takePhoto answers them in
        // the order they were made.
        attendance.imageSheet.findViewById(R.id.veh_img_lay).performClick();
        takePhoto(attendance);
        takePhoto(attendance);
    }

    /** The platform geocoder's answer for the fix (Robolectric's answers nothing to a Geocoder the app makes). */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setSubLocality("Adyar");
            address.setLocality("Chennai");
            return Collections.singletonList(address);
        }
    }

    /** J40: the screen shows the shop's availability for today from attendanceStatus. */
    @Test
    public void showsTodaysAvailability() {
        // Shop 101 is already available today, so the switch loads checked, the declarations are
        // locked and the button offers to turn availability off.
        NewAttendance attendance = openAttendance("101", "11", "Lakeview Motors");
        assertEquals("1", pref("DAILY_AVAIL_FLG"));
        assertEquals("Available to accept Cars", ((TextView) attendance.findViewById(R.id.avail_text)).getText().toString());
        assertTrue(((Switch) attendance.findViewById(R.id.avail_switch)).isChecked());
        assertFalse(attendance.findViewById(R.id.face_mask).isEnabled());
        assertEquals("Turn off availability ", ((Button) attendance.findViewById(R.id.btn_submit)).getText().toString());
        // The attendanceStatus request has to carry the logged-in shop's id.
        assertTrue(server.bodies("attendanceStatus").get(0).contains("\"b2b_shop_id\":\"101\""));
    }

    /**
     * J41: a TVS garage switches on with its location, a selfie through Camera_new and two vehicle
     * photos; MyIntentService uploads them, avail_check gets their names, the 21:30 alarm is set and Home opens.
     */
    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void switchOnWithLocationAndPhotos() throws Exception {
        phoneWithGpsAndCamera();
        NewAttendance attendance = submitSwitchOn();
        gpsFix(false);
        assertTrue(attendance.imageSheet.isShowing());

        takeSelfieAndVehiclePhotos(attendance);
        attendance.imageSheet.findViewById(R.id.btn_attendance).performClick();

        // Other services can be started before the upload one, so the loop skips them until it
        // reaches MyIntentService.
        Intent upload = shadowOf(attendance).getNextStartedService();
        while (!upload.getComponent().getClassName().equals(MyIntentService.class.getName())) {
            upload = shadowOf(attendance).getNextStartedService();
        }
        // Robolectric does not run started services; startCommand with start id 1 runs the
        // IntentService's work here.
        Robolectric.buildService(MyIntentService.class, upload).create().startCommand(0, 1);
        assertEquals("attendanceOn", waitForHome(attendance).getStringExtra("attendanceOn"));
        // Three uploads are expected: the selfie and the two vehicle photos.
        waitFor("uploads", () -> server.uploads.size() == 3);
        assertEquals("1", pref("DAILY_AVAIL_FLG"));
        assertEquals("1", pref("LOCATION_SERVICE_ALARM_FLG"));
        assertEquals(1, PreferencesHelper.getInt2(context, "AVAIL_CHECKED", 0));
        assertEquals("1", shop("102").get("b2b_avail").getAsString());
        // The file names that avail_check stored in the attendance row must be among the uploaded
        // files, which ties the request to the uploads.
        JsonObject row = server.table("attendance").get(0).getAsJsonObject();
        assertEquals("Adyar", row.get("locality").getAsString());
        assertEquals("13.0067", row.get("lat").getAsString());
        for (String image : new String[]{"selfie_img", "veh_img1", "veh_img2"}) {
            assertTrue(image, server.uploads.containsKey(row.get(image).getAsString()));
        }
        // The alarm must go off at 21:30 local time as RTC_WAKEUP, and its broadcast carries the
        // type string that nightAlarmStopsLocationJob sends to AlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals("Attendance Location Service Called off", shadowOf(alarm.operation).getSavedIntent().getStringExtra("type"));
    }

    /** J41: the user cancels a vehicle photo's delete, then deletes the selfie: the selfie goes, both vehicle photos stay. */
    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void selfieDeleteAfterACancelledVehicleDelete() throws Exception {
        phoneWithGpsAndCamera();
        NewAttendance attendance = submitSwitchOn();
        gpsFix(false);
        takeSelfieAndVehiclePhotos(attendance);
        // Cancelling a delete (btn_no) must leave that vehicle photo in place.
        attendance.imageSheet.findViewById(R.id.imageView2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        attendance.imageSheet.findViewById(R.id.imageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();

        // Earlier starts are cleared so that the next reads come only from the clicks below.
        shadowOf(attendance).clearNextStartedActivities();
        attendance.imageSheet.findViewById(R.id.image_item).performClick();
        // With the selfie deleted, its box asks for Camera_new again.
        assertEquals(Camera_new.class.getName(), shadowOf(attendance).getNextStartedActivityForResult().intent.getComponent().getClassName());
        attendance.imageSheet.findViewById(R.id.veh_img_lay).performClick();
        // With both vehicle photos kept, the vehicle box opens FullscreenImage with img2 set
        // instead of the camera.
        Intent both = shadowOf(attendance).getNextStartedActivity();
        assertEquals(FullscreenImage.class.getName(), both.getComponent().getClassName());
        assertNotNull(both.getStringExtra("img2"));
    }

    /**
     * J41: a fix the platform geocoder has no address for, and a web lookup that fails: the
     * progress dialog closes and "Can't fetch details" shows.
     */
    @Test
    public void fixWithoutAnAddressShowsTheMessage() {
        phoneWithGpsAndCamera();
        // Without the PlaceGeocoder shadow, the geocoder returns no address here, so the screen
        // turns to the web lookup.
        NewAttendance attendance = submitSwitchOn();
        // the web geocoder is reached through the stand-in as a proxy, which refuses the tunnel
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        try {
            gpsFix(false);
            waitFor("message", () -> showsText(attendance, "Can't fetch details"));
        } finally {
            // These are JVM-wide properties, so they are cleared in finally to keep them out of
            // later tests that run in the same JVM.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        // Both the progress dialog and the image sheet have to be closed after the failed lookup.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(attendance.imageSheet.isShowing());
    }

    /**
     * J41: the server can't take the first switch-on and the user sends it again: the upload list
     * of the second holds the two vehicle photos and the selfie, once each.
     */
    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void switchOnSentAgainUploadsTheSelfieOnce() throws Exception {
        phoneWithGpsAndCamera();
        NewAttendance attendance = submitSwitchOn();
        gpsFix(false);
        takeSelfieAndVehiclePhotos(attendance);
        // the server doesn't know the shop for the first send: it answers "failed"
        JsonObject shop = shop("102");
        // The shop row is removed for the first send only, so avail_check fails; it is put back
        // once the refusal has been handled.
        server.table("shops").remove(shop);
        attendance.imageSheet.findViewById(R.id.btn_attendance).performClick();
        startedUpload();
        // The wait is for exactly one avail_check and a closed dialog, so the second send starts
        // from a settled screen.
        waitFor("the refusal", () -> server.bodies("avail_check").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        server.table("shops").add(shop);

        attendance.findViewById(R.id.btn_submit).performClick();
        gpsFix(false);
        attendance.imageSheet.findViewById(R.id.btn_attendance).performClick();
        // The second send's upload list must hold only the second send's three photos; images from
        // the refused send must not pile up in it.
        List<ImageUpload> sent = startedUpload().getParcelableArrayListExtra("uploadList");
        assertEquals("attendanceOn", waitForHome(attendance).getStringExtra("attendanceOn"));
        JsonObject row = server.table("attendance").get(0).getAsJsonObject();
        // The expected order is both vehicle photos and then the selfie, each once, matching the
        // names stored in the row.
        assertEquals(Arrays.asList(row.get("veh_img1").getAsString(), row.get("veh_img2").getAsString(), row.get("selfie_img").getAsString()),
                sent.stream().map(ImageUpload::getFileName).collect(Collectors.toList()));
    }

    /** J41: a fix from a mock location provider is refused; no photos are asked for. */
    @Test
    public void mockLocationIsRefused() {
        phoneWithGpsAndCamera();
        NewAttendance attendance = submitSwitchOn();
        gpsFix(true);
        waitFor("message", () -> showsText(attendance, "Please turn off mock location"));
        assertFalse(attendance.imageSheet.isShowing());
    }

    /** J41: with pick-up/drop on for the shop, its box is part of the declaration; nothing is sent without it. */
    @Test
    public void pickUpDropBoxIsPartOfTheDeclaration() {
        NewAttendance attendance = openAttendance("102", "12", "Hilltop Bikes");
        // Shop 102's pick-up/drop box is shown; below, it is left unticked on purpose.
        assertEquals(View.VISIBLE, attendance.findViewById(R.id.linearLayout6).getVisibility());
        attendance.findViewById(R.id.avail_switch).performClick();
        tickDeclarations(attendance);
        attendance.findViewById(R.id.btn_submit).performClick();
        waitFor("message", () -> showsText(attendance, "Please recheck your covid-19 protection supplies to turn on availability"));
        // No avail_check request may leave while the declaration is incomplete.
        assertTrue(server.bodies("avail_check").isEmpty());
    }

    /** J42: going offline without choosing a reason shows the hint and sends nothing. */
    @Test
    public void switchOffNeedsAReason() {
        NewAttendance attendance = openAttendance("101", "11", "Lakeview Motors");
        // The switch on an available shop turns it off; the submit then asks for confirmation in
        // availSheet, and btn_yes moves on to reasonSheet.
        attendance.findViewById(R.id.avail_switch).performClick();
        attendance.findViewById(R.id.btn_submit).performClick();
        attendance.availSheet.findViewById(R.id.btn_yes).performClick();
        attendance.reasonSheet.findViewById(R.id.btn_ok).performClick();
        // Pressing OK with no reason chosen shows the empty_info hint and keeps the sheet open.
        assertEquals(View.VISIBLE, attendance.reasonSheet.findViewById(R.id.empty_info).getVisibility());
        assertTrue(attendance.reasonSheet.isShowing());
        assertTrue(server.bodies("avail_check").isEmpty());
    }

    /** J42: a TVS garage switches off with a reason; the 21:30 alarm and the wakeLockJob work are cancelled. */
    @Test
    public void switchOffWithReason() throws Exception {
        NewAttendance attendance = openAttendance("103", "13", "Ridgeway Two Wheelers");
        assertEquals("Available to accept Bikes", ((TextView) attendance.findViewById(R.id.avail_text)).getText().toString());
        // what switching on left running: the 21:30 alarm and the location work
        attendance.scheduleLocationAlarm();
        WorkManager work = WorkManager.getInstance(context);
        // The one-hour delay keeps the work ENQUEUED, so the later check can only see CANCELLED if
        // the switch-off cancelled it; getResult().get() blocks until the enqueue is stored.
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
        // After switch-off the flag reads empty, not "0".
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
        // Shop 104 is refused by the server on switch-on.
        Switch availSwitch = attendance.findViewById(R.id.avail_switch);
        availSwitch.performClick();
        tickDeclarations(attendance);
        attendance.findViewById(R.id.btn_submit).performClick();

        assertEquals("blocked", waitForHome(attendance).getStringExtra("blocked"));
        // After the refusal, the switch ends unchecked and the preference and the shop row are
        // both "0".
        assertFalse(availSwitch.isChecked());
        assertEquals("0", pref("DAILY_AVAIL_FLG"));
        assertEquals("0", shop("104").get("b2b_avail").getAsString());
        // A refused switch-on writes no attendance row.
        assertEquals(0, server.table("attendance").size());
    }
}
