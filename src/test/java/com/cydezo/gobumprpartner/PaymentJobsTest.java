/*
 * Drives the Credits, lead-pack and payment screens end to end with Robolectric against the test
 * server that AppTestBase provides. Each test logs in as a seeded shop, opens Home, waits until
 * Home has stored its lead data, then opens Credits from the menu. The next helper follows each
 * started intent into a real activity, so one test can walk Credits, RechargeActivity,
 * LeadPackageActivty and PaymentActivity in order. Tests change the server's tables (b2b_new_flg,
 * removed rows) or stop it to pick a path, then check the screen texts and the rows the server
 * recorded.
 */
package com.cydezo.gobumprpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.razorpay.Checkout;
import com.razorpay.RazorpayClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PaymentJobsTest extends AppTestBase {

    /** MainActivity → Home (its leads loaded) → menu Credits. */
    private CreditsRechargeActivity openCredits(String shopId, String empId, String shopName) {
        // An empty Runnable means nothing happens between Home loading and Credits opening.
        return openCredits(shopId, empId, shopName, () -> { });
    }

    /** The same, with beforeCredits run once Home is loaded and before Credits is opened. */
    private CreditsRechargeActivity openCredits(String shopId, String empId, String shopName, Runnable beforeCredits) {
        // Must come before launchTo so that Home starts as this shop and its requests carry this
        // shop's id.
        loginAs(shopId, empId, shopName);
        HomeActivity home = launchTo(HomeActivity.class);
        // A non-empty VCHTYPE preference is the sign that Home has finished loading; waiting for
        // it keeps Home's own requests from racing with beforeCredits.
        waitFor("home", () -> !pref("VCHTYPE").isEmpty());
        // Runs only after Home is loaded, so a hook such as server.stop() breaks only the Credits
        // requests, not Home's.
        beforeCredits.run();
        // The shadow clicks the options item directly; no menu has to be opened first.
        shadowOf(home).clickMenuItem(R.id.action_credits);
        // Home starts Credits through an intent, and next turns that intent into a live activity.
        return next(home, CreditsRechargeActivity.class);
    }

    /** The screen the activity started, as the system would start it. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Starts may happen only after a server reply, so this polls with peek, which leaves the
        // intent queued; the get on the next line then takes it off the queue, so a later call on
        // the same activity sees the start after it.
        waitFor(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the activity started some other screen, for example a login or error
        // screen.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the views and any requests sent on create
        // exist once this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * activity has no such view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shop's one payment recorded by razorPay. */
    private JsonObject payment() {
        // Exactly one row is required; the retry test records two rows and so reads row 1 itself
        // instead of calling this.
        assertEquals(1, server.table("payments").size());
        return server.table("payments").get(0).getAsJsonObject();
    }

    /** Credits (NEW_FLAG set) → "Buy lead packs" → the cards → Next → a pack → Next → PaymentActivity. */
    private PaymentActivity choosePack(CreditsRechargeActivity credits, int[] cards, int pack) {
        // main_lay becomes visible once the lead count has been answered; clicking before that
        // could act on a half-filled screen.
        waitFor("lead count", () -> credits.findViewById(R.id.main_lay).getVisibility() == View.VISIBLE);
        // recharge_tv is shown only on the new plan (creditsShowPacksForShopWithoutPremium checks
        // it is GONE otherwise), so every caller first sets b2b_new_flg.
        credits.findViewById(R.id.recharge_tv).performClick();
        RechargeActivity recharge = next(credits, RechargeActivity.class);
        // The cards are clicked in the order given; car_spa_cons with car_dent_cons leads
        // PaymentActivity to receive the package "Dent + Spa".
        for (int card : cards) recharge.findViewById(card).performClick();
        recharge.findViewById(R.id.btn_next).performClick();
        LeadPackageActivty packages = next(recharge, LeadPackageActivty.class);
        // The pack id chooses the lead count: pack2_cons reaches PaymentActivity as leadPack "50".
        packages.findViewById(pack).performClick();
        packages.findViewById(R.id.btn_next).performClick();
        return next(packages, PaymentActivity.class);
    }

    /** J33: not on the new plan, total_lead_count; a shop without premium sees the credit packs, priced for its city (Home stored its address). */
    @Test
    public void creditsShowPacksForShopWithoutPremium() {
        CreditsRechargeActivity credits = openCredits("101", "11", "Lakeview Motors");
        waitFor("lead count", () -> credits.findViewById(R.id.main_lay).getVisibility() == View.VISIBLE);
        assertTrue(server.bodies("total_lead_count").get(0).contains("\"b2b_shop_id\":\"101\""));
        assertEquals("0", pref("PREMIUM_2_0"));
        assertEquals("Credits", text(credits, R.id.txt_title));
        assertEquals("Credits remaining: ", text(credits, R.id.creds_txt));
        // The first card shows 200 credits for Rs. 20000, and the total below is that price with
        // 18 % added: 20000 × 1.18 = 23600.
        assertEquals("200 credits", text(credits, R.id.creds_100));
        assertEquals("Rs. 20000", text(credits, R.id.creds_100_cash));
        assertEquals("23600", text(credits, R.id.creds_total));
        // Without the new plan the link to the lead packs stays hidden.
        assertEquals(View.GONE, credits.findViewById(R.id.recharge_tv).getVisibility());
    }

    /** J33: on the new plan (NEW_FLAG), total_lead_count_new: a 2w premium shop sees RE / non-RE leads and its bookings per service. */
    @Test
    public void leadCounterShowsRemainingLeadsAndServices() {
        // Setting b2b_new_flg to "1" on every shop moves Credits to the new plan, so it asks
        // total_lead_count_new and titles itself Lead counter.
        server.table("shops").forEach(shop -> shop.getAsJsonObject().addProperty("b2b_new_flg", "1"));
        CreditsRechargeActivity credits = openCredits("102", "12", "Hilltop Bikes");
        waitFor("lead count", () -> credits.findViewById(R.id.main_lay).getVisibility() == View.VISIBLE);
        assertTrue(server.bodies("total_lead_count_new").get(0).contains("\"b2b_shop_id\":\"102\""));
        assertEquals("Lead counter", text(credits, R.id.txt_title));
        // The available total splits into RE and non-RE leads: 15 + 25 = 40.
        assertEquals("40", text(credits, R.id.creds_avail));
        assertEquals("15", text(credits, R.id.re_leads_avail));
        assertTrue(credits.findViewById(R.id.re_leads_avail).isShown());
        assertEquals("25", text(credits, R.id.non_re_leads_avail));
        assertEquals("Total Bookings: 8", text(credits, R.id.total_services));
        RecyclerView list = credits.findViewById(R.id.master_services_recyclerview);
        // A detached RecyclerView binds no rows until it is measured and laid out; without these
        // two calls findText would find nothing in the list.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertNotNull(findText(list, "RE General Service"));
        assertNotNull(findText(list, "6 Bookings"));
        // The new-plan answer marks shop 102 as premium; the old plan left PREMIUM_2_0 at "0" for
        // shop 101.
        assertEquals("1", pref("PREMIUM_2_0"));
        assertEquals("40", pref("TOTAL_LEAD_COUNT"));
        assertEquals(View.VISIBLE, credits.findViewById(R.id.recharge_tv).getVisibility());
    }

    /** J33: the lead count could not be had: the screen shows again, saying so. */
    private void waitForCountFailure(CreditsRechargeActivity credits) {
        // The screen is shown even when the count fails, so visibility alone does not prove
        // success; the message check below tells the two apart.
        waitFor("screen", () -> credits.findViewById(R.id.main_lay).getVisibility() == View.VISIBLE);
        waitFor("message", () -> showsText(credits, "Can't fetch details"));
        // findText alone would also match a view that exists but is hidden; isShown confirms the
        // message is actually visible.
        assertTrue(findText(credits.getWindow().getDecorView(), "Can't fetch details").isShown());
    }

    /** J33: total_lead_count answers failed (the shop has no count). */
    @Test
    public void creditsShowAfterRefusedLeadCount() {
        // With shop 101's lead_counts row gone, the server still answers, but with a failure
        // instead of a count.
        server.table("lead_counts").remove(server.first("lead_counts", "b2b_shop_id", "101"));
        waitForCountFailure(openCredits("101", "11", "Lakeview Motors"));
    }

    /** J33: the server unreachable when Credits asks total_lead_count. */
    @Test
    public void creditsShowAfterFailedLeadCount() {
        // The stop happens after Home has loaded, so only Credits' total_lead_count call meets the
        // unreachable server.
        waitForCountFailure(openCredits("101", "11", "Lakeview Motors", () -> server.stop()));
    }

    /** J33: on the new plan, total_lead_count_new answers failed (the shop has no count). */
    @Test
    public void leadCounterShowsAfterRefusedLeadCount() {
        server.table("shops").forEach(shop -> shop.getAsJsonObject().addProperty("b2b_new_flg", "1"));
        // Shop 102's count row is removed, so total_lead_count_new answers failed rather than
        // being unreachable.
        server.table("lead_counts").remove(server.first("lead_counts", "b2b_shop_id", "102"));
        CreditsRechargeActivity credits = openCredits("102", "12", "Hilltop Bikes");
        waitForCountFailure(credits);
        assertEquals("Lead counter", text(credits, R.id.txt_title));
    }

    /** J33: on the new plan, the server unreachable when Credits asks total_lead_count_new. */
    @Test
    public void leadCounterShowsAfterFailedLeadCount() {
        server.table("shops").forEach(shop -> shop.getAsJsonObject().addProperty("b2b_new_flg", "1"));
        // Same as the refused case, but here the server is stopped before Credits opens, so the
        // request cannot be sent at all.
        CreditsRechargeActivity credits = openCredits("102", "12", "Hilltop Bikes", () -> server.stop());
        waitForCountFailure(credits);
        assertEquals("Lead counter", text(credits, R.id.txt_title));
    }

    /** J34: Pay makes the order and records it; the payment answers unpaid, so razorPay records the failure and the failure shows. */
    @Test
    public void unpaidRechargeIsReportedAsFailed() {
        CreditsRechargeActivity credits = openCredits("101", "11", "Lakeview Motors");
        waitFor("lead count", () -> credits.findViewById(R.id.main_lay).getVisibility() == View.VISIBLE);
        // No paid result is set up with simulatePaidForTest, so this checkout ends unpaid.
        credits.findViewById(R.id.btn_pay).performClick();
        // Two razorPay bodies are expected: one records the order before checkout and one reports
        // the failure afterwards; the dialog is checked as well because it may appear later than
        // the second post.
        waitFor("failure", () -> server.bodies("razorPay").size() == 2 && ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Payment failed") != null);
        Dialog failure = ShadowDialog.getLatestDialog();
        assertTrue(failure.isShowing());
        JsonObject payment = payment();
        assertEquals("failed", payment.get("status").getAsString());
        assertEquals("1", payment.get("b2b_pmt_fail_flg").getAsString());
        // The amount is stored as the card's total with tax, 23600, not the Rs. 20000 base price.
        assertEquals("23600", payment.get("b2b_amt").getAsString());
        assertEquals("200", payment.get("b2b_credits").getAsString());
        assertEquals("Credits Recharge", payment.get("b2b_purpose").getAsString());
        // The order id is made at Pay time; only its prefix is fixed, the rest varies from run to
        // run.
        assertTrue(payment.get("razor_order_id").getAsString().startsWith("order_"));
        // After a failure Pay is enabled again, which is what lets the retry test pay a second
        // time.
        assertTrue(credits.findViewById(R.id.btn_pay).isEnabled());
    }

    /** J34: a payment the test marks paid is recorded as success and Payment_success shows its figures. */
    @Test
    public void paidRechargeShowsSuccess() {
        CreditsRechargeActivity credits = openCredits("101", "11", "Lakeview Motors");
        waitFor("lead count", () -> credits.findViewById(R.id.main_lay).getVisibility() == View.VISIBLE);
        // Must run before the click so that the checkout started by Pay comes back paid with the
        // id pay_J34.
        Checkout.simulatePaidForTest("pay_J34");
        credits.findViewById(R.id.btn_pay).performClick();
        Payment_success success = next(credits, Payment_success.class);
        assertEquals("Transaction ID pay_J34", text(success, R.id.transId));
        assertEquals("200 credits", text(success, R.id.package_tv));
        // The success screen shows the same total with tax, 23600, that the old-plan card showed.
        assertEquals("₹ 23600", text(success, R.id.amount_tv));
        assertEquals("Your credit count will be updated shortly", text(success, R.id.leads_text));
        JsonObject payment = payment();
        assertEquals("success", payment.get("status").getAsString());
        assertEquals("pay_J34", payment.get("id").getAsString());
        assertEquals("1", payment.get("b2b_pmt_scs_flg").getAsString());
    }

    /** J34: after an unpaid attempt, Pay on another card makes and pays that card's order. */
    @Test
    public void retryPaysOrderOfChosenCard() throws Exception {
        CreditsRechargeActivity credits = openCredits("101", "11", "Lakeview Motors");
        waitFor("lead count", () -> credits.findViewById(R.id.main_lay).getVisibility() == View.VISIBLE);
        // The first attempt is made on card 2 and left unpaid; waiting for both razorPay posts and
        // a re-enabled Pay makes sure that attempt is fully over before card 3 is chosen.
        credits.findViewById(R.id.creds_card2).performClick();
        credits.findViewById(R.id.btn_pay).performClick();
        waitFor("failure", () -> server.bodies("razorPay").size() == 2 && credits.findViewById(R.id.btn_pay).isEnabled());
        credits.findViewById(R.id.creds_card3).performClick();
        Checkout.simulatePaidForTest("pay_retry");
        credits.findViewById(R.id.btn_pay).performClick();
        Payment_success success = next(credits, Payment_success.class);
        assertEquals("300 credits", text(success, R.id.package_tv));
        // Row 0 is the failed card 2 attempt, so the paid order is row 1; payment() would fail
        // here because the table holds two rows.
        JsonObject paid = server.table("payments").get(1).getAsJsonObject();
        assertEquals("success", paid.get("status").getAsString());
        // Card 3 totals 35400, which is 30000 with 18 % added, the same ratio as 23600 to 20000.
        assertEquals("35400", paid.get("b2b_amt").getAsString());
        String order = paid.get("razor_order_id").getAsString();
        // The order is fetched back through the Razorpay client with the app's own key and secret,
        // checking the order itself and not only the app's record of it.
        org.json.JSONObject razorOrder = new RazorpayClient(credits.getString(R.string.razorpay_key),
                credits.getString(R.string.razorpay_secret)).Orders.fetch(order).toJson();
        assertEquals("paid", razorOrder.getString("status"));
        // Razorpay amounts are in paise: 35400 rupees × 100 = 3540000.
        assertEquals(3540000, razorOrder.getLong("amount"));
    }

    /** Pay's "Can't fetch details" is shown and Pay is enabled again for another try. */
    private void waitForPayFailure(Activity activity) {
        // Both conditions are polled together, because the message can show up before Pay is
        // enabled again.
        waitFor("failure shown", () -> showsText(activity, "Can't fetch details") && activity.findViewById(R.id.btn_pay).isEnabled());
        assertTrue(findText(activity.getWindow().getDecorView(), "Can't fetch details").isShown());
    }

    /** J34: the server unreachable when the order is recorded before checkout: Pay says so and can be tapped again. */
    @Test
    public void rechargeCaptureFailureReenablesPay() {
        CreditsRechargeActivity credits = openCredits("101", "11", "Lakeview Motors");
        waitFor("lead count", () -> credits.findViewById(R.id.main_lay).getVisibility() == View.VISIBLE);
        // Stopped after the lead count has loaded, so only the record made before checkout fails.
        server.stop();
        credits.findViewById(R.id.btn_pay).performClick();
        waitForPayFailure(credits);
    }

    /** J34: razorPay answers failed (the shop is gone) and no record: Pay says so and can be tapped again. */
    @Test
    public void rechargeCaptureRefusedReenablesPay() {
        CreditsRechargeActivity credits = openCredits("101", "11", "Lakeview Motors");
        waitFor("lead count", () -> credits.findViewById(R.id.main_lay).getVisibility() == View.VISIBLE);
        // With the shop gone, razorPay refuses the order record; the check below confirms that
        // nothing was stored.
        server.table("shops").remove(server.first("shops", "b2b_shop_id", "101"));
        credits.findViewById(R.id.btn_pay).performClick();
        waitForPayFailure(credits);
        assertEquals(0, server.table("payments").size());
    }

    /** J36: the chosen cards name the package, the chosen card the pack; PaymentActivity gets both. */
    @Test
    public void chosenPackageAndPackReachPayment() {
        server.table("shops").forEach(shop -> shop.getAsJsonObject().addProperty("b2b_new_flg", "1"));
        CreditsRechargeActivity credits = openCredits("101", "11", "Lakeview Motors");
        // Spa and dent cards with pack 2 give the package "Dent + Spa" and 50 leads, as the
        // assertions below show.
        PaymentActivity payment = choosePack(credits, new int[]{R.id.car_spa_cons, R.id.car_dent_cons}, R.id.pack2_cons);
        assertEquals("Dent + Spa", payment.getIntent().getStringExtra("package"));
        assertEquals("50", payment.getIntent().getStringExtra("leadPack"));
    }

    /** J36: with no card chosen, Next asks for one and opens nothing. */
    @Test
    public void nextWithoutPackageAsksForOne() {
        server.table("shops").forEach(shop -> shop.getAsJsonObject().addProperty("b2b_new_flg", "1"));
        CreditsRechargeActivity credits = openCredits("101", "11", "Lakeview Motors");
        waitFor("lead count", () -> credits.findViewById(R.id.main_lay).getVisibility() == View.VISIBLE);
        credits.findViewById(R.id.recharge_tv).performClick();
        RechargeActivity recharge = next(credits, RechargeActivity.class);
        recharge.findViewById(R.id.btn_next).performClick();
        waitFor("prompt", () -> showsText(recharge, "Select a package to continue"));
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    /** J37: lead_packs prices the pack (retail price, +18 %); paid, razorPay records it and Payment_success shows it. */
    @Test
    public void paidLeadPackShowsSuccess() {
        server.table("shops").forEach(shop -> shop.getAsJsonObject().addProperty("b2b_new_flg", "1"));
        CreditsRechargeActivity credits = openCredits("101", "11", "Lakeview Motors");
        PaymentActivity pay = choosePack(credits, new int[]{R.id.car_spa_cons, R.id.car_dent_cons}, R.id.pack2_cons);
        // The price comes from a lead_packs reply, so the total stays empty until that reply
        // arrives.
        waitFor("price", () -> !text(pay, R.id.total_amount_tv).isEmpty());
        // Shop 101 is a four-wheeler shop, so lead_packs is asked for b2b_type 4w.
        assertTrue(server.bodies("lead_packs").get(0).contains("\"b2b_type\":\"4w\""));
        assertEquals("₹ 6000", text(pay, R.id.amount_tv));
        // The tax is 18 % of the retail price, 6000 × 0.18 = 1080.0; the ".0" shows the tax and
        // total are printed as decimals, while the base price is not.
        assertEquals("₹ 1080.0", text(pay, R.id.tax_tv));
        assertEquals("₹ 7080.0", text(pay, R.id.total_amount_tv));
        Checkout.simulatePaidForTest("pay_J37");
        pay.findViewById(R.id.btn_pay).performClick();
        Payment_success success = next(pay, Payment_success.class);
        assertEquals("Transaction ID pay_J37", text(success, R.id.transId));
        assertEquals("Dent + Spa", text(success, R.id.package_tv));
        assertEquals("50", text(success, R.id.leads_tv));
        assertEquals("₹ 7080.0", text(success, R.id.amount_tv));
        JsonObject payment = payment();
        assertEquals("success", payment.get("status").getAsString());
        assertEquals("Leads Recharge", payment.get("b2b_purpose").getAsString());
        assertEquals("Dent + Spa", payment.get("b2b_pack").getAsString());
        assertEquals("50", payment.get("b2b_leads").getAsString());
        // The customer number recorded with the payment is the login phone in international form,
        // matching the +91 number sent by the OTP login.
        assertEquals("+919876543210", payment.get("b2b_cus_no").getAsString());
    }

    /** J37: unpaid, razorPay records the failure and the failure shows. */
    @Test
    public void unpaidLeadPackIsReportedAsFailed() {
        server.table("shops").forEach(shop -> shop.getAsJsonObject().addProperty("b2b_new_flg", "1"));
        CreditsRechargeActivity credits = openCredits("101", "11", "Lakeview Motors");
        PaymentActivity pay = choosePack(credits, new int[]{R.id.car_spa_cons, R.id.car_dent_cons}, R.id.pack2_cons);
        waitFor("price", () -> !text(pay, R.id.total_amount_tv).isEmpty());
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor("failure", () -> server.bodies("razorPay").size() == 2 && ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Payment failed") != null);
        JsonObject payment = payment();
        assertEquals("failed", payment.get("status").getAsString());
        // The lead-pack amount keeps its decimal form, 7080.0, whereas the credits path records
        // "23600".
        assertEquals("7080.0", payment.get("b2b_amt").getAsString());
    }

    /** J37: the server unreachable when the order is recorded before checkout: Pay says so and can be tapped again. */
    @Test
    public void leadPackCaptureFailureReenablesPay() {
        server.table("shops").forEach(shop -> shop.getAsJsonObject().addProperty("b2b_new_flg", "1"));
        CreditsRechargeActivity credits = openCredits("101", "11", "Lakeview Motors");
        PaymentActivity pay = choosePack(credits, new int[]{R.id.car_spa_cons, R.id.car_dent_cons}, R.id.pack2_cons);
        waitFor("price", () -> !text(pay, R.id.total_amount_tv).isEmpty());
        server.stop();
        pay.findViewById(R.id.btn_pay).performClick();
        waitForPayFailure(pay);
    }

    /** J37: razorPay answers failed (the shop is gone) and no record: Pay says so and can be tapped again. */
    @Test
    public void leadPackCaptureRefusedReenablesPay() {
        server.table("shops").forEach(shop -> shop.getAsJsonObject().addProperty("b2b_new_flg", "1"));
        CreditsRechargeActivity credits = openCredits("101", "11", "Lakeview Motors");
        PaymentActivity pay = choosePack(credits, new int[]{R.id.car_spa_cons, R.id.car_dent_cons}, R.id.pack2_cons);
        waitFor("price", () -> !text(pay, R.id.total_amount_tv).isEmpty());
        server.table("shops").remove(server.first("shops", "b2b_shop_id", "101"));
        pay.findViewById(R.id.btn_pay).performClick();
        waitForPayFailure(pay);
        assertEquals(0, server.table("payments").size());
    }

    /** J38: a premium pack over ₹1 lakh asks for a call back: recharge_request is stored and Home opens. */
    @Test
    public void packOverLimitRequestsCallBack() {
        server.table("shops").forEach(shop -> shop.getAsJsonObject().addProperty("b2b_new_flg", "1"));
        CreditsRechargeActivity credits = openCredits("102", "12", "Hilltop Bikes");
        // Shop 102 with the car_spa_cons and service_cons cards and pack5__cons gives the package
        // "All Bike Services"; its total, 141600.0, is 120000 with 18 % added.
        PaymentActivity pay = choosePack(credits, new int[]{R.id.car_spa_cons, R.id.service_cons}, R.id.pack5__cons);
        waitFor("price", () -> !text(pay, R.id.total_amount_tv).isEmpty());
        assertEquals("All Bike Services", text(pay, R.id.package_tv));
        assertEquals("₹ 141600.0", text(pay, R.id.total_amount_tv));
        // Because the total is over 100000, the pay button turns into a call-back request instead
        // of opening checkout.
        assertEquals("Request Call back", text(pay, R.id.btn_pay));
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor("home", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent home = shadowOf(pay).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is told through the greaterThan100k extra that it was opened by a call-back
        // request.
        assertTrue(home.getBooleanExtra("greaterThan100k", false));
        // No razorPay call is made on this path; only callback_requests gains a row, holding the
        // 2000 leads and the total with tax.
        assertEquals(0, server.bodies("razorPay").size());
        JsonObject request = server.table("callback_requests").get(0).getAsJsonObject();
        assertEquals("102", request.get("b2b_shop_id").getAsString());
        assertEquals("9876500002", request.get("b2b_phone").getAsString());
        assertEquals("2000", request.get("b2b_leads").getAsString());
        assertEquals("141600.0", request.get("b2b_total_amt").getAsString());
        assertEquals("All Bike Services", request.get("b2b_pack").getAsString());
    }
}
