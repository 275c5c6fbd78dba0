package com.cydezo.gobumprpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.cydezo.gobumprpartner.login.OtpLoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.ByteArrayOutputStream;

public class LoginSignUpJobsTest extends AppTestBase {

    private LoginActivity login;

    /** The OTP tab of the login screen reached from the start. */
    private View otpTab() {
        login = launchTo(LoginActivity.class);
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof OtpLoginFragment) return f.getView();
        }
        throw new AssertionError("no OTP tab");
    }

    /** Types the phone number, accepts the terms and sends for the OTP. */
    private View askOtp(String phone) {
        View tab = otpTab();
        ((EditText) tab.findViewById(R.id.ph_num)).setText(phone);
        tab.findViewById(R.id.terms_check_box).performClick();
        tab.findViewById(R.id.btn_login).performClick();
        return tab;
    }

    /** Asks the OTP for the seeded shop and waits until the field asks for it. */
    private View waitingForOtp() {
        View tab = askOtp("9876543210");
        TextInputLayout field = tab.findViewById(R.id.ph_num_textInput);
        waitFor("OTP field", () -> "Enter OTP".contentEquals(field.getHint()));
        return tab;
    }

    /** The OTP the server was asked to send (kept with the employee). */
    private String sentOtp() {
        return server.first("employees", "b2b_emp_id", "11").get("b2b_for_pass_otp").getAsString();
    }

    private Intent enterOtp(View tab, String otp) {
        ((EditText) tab.findViewById(R.id.ph_num)).setText(otp);
        tab.findViewById(R.id.btn_login).performClick();
        return shadowOf(login).getNextStartedActivity();
    }

    /** J3: the right OTP opens ConfirmPassActivity for the phone's shop. */
    @Test
    public void otpLoginOpensConfirmPass() {
        View tab = waitingForOtp();
        String otp = sentOtp();
        assertTrue(server.bodies("login_send_otp").get(0).contains("\"b2b_otp\":\"" + otp + "\""));
        assertTrue(server.bodies("login_send_otp").get(0).contains("+919876543210"));
        Intent next = enterOtp(tab, otp);
        assertEquals(ConfirmPassActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("shop_id"));
        assertEquals("11", next.getStringExtra("emp_id"));
        assertEquals("Lakeview Motors", next.getStringExtra("shop_name"));
    }

    /** J3: an unknown phone number shows the code's message and keeps asking for the number. */
    @Test
    public void unknownPhoneShowsIncorrectNumber() {
        View tab = askOtp("9000000000");
        waitFor("error", () -> showsText(login, "Incorrect Phone Number"));
        assertEquals("Ph num", ((TextInputLayout) tab.findViewById(R.id.ph_num_textInput)).getHint().toString());
    }

    /** J3: an answer that comes after the screen was rotated is dropped by the gone tab. */
    @Test
    public void answerAfterRotationIsDropped() {
        askOtp("9000000000");
        login.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isDestroyed());
        // the answer reaches the main thread well within two seconds here
        long end = System.currentTimeMillis() + 2000;
        waitFor("the answer", () -> server.bodies("login_send_otp").size() == 1 && System.currentTimeMillis() > end);
    }

    /** J3: a wrong OTP shows the code's message and opens nothing. */
    @Test
    public void wrongOtpShowsIncorrectOtp() {
        View tab = waitingForOtp();
        String wrong = sentOtp().equals("111111") ? "222222" : "111111";
        assertNull(enterOtp(tab, wrong));
        waitFor("message", () -> showsText(login, "Incorrect OTP"));
    }

    private ConfirmPassActivity confirmPass() {
        View tab = waitingForOtp();
        return Robolectric.buildActivity(ConfirmPassActivity.class, enterOtp(tab, sentOtp())).setup().get();
    }

    /** J4: the new password goes to change_pass, the shop is stored as the password login does, Home opens. */
    @Test
    public void confirmPassStoresShopAndOpensHome() {
        ConfirmPassActivity confirm = confirmPass();
        ((EditText) confirm.findViewById(R.id.pass_new)).setText("newpass7");
        ((EditText) confirm.findViewById(R.id.pass_confirm)).setText("newpass7");
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitFor("home", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals("101", pref("USER_SHOPID"));
        assertEquals("11", pref("USER_ID"));
        assertEquals("Lakeview Motors", pref("USER_SHOPNAME"));
        assertEquals("101", pref("ADMIN_SHOPID"));
        assertEquals("newpass7", server.first("employees", "b2b_emp_id", "11").get("b2b_password").getAsString());
    }

    /** J4: passwords that differ are not sent and log nobody in. */
    @Test
    public void differentPasswordsAreNotSent() {
        ConfirmPassActivity confirm = confirmPass();
        ((EditText) confirm.findViewById(R.id.pass_new)).setText("newpass7");
        ((EditText) confirm.findViewById(R.id.pass_confirm)).setText("newpass8");
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitFor("message", () -> showsText(confirm, "Passwords do not match"));
        assertTrue(server.bodies("change_pass").isEmpty());
        assertEquals("", pref("USER_SHOPID"));
    }

    /** An SMS_RECEIVED intent as the phone delivers it: one GSM SMS-DELIVER PDU with that text. */
    private static Intent smsReceived(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                                  // no SMSC address
        pdu.write(0x04);                                  // SMS-DELIVER, no more messages
        pdu.write(12);                                    // sender: 12 digits, international
        pdu.write(0x91);
        for (int b : new int[]{0x19, 0x89, 0x04, 0x00, 0x00, 0x00}) pdu.write(b); // 919840000000
        pdu.write(0x00);                                  // protocol id
        pdu.write(0x00);                                  // GSM 7-bit alphabet
        for (int b : new int[]{0x62, 0x21, 0x61, 0x01, 0x00, 0x00, 0x00}) pdu.write(b); // 2026-12-16 10:00:00
        pdu.write(text.length());
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {        // the letters, digits, ':' and ' ' used are the same in GSM 7-bit
            int bit = i * 7;
            packed[bit / 8] |= (byte) (text.charAt(i) << (bit % 8));
            if (bit % 8 > 1) packed[bit / 8 + 1] |= (byte) (text.charAt(i) >> (8 - bit % 8));
        }
        pdu.write(packed, 0, packed.length);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        return intent;
    }

    /** J5: the activation SMS fills the OTP field that waits for it, and that code logs in. */
    @Test
    public void activationSmsFillsWaitingOtpField() {
        View tab = waitingForOtp();
        String otp = sentOtp();
        context.sendBroadcast(smsReceived("GoBumpr Partner Activation code:" + otp));
        waitFor("OTP from SMS", () -> otp.equals(((EditText) tab.findViewById(R.id.ph_num)).getText().toString()));
        assertEquals(otp, pref("OTP_LOGIN"));
        tab.findViewById(R.id.btn_login).performClick();
        assertEquals(ConfirmPassActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** J5: an SMS without "Activation" is not taken for the OTP. */
    @Test
    public void otherSmsLeavesOtpFieldAlone() {
        View tab = waitingForOtp();
        context.sendBroadcast(smsReceived("Your service code:123456"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) tab.findViewById(R.id.ph_num)).getText().toString());
        assertEquals("", pref("OTP_LOGIN"));
    }

    /** J6: terms_tv opens TermsWebView, whose WebView loads the terms page. */
    @Test
    public void termsLinkLoadsTermsPage() {
        View tab = otpTab();
        tab.findViewById(R.id.terms_tv).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TermsWebView.class.getName(), next.getComponent().getClassName());
        TermsWebView terms = Robolectric.buildActivity(TermsWebView.class, next).setup().get();
        WebView web = terms.findViewById(R.id.webView);
        assertEquals("https://partner.example/policy_new.html", shadowOf(web).getLastLoadedUrl());
    }

    /** Sign-up from the login screen's `cont`, with onboard_load answered. */
    private SignUpActivity signUp() {
        login = launchTo(LoginActivity.class);
        login.findViewById(R.id.cont).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
        RecyclerView grid = signUp.findViewById(R.id.recycler_view);
        waitFor("service grid", () -> grid.getChildCount() > 0);
        return signUp;
    }

    private static String items(ListAdapter adapter) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) out.append(i == 0 ? "" : ",").append(adapter.getItem(i));
        return out.toString();
    }

    /** A finger's tap on the middle of the view, as the window hands it down to whatever takes it. */
    private static void tap(android.app.Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(SignUpActivity signUp, int id, String text) {
        ((EditText) signUp.findViewById(id)).setText(text);
    }

    /** J7: cities, localities and the 2w/4w grid come from onboard_load; a service ticked on its box is sent as "1"; a complete form posts onboard_update and thanks. */
    @Test
    public void completeSignUpPostsAndThanks() {
        SignUpActivity signUp = signUp();
        RecyclerView grid = signUp.findViewById(R.id.recycler_view);
        assertNotNull(findText(grid, "General Service"));
        assertNotNull(findText(grid, "Wash"));
        assertNull(findText(grid, "Repair"));
        signUp.findViewById(R.id.type_2w).performClick();
        waitFor("2w grid", () -> findText(grid, "Repair") != null);
        assertNull(findText(grid, "Wash"));
        View box = ((View) findText(grid, "Repair").getParent()).findViewById(R.id.checkbox);
        tap(signUp, box);
        assertTrue(((android.widget.CheckBox) box).isChecked());

        AutoCompleteTextView city = signUp.findViewById(R.id.city);
        assertEquals(2, city.getAdapter().getCount());
        city.setText("Chen");
        waitFor("city suggestions", () -> city.getAdapter().getCount() == 1);
        city.showDropDown();
        ListPopupWindow cities = ShadowListPopupWindow.getLatestListPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        cities.performItemClick(0);
        assertEquals("Chennai", city.getText().toString());
        AutoCompleteTextView locality = signUp.findViewById(R.id.locality);
        assertEquals("Anna Nagar,Adyar", items(locality.getAdapter()));
        locality.setText("Adyar");
        type(signUp, R.id.garage_name, "Shore Auto Care");
        type(signUp, R.id.owner_name, "Priya N");
        type(signUp, R.id.email_id, "shore@example.com");
        type(signUp, R.id.ph_num, "9840055555");
        signUp.findViewById(R.id.btn_fin).performClick();

        waitFor("thank you", () -> shadowOf(signUp).peekNextStartedActivity() != null);
        Intent next = shadowOf(signUp).getNextStartedActivity();
        assertEquals(ThankYouRegister.class.getName(), next.getComponent().getClassName());
        assertEquals(1, server.table("signups").size());
        JsonElement row = server.table("signups").get(0);
        assertEquals("Shore Auto Care", row.getAsJsonObject().get("b2b_shop_name").getAsString());
        assertEquals("2w", row.getAsJsonObject().get("b2b_type").getAsString());
        assertEquals("13.0012", row.getAsJsonObject().get("b2b_lat").getAsString());
        assertEquals("repair_2w", row.getAsJsonObject().get("b2b_service_type").getAsString());
        assertEquals("1", row.getAsJsonObject().get("b2b_service_val").getAsString());
        ThankYouRegister thanks = Robolectric.buildActivity(ThankYouRegister.class, next).setup().get();
        assertTrue(showsText(thanks, "Thank you for showing interest, Priya N."));
    }

    /** J7: a form without the owner's name shows the code's message and posts nothing. */
    @Test
    public void incompleteSignUpShowsMessage() {
        SignUpActivity signUp = signUp();
        type(signUp, R.id.garage_name, "Shore Auto Care");
        type(signUp, R.id.email_id, "shore@example.com");
        type(signUp, R.id.ph_num, "9840055555");
        signUp.findViewById(R.id.btn_fin).performClick();
        waitFor("message", () -> showsText(signUp, "Please fill all fields"));
        assertTrue(server.bodies("onboard_update").isEmpty());
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    /** J7: a tap on the locality before any city disables it; typing a city enables it again. */
    @Test
    public void cityTypedAfterEarlyLocalityTapEnablesLocality() {
        SignUpActivity signUp = signUp();
        AutoCompleteTextView locality = signUp.findViewById(R.id.locality);
        locality.performClick();
        assertFalse(locality.isEnabled());
        type(signUp, R.id.city, "Chennai");
        assertTrue(locality.isEnabled());
    }
}
