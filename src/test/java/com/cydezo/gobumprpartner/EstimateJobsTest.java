/*
 * Robolectric tests for the estimate and inspection screens reached from a TVS garage's
 * ServiceStatus lead for booking 5002, driven through the helpers and fake `server` inherited from
 * StatusTestBase. Each test clicks the ServiceStatus card to capture the started intent and
 * request code. It then builds the Estimate, Inspection or Preview activity from that intent
 * itself, works its views, and checks the JSON bodies recorded by the server. Some tests feed the
 * child's result back with receiveResult so ServiceStatus can react. Row lookups use getChildAt,
 * so they depend on every row being laid out, which the tall-screen qualifier provides.
 */
package com.cydezo.gobumprpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cydezo.gobumprpartner.NewEstimate.Estimate;
import com.cydezo.gobumprpartner.models.ImageUpload;
import com.cydezo.gobumprpartner.tvsCheckList.Inspection;
import com.cydezo.gobumprpartner.tvsCheckList.Preview;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/** A phone tall enough for the estimate's rows. */
@Config(qualifiers = "w411dp-h891dp")
public class EstimateJobsTest extends StatusTestBase {

    /**
     * J20: the inspection card opens the itemised estimate with the saved row and the booked service
     * as labour; a saved row is deleted, a typed part picked from tvs_spare_parts, totals with GST;
     * submit returns the parts, ServiceStatus posts bill_description and shows the estimate.
     */
    @Test
    public void itemisedEstimateIsSent() throws Exception {
        tvsGarage();
        atGarage();
        ServiceStatus status = openLead();
        ShadowActivity.IntentForResult open = openEstimate(status);
        // The child activity is built by hand from the captured intent, because Robolectric
        // records a started activity but never launches it.
        Estimate estimate = Robolectric.buildActivity(Estimate.class, open.intent).setup().get();
        settle();
        // The extra frame lets the RecyclerView lay out the rows loaded during settle(), so
        // getChildAt below finds them.
        frame();
        RecyclerView rows = estimate.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Car Wash", description(rows, 0).getText().toString());
        assertEquals("Air Filter", description(rows, 1).getText().toString());
        // The opening total mixes two GST rates: Car Wash 500 at 18% gives 590 and Air Filter 300
        // at 28% gives 384, and 590 + 384 = 974.
        assertEquals("Rs. 974", text(estimate, R.id.total_amount_etv));

        // the booked service stays; the saved part can be deleted
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.delete).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.delete).getVisibility());
        // Only the saved part is deleted here; the delete request itself is not expected until
        // submit, which the wait at the delete body confirms.
        rows.getChildAt(1).findViewById(R.id.delete).performClick();
        frame();
        estimate.findViewById(R.id.add_more).performClick();
        frame();
        AutoCompleteTextView part = description(rows, 1);
        // The added row takes position 1, left free by the deleted row, and starts empty and
        // editable.
        assertEquals("", part.getText().toString());
        assertTrue(part.isEnabled());
        part.setText("brake");
        // Suggestions arrive asynchronously, so frames run until the adapter for "brake" holds
        // exactly the three expected parts.
        waitFrames("the parts for \"brake\"", () -> part.getAdapter().getCount() == 3);
        part.showDropDown();
        frame();
        // The dropdown is requested again if the first call, made before a frame, did not leave
        // the popup open; setListSelection needs a showing popup.
        if (!part.isPopupShowing()) part.showDropDown();
        part.setListSelection(0);
        part.performCompletion();
        assertEquals("Brake Pad Set", part.getText().toString());
        ((EditText) rows.getChildAt(1).findViewById(R.id.amount_etv)).setText("1200");
        // After the delete the pre-tax sum is 500 + 1200 = 1700; both rows are taxed at 18%,
        // giving 306 and a total of 2006.
        assertEquals("Rs. 1700", amountSummary(estimate));
        assertEquals("Rs. 306", text(estimate, R.id.tax_amount_etv));
        assertEquals("Rs. 2006", text(estimate, R.id.total_amount_etv));
        estimate.findViewById(R.id.btn_submit).performClick();
        // Submit sends the delete in the background, so the test waits for exactly one recorded
        // body before reading it.
        waitFor("the deleted row", () -> server.bodies("tvs_spare_parts_delete").size() == 1);
        // Only the removed saved row's id goes to the delete call; the new brake row has no saved
        // id to send.
        assertEquals("[{\"b2b_des_id\":\"601-2\"}]", server.bodies("tvs_spare_parts_delete").get(0));
        assertEquals(Activity.RESULT_OK, shadowOf(estimate).getResultCode());
        assertTrue(estimate.isFinishing());

        // Passing the estimate's result intent back to ServiceStatus is what makes it post
        // bill_description, so the body is read only after settle().
        shadowOf(status).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(estimate).getResultIntent());
        settle();
        JsonObject sent = JsonParser.parseString(server.bodies("bill_description").get(0)).getAsJsonObject();
        assertEquals("5002", sent.get("b2b_booking_id").getAsString());
        assertEquals("2006", sent.get("b2b_price").getAsString());
        JsonArray parts = sent.getAsJsonArray("parts");
        assertEquals(2, parts.size());
        // The booked service is sent as LABOUR with its saved id 601-1, while the newly picked
        // part goes as PARTS with an empty part_b2b_id because it was never saved.
        assertEquals("{\"part_b2b_id\":\"601-1\",\"part_description\":\"Car Wash\",\"quantity\":\"1\",\"amount\":\"500\","
                + "\"item_code\":\"LAB-WASH\",\"item_type\":\"LABOUR\",\"igst\":18}", parts.get(0).toString());
        assertEquals("{\"part_b2b_id\":\"\",\"part_description\":\"Brake Pad Set\",\"quantity\":\"1\",\"amount\":\"1200\","
                + "\"item_code\":\"BP-4W\",\"item_type\":\"PARTS\",\"igst\":18}", parts.get(1).toString());
        assertEquals("Rs. 2006", text(status, R.id.est_price_ent));
        assertEquals(View.VISIBLE, status.findViewById(R.id.est_price_ent).getVisibility());
        // The stored estimates for booking 5002 are checked in order: the first keeps its disable
        // flag at "0" and the second holds the new total.
        JsonArray estimates = server.where("estimates", "b2b_booking_id", "5002");
        assertEquals("0", estimates.get(0).getAsJsonObject().get("b2b_part_disable_flag").getAsString());
        assertEquals("2006", estimates.get(1).getAsJsonObject().get("b2b_total_amt").getAsString());
    }

    /** A TVS garage at the garage opens the lead's estimate, which loads its saved rows. */
    private Estimate openLoadedEstimate() {
        // Shared setup for the two row tests: the lead is opened and the estimate is built and
        // settled, so both rows (Car Wash, Air Filter) are laid out.
        tvsGarage();
        atGarage();
        ServiceStatus status = openLead();
        Estimate estimate = Robolectric.buildActivity(Estimate.class, openEstimate(status).intent).setup().get();
        settle();
        frame();
        return estimate;
    }

    /** J20: a saved row's delete tapped twice before the next frame removes that row once; the booked service stays. */
    @Test
    public void deleteTappedTwiceRemovesOneRow() {
        Estimate estimate = openLoadedEstimate();
        RecyclerView rows = estimate.findViewById(R.id.recycler_view);
        View delete = rows.getChildAt(1).findViewById(R.id.delete);
        // Both clicks land before any frame, so the second hits the same row view before the list
        // rebinds; one remaining item shows the second tap neither removed Car Wash nor sent a
        // second delete.
        delete.performClick();
        delete.performClick();
        frame();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Car Wash", description(rows, 0).getText().toString());
        estimate.findViewById(R.id.btn_submit).performClick();
        waitFor("the deleted row", () -> server.bodies("tvs_spare_parts_delete").size() == 1);
        assertEquals("[{\"b2b_des_id\":\"601-2\"}]", server.bodies("tvs_spare_parts_delete").get(0));
    }

    /** J20: with a new row added below, a part typed in the saved row is suggested in that row's own list. */
    @Test
    public void partsAreSuggestedInTheTypedRow() {
        Estimate estimate = openLoadedEstimate();
        RecyclerView rows = estimate.findViewById(R.id.recycler_view);
        estimate.findViewById(R.id.add_more).performClick();
        frame();
        // Three laid-out children confirm the new row exists below the saved one before typing
        // into row 1.
        assertEquals(3, rows.getChildCount());
        AutoCompleteTextView part = description(rows, 1);
        part.setText("brake");
        // The wait reads row 1's own adapter, so it passes only if the suggestions land in the
        // typed row rather than the newly added last row.
        waitFrames("the parts for \"brake\"", () -> part.getAdapter().getCount() == 3);
    }

    /** J21: the estimate menu writes the estimate PDF with the labour and parts tables, GST and the amount in words; Send hands it on through the FileProvider. */
    @Test
    public void estimatePdfIsWritten() throws Exception {
        tvsGarage();
        atGarage();
        // the saved estimate holds two of each item
        for (JsonElement item : server.first("estimates", "b2b_booking_id", "5002").getAsJsonArray("parts")) {
            item.getAsJsonObject().addProperty("quantity", "2");
        }
        ServiceStatus status = openLead();
        Estimate estimate = Robolectric.buildActivity(Estimate.class, openEstimate(status).intent).setup().get();
        settle();
        frame();
        estimate.onOptionsItemSelected(menuItem(estimate, R.id.generateEstPdf));

        // The PDF is expected in the app's external Downloads files directory, and it must be the
        // only file there.
        File[] files = estimate.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith("Estimate_5002_"));
        String pdf = pdfText(files[0]);
        // pdfText joins each table's cells with no separators, so an expected string runs its
        // columns together. Labour 1000 with 9% + 9% (90 + 90) gives 1180, spares 600 with 14% +
        // 14% (84 + 84) gives 768, and 1180 + 768 = 1948.
        for (String part : new String[]{"Estimate", "ORDER-5002", "JC5002", "Divya Raman", "TYPE : Petrol", "MAKE : Hyundai / i20",
                "TN01AB1234", "42000", "Paid Service / Car Wash",
                // a row and its SUB TOTAL: QTY, TOT VAL (parts: rate, taxable value), DISC, after DISC, CGST, SGST, IGST, AMOUNT
                "1 Car Wash2.001000.0001000.009%90.009%90.000%0.001000.00", "SUB TOTAL2.001000.0001000.0090.0090.000.001000.00",
                "1 Air Filter2.00300.00600.000600.0014%84.0014%84.000%0.00600.00", "SUB TOTAL2.00600.00600.000600.0084.0084.000.00600.00",
                "Grand Total of Labours1180.00", "Grand Total of Spares768.00", "GRAND TOTAL1948.00",
                "AMOUNT IN WORDS: ONE THOUSAND NINE HUNDRED FORTY EIGHT"}) {
            assertTrue(part + " in " + pdf, pdf.contains(part));
        }
        // Writing the PDF leaves a list dialog open; item 1 is Send, whose click should start an
        // ACTION_SEND.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice.getListView()).performItemClick(1);
        Intent send = shadowOf(estimate).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // The stream must be the content Uri from the app's FileProvider authority for the same
        // file, not a raw file path.
        assertEquals(FileProvider.getUriForFile(context, "com.cydezo.gobumprpartner.fileprovider", files[0]),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** J21: when the estimate could not be loaded, the PDF menu item writes nothing and the screen stays. */
    @Test
    public void unloadedEstimateWritesNoPdf() {
        tvsGarage();
        atGarage();
        ServiceStatus status = openLead();
        Intent open = openEstimate(status).intent;
        // the lead has since gone to another shop
        server.first("leads", "b2b_booking_id", "5002").addProperty("b2b_shop_id", "102");
        Estimate estimate = Robolectric.buildActivity(Estimate.class, open).setup().get();
        waitFor("the message", () -> showsText(estimate, "Can't fetch details"));
        estimate.onOptionsItemSelected(menuItem(estimate, R.id.generateEstPdf));
        File[] files = estimate.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // listFiles returns null when the Downloads directory was never created, which counts as
        // no file written.
        assertEquals(0, files == null ? 0 : files.length);
        assertFalse(estimate.isFinishing());
    }

    /**
     * J22: for a TVS garage the estimate card opens the checklist from tvsCheckList; an unrated
     * reason gets the code's message; the red one with remarks and a photo and the green one are
     * posted to tvsReasonSubmit, and ServiceStatus marks the stage done.
     */
    @Test
    public void inspectionChecklistIsSubmitted() throws Exception {
        tvsGarage();
        atGarage();
        ServiceStatus status = openLead();
        ShadowActivity.IntentForResult open = openInspection(status);
        Inspection inspection = Robolectric.buildActivity(Inspection.class, open.intent).setup().get();
        RecyclerView reasons = expandFirstGroup(inspection);
        View pads = reasons.getChildAt(0);
        View fluid = reasons.getChildAt(1);
        assertEquals("Brake pads *", ((TextView) pads.findViewById(R.id.tvComponentName)).getText().toString());
        // Pads is rated red with remarks and a photo, so at the first submit the only fault left
        // is the unrated fluid reason.
        pads.findViewById(R.id.rating_red).performClick();
        ((EditText) pads.findViewById(R.id.remarks)).setText("Pads worn out");
        String photo = photograph(inspection, pads);

        inspection.findViewById(R.id.btn_submit).performClick();
        frame();
        // The first submit must be refused with the checklist message and post nothing; fluid is
        // rated only afterwards.
        assertTrue(showsText(inspection, "Please select All check points to continue"));
        fluid.findViewById(R.id.rating_green).performClick();
        inspection.findViewById(R.id.btn_submit).performClick();
        settle();

        JsonArray sent = JsonParser.parseString(server.bodies("tvsReasonSubmit").get(0)).getAsJsonArray();
        assertEquals(2, sent.size());
        JsonObject red = sent.get(0).getAsJsonObject();
        assertEquals("31", red.get("check_list_id").getAsString());
        assertEquals("Brakes", red.get("parameter_name").getAsString());
        // The red reason is sent with radio_type "1" and the green one with "3", along with the
        // photo's file name in ref_img_1.
        assertEquals("1", red.get("radio_type").getAsString());
        assertEquals("Pads worn out", red.get("remarks").getAsString());
        assertEquals(photo, red.get("ref_img_1").getAsString());
        assertEquals("3", sent.get(1).getAsJsonObject().get("radio_type").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(inspection).getResultCode());
        assertTrue(inspection.isFinishing());

        // Feeding the checklist's OK result back lets ServiceStatus show the completed-estimate
        // view and set inspection_complete_flg on the booking.
        shadowOf(status).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(inspection).getResultIntent());
        assertEquals(View.VISIBLE, status.findViewById(R.id.comp_est).getVisibility());
        assertEquals("1", booking().get("inspection_complete_flg").getAsString());
    }

    /** J22: the red reason's photo is deleted in Preview; without a photo the checklist is refused with the code's message. */
    @Test
    public void redReasonWithoutPhotoIsRefused() throws Exception {
        tvsGarage();
        atGarage();
        ServiceStatus status = openLead();
        Inspection inspection = Robolectric.buildActivity(Inspection.class, openInspection(status).intent).setup().get();
        RecyclerView reasons = expandFirstGroup(inspection);
        View pads = reasons.getChildAt(0);
        pads.findViewById(R.id.rating_red).performClick();
        ((EditText) pads.findViewById(R.id.remarks)).setText("Pads worn out");
        String photo = photograph(inspection, pads);
        reasons.getChildAt(1).findViewById(R.id.rating_green).performClick();

        // Tapping the camera area again after a photo exists opens Preview with the photo list
        // rather than the camera.
        pads.findViewById(R.id.camera_lay).performClick();
        ShadowActivity.IntentForResult open = shadowOf(inspection).getNextStartedActivityForResult();
        assertEquals(Preview.class.getName(), open.intent.getComponent().getClassName());
        ArrayList<?> shown = (ArrayList<?>) open.intent.getBundleExtra("receiptImagePath").getSerializable("RECEIPTIMAGELIST");
        assertEquals(photo, ((ImageUpload) shown.get(0)).getFileName());
        Preview preview = Robolectric.buildActivity(Preview.class, open.intent).setup().get();
        frame();
        RecyclerView grid = preview.findViewById(R.id.img_rc_view_receipt);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.delete_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete this photo?", ((TextView) confirm.findViewById(R.id.con_txt)).getText().toString());
        // Confirming the dialog removes the only photo, so the empty view shows.
        confirm.findViewById(R.id.btn_yes).performClick();
        frame();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.empty_view_receipt).getVisibility());
        // Preview's result goes back to Inspection so the reason drops the deleted photo; without
        // this the submit below would still see it.
        shadowOf(inspection).receiveResult(open.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        inspection.findViewById(R.id.btn_submit).performClick();
        frame();
        // With remarks but no photo the red reason is refused with the code's own message, and
        // nothing reaches tvsReasonSubmit.
        assertTrue(showsText(inspection, "Remarks and Photo is mandatory for option bad .\n Please enter remarks and take Photo to continue"));
        assertEquals(0, server.bodies("tvsReasonSubmit").size());
        assertEquals(View.GONE, pads.findViewById(R.id.image_taken).getVisibility());
    }

    /**
     * The view with id inspection is the card that starts Estimate; the card must be visible, and
     * the request code is pinned at 555 so the later receiveResult matches what ServiceStatus
     * expects.
     */
    private ShadowActivity.IntentForResult openEstimate(ServiceStatus status) {
        View card = status.findViewById(R.id.inspection);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        ShadowActivity.IntentForResult open = shadowOf(status).getNextStartedActivityForResult();
        assertEquals(Estimate.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(555, open.requestCode);
        return open;
    }

    /**
     * The view with id est_card starts Inspection with request code 303, which receiveResult must
     * reuse for ServiceStatus to accept the result.
     */
    private ShadowActivity.IntentForResult openInspection(ServiceStatus status) {
        status.findViewById(R.id.est_card).performClick();
        ShadowActivity.IntentForResult open = shadowOf(status).getNextStartedActivityForResult();
        assertEquals(Inspection.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(303, open.requestCode);
        return open;
    }

    /** The checklist's only group ("Brakes") opened to its reasons. */
    private RecyclerView expandFirstGroup(Inspection inspection) {
        // Settle lets the checklist load and the frame lays out the groups before the first group
        // is read.
        settle();
        frame();
        RecyclerView groups = inspection.findViewById(R.id.recycler_view);
        View group = groups.getChildAt(0);
        assertEquals("Brakes", ((TextView) group.findViewById(R.id.pickup_details_textView)).getText().toString());
        group.findViewById(R.id.expand_lay).performClick();
        frame();
        RecyclerView reasons = group.findViewById(R.id.inspectionList);
        // Exactly two reasons are expected, and callers rely on pads at child 0 and fluid at child
        // 1.
        assertEquals(2, reasons.getChildCount());
        return reasons;
    }

    /** A tap on the reason's camera area, one photo taken, the next one cancelled: the photo's file name. */
    private String photograph(Inspection inspection, View reason) throws Exception {
        // After one photo the Inspection starts the camera again; that next request is cancelled
        // to end the chain, and the upload intent must carry exactly that photo.
        installCamera();
        reason.findViewById(R.id.camera_lay).performClick();
        takePhotos(inspection, 1);
        ShadowActivity.IntentForResult next = shadowOf(inspection).getNextStartedActivityForResult();
        shadowOf(inspection).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        ArrayList<ImageUpload> photos = startedUpload().getParcelableArrayListExtra("uploadList");
        assertEquals(1, photos.size());
        assertEquals(View.VISIBLE, reason.findViewById(R.id.image_taken).getVisibility());
        return photos.get(0).getFileName();
    }

    /** The amount line under the rows (each row's amount field has the same id). */
    private static String amountSummary(Estimate estimate) {
        // Every row's amount field shares the id amount_etv, so the summary line is found among
        // the siblings of total_amount_etv rather than through findViewById on the activity.
        ViewGroup column = (ViewGroup) estimate.findViewById(R.id.total_amount_etv).getParent();
        for (int i = 0; i < column.getChildCount(); i++) {
            if (column.getChildAt(i).getId() == R.id.amount_etv) return ((TextView) column.getChildAt(i)).getText().toString();
        }
        // Reaching here means the summary column has no amount_etv child.
        throw new AssertionError("no amount line");
    }

    private static AutoCompleteTextView description(RecyclerView rows, int row) {
        // getChildAt indexes laid-out children, not adapter positions, so this matches the row
        // only while every row is on screen.
        AutoCompleteTextView view = rows.getChildAt(row).findViewById(R.id.desc_etv);
        assertNotNull(view);
        return view;
    }
}
