package com.seldalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class IntentUtilsTest {

    @Test
    public void videoChooserListsEveryAppButTwitter() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Three targets; the middle package is the one the video path must leave out.
        for (String pkg : new String[] {"com.a.mail", "com.twitter.android", "com.b.chat"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Share";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("video/*"), info);
        }
        File file = new File("/tmp/share1.mp4");

        IntentUtils.startShareIntent(activity, "video/*", file, "", "Share to");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share to", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent last = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Three targets resolve and one is dropped, leaving two: the last kept target becomes the
        // chooser's main intent and the remaining one goes into EXTRA_INITIAL_INTENTS.
        assertEquals("com.b.chat/com.b.chat.Share", last.getComponent().flattenToString());
        assertEquals(Intent.ACTION_SEND, last.getAction());
        // The file goes into EXTRA_STREAM as a file URI built from its path.
        assertEquals(Uri.fromFile(file), last.getParcelableExtra(Intent.EXTRA_STREAM));
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, others.length);
        // The initial intents are checked by package only, not by component.
        assertEquals("com.a.mail", ((Intent) others[0]).getPackage());

        // other types: one plain chooser for the share intent
        IntentUtils.startShareIntent(activity, "image/*", file, "", "Share to");
        chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // With no component set, the chooser offers every matching app, and no initial intents are
        // added.
        assertNull(share.getComponent());
        assertEquals("image/*", share.getType());
        assertNull(chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS));
    }
}
