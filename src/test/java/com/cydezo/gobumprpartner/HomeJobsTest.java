package com.cydezo.gobumprpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydezo.gobumprpartner.ServiceBroadcasts.AlarmReceiver;
import com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService;
import com.cydezo.gobumprpartner.support.PartnerDatabase;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class HomeJobsTest extends AppTestBase {

    /** Home of shop 101 from the launcher, its leads loaded and laid out. */
    private HomeActivity openHome() {
        return openHome("101", "11", "Lakeview Motors");
    }

    /** The list row showing that text. */
    private static View row(HomeActivity home, String text) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    private JsonObject lead(String id) {
        return server.first("leads", "b2b_booking_id", id);
    }

    private static String flag(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsString() : "";
    }

    /** Runs the mail service with the intent Home started, as the system would. */
    private Intent runStartedService() {
        Application app = (Application) context;
        Intent[] started = new Intent[1];
        // other services (analytics) may be started too
        waitFor("mail service start", () -> {
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (new ComponentName(app, MyIntentService.class).equals(next.getComponent())) started[0] = next;
            }
            return started[0] != null;
        });
        Robolectric.buildService(MyIntentService.class, started[0]).create().startCommand(0, 1);
        return started[0];
    }

    /** J9: a tap on a new lead accepts it: server, local row, the mail, and the row now opens its status. */
    @Test
    public void tapAcceptsNewLead() {
        // the new-lead push stores the lead
        PartnerDatabase database = new PartnerDatabase(context);
        database.insertLead("5001", "0", "0", "0");
        HomeActivity home = openHome();
        row(home, "Maruti Swift").performClick();
        waitFor("accept", () -> flag(lead("5001"), "b2b_acpt_flag").equals("1"));
        assertTrue(server.bodies("leadacceptrefer").get(0).contains("\"b2b_shop_id\":\"101\""));
        Intent mail = runStartedService();
        assertEquals("giv", mail.getStringExtra("foo"));
        assertEquals("accept", mail.getStringExtra("flg"));
        assertEquals("5001", mail.getStringExtra("book_id"));
        waitFor("accept mail", () -> server.table("mails").size() == 1);
        assertEquals("accept", flag(server.table("mails").get(0).getAsJsonObject(), "kind"));
        assertEquals("1", database.getLeadFlags("5001").get(0));
        // the reloaded list shows it accepted: the customer's name, and a tap opens its status
        waitFor("reload", () -> server.bodies("enquiry_details").size() == 2 && !home.loading);
        View accepted = row(home, "Maruti Swift");
        assertEquals(View.VISIBLE, findText(accepted, "Arun Prakash").getVisibility());
        accepted.performClick();
        Intent status = shadowOf(home).getNextStartedActivity();
        assertEquals(ServiceStatus.class.getName(), status.getComponent().getClassName());
        assertEquals("5001", status.getStringExtra("bookingid"));
    }

    /** J10: long press, a reason, Yes: the lead is denied, leaves the list, and the deny mail goes. */
    @Test
    public void longPressDeniesLeadWithReason() {
        PartnerDatabase database = new PartnerDatabase(context);
        database.insertLead("5001", "0", "0", "0");
        HomeActivity home = openHome();
        row(home, "Maruti Swift").performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioButton) sheet.findViewById(R.id.n_avail)).setChecked(true);
        sheet.findViewById(R.id.btn_yes).performClick();
        waitFor("deny", () -> flag(lead("5001"), "b2b_deny_flag").equals("1"));
        assertEquals("1", flag(lead("5001"), "b2b_ntavail_flag"));
        assertEquals("0", flag(lead("5001"), "b2b_brnd_flag"));
        Intent mail = runStartedService();
        assertEquals("deny", mail.getStringExtra("flg"));
        waitFor("deny mail", () -> server.table("mails").size() == 1);
        assertEquals("deny", flag(server.table("mails").get(0).getAsJsonObject(), "kind"));
        assertEquals("1", database.getLeadFlags("5001").get(1));
        waitFor("reload", () -> server.bodies("enquiry_details").size() == 2 && !home.loading);
        assertNull(row(home, "Maruti Swift"));
        assertNotNull(row(home, "Hyundai i20"));
    }

    /** J10: Yes with no reason chosen asks for one and denies nothing. */
    @Test
    public void denyWithoutReasonAsksForOne() {
        HomeActivity home = openHome();
        row(home, "Maruti Swift").performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsText(home, "Select a reason"));
        assertTrue(sheet.isShowing());
        assertTrue(server.bodies("leaddeny").isEmpty());
    }

    /** J11: the call area of an accepted lead marks it contacted, drops its reminders and opens the dialer. */
    @Test
    public void callAreaMarksContactedCancelsRemindersAndDials() {
        // the lead's push stored it and set its reminder
        loginAs("101", "11", "Lakeview Motors");
        push("body", "Lead", "book_id", "5002", "shop_id", "101", "shop_name", "Lakeview Motors",
                "title", "New Lead", "details", "Hyundai i20");
        PartnerDatabase database = new PartnerDatabase(context);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        HomeActivity home = openHome();
        row(home, "Hyundai i20").findViewById(R.id.act2_lay).performClick();
        waitFor("dialer", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9840022222", dial.getData().toString());
        assertEquals("1", flag(lead("5002"), "b2b_contacted"));
        assertEquals("1", database.getLeadFlags("5002").get(2));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // the cancel named the push's own (mutable) PendingIntent: on a device FLAG_IMMUTABLE is part of its identity
        assertNull(PendingIntent.getBroadcast(context, 5002, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
    }

    /** J12: the switcher lists the stored shops; a tap makes that shop active and opens Home for it. */
    @Test
    public void switchShopMakesItActiveAndReopensHome() {
        PartnerDatabase database = new PartnerDatabase(context);
        database.insertAccount("101", "Lakeview Motors", "", 1);
        database.insertAccount("102", "Hilltop Bikes", "", 0);
        HomeActivity home = openHome();
        shadowOf(home).clickMenuItem(R.id.action_switch);
        assertTrue(home.switchDialog.isShowing());
        ViewGroup shops = (ViewGroup) home.switchDialog.findViewById(android.R.id.content);
        layOut(shops);
        View hilltop = findText(shops, "Hilltop Bikes");
        assertNotNull(findText(shops, "Lakeview Motors"));
        ((View) hilltop.getParent().getParent()).performClick();
        assertFalse(home.switchDialog.isShowing());
        assertEquals("102", pref("USER_SHOPID"));
        assertEquals("Hilltop Bikes", pref("USER_SHOPNAME"));
        assertEquals(1, database.getAccounts().get(1).getFlag());
        assertEquals(0, database.getAccounts().get(0).getFlag());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity hilltopHome = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView list = hilltopHome.findViewById(R.id.recycler_view);
        waitFor("leads", () -> list.getAdapter().getItemCount() > 0);
        assertNotNull(row(hilltopHome, "TVS Jupiter"));
        assertNull(row(hilltopHome, "Maruti Swift"));
    }

    /** J13: the shop's banner shows; a tap opens the address it points to. */
    @Test
    public void bannerTapOpensItsAddress() {
        HomeActivity home = openHome();
        ViewPager pager = home.findViewById(R.id.banner_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(1, pager.getAdapter().getCount());
        layOut(pager);
        pager.getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://offers.example/winter", open.getData().toString());
    }

    /** J13: a banner without a redirect opens nothing. */
    @Test
    public void bannerWithoutRedirectOpensNothing() {
        server.table("banners").get(0).getAsJsonObject().addProperty("app_web_redirect_flag", "0");
        HomeActivity home = openHome();
        ViewPager pager = home.findViewById(R.id.banner_pager);
        layOut(pager);
        pager.getChildAt(0).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** J14: log out ends the session at the server, clears the stored shop and opens the login screen. */
    @Test
    public void logOutClearsShopAndOpensLogin() {
        // what this garage leaves on the phone: a pushed lead and, from Accounts' merge, its linked shops
        loginAs("101", "11", "Lakeview Motors");
        push("body", "Lead", "book_id", "5001", "shop_id", "101", "shop_name", "Lakeview Motors",
                "title", "New Lead", "details", "Maruti Swift");
        HomeActivity home = openHome();
        shadowOf(home).clickMenuItem(R.id.action_accounts);
        merge(Robolectric.buildActivity(AccountsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get(),
                "9876500002", "bikes102");
        PartnerDatabase database = new PartnerDatabase(context);
        waitFor("linked shops", () -> database.getAccounts().size() == 3);
        assertEquals(1, database.countLeads("5001"));

        shadowOf(home).clickMenuItem(R.id.action_logout);
        waitFor("login", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.bodies("log_out").get(0).contains("\"b2b_shop_id\":\"101\""));
        assertEquals("", pref("USER_SHOPID"));
        assertEquals("", pref("USER_SHOPNAME"));
        assertTrue(home.isFinishing());
        assertTrue(database.getAccounts().isEmpty());
        assertEquals(0, database.countLeads("5001"));
    }

    /** J14: a log out the server refuses keeps the shop and Home. */
    @Test
    public void refusedLogOutKeepsShop() {
        HomeActivity home = openHome();
        // the server no longer knows the shop
        server.first("shops", "b2b_shop_id", "101").addProperty("b2b_shop_id", "999");
        shadowOf(home).clickMenuItem(R.id.action_logout);
        waitFor("message", () -> server.bodies("log_out").size() == 1 && showsText(home, "Can't fetch details"));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("101", pref("USER_SHOPID"));
    }

    private static int showcases(HomeActivity home) {
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) count++;
        }
        return count;
    }

    /** Tips: the accept tip on a new lead and the call tip on the pushed lead once accepted, each only once. */
    @Test
    public void tipsShowOnce() {
        // the push of lead 5002 stored its id
        PreferencesHelper.putString2(context, "FCMBOOKID", "5002");
        HomeActivity home = openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, showcases(home));
        assertTrue(showsText(home, "Swipe or Click item to Accept the vehicle."));
        assertTrue(showsText(home, "Swipe to call customer. Click item to go to service status page."));
        assertEquals("1", pref("ACPT_SHOW_FLG"));
        assertEquals("1", pref("CALL_SHOW_FLG"));
        // Got it closes a tip
        findText(home.getWindow().getDecorView(), home.getString(R.string.got_it)).performClick();
        assertEquals(1, showcases(home));
        // a new Home binds the rows again and shows no tip
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = again.findViewById(R.id.recycler_view);
        waitFor("leads", () -> list.getAdapter().getItemCount() > 0);
        layOut(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, showcases(again));
    }
}
