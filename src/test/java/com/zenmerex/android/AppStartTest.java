package com.zenmerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.zenmerex.android.activity.CategoryDashboardActivity;
import com.zenmerex.android.activity.TourActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Activity tour = launch();
        ButtonRectangle login = tour.findViewById(R.id.login);
        assertEquals("login", login.getTextView().getText().toString());
        assertTrue(tour instanceof TourActivity);
    }

    static Activity launch() throws Exception {
        PULApplication app = (PULApplication) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }
}
