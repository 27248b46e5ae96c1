/*
 * Exercises logout from the dashboard's toolbar menu against the local API server. Confirming
 * signs the user out on the server and in the app, empties the client's cookies, nulls the Flurry
 * user id and returns to the tour. Cancelling leaves everything as it was. A failing sign-out call
 * shows an error and keeps the user signed in. Each test first builds a loaded dashboard through
 * dashboard, which keeps the token in mToken, then answers the confirm dialog through logout and
 * checks state with call, signedIn and progressShown.
 */
package com.zenmerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.seldalin.activity.CommonActivity;
import com.seldalin.provider.AuthTokenProvider;
import com.zenmerex.android.activity.TourActivity;
import com.zenmerex.android.http.AppHttpClient;
import com.zenmerex.android.util.JsonUtils;
import com.zenmerex.android.view.widget.BaseRecycleView;
import com.zenmerex.android.view.widget.ProgressDialog;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;

/** Logout from the dashboard's menu, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * Token from the last sign-in; tests use it to ask the server directly whether it still
     * accepts the token.
     */
    private String mToken;

    /** Signed in, the app started and in the foreground (100 ms after the resume), both event pages loaded (header + 5 rows). */
    private Activity dashboard() throws Exception {
        mToken = TestSupport.signIn();
        // launch starts the app and next takes the activity it opened, which is the dashboard once
        // signed in.
        Activity dashboard = TestSupport.next(TestSupport.launch());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        BaseRecycleView list = dashboard.findViewById(R.id.category_dashboard_fragment);
        // Six items are one header and five event rows over the two pages; waiting for the full
        // count means both page requests are done before the menu is used.
        TestSupport.idleUntil("events", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        return dashboard;
    }

    /** Clicks the menu item the way the toolbar does (its android:onClick) and answers the confirm dialog. */
    private static void logout(Activity dashboard, int button) {
        Menu menu = ((CommonActivity) dashboard).getToolbar().getMenu();
        assertEquals("logout", menu.findItem(R.id.menu_logout).getTitle().toString());
        // performIdentifierAction returns true only when an item with that id handled the call.
        assertTrue(menu.performIdentifierAction(R.id.menu_logout, 0));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to log out?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(button).performClick();
        // The button's handler may post work, so the looper runs before the dialog is checked as
        // closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
    }

    /** Status of a call to the server with the given token. */
    private static int call(String method, String path, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                TestSupport.app().getString(R.string.base_url) + path).openConnection();
        connection.setRequestMethod(method);
        // The token goes straight into the auth header, outside the app's client, so the status
        // reflects only what the server holds.
        connection.setRequestProperty("X-PUL-AUTH-TOKEN", token);
        int status = connection.getResponseCode();
        connection.disconnect();
        return status;
    }

    private static boolean signedIn() {
        // A new provider is built on every call, so no instance from an earlier check is reused.
        return new AuthTokenProvider(TestSupport.app(), new JsonUtils()).isAuthenticated();
    }

    private static ProgressDialog progressShown() {
        // Returns the first ProgressDialog among the dialogs shown so far, or null if there was
        // none. A dismissed dialog is still returned, and the isShowing checks rely on that.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) return (ProgressDialog) dialog;
        }
        return null;
    }

    @Test
    public void okSignsOutAndReturnsToLogin() throws Exception {
        Activity dashboard = dashboard();
        // Seeds the app client's cookie store with the remember cookie so that logout emptying it
        // can be seen.
        BasicCookieStore cookies = new BasicCookieStore();
        cookies.addCookie(new BasicClientCookie("remember_token", mToken));
        AppHttpClient.get().setCookieStore(cookies);
        // A known user id, so that clearing it to null can be observed.
        FlurryAgent.userId = "me";

        logout(dashboard, DialogInterface.BUTTON_POSITIVE);
        ArrayList<View> message = new ArrayList<>();
        // While the call runs, the progress dialog shows the Logging out text exactly once.
        progressShown().getWindow().getDecorView().findViewsWithText(message, "Logging out", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
        TestSupport.idleUntil("logout", dashboard::isFinishing);

        assertFalse(progressShown().isShowing());
        // The server now rejects the old token, which shows the sign-out call reached it.
        assertEquals(401, call("GET", "/v1/users/me", mToken));
        assertFalse(signedIn());
        // The cookie store held in the client's HTTP context must now be empty.
        assertTrue(((CookieStore) AppHttpClient.get().getHttpContext().getAttribute(ClientContext.COOKIE_STORE))
                .getCookies().isEmpty());
        assertNull(FlurryAgent.userId);
        Activity tour = TestSupport.next(dashboard);
        assertTrue(tour instanceof TourActivity);
        assertFalse(tour.isFinishing());
        assertTrue(tour.findViewById(R.id.login).isShown());
    }

    @Test
    public void cancelChangesNothing() throws Exception {
        Activity dashboard = dashboard();

        logout(dashboard, DialogInterface.BUTTON_NEGATIVE);

        // No progress dialog was ever shown, because no call started.
        assertNull(progressShown());
        assertFalse(dashboard.isFinishing());
        assertTrue(signedIn());
        // The server still accepts the token.
        assertEquals(200, call("GET", "/v1/users/me", mToken));
    }

    @Test
    public void failedCallShowsErrorAndStaysSignedIn() throws Exception {
        Activity dashboard = dashboard();
        // the server forgets the token, so the app's DELETE fails (401)
        assertEquals(200, call("DELETE", "/auth/signout", mToken));
        // Forgets earlier toasts so the wait below matches only the one from this logout.
        ShadowToast.reset();

        logout(dashboard, DialogInterface.BUTTON_POSITIVE);
        String error = dashboard.getString(R.string.general_error);
        TestSupport.idleUntil("error toast", () -> error.equals(TestSupport.latestToastText()));

        assertFalse(progressShown().isShowing());
        assertFalse(dashboard.isFinishing());
        assertTrue(signedIn());
        // Nothing was started, so the user stays on the dashboard.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }
}
