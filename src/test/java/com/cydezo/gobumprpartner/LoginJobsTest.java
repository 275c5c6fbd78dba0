package com.cydezo.gobumprpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.cydezo.gobumprpartner.login.PasswordLoginFragment;

import org.junit.Test;

public class LoginJobsTest extends AppTestBase {

    /** J1: with no stored shop the splash opens the login screen, with its Password and OTP tabs. */
    @Test
    public void splashOpensLoginWithoutShop() {
        LoginActivity login = launchTo(LoginActivity.class);
        TabLayout tabs = login.findViewById(R.id.tabs);
        assertEquals("Password", tabs.getTabAt(0).getText().toString());
        assertEquals("OTP", tabs.getTabAt(1).getText().toString());
    }

    /** J1: with a stored shop it goes straight to the home screen. */
    @Test
    public void splashOpensHomeWithShop() {
        loginAs("101", "11", "Lakeview Motors");
        assertNotNull(launchTo(HomeActivity.class));
    }

    private View passwordTab(LoginActivity login) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof PasswordLoginFragment) return f.getView();
        }
        throw new AssertionError("no password tab");
    }

    private LoginActivity submit(String phone, String password) {
        LoginActivity login = launchTo(LoginActivity.class);
        View tab = passwordTab(login);
        ((EditText) tab.findViewById(R.id.ph_num)).setText(phone);
        ((EditText) tab.findViewById(R.id.password)).setText(password);
        tab.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** J2: the right password stores the shop the rest of the app reads and opens Home. */
    @Test
    public void passwordLoginStoresShopAndOpensHome() {
        LoginActivity login = submit("9876543210", "garage101");
        waitFor("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", pref("USER_SHOPID"));
        assertEquals("11", pref("USER_ID"));
        assertEquals("Lakeview Motors", pref("USER_SHOPNAME"));
        assertEquals("101", pref("ADMIN_SHOPID"));
        assertTrue(server.bodies("login_pass").get(0).contains("+919876543210"));
    }

    /** J2: an answer that comes after the screen was rotated is dropped by the gone tab. */
    @Test
    public void answerAfterRotationIsDropped() {
        LoginActivity login = submit("9876543210", "garage101");
        login.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isDestroyed());
        // the answer reaches the main thread well within two seconds here
        long end = System.currentTimeMillis() + 2000;
        waitFor("the answer", () -> server.bodies("login_pass").size() == 1 && System.currentTimeMillis() > end);
        assertEquals("", pref("USER_SHOPID"));
    }

    /** J2: a wrong password shows the error, stores nothing and stays on the login screen. */
    @Test
    public void wrongPasswordShowsErrorAndStays() {
        LoginActivity login = submit("9876543210", "wrong");
        waitFor("error", () -> showsText(login, "Incorrect Phone Number or Password"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", pref("USER_SHOPID"));
    }
}
