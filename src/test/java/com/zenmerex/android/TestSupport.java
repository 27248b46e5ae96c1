package com.zenmerex.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.seldalin.provider.AuthTokenProvider;
import com.seldalin.util.CommonApplicationStateHandler;
import com.zenmerex.android.util.JsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import server.ApiServer;

/**
 * Test support: the stand-in server on base_url's port, signing in against it, launching the app
 * from the manifest and waiting on the paused main looper.
 */
public final class TestSupport {

    private static ApiServer sServer;

    private TestSupport() {
    }

    public static PULApplication app() {
        return (PULApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the server once per test run (one Robolectric sandbox); every call switches off
     * maintenance, 403 and force upgrade.
     */
    public static ApiServer server() throws Exception {
        if (sServer == null) {
            sServer = new ApiServer(Uri.parse(app().getString(R.string.base_url)).getPort());
            sServer.start();
        }
        sServer.setMaintenance(false);
        sServer.setForbidden(false);
        sServer.setForceUpgrade(false);
        return sServer;
    }

    /**
     * Gets a token from the server's sign-in stand-in and stores it as the app's token.
     */
    public static String signIn() throws Exception {
        server();
        HttpURLConnection connection = (HttpURLConnection) new URL(app().getString(R.string.base_url)
                + "/auth/authenticate?provider=instagram&return_url=http%3A%2F%2Fauth.callback").openConnection();
        connection.setInstanceFollowRedirects(false);
        String token = Uri.parse(connection.getHeaderField("Location")).getQueryParameter("auth_token");
        connection.disconnect();
        new AuthTokenProvider(app(), new JsonUtils()).setToken(token);
        return token;
    }

    /**
     * Starts the manifest's launcher activity, found through the package manager.
     */
    public static Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Starts the activity the given one started last, the way the system would.
     */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started from " + from);
        }
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds: server answers arrive through it. The clock
     * moves on with real time, so delayed posts (such as Picasso's batches) run too.
     */
    public static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * Sets the app's foreground state, which is static and outlives a test: a fresh run is in the
     * background until 100 ms after the first resume, and there toasts and status codes are dropped.
     */
    public static void setBackground(boolean background) throws Exception {
        Field field = CommonApplicationStateHandler.class.getDeclaredField("sIsBackground");
        field.setAccessible(true);
        ((AtomicBoolean) field.get(null)).set(background);
    }

    /**
     * Text of the last toast shown (the app's toasts carry it in R.id.text), or null.
     */
    public static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }
}
