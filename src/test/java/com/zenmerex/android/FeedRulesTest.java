/*
 * Checks three model rules through the app's JSON parsing and a date helper. A response's
 * highlighted event is taken out of the category lists. An event counts as live only between its
 * start and end. An update's media flags follow which URLs it holds. Category responses go through
 * parse, which needs fromJson and then doAfterParsing on the same JSON; updates go through update,
 * which wraps the given fields in a small object with an id and text.
 */
package com.zenmerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvatec.node.event.EventCategory;
import com.cyvatec.node.update.SocialUpdate;
import com.cyvatec.response.event.EventCategoryResponse;
import com.seldalin.util.DateTimeUtils;
import com.zenmerex.android.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

/**
 * The rules the dashboard and the feed rest on: the parsed category, live events and update media.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

    private final JsonUtils mJson = new JsonUtils();

    @Test
    public void highlightedEventLeavesTheSubcategories() {
        // Event 7 is in both categories and is the only event in b, so removing the highlight
        // should empty b and drop it, leaving a with only event 8.
        String categories = "\"event_categories\": [{\"id\": \"a\", \"events\": [{\"id\": \"7\"}, {\"id\": \"8\"}]},"
                + " {\"id\": \"b\", \"events\": [{\"id\": \"7\"}]}]";
        EventCategoryResponse response = parse("{\"highlighted_event\": {\"id\": \"7\"}, " + categories + "}");
        List<EventCategory> left = response.getEventCategories();
        assertEquals(1, left.size());
        assertEquals("a", left.get(0).getId());
        assertEquals(1, left.get(0).getItems().size());
        assertEquals("8", left.get(0).getItems().get(0).getId());

        // Without a highlighted_event key nothing is removed, so both categories stay.
        assertEquals(2, parse("{" + categories + "}").getEventCategories().size());
    }

    @Test
    public void liveOnlyStrictlyBetweenStartAndEnd() {
        // Each boundary is five seconds from now, wide enough that the time the calls take cannot
        // move now across it.
        long now = System.currentTimeMillis();
        assertTrue(DateTimeUtils.isLive(new Date(now - 5000), new Date(now + 5000)));
        assertFalse(DateTimeUtils.isLive(new Date(now + 5000), new Date(now + 10000)));
        assertFalse(DateTimeUtils.isLive(new Date(now - 10000), new Date(now - 5000)));
        // A missing start or end date gives not live rather than an error.
        assertFalse(DateTimeUtils.isLive(null, new Date(now + 5000)));
        assertFalse(DateTimeUtils.isLive(new Date(now - 5000), null));
    }

    @Test
    public void mediaOfAnUpdate() {
        SocialUpdate video = update("\"video_url\": \"v.mp4\", \"video_thumb_url\": \"t.png\", \"image_url\": \"i.png\"");
        // With a thumbnail, a video and an image all present, the display URL is the thumbnail.
        assertEquals("t.png", video.getDisplayImageUrl());
        assertTrue(video.hasVideo() && video.hasMedia() && video.hasImage());

        // a video without a thumbnail is still a video, but shows no media
        SocialUpdate bareVideo = update("\"video_url\": \"v.mp4\"");
        assertTrue(bareVideo.hasVideo());
        assertFalse(bareVideo.hasMedia());

        // An empty video_thumb_url counts as absent, so the display URL falls back to the image.
        SocialUpdate photo = update("\"image_url\": \"i.png\", \"video_thumb_url\": \"\"");
        assertEquals("i.png", photo.getDisplayImageUrl());
        assertTrue(photo.hasMedia() && photo.hasImage());
        assertFalse(photo.hasVideo());

        // Empty strings count as no media of any kind.
        SocialUpdate text = update("\"image_url\": \"\", \"video_url\": \"\"");
        assertFalse(text.hasMedia() || text.hasImage() || text.hasVideo());
    }

    /**
     * Parsing is two steps, and the category checks above expect both: the object from fromJson,
     * then doAfterParsing with the same raw JSON.
     */
    private EventCategoryResponse parse(String json) {
        EventCategoryResponse response = mJson.fromJson(json, EventCategoryResponse.class);
        response.doAfterParsing(json);
        return response;
    }

    private SocialUpdate update(String fields) {
        return mJson.fromJson("{\"id\": \"1\", \"text\": \"x\", " + fields + "}", SocialUpdate.class);
    }
}
