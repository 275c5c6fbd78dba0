package com.cydezo.gobumprpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydezo.gobumprpartner.models.Account;
import com.cydezo.gobumprpartner.support.PartnerDatabase;
import com.cydezo.gobumprpartner.support.PreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ProfileJobsTest extends AppTestBase {

    /** Home of the seeded shop 101, as the launcher reaches it. */
    private HomeActivity home() {
        loginAs("101", "11", "Lakeview Motors");
        return launchTo(HomeActivity.class);
    }

    /** The activity the screen started (menu entry, button), set up from that intent. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(cls.getName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private <T extends Activity> T fromMenu(int item, Class<T> cls) {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(item);
        return next(home, cls);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ProfileActivity profile() {
        ProfileActivity profile = fromMenu(R.id.action_profile, ProfileActivity.class);
        waitFor("profile", () -> text(profile, R.id.shop_name).equals("Lakeview Motors"));
        return profile;
    }

    /** J43: the profile shows the shop, its rating, the services it offers and its UPI state, and keeps the shop in prefs. */
    @Test
    public void profileShowsShopAndStoresIt() {
        ProfileActivity profile = profile();
        // the code strips every space of the address and puts one back after each comma
        assertEquals("12, SecondAvenue, NearTowerPark, AnnaNagar, Chennai, 600040.", text(profile, R.id.address));
        assertEquals("4.5", text(profile, R.id.rating));
        assertEquals("Update UPI ID", text(profile, R.id.upi));
        RecyclerView services = layOut(profile.findViewById(R.id.recycler_view));
        assertNotNull(findText(services, "General Service"));
        assertNull(findText(services, "Car Wash"));
        assertEquals("Lakeview Motors", pref("USER_SHOPNAME"));
        assertEquals(text(profile, R.id.address), pref("USER_SHOPADDRESS"));
        assertEquals("9876543210", pref("USER_SHOPPHONE"));
        assertTrue(server.bodies("profile_load").get(0).contains("\"b2b_shop_id\":\"101\""));
    }

    /** J44: the pencil opens the address form, filled from profile_load; saving sends it and the profile shows it. */
    @Test
    public void editedAddressIsSavedAndShown() {
        ProfileActivity profile = profile();
        profile.findViewById(R.id.edit_pen).performClick();
        ProfileEdit edit = next(profile, ProfileEdit.class);
        EditText street = edit.findViewById(R.id.address_3);
        waitFor("address", () -> street.getText().toString().equals("Near Tower Park"));
        street.setText("Opposite Lake");
        edit.findViewById(R.id.edit_pen).performClick();
        waitFor("saved", () -> shadowOf(edit).peekNextStartedActivity() != null);
        // one row per service of the shop's type, each with the address and the shop's mechanic id
        assertTrue(server.bodies("profile_update").get(0).contains("\"b2b_mec_id\":\"9101\""));
        assertEquals("Opposite Lake", server.first("profiles", "b2b_shop_id", "101").get("b2b_address3").getAsString());
        ProfileActivity again = next(edit, ProfileActivity.class);
        waitFor("reload", () -> text(again, R.id.address).contains("OppositeLake"));
        assertEquals(text(again, R.id.address), pref("USER_SHOPADDRESS"));
    }

    /** J44: the address form opened offline loads nothing; its check then sends nothing and the form stays. */
    @Test
    public void addressFormOpenedOfflineSendsNothing() {
        ProfileActivity profile = profile();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        profile.findViewById(R.id.edit_pen).performClick();
        ProfileEdit edit = next(profile, ProfileEdit.class);
        waitFor("message", () -> showsText(edit, "No Internet"));
        edit.findViewById(R.id.edit_pen).performClick();
        assertTrue(server.bodies("profile_update").isEmpty());
        assertNull(shadowOf(edit).peekNextStartedActivity());
        assertFalse(edit.isFinishing());
    }

    private UpiUpdate upi() {
        ProfileActivity profile = profile();
        profile.findViewById(R.id.update_upi_id).performClick();
        UpiUpdate upi = next(profile, UpiUpdate.class);
        waitFor("upi", () -> text(upi, R.id.upi_status).equals("Pending"));
        return upi;
    }

    /** J45: with no UPI number stored the screen says Pending; a 10-digit number is saved and the profile shows it. */
    @Test
    public void upiNumberIsSavedAndShown() {
        UpiUpdate upi = upi();
        ((EditText) upi.findViewById(R.id.upi_number_et)).setText("9876543210");
        upi.findViewById(R.id.btn_submit).performClick();
        waitFor("saved", () -> shadowOf(upi).peekNextStartedActivity() != null);
        assertEquals("9876543210", server.first("profiles", "b2b_shop_id", "101").get("b2b_upi_id").getAsString());
        ProfileActivity profile = next(upi, ProfileActivity.class);
        waitFor("upi state", () -> text(profile, R.id.upi).equals("UPI ID Updated"));
    }

    /** J45: a number of another length shows the code's message and sends nothing. */
    @Test
    public void upiOfWrongLengthShowsMessage() {
        UpiUpdate upi = upi();
        EditText field = upi.findViewById(R.id.upi_number_et);
        field.setText("98765");
        upi.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter 10 digit mobile number", String.valueOf(field.getError()));
        assertEquals(1, server.bodies("upi_update").size());
    }

    private AccountsActivity accounts() {
        AccountsActivity accounts = fromMenu(R.id.action_accounts, AccountsActivity.class);
        RecyclerView list = accounts.findViewById(R.id.recycler_view);
        waitFor("accounts", () -> list.getAdapter() != null);
        layOut(list);
        return accounts;
    }

    /** J46: the accounts of the admin shop are listed, last first, with their place. */
    @Test
    public void accountsOfAdminShopAreListed() {
        AccountsActivity accounts = accounts();
        RecyclerView list = accounts.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Lakeview Express", ((TextView) list.getChildAt(0).findViewById(R.id.shop_name)).getText().toString());
        assertNotNull(findText(list, "T Nagar Chennai"));
        // the stored shop is the checked row
        assertTrue(((RadioButton) list.getChildAt(1).findViewById(R.id.checkBox)).isChecked());
        assertTrue(server.bodies("get_accounts").get(0).contains("\"b2b_shop_id\":\"101\""));
    }

    private List<String> storedAccounts() {
        List<String> ids = new ArrayList<>();
        for (Account a : new PartnerDatabase(context).getAccounts()) ids.add(a.getShopId());
        return ids;
    }

    /** J47: another shop's login links it to the admin shop; the accounts are then stored from get_accounts. */
    @Test
    public void mergedAccountIsLinkedAndStored() {
        AccountsActivity accounts = accounts();
        merge(accounts, "9876500002", "bikes102");
        waitFor("stored", () -> storedAccounts().size() == 3);
        assertTrue(server.bodies("login_pass").get(0).contains("+919876500002"));
        String add = server.bodies("add_account").get(0);
        assertTrue(add.contains("\"b2b_shop_id\":\"101\"") && add.contains("\"b2b_new_shop_id\":\"102\""));
        assertEquals(2, server.where("account_links", "b2b_shop_id", "101").size());
        assertTrue(storedAccounts().containsAll(java.util.Arrays.asList("101", "121", "102")));
    }

    /** J47: a shop already among the accounts answers "exists", shown with the code's message. */
    @Test
    public void mergingAnAccountAgainShowsAlreadyMerged() {
        AccountsActivity accounts = accounts();
        merge(accounts, "9876543210", "garage101");
        waitFor("message", () -> showsText(accounts, "Account already merged"));
        assertEquals(1, server.where("account_links", "b2b_shop_id", "101").size());
        assertTrue(storedAccounts().isEmpty());
    }

    /** J47: a login whose shop the server no longer knows answers "incorrect", shown with the code's message. */
    @Test
    public void mergingAnUnknownShopShowsIncorrect() {
        server.table("shops").remove(server.first("shops", "b2b_shop_id", "102"));
        AccountsActivity accounts = accounts();
        merge(accounts, "9876500002", "bikes102");
        waitFor("message", () -> showsText(accounts, "Incorrect password"));
        assertEquals(1, server.where("account_links", "b2b_shop_id", "101").size());
    }

    /** J47: a mistyped number or password in the merge dialog shows the code's message on the accounts screen. */
    @Test
    public void mistypedMergeShowsMessage() {
        AccountsActivity accounts = accounts();
        merge(accounts, "98765", "bikes102");
        waitFor("number message", () -> showsText(accounts, "Enter 10-digit Phone Number"));
        assertTrue(server.bodies("login_pass").isEmpty());
        merge(accounts, "9876500002", "wrong");
        waitFor("login message", () -> showsText(accounts, "Incorrect Login Id or Password"));
        assertTrue(server.bodies("add_account").isEmpty());
    }

    /** J48: checking another account's radio makes it the active shop, in prefs and in the stored accounts. */
    @Test
    public void checkedAccountBecomesActive() {
        // the accounts a merge stored
        PartnerDatabase db = new PartnerDatabase(context);
        db.insertAccount("101", "Lakeview Motors", "", 1);
        db.insertAccount("121", "Lakeview Express", "", 0);
        AccountsActivity accounts = accounts();
        RecyclerView list = accounts.findViewById(R.id.recycler_view);
        RadioButton express = list.getChildAt(0).findViewById(R.id.checkBox);
        RadioButton motors = list.getChildAt(1).findViewById(R.id.checkBox);
        express.performClick();
        assertTrue(express.isChecked());
        assertFalse(motors.isChecked());
        assertEquals("121", pref("USER_SHOPID"));
        assertEquals("Lakeview Express", pref("USER_SHOPNAME"));
        for (Account a : new PartnerDatabase(context).getAccounts()) {
            assertEquals(a.getShopId(), a.getShopId().equals("121") ? 1 : 0, a.getFlag());
        }
    }

    private ExceptionActivity analytics() {
        ExceptionActivity analytics = fromMenu(R.id.action_exceptions, ExceptionActivity.class);
        RecyclerView list = analytics.findViewById(R.id.bookingExceptionRecycle);
        waitFor("exceptions", () -> list.getAdapter() != null);
        layOut(list);
        return analytics;
    }

    /** J49: the shop's counters and credits from exception_load and its bookings reported as exceptions. */
    @Test
    public void analyticsShowCountersAndExceptions() {
        ExceptionActivity analytics = analytics();
        int leads = server.where("leads", "b2b_shop_id", "101").size();
        assertEquals(String.valueOf(leads), text(analytics, R.id.leadsSent));
        assertEquals("1", text(analytics, R.id.num_of_exceptions));
        assertEquals("120", text(analytics, R.id.credits_available));
        assertEquals("50", text(analytics, R.id.credits_reduced_on_excep));
        RecyclerView list = analytics.findViewById(R.id.bookingExceptionRecycle);
        assertNotNull(findText(list, "Divya Raman"));
        assertNotNull(findText(list, "Hyundai i20"));
        assertNotNull(findText(list, "16, Dec 2026"));
        assertNotNull(findText(list, "50.0"));
        assertNotNull(findText(list, "Customer not contacted in time"));
        assertEquals(View.VISIBLE, analytics.findViewById(R.id.credits_reduced_and_no_of_exp).getVisibility());
    }

    /** J49: a shop on the new plan (NEW_FLAG "1") sees the exception count where the credits were. */
    @Test
    public void newPlanShowsExceptionCountInsteadOfCredits() {
        server.table("shops").forEach(shop -> shop.getAsJsonObject().addProperty("b2b_new_flg", "1"));
        ExceptionActivity analytics = analytics();
        assertEquals("Exceptions reported", text(analytics, R.id.credits_available_tv));
        assertEquals("1", text(analytics, R.id.credits_available));
        assertEquals(View.GONE, analytics.findViewById(R.id.credits_reduced_and_no_of_exp).getVisibility());
    }

    /** J50: the policy notice shows its texts and its link goes back Home. */
    @Test
    public void policyNoticeGoesBackHome() {
        PolicyUpdate policy = fromMenu(R.id.action_policy, PolicyUpdate.class);
        assertTrue(text(policy, R.id.policy_headline).startsWith("Policy update"));
        assertTrue(text(policy, R.id.precautions).startsWith("Precautions"));
        assertEquals("Back to home", text(policy, R.id.backToHome));
        policy.findViewById(R.id.backToHome).performClick();
        assertNotNull(next(policy, HomeActivity.class));
    }
}
