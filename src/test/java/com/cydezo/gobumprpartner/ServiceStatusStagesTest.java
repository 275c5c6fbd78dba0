/*
 * Drives the service status screen for booking 5002 through its late stages the way a user would:
 * marking the vehicle ready, recording payment, sending the payment link, showing the QR code,
 * writing the tax invoice, recording follow-up feedback and sending the RNR SMS. Each test seeds
 * rows in the server tables with the StatusTestBase helpers, then opens the lead with openLead,
 * taps views and dialogs, and waits with settle or frame. It then checks the request bodies the
 * server logged, the table rows it changed and the text on screen. The seeding must come before
 * openLead, because the screen reads the status row when it first loads.
 */
package com.cydezo.gobumprpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydezo.gobumprpartner.QrPayment.View.QrPaymentActivity;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

public class ServiceStatusStagesTest extends StatusTestBase {

    /** J23: the ready card takes three photos, then the ready sheet posts ready_final; the card shows the date and bill, the payment PENDING. */
    @Test
    public void vehicleIsMarkedReadyForDelivery() throws Exception {
        tvsGarage();
        atGarage();
        ServiceStatus status = openLead();
        installCamera();
        status.findViewById(R.id.ready_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        takePhotos(status, 3);
        Dialog sheet = shownDialogWith(R.id.fin_price);
        EditText bill = sheet.findViewById(R.id.fin_price);
        // The bill field is prefilled with the 974 estimate total that atGarage stores, not with
        // an amount typed by the user.
        assertEquals("974", bill.getText().toString());
        // A zero bill must be refused with the "Enter valid amount" message before a real amount
        // is accepted on the second tap.
        bill.setText("0");
        sheet.findViewById(R.id.btn_login).performClick();
        frame();
        assertNotNull(findText(sheet.getWindow().getDecorView(), "Enter valid amount"));
        bill.setText("1770");
        sheet.findViewById(R.id.btn_login).performClick();
        settle();
        // the ready sheet was the only sheet the photos opened
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        // ready_final carries one JSON row per photo, so three captures give three rows that share
        // the same bill and delivery date.
        JsonArray sent = JsonParser.parseString(server.bodies("ready_final").get(0)).getAsJsonArray();
        assertEquals(3, sent.size());
        // The delivery date is posted as today in yyyy-MM-dd, while the card at the assertion
        // below shows the same day as dd-MMM-yyyy.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonElement row : sent) {
            assertEquals("5002", row.getAsJsonObject().get("b2b_booking_id").getAsString());
            assertEquals("1770", row.getAsJsonObject().get("b2b_bill_amount").getAsString());
            assertEquals(today, row.getAsJsonObject().get("b2b_date_of_delivery").getAsString());
            // Each image name starts with the shop id 101 and the booking id 5002, joined by
            // underscores.
            assertTrue(row.getAsJsonObject().get("b2b_image").getAsString().startsWith("101_5002_"));
        }
        assertEquals("Rs. 1770", text(status, R.id.ready_est_card));
        assertEquals("Delivery Date\n" + new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), text(status, R.id.ready_deliv_card));
        assertEquals("PENDING", text(status, R.id.home_paytm_link_status));
        assertEquals("1", booking().get("b2b_vehicle_ready").getAsString());
        // the three photos go to the upload service
        ArrayList<ImageUpload> photos = startedUpload().getParcelableArrayListExtra("uploadList");
        // The third upload's file name equals the third posted image name, so the photos and rows
        // keep the same order.
        assertEquals(sent.get(2).getAsJsonObject().get("b2b_image").getAsString(), photos.get(2).getFileName());
    }

    /** J24: the payment mode card of a ready TVS booking lists payment_mode; the chosen mode posts capture_payment_mode and the status reads SUCCESS. */
    @Test
    public void paymentModeIsRecorded() {
        tvsGarage();
        atGarage();
        ready();
        ServiceStatus status = openLead();
        View card = status.findViewById(R.id.btn_paymentMode);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        settle();
        Dialog sheet = shownDialogWith(R.id.payment_mode_spinner);
        Spinner modes = sheet.findViewById(R.id.payment_mode_spinner);
        // The spinner holds four modes, and position 2 is the one posted as "UPI" below.
        assertEquals(4, modes.getCount());
        modes.setSelection(2);
        ((EditText) sheet.findViewById(R.id.reference_id_edit)).setText("UTR778899");
        sheet.findViewById(R.id.btn_update_pay_mode).performClick();
        settle();

        JsonObject sent = JsonParser.parseString(server.bodies("capture_payment_mode").get(0)).getAsJsonObject();
        assertEquals("5002", sent.get("b2b_booking_id").getAsString());
        assertEquals("UPI", sent.get("payment_mode").getAsString());
        assertEquals("UTR778899", sent.get("reference_id").getAsString());
        assertEquals("SUCCESS", text(status, R.id.home_paytm_link_status));
        // After a successful capture the payment mode card is hidden, so the payment cannot be
        // recorded twice from this screen.
        assertEquals(View.GONE, card.getVisibility());
        assertFalse(sheet.isShowing());
        assertEquals("UPI", server.first("vehicles", "b2b_booking_id", "5002").get("payment_mode").getAsString());
    }

    /** J24 when another device recorded the payment first: the code's message, and the status reloads. */
    @Test
    public void paymentModeAlreadyRecordedShowsTheMessage() {
        tvsGarage();
        atGarage();
        ready();
        ServiceStatus status = openLead();
        status.findViewById(R.id.btn_paymentMode).performClick();
        settle();
        // The mode is written to the server row after the sheet opened, as if another device had
        // recorded it first, so the later post finds it already set.
        server.first("vehicles", "b2b_booking_id", "5002").addProperty("payment_mode", "Cash");
        Dialog sheet = shownDialogWith(R.id.payment_mode_spinner);
        ((Spinner) sheet.findViewById(R.id.payment_mode_spinner)).setSelection(2);
        sheet.findViewById(R.id.btn_update_pay_mode).performClick();
        settle();

        assertTrue(showsText(status, "Payment Details Already Updated "));
        // Two status loads happen: the first opening and the reload after the "already updated"
        // message.
        assertEquals(2, server.bodies("load_serv_status").size());
        assertEquals("SUCCESS", text(status, R.id.home_paytm_link_status));
        // The earlier "Cash" stays in the row, which shows the refused post did not overwrite it
        // with UPI.
        assertEquals("Cash", server.first("vehicles", "b2b_booking_id", "5002").get("payment_mode").getAsString());
    }

    /** J25: for a ready TVS booking still unpaid, the payment link item's prompt posts sendPaytmLinkagain. */
    @Test
    public void paymentLinkIsSentAgain() {
        tvsGarage();
        atGarage();
        ready();
        ServiceStatus status = openLead();
        MenuItem link = menuItem(status, R.id.sendPaytmLink);
        assertTrue(link.isVisible());
        status.onOptionsItemSelected(link);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(findText(prompt.getWindow().getDecorView(), "Do you want to send payment link to this customer?"));
        prompt.findViewById(R.id.btn_yes).performClick();
        settle();

        // The body is compared as an exact string, so it must hold only the booking id, with
        // nothing added and no reordering.
        assertEquals("{\"b2b_booking_id\":\"5002\"}", server.bodies("sendPaytmLinkagain").get(0));
        assertTrue(showsText(status, "Payment Link Sent Successfully"));
        // The link's amount is the 1770 bill that ready() stored.
        assertEquals("1770", server.table("payment_links").get(0).getAsJsonObject().get("amount").getAsString());
    }

    /** J26: the QR item opens the QR screen, which shows the image getrazorQr answers and the bill amount. */
    @Test
    public void paymentQrShowsTheServersCode() {
        tvsGarage();
        atGarage();
        ready();
        ServiceStatus status = openLead();
        MenuItem qr = menuItem(status, R.id.generateQRCode);
        assertTrue(qr.isVisible());
        status.onOptionsItemSelected(qr);
        Intent intent = shadowOf(status).getNextStartedActivity();
        assertEquals(QrPaymentActivity.class.getName(), intent.getComponent().getClassName());
        QrPaymentActivity screen = Robolectric.buildActivity(QrPaymentActivity.class, intent).setup().get();
        ImageView code = screen.findViewById(R.id.qrCode);
        // The QR image arrives asynchronously, so frames are run until the ImageView holds a
        // bitmap.
        waitFrames("the QR image", () -> code.getDrawable() instanceof BitmapDrawable);

        JsonObject sent = JsonParser.parseString(server.bodies("getrazorQr").get(0)).getAsJsonObject();
        assertEquals("5002", sent.get("b2b_booking_id").getAsString());
        assertEquals("1770", sent.get("amount").getAsString());
        assertEquals("Divya Raman", sent.get("customerName").getAsString());
        assertEquals(126, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        assertEquals("₹ 1770\n to Gobumpr", text(screen, R.id.amount_tv));
    }

    /** J27: a ready "Doorstep 999" booking's invoice item writes the tax invoice PDF with the customer, service and totals; View hands it on through the FileProvider. */
    @Test
    public void taxInvoicePdfIsWritten() throws Exception {
        // No tvsGarage here; only the service type is changed, and the invoice item must still be
        // visible.
        booking("b2b_service_type", "Doorstep 999");
        atGarage();
        ready();
        ServiceStatus status = openLead();
        MenuItem bill = menuItem(status, R.id.generateBill);
        assertTrue(bill.isVisible());
        status.onOptionsItemSelected(bill);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(findText(prompt.getWindow().getDecorView(), "Would you like to generate the tax invoice now ?"));
        prompt.findViewById(R.id.btn_yes).performClick();
        // Idling the main looper runs the queued work that writes the PDF and shows the choice
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();

        File[] files = new File(Environment.getExternalStorageDirectory(), "ExamplePartner/Tax Invoice").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith("Divya Raman-TAX INVOICE-5002-"));
        String pdf = pdfText(files[0]);
        for (String part : new String[]{"Tax Invoice", "Invoice# : INV5002", "Divya Raman", "Hyundai i20", "General Service",
                "1770", "CGST@9%", "SGST@9%", "159.3", "Grand Total", "2088"}) {
            assertTrue(part + " in " + pdf, pdf.contains(part));
        }
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the choice list is the one that leads to the ACTION_VIEW intent checked below.
        shadowOf(choice.getListView()).performItemClick(0);
        Intent view = shadowOf(status).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is shared as a content URI under the app's FileProvider authority, with read
        // permission granted to the viewer.
        assertEquals(FileProvider.getUriForFile(context, "com.cydezo.gobumprpartner.fileprovider", files[0]), view.getData());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** J28: the feedback sheet lists feedbackReason; Re-schedule wants a date, and with date and time it posts submitFeedbackReason, closes and reloads. */
    @Test
    public void followUpFeedbackIsRecorded() {
        ServiceStatus status = openLead();
        status.findViewById(R.id.btn_feedback_status).performClick();
        Dialog sheet = shownDialogWith(R.id.feedback_reason);
        Spinner reasons = sheet.findViewById(R.id.feedback_reason);
        assertEquals(5, reasons.getCount());
        // Position 1 is "Re-schedule", which shows the follow-up date layout and requires a date.
        reasons.setSelection(1);
        frame();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.followup_date_lay).getVisibility());
        // Submitting without a date must show the error and send nothing, which the zero body
        // count proves.
        sheet.findViewById(R.id.btn_submit_feedBack).performClick();
        frame();
        assertNotNull(findText(sheet.getWindow().getDecorView(), "Select Follow-up Date"));
        assertEquals(0, server.bodies("submitFeedbackReason").size());

        Calendar day = Calendar.getInstance();
        // The follow-up day is set three days ahead, so the picker holds a future date.
        day.add(Calendar.DAY_OF_MONTH, 3);
        sheet.findViewById(R.id.followup_date_edit).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
        sheet.findViewById(R.id.followup_time_edit).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 16:05 shows as "4:05 PM" but is posted as "16:5" without padding; after the reload the
        // row reads "16: 05: 00".
        time.updateTime(16, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("4:05 PM", ((TextView) sheet.findViewById(R.id.followup_time_edit)).getText().toString());
        sheet.findViewById(R.id.btn_submit_feedBack).performClick();
        settle();

        JsonObject sent = JsonParser.parseString(server.bodies("submitFeedbackReason").get(0)).getAsJsonObject();
        assertEquals("5002", sent.get("b2b_booking_id").getAsString());
        assertEquals("Re-schedule", sent.get("b2b_feedback_reason").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), sent.get("b2b_feedback_date").getAsString());
        assertEquals("16:5", sent.get("b2b_feedback_time").getAsString());
        assertFalse(sheet.isShowing());
        // The second load_serv_status is the reload that follows the closed sheet.
        assertEquals(2, server.bodies("load_serv_status").size());
        assertEquals("16: 05: 00", booking().get("feedback_time").getAsString());
    }

    /** J28 when the status could not be loaded: the feedback button still opens the sheet, with nothing picked. */
    @Test
    public void feedbackOpensWhenTheStatusDidNotLoad() {
        // Removing the status row makes the load fail, which the "Can't fetch details" message
        // confirms.
        server.table("service_status").remove(booking());
        ServiceStatus status = openLead();
        assertTrue(showsText(status, "Can't fetch details"));
        status.findViewById(R.id.btn_feedback_status).performClick();
        Dialog sheet = shownDialogWith(R.id.feedback_reason);
        Spinner reasons = sheet.findViewById(R.id.feedback_reason);
        assertEquals(5, reasons.getCount());
        // Position 0 means no reason is picked, because no stored feedback was loaded.
        assertEquals(0, reasons.getSelectedItemPosition());
    }

    /** J29: before check-in the RNR item asks to send the RNR SMS, and Yes sends it through sendrnrsms. */
    @Test
    public void rnrSmsIsSentFromItsPrompt() {
        // A check-in report of "0" means not yet checked in, which is when the RNR item is
        // visible.
        booking("b2b_check_in_report", "0");
        ServiceStatus status = openLead();
        MenuItem rnr = menuItem(status, R.id.action_rnr);
        assertTrue(rnr.isVisible());
        status.onOptionsItemSelected(rnr);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(findText(prompt.getWindow().getDecorView(), "Do you want to send RNR sms to this customer?"));
        prompt.findViewById(R.id.btn_yes).performClick();
        settle();

        // The RNR body holds both the booking id and the shop id 101, in that order.
        assertEquals("{\"b2b_booking_id\":\"5002\",\"b2b_shop_id\":\"101\"}", server.bodies("sendrnrsms").get(0));
        assertTrue(showsText(status, "RNR SMS Sent Successfully"));
        // The SMS goes to the customer's phone number from the seeded data.
        assertEquals("9840022222", server.table("sms").get(0).getAsJsonObject().get("phone").getAsString());
        assertFalse(prompt.isShowing());
    }
}

