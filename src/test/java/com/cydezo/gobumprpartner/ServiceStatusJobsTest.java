package com.cydezo.gobumprpartner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService;
import com.cydezo.gobumprpartner.fcm.NotificationHelper;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ServiceStatusJobsTest extends AppTestBase {

    /** J15: the accepted lead's row opens its status, filled from load_serv_status; refresh and the auto-sync broadcast reload it. */
    @Test
    public void openAndRefreshTheBookingsStatus() {
        ServiceStatus status = openStatus("101", "11", "Lakeview Motors", "Divya Raman");
        JsonObject sent = JsonParser.parseString(server.bodies("load_serv_status").get(0)).getAsJsonObject();
        assertEquals("5002", sent.get("b2b_booking_id").getAsString());
        assertEquals("Mobile", sent.get("web_req").getAsString());
        assertEquals("{\"vehicle_type\":\"4w\"}", server.bodies("vehicle_make").get(0));
        assertEquals("Divya Raman", text(status, R.id.cus_name));
        assertEquals("Hyundai i20", text(status, R.id.brand_model));
        assertEquals("12, Lake View Road, Anna Nagar", text(status, R.id.pick_addr));
        assertEquals("17 Dec 2026", text(status, R.id.pick_date));
        assertEquals("10:30 AM", text(status, R.id.pick_time));
        assertEquals("Wash the seats too", text(status, R.id.customer_remarks));
        assertEquals(View.GONE, status.findViewById(R.id.comp_chk).getVisibility());
        // the lead has the Freedom Pass (freedom_pass "1") and no customer's photos
        assertEquals(View.VISIBLE, status.findViewById(R.id.freedom_pass_tag).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.customer_images_card).getVisibility());

        // the customer changed the remarks: the refresh item shows them
        row("service_status", "5002").addProperty("b2b_customer_remarks", "Call before pickup");
        shadowOf(status).clickMenuItem(R.id.action_refresh);
        waitFor("the reload", () -> text(status, R.id.customer_remarks).equals("Call before pickup"));

        // checked in on another phone: the server's auto-sync broadcast reloads the stage marks
        row("service_status", "5002").addProperty("b2b_check_in_report", "1");
        context.sendBroadcast(new Intent("BROADCAST_AUTO_SYNC"));
        waitFor("the synced stage", () -> status.findViewById(R.id.comp_chk).getVisibility() == View.VISIBLE);
        assertEquals(3, server.bodies("load_serv_status").size());

        // a lead without the Freedom Pass (5003, freedom_pass "0") shows no tag
        assertEquals(View.GONE, openTvsBooking().findViewById(R.id.freedom_pass_tag).getVisibility());
    }

    /** J54 then a reload: the "Call now" screen calls once; a refresh or an auto-sync reloads without calling again. */
    @Test
    public void callNowCallsOnceNotOnEachReload() {
        loginAs("101", "11", "Lakeview Motors");
        push("body", "contact", "book_id", "5002", "title", "Call your customer", "details", "Divya Raman is waiting");
        Notification posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(5002);
        Intent callNow = shadowOf(posted.actions[0].actionIntent).getSavedIntent();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ServiceStatus status = Robolectric.buildActivity(ServiceStatus.class, callNow).setup().get();
        waitFor("the call", () -> server.bodies("contacted_check").size() == 1 && answered());
        assertEquals(1, dials(status));

        refresh(status);
        context.sendBroadcast(new Intent("BROADCAST_AUTO_SYNC"));
        waitFor("the synced status", () -> server.bodies("load_serv_status").size() == 3 && answered());
        assertEquals(1, server.bodies("contacted_check").size());
        assertEquals(0, dials(status));
    }

    /** J30: the guide shows over the stage cards after the load (SSTATUS_SHOW "1", as Home's accept tip leaves it) and from the tutorial item. */
    @Test
    public void stageGuideShowsOverTheStageCards() {
        PreferencesHelper.putString2(context, "SSTATUS_SHOW", "1");
        ServiceStatus status = openStatus("101", "11", "Lakeview Motors", "Divya Raman");
        waitFor("the guide", () -> showsText(status, "Take 3 photos of the vehicle to complete Check In."));
        assertEquals("0", pref("SSTATUS_SHOW"));
        findText(status.getWindow().getDecorView(), "GOT IT.").performClick();
        waitFor("its next step", () -> showsText(status, "Enter Estimated cost for the service."));
        findText(status.getWindow().getDecorView(), "GOT IT.").performClick();
        waitFor("its last step", () -> showsText(status, "Take 3 photos of the serviced vehicle. Mention the bill amount and delivery date."));
        findText(status.getWindow().getDecorView(), "GOT IT.").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(findText(status.getWindow().getDecorView(), "GOT IT."));

        shadowOf(status).clickMenuItem(R.id.action_tut);
        waitFor("the guide again", () -> showsText(status, "Take 3 photos of the vehicle to complete Check In."));
    }

    /** J31: a done stage's photo card opens its photos full screen; the customer's photo strip opens the zoomable viewer. */
    @Test
    public void photosOpenFullScreen() {
        ServiceStatus status = openStatus("101", "11", "Lakeview Motors", "Divya Raman");
        // checked in on another phone: three photos on the image host, shown after a refresh
        row("service_status", "5002").addProperty("b2b_check_in_report", "1");
        JsonObject checkin = new JsonObject();
        checkin.addProperty("b2b_booking_id", "5002");
        for (int i = 1; i <= 3; i++) {
            server.uploads.put("chk" + i + ".jpg", jpeg());
            checkin.addProperty("b2b_image" + i, "http://images.example/chk" + i + ".jpg");
        }
        server.table("checkins").add(checkin);
        refresh(status);
        assertEquals(View.VISIBLE, status.findViewById(R.id.chk_img3).getVisibility());
        status.findViewById(R.id.check_card).performClick();
        Intent full = shadowOf(status).getNextStartedActivity();
        assertEquals(FullscreenImage.class.getName(), full.getComponent().getClassName());
        assertEquals("loaded", full.getStringExtra("flg"));
        assertEquals("http://images.example/chk2.jpg", full.getStringExtra("img2"));
        FullscreenImage viewer = Robolectric.buildActivity(FullscreenImage.class, full).setup().get();
        assertEquals(3, ((ViewPager) viewer.findViewById(R.id.pager)).getAdapter().getCount());

        // a lead with the customer's photos: Home's row hands them on to the screen
        JsonObject lead = server.first("leads", "b2b_booking_id", "5002");
        lead.addProperty("b2b_image_url1", "http://images.example/fbp1.jpg");
        lead.addProperty("b2b_image_url2", "http://images.example/fbp2.jpg");
        ServiceStatus strip = openStatus("101", "11", "Lakeview Motors", "Divya Raman");
        RecyclerView photos = strip.findViewById(R.id.fbp_recycler_view);
        waitFor("the photo strip", () -> photos.getAdapter() != null && answered());
        assertEquals(View.VISIBLE, strip.findViewById(R.id.customer_images_card).getVisibility());
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 300);
        photos.getChildAt(1).findViewById(R.id.image_item).performClick();
        Intent zoom = shadowOf(strip).getNextStartedActivity();
        assertEquals(FullScreenImageViewActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(1, zoom.getIntExtra("position", -1));
        FullScreenImageViewActivity zoomed = Robolectric.buildActivity(FullScreenImageViewActivity.class, zoom).setup().get();
        ViewPager pager = zoomed.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** J32: the pickup address opens in maps; the pickup and details cards expand and collapse. */
    @Test
    public void pickupAddressOpensTheMapAndCardsExpand() {
        ServiceStatus status = openStatus("101", "11", "Lakeview Motors", "Divya Raman");
        status.findViewById(R.id.pickup_loc).performClick();
        Intent map = shadowOf(status).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("http://maps.google.co.in/maps?q=12, Lake View Road, Anna Nagar", map.getData().toString());

        View pickup = status.findViewById(R.id.pickup_details);
        assertEquals(View.GONE, pickup.getVisibility());
        status.findViewById(R.id.pickup_card).performClick();
        assertEquals(View.VISIBLE, pickup.getVisibility());
        assertEquals(-180f, status.findViewById(R.id.drop_down_image).getRotation(), 0f);
        status.findViewById(R.id.pickup_card).performClick();
        assertEquals(-90f, status.findViewById(R.id.drop_down_image).getRotation(), 0f);

        // the details open by themselves when the booking has remarks; a tap closes them
        assertEquals("Hide details", text(status, R.id.viewDetails));
        assertEquals(View.VISIBLE, status.findViewById(R.id.detailed_view).getVisibility());
        status.findViewById(R.id.view_details_linearlay).performClick();
        assertEquals("Show details", text(status, R.id.viewDetails));
        status.findViewById(R.id.view_details_linearlay).performClick();
        assertEquals("Hide details", text(status, R.id.viewDetails));
    }

    /** J16: at a TVS garage the Reached card takes the fix, its locality and the photo, and posts reached_update. */
    @Test
    @Config(shadows = ChennaiGeocoder.class)
    public void reachedWithLocationAndPhoto() throws Exception {
        ServiceStatus status = openTvsBooking();
        status.findViewById(R.id.location_card).performClick();
        shadowOf(locationManager()).simulateLocation(fix(13.0012, 80.2565));
        File photo = playCamera(status, 222);
        waitFor("reached_update", () -> server.bodies("reached_update").size() == 1 && answered());

        JsonObject sent = JsonParser.parseString(server.bodies("reached_update").get(0)).getAsJsonObject();
        assertEquals("5003", sent.get("b2b_booking_id").getAsString());
        assertEquals("Adyar", sent.get("location").getAsString());
        assertEquals(photo.getName(), sent.get("reached_img").getAsString());
        assertEquals("1", row("service_status", "5003").get("at_home_reached_flg").getAsString());
        assertEquals(View.VISIBLE, status.findViewById(R.id.comp_loc).getVisibility());
        assertEquals(View.VISIBLE, status.findViewById(R.id.loc_img1).getVisibility());
        // the photo goes to the upload host in the background (J63)
        Intent upload = startedUpload();
        assertEquals("bar", upload.getStringExtra("foo"));
        assertEquals(photo.getName(), ((ImageUpload) upload.getParcelableArrayListExtra("uploadList").get(0)).getFileName());
    }

    /** J16's rule: a fix from a mock provider is refused, and no photo is asked for. */
    @Test
    @Config(shadows = ChennaiGeocoder.class)
    public void reachedRefusesAMockLocation() {
        ServiceStatus status = openTvsBooking();
        status.findViewById(R.id.location_card).performClick();
        Location mock = fix(13.0012, 80.2565);
        mock.setMock(true);
        shadowOf(locationManager()).simulateLocation(mock);
        waitForMessage(status.getWindow(), "Please turn off mock location");
        assertTrue("the progress dialog is closed, the screen usable", answered());
        assertNull(shadowOf(status).getNextStartedActivityForResult());
        assertEquals(0, server.bodies("reached_update").size());
    }

    /** J16 when the server refuses the reached update (the booking is gone): the progress dialog closes with the message, the card stays unmarked. */
    @Test
    @Config(shadows = ChennaiGeocoder.class)
    public void reachedUpdateRefusedShowsTheMessage() throws Exception {
        ServiceStatus status = openTvsBooking();
        server.table("service_status").remove(row("service_status", "5003"));
        status.findViewById(R.id.location_card).performClick();
        shadowOf(locationManager()).simulateLocation(fix(13.0012, 80.2565));
        playCamera(status, 222);
        waitFor("reached_update", () -> server.bodies("reached_update").size() == 1);
        waitForMessage(status.getWindow(), "Can't fetch details");
        assertTrue("the progress dialog is closed, the screen usable", answered());
        assertTrue(status.findViewById(R.id.comp_loc).getVisibility() != View.VISIBLE);
    }

    /** J16 with the server out of reach when the photo is sent: the progress dialog closes with the message. */
    @Test
    @Config(shadows = ChennaiGeocoder.class)
    public void reachedUpdateOfflineShowsTheMessage() throws Exception {
        ServiceStatus status = openTvsBooking();
        server.stop();
        status.findViewById(R.id.location_card).performClick();
        shadowOf(locationManager()).simulateLocation(fix(13.0012, 80.2565));
        playCamera(status, 222);
        waitForMessage(status.getWindow(), "Can't fetch details");
        assertTrue("the progress dialog is closed, the screen usable", answered());
        assertTrue(status.findViewById(R.id.comp_loc).getVisibility() != View.VISIBLE);
    }

    /** J18 at a TVS garage for a booking reached earlier (on another visit): check-in's location fix leads to the check-in photos, not to a new reached photo. */
    @Test
    @Config(shadows = ChennaiGeocoder.class)
    public void checkInAfterAnEarlierReachedTakesNoReachedPhoto() throws Exception {
        row("service_status", "5003").addProperty("at_home_reached_flg", "1");
        server.table("vehicles").add(JsonParser.parseString("{\"id\": \"1\", \"b2b_booking_id\": \"5003\", \"payment_mode\": \"\","
                + " \"paytm_status\": \"\", \"reg_no\": \"TN01AB1234\", \"fuel_type\": \"Petrol\", \"odo_reading\": \"42000\","
                + " \"tvs_vehicle_make\": \"TVS\", \"tvs_vehicle_model\": \"Jupiter\", \"tvs_document_type\": \"RJC\","
                + " \"avg_km_driven\": \"30\", \"customer_voice\": \"Brake noise\", \"last_service_date\": \"2026-06-10\","
                + " \"manufacture_year\": \"2021\"}"));
        ServiceStatus status = openTvsBooking();
        assertEquals(View.VISIBLE, status.findViewById(R.id.comp_loc).getVisibility());
        status.findViewById(R.id.check_card).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertNotNull(chooser.findViewById(R.id.take_photo));
        shadowOf(locationManager()).simulateLocation(fix(13.0012, 80.2565));
        waitFor("the location", () -> answered());
        frame();
        assertNull("no reached photo is asked for", shadowOf(status).getNextStartedActivityForResult());
        chooser.findViewById(R.id.take_photo).performClick();
        playCamera(status, 100);
    }

    /** Opens the vehicle sheet and fills it for a Hyundai i20 with that average km per day; no last service date. */
    private Dialog fillVehicleSheet(ServiceStatus status, String averageKm) {
        status.findViewById(R.id.vehicle_details_card).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        select(sheet, R.id.make_spinner, "Hyundai");
        Spinner models = sheet.findViewById(R.id.model_spinner);
        // the answer is in once the model list is filled
        waitFor("the models", () -> server.bodies("vehicle_model").contains("{\"make_name\":\"Hyundai\"}")
                && models.getAdapter() != null && models.getAdapter().getCount() > 1 && answered());
        select(sheet, R.id.model_spinner, "i20");
        select(sheet, R.id.variant_spinner, "Diesel");
        select(sheet, R.id.document_type_spinner, "Mechanical job card");
        ((TextView) sheet.findViewById(R.id.registration_edit)).setText("TN01AB1234");
        ((TextView) sheet.findViewById(R.id.odo_edit)).setText("42000");
        ((TextView) sheet.findViewById(R.id.avg_km_edit)).setText(averageKm);
        ((TextView) sheet.findViewById(R.id.cust_voice_edit)).setText("Brake noise");
        ((TextView) sheet.findViewById(R.id.manf_year_edit)).setText("2021");
        return sheet;
    }

    /** J17: the vehicle sheet's lists come from the stand-in; submit posts vehicle_details and the card shows what it stored. */
    @Test
    public void vehicleDetailsAreSubmitted() {
        ServiceStatus status = openStatus("101", "11", "Lakeview Motors", "Divya Raman");
        Dialog sheet = fillVehicleSheet(status, "30");
        sheet.findViewById(R.id.btn_login).performClick();
        waitForMessage(sheet.getWindow(), "Select last service date");

        sheet.findViewById(R.id.followup_date_edit).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 5, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
        assertEquals("2026-06-10", ((TextView) sheet.findViewById(R.id.followup_date_edit)).getText().toString());
        sheet.findViewById(R.id.btn_login).performClick();
        waitFor("vehicle_details", () -> server.bodies("vehicle_details").size() == 1 && answered());

        JsonObject sent = JsonParser.parseString(server.bodies("vehicle_details").get(0)).getAsJsonObject();
        assertEquals("TN01AB1234", sent.get("b2b_vehicle_no").getAsString());
        assertEquals("RJC", sent.get("tvs_document_type").getAsString());
        assertEquals("2026-06-10", sent.get("last_service_date").getAsString());
        assertEquals("i20", row("vehicles", "5002").get("tvs_vehicle_model").getAsString());
        assertFalse(sheet.isShowing());
        assertEquals("TN01AB1234", text(status, R.id.reg_txt));
        assertEquals("i20", text(status, R.id.veh_name));
        assertEquals("Diesel", text(status, R.id.fuel_type));
        assertEquals("Brake noise", text(status, R.id.cust_voice_text));
        assertEquals("Mechanical job card (RJC)", text(status, R.id.document_type_text));
    }

    /** J17's check: with the odometer filled, an empty average km per day is refused and nothing is sent. */
    @Test
    public void vehicleDetailsWantTheAverageKm() {
        ServiceStatus status = openStatus("101", "11", "Lakeview Motors", "Divya Raman");
        Dialog sheet = fillVehicleSheet(status, "");
        ((TextView) sheet.findViewById(R.id.followup_date_edit)).setText("2026-06-10");
        sheet.findViewById(R.id.btn_login).performClick();
        waitForMessage(sheet.getWindow(), "Enter valid Average Kms per day");
        assertEquals(0, server.bodies("vehicle_details").size());
        assertTrue(sheet.isShowing());
    }

    /** J18: the check-in card takes three photos with the camera and posts check_upload; the card shows them and done. */
    @Test
    public void checkInWithThreeCameraPhotos() throws Exception {
        ServiceStatus status = openStatus("101", "11", "Lakeview Motors", "Divya Raman");
        grantHostPermissions();
        installCamera();
        status.findViewById(R.id.check_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) names.add(playCamera(status, 100).getName());
        waitFor("check_upload", () -> server.bodies("check_upload").size() == 1 && answered());

        JsonArray sent = JsonParser.parseString(server.bodies("check_upload").get(0)).getAsJsonArray();
        assertEquals(3, sent.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("b2b_checkin_report", sent.get(i).getAsJsonObject().get("b2b_tbl_type").getAsString());
            assertEquals(names.get(i), sent.get(i).getAsJsonObject().get("b2b_image").getAsString());
        }
        assertEquals("1", row("service_status", "5002").get("b2b_check_in_report").getAsString());
        assertEquals(View.VISIBLE, status.findViewById(R.id.comp_chk).getVisibility());
        assertNotNull(((ImageView) status.findViewById(R.id.chk_img3)).getDrawable());
        Intent upload = startedUpload();
        assertEquals(3, upload.getParcelableArrayListExtra("uploadList").size());
        // done: the card now opens the three photos
        status.findViewById(R.id.check_card).performClick();
        assertEquals(FullscreenImage.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
        // and the estimate card (J19) opens its sheet at once, with no reload
        status.findViewById(R.id.est_card).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.est_price));
        assertEquals(1, server.bodies("load_serv_status").size());
    }

    /** J63 (after J18 from the gallery): MyIntentService sends each file to the upload host and reports by local broadcast. */
    @Test
    public void photosPickedFromTheGalleryAreUploadedInTheBackground() throws Exception {
        ServiceStatus status = openStatus("101", "11", "Lakeview Motors", "Divya Raman");
        grantHostPermissions();
        galleryHolds(3);
        status.findViewById(R.id.check_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_from_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(status).getNextStartedActivityForResult();
        assertEquals(333, pick.requestCode);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.grid__recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < 3; i++) grid.getChildAt(i).findViewById(R.id.image_item).performClick();
        assertEquals("3/3 Selected", text(picker, R.id.selected_num));
        picker.findViewById(R.id.done_constraint).performClick();
        shadowOf(status).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor("check_upload", () -> server.bodies("check_upload").size() == 1 && answered());

        Intent upload = startedUpload();
        final Intent[] reported = {null};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                reported[0] = intent;
            }
        }, new IntentFilter("com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService"));
        Robolectric.buildService(MyIntentService.class, upload).create().startCommand(0, 1);
        waitFor("the upload's broadcast", () -> reported[0] != null);

        assertEquals(Activity.RESULT_OK, reported[0].getIntExtra("resultCode", 0));
        assertEquals("My Result Value. After_upload 200", reported[0].getStringExtra("resultValue"));
        // the stand-in holds each file check_upload named, as the app wrote it
        JsonArray sent = JsonParser.parseString(server.bodies("check_upload").get(0)).getAsJsonArray();
        ArrayList<ImageUpload> files = upload.getParcelableArrayListExtra("uploadList");
        assertEquals(3, files.size());
        for (int i = 0; i < 3; i++) {
            String name = files.get(i).getFileName();
            assertTrue(name, name.startsWith("partner_c5002_"));
            assertEquals(name, sent.get(i).getAsJsonObject().get("b2b_image").getAsString());
            assertArrayEquals(name, Files.readAllBytes(new File(files.get(i).getFilePath()).toPath()), server.uploads.get(name));
        }
    }

    /** J19: after check-in the estimate card's sheet posts bill_description; the card shows the amount waiting for approval. */
    @Test
    public void quickEstimateIsSent() {
        ServiceStatus status = openStatus("101", "11", "Lakeview Motors", "Divya Raman");
        status.findViewById(R.id.est_card).performClick();
        waitForMessage(status.getWindow(), "Check In not yet completed");

        row("service_status", "5002").addProperty("b2b_check_in_report", "1");
        refresh(status);
        status.findViewById(R.id.est_card).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btn_login).performClick();
        waitForMessage(sheet.getWindow(), "Enter valid amount");
        ((TextView) sheet.findViewById(R.id.est_price)).setText("1500");
        sheet.findViewById(R.id.btn_login).performClick();
        waitFor("bill_description", () -> server.bodies("bill_description").size() == 1 && answered());

        JsonObject sent = JsonParser.parseString(server.bodies("bill_description").get(0)).getAsJsonObject();
        assertEquals("5002", sent.get("b2b_booking_id").getAsString());
        assertEquals("1500", sent.get("b2b_price").getAsString());
        assertEquals("1", row("service_status", "5002").get("b2b_estimate_approval").getAsString());
        assertEquals("Rs. 1500", text(status, R.id.est_price_ent));
        assertEquals(View.VISIBLE, status.findViewById(R.id.est_not_yet_approved).getVisibility());
        assertEquals(View.VISIBLE, status.findViewById(R.id.est_warn).getVisibility());
    }

    /** J19 from the estimate-denied notification: its intent opens the sheet at once, and the amount sent shows on the card. */
    @Test
    public void estimateNotificationOpensTheSheet() {
        loginAs("101", "11", "Lakeview Motors");
        new NotificationHelper(context).showEstimateNotification("5002", "Estimate declined",
                "Review the estimate", "estimate_deny", "", false, false, true);
        Notification posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(5002);
        Intent review = shadowOf(posted.contentIntent).getSavedIntent();
        ServiceStatus status = Robolectric.buildActivity(ServiceStatus.class, review).setup().get();
        waitFor("the status", () -> server.bodies("load_serv_status").size() > 0 && answered());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.est_price));
        ((TextView) sheet.findViewById(R.id.est_price)).setText("1200");
        sheet.findViewById(R.id.btn_login).performClick();
        waitFor("bill_description", () -> server.bodies("bill_description").size() == 1 && answered());
        assertEquals("Rs. 1200", text(status, R.id.est_price_ent));
    }

    /** J19 from the notification after another booking's screen (three estimates there): this booking's sheet opens, not held back by the other's count. */
    @Test
    public void estimateNotificationAfterAnotherBookingOpensTheSheet() {
        server.first("leads", "b2b_booking_id", "5003").addProperty("b2b_acpt_flag", "1");
        row("service_status", "5003").addProperty("b2b_estimate_approval", "3");
        openStatus("102", "12", "Hilltop Bikes", "Karthik S");

        loginAs("101", "11", "Lakeview Motors");
        new NotificationHelper(context).showEstimateNotification("5002", "Estimate declined",
                "Review the estimate", "estimate_deny", "", false, false, true);
        Notification posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(5002);
        ServiceStatus status = Robolectric.buildActivity(ServiceStatus.class, shadowOf(posted.contentIntent).getSavedIntent()).setup().get();
        waitFor("the status", () -> server.bodies("load_serv_status").size() == 2 && answered());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.est_price));
        ((TextView) sheet.findViewById(R.id.est_price)).setText("1200");
        sheet.findViewById(R.id.btn_login).performClick();
        waitFor("bill_description", () -> server.bodies("bill_description").size() == 1 && answered());
        assertEquals("Rs. 1200", text(status, R.id.est_price_ent));
    }

    /** The screen opened while the server is out of reach: every progress dialog closes and the message shows. */
    @Test
    public void unreachableServerLeavesTheScreenUsable() {
        HomeActivity home = openHome("101", "11", "Lakeview Motors");
        RecyclerView list = home.findViewById(R.id.recycler_view);
        View row = findText(list, "Divya Raman");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        server.stop();
        ServiceStatus status = Robolectric.buildActivity(ServiceStatus.class, intent).setup().get();
        waitForMessage(status.getWindow(), "Can't fetch details");
        waitFor("every request to fail", ServiceStatusJobsTest::answered);
    }

    /** A booking the server can't answer for shows the code's message. */
    @Test
    public void unknownBookingShowsTheMessage() {
        server.table("service_status").remove(row("service_status", "5002"));
        ServiceStatus status = openStatus("101", "11", "Lakeview Motors", "Divya Raman");
        waitForMessage(status.getWindow(), "Can't fetch details");
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** Home as the shop sees it, a tap on the customer's row, and the ServiceStatus it starts, loaded. */
    private ServiceStatus openStatus(String shopId, String empId, String shopName, String customer) {
        HomeActivity home = openHome(shopId, empId, shopName);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (findText(list.getChildAt(i), customer) != null) row = list.getChildAt(i);
        }
        assertNotNull(customer + "'s row", row);
        row.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ServiceStatus.class.getName(), intent.getComponent().getClassName());
        shadowOf(home).clearNextStartedActivities();
        ServiceStatus status = Robolectric.buildActivity(ServiceStatus.class, intent).setup().get();
        waitFor("the status and its lists", () -> server.bodies("load_serv_status").size() > 0 && answered());
        return status;
    }

    /**
     * The refresh item, answered. (On a device the options menu exists long before the first
     * answer; here the stand-in answers before the first frame, so a state the screen reads into
     * its menu comes with a reload.)
     */
    private void refresh(ServiceStatus status) {
        int loads = server.bodies("load_serv_status").size();
        shadowOf(status).clickMenuItem(R.id.action_refresh);
        waitFor("the reload", () -> server.bodies("load_serv_status").size() > loads && answered());
    }

    /** How many dialer starts the screen made since last asked. */
    private static int dials(ServiceStatus status) {
        int count = 0;
        for (Intent next; (next = shadowOf(status).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_DIAL.equals(next.getAction())) count++;
        }
        return count;
    }

    /** Every progress dialog (a plain Dialog; the sheets are BottomSheetDialogs) shown so far is closed again. */
    private static boolean answered() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.getClass() == Dialog.class && d.isShowing());
    }

    /** Lets a frame pass, as a device does between taps: a dialog's window gets attached, posted work runs. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Shop 102 (a TVS garage) with its lead 5003 accepted, as J9 leaves it; the host lets the app use camera and location. */
    private ServiceStatus openTvsBooking() {
        server.first("leads", "b2b_booking_id", "5003").addProperty("b2b_acpt_flag", "1");
        ServiceStatus status = openStatus("102", "12", "Hilltop Bikes", "Karthik S");
        grantHostPermissions();
        installCamera();
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return status;
    }

    private void grantHostPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** A camera app on the device, to take MediaStore.ACTION_IMAGE_CAPTURE. */
    private void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The camera app's part: a JPEG into the file the app passed as EXTRA_OUTPUT, then RESULT_OK. */
    private File playCamera(ServiceStatus status, int requestCode) throws Exception {
        waitFor("the camera", () -> shadowOf(status).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult capture = shadowOf(status).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(requestCode, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        assertTrue(file.getName(), file.isFile());
        Files.write(file.toPath(), jpeg());
        shadowOf(status).receiveResult(capture.intent, Activity.RESULT_OK, null);
        return file;
    }

    /** The device's gallery (MediaStore) holds that many photos. */
    private void galleryHolds(int count) throws Exception {
        File dcim = new File(context.getExternalFilesDir(null), "DCIM");
        assertTrue(dcim.isDirectory() || dcim.mkdirs());
        MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns._ID});
        for (int i = 1; i <= count; i++) {
            File photo = new File(dcim, "IMG_" + i + ".jpg");
            Files.write(photo.toPath(), jpeg());
            images.addRow(new Object[]{photo.getPath(), 1000L * i, photo.getName(), photo.length(), (long) i});
        }
        ContentProvider media = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return images; }
            @Override public String getType(Uri uri) { return "image/jpeg"; }
            @Override public Uri insert(Uri uri, ContentValues v) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        };
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /**
     * The device's geocoder, knowing the seeded localities of Chennai. (Robolectric's ShadowGeocoder
     * is fed per instance, and the app makes its own Geocoder inside the location callback.)
     */
    @Implements(Geocoder.class)
    public static class ChennaiGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setSubLocality(latitude < 13.05 ? "Adyar" : "Anna Nagar");
            address.setLocality("Chennai");
            return Collections.singletonList(address);
        }
    }

    /** Picks that entry of a spinner of the sheet, as a tap on it does. */
    private void select(Dialog sheet, int spinnerId, String value) {
        Spinner spinner = sheet.findViewById(spinnerId);
        @SuppressWarnings("unchecked")
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) spinner.getAdapter();
        int position = adapter.getPosition(value);
        assertTrue(value, position > 0);
        frame();
        spinner.setSelection(position, false);
        frame();
        assertEquals(value, spinner.getSelectedItem());
    }

    /** Waits for a message on that window, letting frames pass: a Snackbar waits for the one before it to leave. */
    private void waitForMessage(Window window, String text) {
        waitFor(text, () -> {
            frame();
            return findText(window.getDecorView(), text) != null;
        });
    }

    /** A small JPEG, as a camera or the image host holds it. */
    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private JsonObject row(String table, String bookingId) {
        return server.first(table, "b2b_booking_id", bookingId);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
