/*
 * Drives the launcher activity through a foreground, background and foreground cycle under
 * Robolectric. Each return to the foreground must post a new session to the local API server.
 * Flurry must see a session open and close, with the tour's screen events in order. Flurry is
 * observed through its shared events list and openSessions counter, so the test clears the list
 * and reads the counter first.
 */
package com.zenmerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.zenmerex.android.activity.TourActivity;
import com.zenmerex.android.provider.HeaderProvider;
import com.zenmerex.android.util.ApplicationStateHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import server.ApiServer;

/** A new session each time the app comes to the foreground; screen events reach Flurry. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundSessionTest {

    @Test
    public void foregroundPostsStartupSessionAndScreensReachFlurry() throws Exception {
        ApiServer server = TestSupport.server();
        TestSupport.setBackground(false);
        FlurryAgent.events.clear();
        // Session counts are compared against this starting value, since the counter is shared
        // with other tests.
        int open = FlurryAgent.openSessions;
        Intent launch = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        ActivityController<TourActivity> tour = Robolectric.buildActivity(TourActivity.class, launch).setup();

        assertEquals(open + 1, FlurryAgent.openSessions);
        // Event 0 is the screen view itself, with no params, and event 1 is its Entry action.
        assertEvent(0, null);
        assertEvent(1, "Entry");
        tour.get().findViewById(R.id.login).performClick();
        assertEvent(2, "Login");
        // Runs the work queued by the click for one second before the activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        tour.pause().stop();
        assertEvent(3, "Exit");
        assertEquals(open, FlurryAgent.openSessions);
        // Five seconds after the stop the app counts as background; the server's session count
        // read here is the baseline for the return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(ApplicationStateHandler.isBackground());
        int sessions = server.getSessionCount();

        tour.restart().resume();
        // 100 ms after the resume the app counts as foreground again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(ApplicationStateHandler.isBackground());
        String base = TestSupport.app().getString(R.string.base_url);
        // The session call finishes asynchronously, so the test waits until its id reaches the
        // header provider.
        TestSupport.idleUntil("session id", () -> TestSupport.app().mHeaderProvider.getHeaders(base)
                .containsKey(HeaderProvider.HEADER_SESSION_ID));
        assertEquals(sessions + 1, server.getSessionCount());
        // The session posted on return names Startup as its view referrer.
        assertEquals("Startup", server.getLastHeaders().get("x-pul-view-referrer"));
        // Session ids are numbered by the server's count, so with a baseline of 3 the new id is
        // session-4.
        assertEquals("session-" + (sessions + 1),
                TestSupport.app().mHeaderProvider.getHeaders(base).get(HeaderProvider.HEADER_SESSION_ID));
        // The screen view and its Entry event are logged again for the new foreground.
        assertEvent(4, null);
        assertEvent(5, "Entry");
    }

    /** The i-th event Flurry got is the tour's screen (action null) or its event with that action. */
    private static void assertEvent(int i, String action) {
        FlurryAgent.Event event = FlurryAgent.events.get(i);
        assertEquals("Login Tour View", event.name);
        // With no action, params are compared to null, which also checks that a screen view
        // carries no params at all.
        Map<String, String> expected = action == null ? null : Collections.singletonMap("Action", action);
        assertEquals(expected, event.params);
    }
}
