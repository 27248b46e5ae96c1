/*
 * Covers the decision made at launch. Without a stored token, the tour activity stays open, loads
 * its background and logo images and shows a login button. With a token from signIn, the tour
 * finishes at once and the dashboard is the next activity.
 */
package com.zenmerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.zenmerex.android.activity.CategoryDashboardActivity;
import com.zenmerex.android.activity.TourActivity;

import io.fabric.sdk.android.Fabric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void visitorGetsLoginScreen() throws Exception {
        final Activity tour = TestSupport.launch();

        assertTrue(tour instanceof TourActivity);
        // The images arrive asynchronously, so the test waits until both views hold drawables.
        TestSupport.idleUntil("background and logo", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) tour.findViewById(R.id.tour_background)).getDrawable() != null
                        && ((ImageView) tour.findViewById(R.id.tour_logo)).getDrawable() != null;
            }
        });
        assertFalse(tour.isFinishing());
        ButtonRectangle login = tour.findViewById(R.id.login);
        assertEquals("login", login.getTextView().getText().toString());
        // Startup must have registered at least one kit with Fabric.
        assertTrue(Fabric.kits.length > 0);
    }

    @Test
    public void storedTokenGoesStraightToDashboard() throws Exception {
        // Stores a token before launch, which is what sends the tour straight on.
        TestSupport.signIn();

        Activity tour = TestSupport.launch();

        assertTrue(tour.isFinishing());
        assertTrue(TestSupport.next(tour) instanceof CategoryDashboardActivity);
    }
}
