package com.seldalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;

import com.loopj.android.http.SyncHttpClient;
import com.zenmerex.android.R;
import com.zenmerex.android.TestSupport;
import com.zenmerex.android.view.SimpleShareListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    /** Records the calls in order: "begin", "share <type>", "failed". */
    private static class Recorder implements ShareHelper.ShareListener {
        /**
         * Assertions compare the whole list as a string, so both the order and the count of
         * callbacks matter.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Set in onShare; the tests wait until it is non-null to know the share has finished.
         */
        File file;

        @Override public void onShareBegin() {
            calls.add("begin");
        }

        @Override public void onShare(File file, String mimeType) {
            this.file = file;
            calls.add("share " + mimeType);
        }

        @Override public void onShareFailed() {
            calls.add("failed");
        }
    }

    @Test
    public void filesAreNamedShareWithTheirExtensionInThePackageFolder() throws Exception {
        // Called before any share; its return value is unused here.
        TestSupport.server();
        File folder = new File(Environment.getExternalStorageDirectory(), TestSupport.app().getPackageName());

        Recorder bitmap = new Recorder();
        ShareHelper.share(TestSupport.app(), new SyncHttpClient(), bitmap,
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "http://unused/a.mp4", "video/*");
        TestSupport.idleUntil("bitmap shared", () -> bitmap.file != null);
        assertEquals("[begin, share image/*]", bitmap.calls.toString());
        assertEquals(folder, bitmap.file.getParentFile());
        // The pattern accepts any run of digits after "share", so the exact number is not pinned.
        assertTrue(bitmap.file.getName(), bitmap.file.getName().matches("share\\d+\\.jpg"));

        Recorder url = new Recorder();
        ShareHelper.share(TestSupport.app(), new SyncHttpClient(), url, null,
                TestSupport.app().getString(R.string.base_url) + "/media/clip.mp4?quality=high", "video/*");
        TestSupport.idleUntil("video shared", () -> url.file != null);
        assertEquals("[begin, share video/*]", url.calls.toString());
        assertEquals(folder, url.file.getParentFile());
        assertTrue(url.file.getName(), url.file.getName().matches("share\\d+\\.mp4"));
    }

    @Test
    public void failuresReachTheListenerAndShowTheErrorToast() throws Exception {
        TestSupport.server();
        TestSupport.setBackground(false);
        Recorder nothing = new Recorder();
        // A null bitmap and an empty URL each fail without a "begin", giving exactly one "failed"
        // apiece.
        ShareHelper.shareBitmap(TestSupport.app(), null, nothing);
        ShareHelper.shareUrl(TestSupport.app(), new SyncHttpClient(), "", nothing, "video/*");
        assertEquals("[failed, failed]", nothing.calls.toString());

        // a failed download: the progress dialog goes, the error toast shows, nothing is shared
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // A URL the server does not serve, with a listener tied to a real activity, so the dialog,
        // toast and chooser can be observed.
        ShareHelper.shareUrl(activity, new SyncHttpClient(), TestSupport.app().getString(R.string.base_url) + "/media/missing.mp4",
                new SimpleShareListener(activity), "video/*");
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is already showing when the call returns, before the download has
        // answered.
        assertTrue(progress.isShowing());
        String error = TestSupport.app().getString(R.string.general_error);
        TestSupport.idleUntil("error toast", () -> error.equals(TestSupport.latestToastText()));
        assertFalse(progress.isShowing());
        // No started activity means no chooser was launched.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
