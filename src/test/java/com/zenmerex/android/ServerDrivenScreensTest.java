/*
 * Checks how the app reacts when the local API server answers the dashboard's first call with
 * maintenance, forbidden or a force-upgrade flag. dashboardGets signs in, turns the given switch
 * on, puts the app in the foreground, launches, and waits until the application starts another
 * screen. Each test then inspects the screen that opened. tearDown fetches the server again and
 * returns the app to the background state.
 */
package com.zenmerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.seldalin.provider.AuthTokenProvider;
import com.zenmerex.android.activity.ForceUpgradeActivity;
import com.zenmerex.android.activity.MaintenanceModeActivity;
import com.zenmerex.android.activity.TourActivity;
import com.zenmerex.android.util.JsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import server.ApiServer;

/**
 * The server's 503, 403 and force-upgrade header, answered to the dashboard's first call
 * while the app is in the foreground.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerDrivenScreensTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.server();
        TestSupport.setBackground(true);
    }

    /** Signs in, lets the server answer with the switch on, starts the app and waits for the screen it opens. */
    private static Activity dashboardGets(java.util.function.Consumer<ApiServer> serverSwitch) throws Exception {
        TestSupport.signIn();
        // The switch is set before launch, so the very first answer already carries it.
        serverSwitch.accept(TestSupport.server());
        // the first answer comes after the app is in the foreground (100 ms after the resume)
        TestSupport.setBackground(false);
        Activity dashboard = TestSupport.next(TestSupport.launch());
        // Watches the application's started activities, not the dashboard's, since the answer's
        // screen is checked through the app context.
        TestSupport.idleUntil("a screen opened by the answer",
                () -> shadowOf(TestSupport.app()).peekNextStartedActivity() != null);
        return dashboard;
    }

    private static void clickUntilDismissed(View button) throws Exception {
        button.performClick();
        // Retry shows a progress dialog for its call; the dialog closing means the answer arrived.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestSupport.idleUntil("answer", () -> !progress.isShowing());
    }

    @Test
    public void maintenanceOpensScreenWhoseRetryClosesItOnceServerIsBack() throws Exception {
        ApiServer server = TestSupport.server();
        Activity dashboard = dashboardGets(s -> s.setMaintenance(true));
        Activity maintenance = TestSupport.next(dashboard);
        assertTrue(maintenance instanceof MaintenanceModeActivity);
        ArrayList<View> found = new ArrayList<>();
        maintenance.getWindow().getDecorView().findViewsWithText(found,
                maintenance.getString(R.string.maintenance_message), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        ButtonRectangle retry = maintenance.findViewById(R.id.retry_button);
        assertEquals("Retry", retry.getTextView().getText().toString());

        // While maintenance is still on, retry keeps the screen open.
        clickUntilDismissed(retry);
        assertFalse(maintenance.isFinishing());

        server.setMaintenance(false);
        // With the server back, the retry's answer finishes the maintenance screen.
        clickUntilDismissed(retry);
        assertTrue(maintenance.isFinishing());
    }

    @Test
    public void forbiddenSignsOutAndReturnsToLogin() throws Exception {
        Activity dashboard = dashboardGets(s -> s.setForbidden(true));

        // The 403 finishes the dashboard and removes the stored token.
        assertTrue(dashboard.isFinishing());
        assertFalse(new AuthTokenProvider(TestSupport.app(), new JsonUtils()).isAuthenticated());
        Activity tour = TestSupport.next(dashboard);
        assertTrue(tour instanceof TourActivity);
        assertTrue(tour.findViewById(R.id.login).isShown());
    }

    @Test
    public void forceUpgradeHeaderClosesScreensAndShowsUpgradePage() throws Exception {
        Activity dashboard = dashboardGets(s -> s.setForceUpgrade(true));

        assertTrue(dashboard.isFinishing());
        AppCompatActivity upgrade = (AppCompatActivity) TestSupport.next(dashboard);
        assertTrue(upgrade instanceof ForceUpgradeActivity);
        // The upgrade page hides the action bar and disables pull-to-refresh around its web view.
        assertFalse(upgrade.getSupportActionBar().isShowing());
        WebView web = upgrade.findViewById(R.id.web_view);
        assertFalse(((SwipeRefreshLayout) web.getParent()).isEnabled());
        String url = upgrade.getString(R.string.force_upgrade_url);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The loaded upgrade URL must itself answer 200 on a direct connection.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        page.disconnect();
    }
}
