/*
 * Robolectric drives the app on the paused main looper: each screen change is found by reading the
 * next started-activity intent and building that activity with the same intent. The login step
 * runs only when the property holds a colon and the followed screen is a LoginActivity.
 */
package com.cydezo.gobumprpartner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydezo.gobumprpartner.login.PasswordLoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start: the server stand-in and MainActivity as a launcher tap starts it; prints the
 * screen reached and saves target/screen.png. -Dstart.login=PHONE:PASSWORD logs in on the
 * Password tab and goes on to the screen that opens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper by 1100 ms, so that work posted or delayed during setup runs
        // before follow() reads the started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        screen = follow(screen);
        String login = System.getProperty("start.login", "");
        // The text before the first colon is the phone number, and the text up to the next colon
        // is the password.
        if (screen instanceof LoginActivity && login.contains(":")) {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f instanceof PasswordLoginFragment) {
                    View tab = f.getView();
                    ((EditText) tab.findViewById(R.id.ph_num)).setText(login.split(":")[0]);
                    ((EditText) tab.findViewById(R.id.password)).setText(login.split(":")[1]);
                    // performClick runs the fragment's own checks and login(), exactly as a tap
                    // would.
                    tab.findViewById(R.id.btn_login).performClick();
                }
            }
            Activity from = screen;
            // peek leaves the intent queued, so follow() can still take it with
            // getNextStartedActivity.
            waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
            screen = follow(screen);
        }
        // let the screen's own server calls answer
        for (int i = 0; i < 100; i++) {
            // Each pass runs queued main-thread work, and the sleep gives Retrofit's background
            // threads time to post their replies; 100 passes give about one second.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View root = screen.getWindow().getDecorView();
        // The window is measured and laid out at a fixed 1080x1920, so draw() has bounds without a
        // real display.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality argument of 100 has no effect on lossless PNG output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + " (screenshot: target/screen.png)");
    }

    private Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        // No started activity means the current screen is the last one reached.
        if (next == null) return from;
        // The class named in the intent's component is loaded by reflection, and setup() takes it
        // through create, start and resume with that intent.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
