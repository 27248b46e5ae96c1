/*
 * Subclasses CommonLogoutProvider so each hook only records a step in mSteps and does no network
 * or preference work. The confirm dialog is then driven through Robolectric's shadows. The
 * listener passed to makeLogoutRequest is kept and answered by hand, so each run picks success or
 * failure after the request step.
 */
package com.seldalin.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The order of the shared logout flow: confirm, loading dialog, request, then clear and restart or report. */
@RunWith(RobolectricTestRunner.class)
public class CommonLogoutProviderTest {

    /**
     * Steps in call order; the test compares them as one string.
     */
    private final List<String> mSteps = new ArrayList<>();
    /**
     * Kept so later hooks can report whether the provider has dismissed it yet.
     */
    private Dialog mLoading;
    /**
     * The listener handed to the request, answered by the test in place of a server.
     */
    private CommonLogoutProvider.LogoutListener mListener;

    private final CommonLogoutProvider mProvider = new CommonLogoutProvider() {
        @Override
        protected void makeLogoutRequest(LogoutListener listener, String tag) {
            mSteps.add("request " + tag);
            mListener = listener;
        }

        @Override
        protected Dialog createLoadingDialog(Context context) {
            mSteps.add("loading");
            mLoading = new Dialog(context);
            // Shown here, so a later "loading shown false" proves the provider dismissed it.
            mLoading.show();
            return mLoading;
        }

        @Override
        protected void clearPreferencesAndLogout() {
            mSteps.add("clear, loading shown " + mLoading.isShowing());
        }

        @Override
        protected void restartHomeActivity(Context context) {
            mSteps.add("restart");
        }

        @Override
        protected void onLogoutFailed() {
            mSteps.add("failed, loading shown " + mLoading.isShowing());
        }
    };

    /**
     * Starts a logout and answers the confirm dialog with the given button.
     */
    private void answer(Activity activity, int button) {
        mProvider.logout(activity, "Screen");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        // Nothing runs before the user answers the dialog.
        assertTrue(mSteps.isEmpty());
        confirm.getButton(button).performClick();
        // Runs work posted to the main looper, where the dialog's click and dismiss messages are
        // handled; without this the dialog would still be showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
    }

    @Test
    public void cancelSendsNothingOkSendsAndEndsEitherWay() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        // Cancel records no step at all, so nothing is sent.
        answer(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(mSteps.isEmpty());

        answer(activity, DialogInterface.BUTTON_POSITIVE);
        mListener.logoutFailed();
        // On failure the loading dialog is created before the request and dismissed before
        // onLogoutFailed, with no clear and no restart.
        assertEquals("[loading, request Screen, failed, loading shown false]", mSteps.toString());

        // Emptied because answer checks that no step was recorded before the click.
        mSteps.clear();
        answer(activity, DialogInterface.BUTTON_POSITIVE);
        mListener.logoutSuccess();
        // On success the loading dialog is dismissed before the clear, and the restart comes last.
        assertEquals("[loading, request Screen, clear, loading shown false, restart]", mSteps.toString());
    }
}