/** Opens lead 5002's service status as a user does, and helpers for the stages. */
abstract class StatusTestBase extends AppTestBase {

    /** Logged in as Lakeview Motors, Home lists its leads; a tap on Divya Raman's accepted lead 5002. */
    protected ServiceStatus openLead() {
        // Opens Home logged in with shop id 101, whose lead list holds booking 5002.
        HomeActivity home = openHome("101", "11", "Lakeview Motors");
        RecyclerView list = home.findViewById(R.id.recycler_view);
        View row = findText(list, "Divya Raman");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ServiceStatus.class.getName(), intent.getComponent().getClassName());
        ServiceStatus status;
        // On a device the screen's first frame, which builds its toolbar menu, comes long before the
        // server's answer: the stand-in takes no call (its call list is locked) until that frame has passed.
        synchronized (server.calls) {
            status = Robolectric.buildActivity(ServiceStatus.class, intent).setup().get();
            frame();
        }
        // Once the lock is released the server answers; settle waits for the progress dialog to
        // close, and one more frame applies the result to the views.
        settle();
        frame();
        return status;
    }

    /** Runs the main looper until no progress dialog is showing: the server has answered. */
    protected void settle() {
        // Only dialogs whose class is exactly Dialog count as progress dialogs, so a showing
        // AlertDialog, picker or sheet subclass does not stop the wait.
        waitFor("the server's answers", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.getClass() == Dialog.class && d.isShowing()));
    }

    /** Like waitFor, with the clock moving on as on a device (Picasso hands its results over in batches). */
    protected void waitFrames(String what, BooleanSupplier condition) {
        // The limit is 10 seconds of real time; each pass advances the main looper 50 ms and
        // sleeps 10 ms so that background threads can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The assertion fails with the label once the deadline passes and the condition is
            // still false.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            frame();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets a frame pass, as a device does between taps. */
    protected static void frame() {
        // idleFor moves the looper's clock forward 50 ms and runs every task due within it,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lead 5002's status row in the stand-in. */
    protected JsonObject booking() {
        // This is the first service_status row whose b2b_booking_id is 5002; the seeding helpers
        // edit it before openLead.
        return server.first("service_status", "b2b_booking_id", "5002");
    }

    protected void booking(String key, String value) {
        // addProperty replaces any existing value for the key, so a later call overrides an
        // earlier one.
        booking().addProperty(key, value);
    }

    /** Lakeview Motors as a TVS garage (type 2 with its code). */
    protected void tvsGarage() {
        // Garage type "2" together with a garage code is how these tests mark the shop for the
        // tvsGarage flows.
        JsonObject shop = server.first("shops", "b2b_shop_id", "101");
        shop.addProperty("b2b_garage_type", "2");
        shop.addProperty("tvs_garage_code", "TVS101");
    }

    /**
     * Lead 5002 as the first stages leave it: checked in, the vehicle at the garage with its details,
     * and an estimate of 974 whose items are the booked Car Wash and an Air Filter.
     */
    protected void atGarage() {
        // Checked in, at the garage, estimate approved, with estimate access flag "0" and a job
        // card number set.
        booking("b2b_check_in_report", "1");
        booking("b2b_vehicle_at_garage", "1");
        booking("b2b_shop_estimate_access_flag", "0");
        booking("b2b_estimate_approval", "1");
        booking("tvs_job_card_no", "JC5002");
        // payment_mode and paytm_status start empty, which the payment tests depend on to show the
        // payment mode card.
        server.table("vehicles").add(JsonParser.parseString("{\"id\": \"1\", \"b2b_booking_id\": \"5002\", \"payment_mode\": \"\","
                + " \"paytm_status\": \"\", \"reg_no\": \"TN01AB1234\", \"fuel_type\": \"Petrol\", \"odo_reading\": \"42000\","
                + " \"tvs_vehicle_make\": \"Hyundai\", \"tvs_vehicle_model\": \"i20\", \"tvs_document_type\": \"RJC\","
                + " \"avg_km_driven\": \"900\", \"customer_voice\": \"Brake noise\", \"last_service_date\": \"2026-06-10\","
                + " \"manufacture_year\": \"2021\"}"));
        // The estimate total of 974 becomes the prefilled bill; its part amounts of 500 and 300
        // are listed with their tax rates.
        server.table("estimates").add(JsonParser.parseString("{\"b2b_des_id\": \"601\", \"b2b_booking_id\": \"5002\","
                + " \"b2b_description\": \"Estimate\", \"b2b_amount\": \"974\", \"b2b_quantity\": \"1\", \"b2b_total_amt\": \"974\","
                + " \"b2b_part_disable_flag\": \"1\", \"parts\": ["
                + "{\"part_b2b_id\": \"\", \"part_description\": \"Car Wash\", \"quantity\": \"1\", \"amount\": \"500\","
                + " \"item_code\": \"LAB-WASH\", \"item_type\": \"LABOUR\", \"igst\": 18},"
                + "{\"part_b2b_id\": \"\", \"part_description\": \"Air Filter\", \"quantity\": \"1\", \"amount\": \"300\","
                + " \"item_code\": \"AF-4W\", \"item_type\": \"PARTS\", \"igst\": 28}]}"));
    }

    /** The vehicle was marked ready for delivery with a bill of 1770. */
    protected void ready() {
        // A ready flag, a bill of 1770 and a delivery date are what make the payment, QR and
        // invoice items appear.
        booking("b2b_vehicle_ready", "1");
        booking("b2b_bill_amount", "1770");
        booking("b2b_date_of_delivery", "2026-12-20");
    }

    protected static MenuItem menuItem(Activity activity, int id) {
        // The menu items belong to the toptool toolbar, not to the activity's options menu.
        return ((Toolbar) activity.findViewById(R.id.toptool)).getMenu().findItem(id);
    }

    protected static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The showing dialog whose window holds that view (the sheets are built up front, shown later). */
    protected static Dialog shownDialogWith(int id) {
        // Later dialogs in the shown list replace earlier ones, so when several hold the id, the
        // most recently shown one is returned.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Sheets that are built but not yet shown still contain the view, so isShowing filters
            // them out.
            if (d.isShowing() && d.findViewById(id) != null) found = d;
        }
        // Fails the test with the id in the message when no showing dialog holds the view.
        assertNotNull("a dialog showing " + id, found);
        return found;
    }

    /** A camera app the device has. */
    protected void installCamera() throws Exception {
        // Registering an activity with an IMAGE_CAPTURE filter lets the package manager resolve
        // the capture intent, so the app can start the camera.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // The DEFAULT category is needed because an implicit startActivity only matches filters
        // that carry it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    /** The camera answers each capture the activity asks for: a JPEG in the file it named, then RESULT_OK. */
    protected void takePhotos(Activity activity, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Each capture is taken from the activity's next startActivityForResult, so count must
            // equal the number of captures the activity starts.
            ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The output file lives in the app's Pictures directory under the URI's last segment,
            // and the app must already have created it.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
            assertTrue(file.exists());
            // Filling the file with real JPEG bytes lets the app decode or compress the photo
            // after the result.
            Files.write(file.toPath(), jpeg());
            // The result carries an empty intent because the photo is already in the file named by
            // EXTRA_OUTPUT.
            shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
            settle();
        }
    }

    protected static byte[] jpeg() throws Exception {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        // Red rises with x and green with y, so the corner at x 319, y 239 gets red 319*255/320 =
        // 254 and green 239*255/240 = 253, with blue always 0.
        for (int x = 0; x < 320; x++) for (int y = 0; y < 240; y++) image.setRGB(x, y, (x * 255 / 320) << 16 | (y * 255 / 240) << 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The text of every page of a PDF file, as OpenPDF reads it. */
    protected static String pdfText(File file) throws Exception {
        PdfReader reader = new PdfReader(file.getPath());
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        StringBuilder text = new StringBuilder();
        // PDF pages are numbered from 1, so the loop runs from 1 through getNumberOfPages, adding
        // a newline after each page.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) text.append(extractor.getTextFromPage(page)).append('\n');
        reader.close();
        return text.toString();
    }
}
