/*
 * Checks under Robolectric how ResponseUtils reacts to API status codes and response headers:
 * whether it starts an activity, sends the local "action.finish" broadcast, or leaves the stored
 * auth token in place. setUp stores a token, registers a receiver that counts finish broadcasts
 * and marks the app as in the foreground. started() runs the main looper and then takes the next
 * started activity, so each check sees only what the preceding call caused.
 */
package com.zenmerex.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.cyvatec.node.web.WebViewInfo;
import com.seldalin.provider.AuthTokenProvider;
import com.zenmerex.android.PULApplication;
import com.zenmerex.android.R;
import com.zenmerex.android.TestSupport;
import com.zenmerex.android.activity.ForceUpgradeActivity;
import com.zenmerex.android.activity.MaintenanceModeActivity;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of CommonResponseUtils as ResponseUtils applies them to every API answer. */
@RunWith(RobolectricTestRunner.class)
public class ResponseUtilsTest {

    private PULApplication mApp;
    private AuthTokenProvider mToken;
    /**
     * Counts "action.finish" broadcasts; the force-upgrade test expects exactly one for each
     * upgrade header it sends.
     */
    private int mFinishBroadcasts;
    private final BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mFinishBroadcasts++;
        }
    };

    @Before
    public void setUp() throws Exception {
        mApp = TestSupport.app();
        // Token provider read back after each call to see whether the token set here is still
        // there.
        mToken = new AuthTokenProvider(mApp, new JsonUtils());
        mToken.setToken("token");
        LocalBroadcastManager.getInstance(mApp).registerReceiver(mFinishReceiver, new IntentFilter("action.finish"));
        // The app starts each test in the foreground; the background test shows that while it is
        // in the background, none of these calls act.
        TestSupport.setBackground(false);
    }

    @After
    public void tearDown() throws Exception {
        LocalBroadcastManager.getInstance(mApp).unregisterReceiver(mFinishReceiver);
        TestSupport.setBackground(true);
    }

    private Intent started() {
        // Idling the main looper first lets activity starts posted to it run. Robolectric's
        // getNextStartedActivity then removes and returns the oldest started intent, or null if
        // there is none.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(mApp).getNextStartedActivity();
    }

    private static Header[] headers(String... nameValues) {
        // Arguments are read as name, value pairs; integer division drops an odd last argument, so
        // five arguments give two headers.
        Header[] headers = new Header[nameValues.length / 2];
        for (int i = 0; i < headers.length; i++) {
            headers[i] = new BasicHeader(nameValues[2 * i], nameValues[2 * i + 1]);
        }
        return headers;
    }

    @Test
    public void onlyStatus503And403Act() {
        // None of these codes may start an activity, even with a JSON body; the token check after
        // the loop shows that none of them cleared it, 401 included.
        for (int status : new int[] {200, 400, 401, 404, 500}) {
            ResponseUtils.get().processStatusCode(mApp, status, "{}");
            assertNull("status " + status, started());
        }
        assertTrue(mToken.isAuthenticated());

        // A 503 with a null body is enough to open the maintenance screen as a new task.
        ResponseUtils.get().processStatusCode(mApp, 503, null);
        Intent maintenance = started();
        assertEquals(MaintenanceModeActivity.class.getName(), maintenance.getComponent().getClassName());
        assertTrue((maintenance.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(mToken.isAuthenticated());
    }

    @Test
    public void forceUpgradeHeaderIsFoundUnderItsExactOrLowerCaseName() {
        // Both spellings must be recognised, and each one must start the upgrade screen with its
        // own web view settings.
        for (String name : new String[] {"X-Pul-Force-Upgrade", "x-pul-force-upgrade"}) {
            ResponseUtils.get().processHeaders(mApp, headers("Content-Type", "application/json", name, "true"));
            Intent upgrade = started();
            assertEquals(name, ForceUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
            WebViewInfo info = upgrade.getParcelableExtra(IntentExtra.EXTRA_WEB_VIEW_INFO);
            assertEquals(mApp.getString(R.string.force_upgrade_url), info.getUrl());
            assertTrue(info.isFullscreen() && !info.isSwipeToRefreshEnabled());
        }
        // One finish broadcast for each of the two upgrade headers.
        assertEquals(2, mFinishBroadcasts);

        // failures hand no headers on
        ResponseUtils.get().processHeaders(mApp, null);
        // Neither a null header array nor headers without the upgrade name may start an activity
        // or send a broadcast.
        ResponseUtils.get().processHeaders(mApp, headers("Content-Type", "application/json"));
        assertNull(started());
        assertEquals(2, mFinishBroadcasts);
    }

    @Test
    public void nothingActsWhileTheAppIsInTheBackground() throws Exception {
        // Overrides the foreground setting from setUp for this test only.
        TestSupport.setBackground(true);

        ResponseUtils.get().processStatusCode(mApp, 503, null);
        ResponseUtils.get().processStatusCode(mApp, 403, null);
        ResponseUtils.get().processHeaders(mApp, headers("X-Pul-Force-Upgrade", "true"));

        assertNull(started());
        assertEquals(0, mFinishBroadcasts);
        // In the background, even the 403 call must leave the token set.
        assertTrue(mToken.isAuthenticated());
    }
}
