package com.cydezo.gobumprpartner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.FirebaseApp;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.PreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stub.PartnerServer;

/** Starts the server stand-in for each test and points the app at it; helpers to drive the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        // On a device Retrofit hands callbacks to the main thread; it knows a device by this name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected PartnerServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = PartnerServer.start();
        AppHelper.BASE_URL = server.baseUrl();
        // the upload and image hosts are plain http: reached through the stand-in as a proxy
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        context = RuntimeEnvironment.getApplication();
        // Android starts FirebaseInitProvider with the process; Robolectric starts no provider.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context);
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // and work-runtime's initializer starts WorkManager, with its default executors
        WorkManager.initialize(context, new Configuration.Builder().build());
        // A new process has no Snackbar queued: one left showing by an earlier test's screen would
        // hold back the next until its (never delivered) timeout.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        forgetFileProviderRoots();
        // WorkManager is a process-wide singleton; each test is a new process for the app.
        WorkManagerImpl wm = WorkManagerImpl.getInstance();
        if (wm != null) {
            // work not started yet (the daily report Home enqueued) does not start after the "process" ends
            wm.cancelAllWork().getResult().get();
            wm.getWorkDatabase().close();
            WorkManagerImpl.setDelegate(null);
            java.lang.reflect.Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * A device process starts with FileProvider's cache of storage roots empty; here one JVM runs
     * many tests, each with its own storage folders: the cache is emptied around each test.
     */
    @Before
    public void forgetFileProviderRoots() {
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
    }

    /** Runs the main looper until the condition holds (server answers arrive on it). */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void loginAs(String shopId, String empId, String shopName) {
        AppHelper.saveUserData(context, empId, shopId, shopName);
    }

    /** The launcher's start: MainActivity, then whatever it opens after its one second. */
    protected <T extends Activity> T launchTo(Class<T> next) {
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        Intent intent = shadowOf(splash.get()).getNextStartedActivity();
        assertTrue("splash opened " + intent, intent != null && intent.getComponent().getClassName().equals(next.getName()));
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** Whether a view on the activity's window shows that text (a Snackbar's message, a label). */
    protected static boolean showsText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    protected static android.view.View findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The launcher's start for a logged-in shop: Home, its leads loaded and laid out. */
    protected HomeActivity openHome(String shopId, String empId, String shopName) {
        loginAs(shopId, empId, shopName);
        HomeActivity home = launchTo(HomeActivity.class);
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.recycler_view);
        waitFor("leads", () -> list.getAdapter().getItemCount() > 0);
        layOut(list);
        return home;
    }

    /** Measures and lays the view out on a tall screen, so its rows are there to find and click. */
    protected static <V extends android.view.View> V layOut(V view) {
        view.measure(0, 0);
        view.layout(0, 0, 1080, 5000);
        return view;
    }

    /** Accounts' merge dialog, filled and sent. */
    protected static void merge(AccountsActivity accounts, String phone, String password) {
        accounts.findViewById(R.id.add_acc).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.mob_num)).setText(phone);
        ((android.widget.EditText) dialog.findViewById(R.id.pass)).setText(password);
        dialog.findViewById(R.id.btn_login).performClick();
    }

    /** A push as FCM hands it to the app's messaging service. */
    protected void push(String... keyValues) {
        java.util.Map<String, String> data = new java.util.HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        Robolectric.buildService(com.cydezo.gobumprpartner.fcm.MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("partner@fcm").setData(data).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The upload service's start, among the services started so far (Firebase Analytics starts
     * its own when it gets to it).
     */
    protected Intent startedUpload() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            org.junit.Assert.assertNotNull("the upload service was started", started);
        } while (!started.getComponent().getClassName().equals(com.cydezo.gobumprpartner.ServiceBroadcasts.MyIntentService.class.getName()));
        return started;
    }

    protected String pref(String key) {
        return PreferencesHelper.getString2(context, key, "");
    }
}
