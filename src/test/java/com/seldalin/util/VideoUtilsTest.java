/*
 * Pins the rule for direct video links: the URL path, ignoring any query, must end in .mp4 or
 * .3gp, matched case-sensitively. Other endings, upper-case extensions, an empty string and null
 * are all rejected.
 */
package com.seldalin.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoUtilsTest {

    @Test
    public void directLinksEndInAVideoExtensionBeforeAnyQuery() {
        assertTrue(VideoUtils.isDirectVideoLink("http://h/media/clip.mp4"));
        assertTrue(VideoUtils.isDirectVideoLink("http://h/clip.3gp"));
        assertTrue(VideoUtils.isDirectVideoLink("http://h/clip.mp4?token=a&b=c"));

        assertFalse(VideoUtils.isDirectVideoLink("http://h/media/clip.html"));
        assertFalse(VideoUtils.isDirectVideoLink("http://h/clip.mp4.html"));
        // The name sits in the query and runs on to "x", so neither the path nor the value counts.
        assertFalse(VideoUtils.isDirectVideoLink("http://h/page?file=clip.mp4x"));
        assertFalse(VideoUtils.isDirectVideoLink("http://h/CLIP.MP4"));
        assertFalse(VideoUtils.isDirectVideoLink(""));
        assertFalse(VideoUtils.isDirectVideoLink(null));
    }
}
