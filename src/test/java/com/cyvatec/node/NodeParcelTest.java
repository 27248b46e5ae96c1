/*
 * Each test builds nodes from JSON through JsonUtils, or with setters, sends them through one
 * Parcel round trip with the parcel helper, and checks the fields read back from the copy. Parcel
 * is an Android class, so the Robolectric runner supplies a working one on the JVM. Each check
 * pins a JSON key to the getter that exposes it, so renaming a key or dropping a field from
 * writeToParcel fails here.
 */
package com.cyvatec.node;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.event.EventCategory;
import com.cyvatec.node.event.Place;
import com.cyvatec.node.sportsscore.TeamStatus;
import com.cyvatec.node.update.Editorial;
import com.cyvatec.node.update.SocialUpdate;
import com.cyvatec.node.update.SponsoredUpdate;
import com.cyvatec.node.user.MeSettings;
import com.cyvatec.node.user.MeUser;
import com.cyvatec.node.user.SocialUser;
import com.zenmerex.android.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Nodes come back from a parcel (saved state, intent extras) with the fields the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class NodeParcelTest {

    /**
     * One JsonUtils serves all tests; it is the parser the app uses for these nodes.
     */
    private final JsonUtils mJson = new JsonUtils();

    @Test
    public void eventsAndPlacesKeepTheirNamesAndWarnings() {
        EventCategory category = parcel(mJson.fromJson(
                "{\"name\": \"Music\", \"short_name\": \"Mus\", \"acronym_name\": \"M\"}", EventCategory.class),
                EventCategory.CREATOR);
        // The three names come back in the order name, short name, acronym.
        assertArrayEquals(new String[]{"Music", "Mus", "M"}, category.getNameOptions());

        Place place = parcel(mJson.fromJson("{\"warning\": \"Strobe lights\"}", Place.class), Place.CREATOR);
        // The JSON key warning surfaces through getContentWarning.
        assertEquals("Strobe lights", place.getContentWarning());

        TeamStatus team = parcel(mJson.fromJson("{\"team_logo\": \"logo.png\"}", TeamStatus.class), TeamStatus.CREATOR);
        assertEquals("logo.png", team.getLogoUrl());
    }

    @Test
    public void feedItemsKeepTheirMediaAndPlace() {
        SponsoredUpdate sponsored = parcel(mJson.fromJson("{\"image_url\": \"i.png\", \"video_url\": \"v.mp4\","
                + " \"video_thumb_url\": \"t.png\"}", SponsoredUpdate.class), SponsoredUpdate.CREATOR);
        assertTrue(sponsored.hasMedia());
        assertEquals("v.mp4", sponsored.getVideoUrl());
        // With both an image and a video, the display image is the video thumbnail t.png, not
        // i.png.
        assertEquals("t.png", sponsored.getDisplayImageUrl());

        Editorial editorial = parcel(mJson.fromJson("{\"icon_url\": \"a.png\"}", Editorial.class), Editorial.CREATOR);
        // The icon_url key is what getUserImageUrl returns for an editorial.
        assertEquals("a.png", editorial.getUserImageUrl());

        // updates of the feed often carry no coordinates
        SocialUpdate update = parcel(mJson.fromJson("{\"id\": \"1\", \"text\": \"hi\", \"created_at\": 1500000000}",
                SocialUpdate.class), SocialUpdate.CREATOR);
        assertEquals("hi", update.getText());
        // Missing coordinates stay null through the parcel rather than becoming a point at 0, 0.
        assertNull(update.getCoordinates());
        update = parcel(mJson.fromJson("{\"id\": \"2\", \"created_at\": 1500000000, \"coordinates\": [36.5, -115.25]}",
                SocialUpdate.class), SocialUpdate.CREATOR);
        // In the pair [36.5, -115.25] the second value is the longitude. A delta of 0 works
        // because both numbers are exact in binary.
        assertEquals(-115.25, update.getCoordinates().longitude, 0);
    }

    @Test
    public void usersKeepTheirPhotosAndSettings() {
        SocialUser user = parcel(mJson.fromJson("{\"image_thumb_url\": \"t.png\", \"image_url\": \"large.png\"}",
                SocialUser.class), SocialUser.CREATOR);
        // With both sizes present, getLargeImageUrl gives image_url, not the thumbnail.
        assertEquals("large.png", user.getLargeImageUrl());

        // setTempImageUrl returns the user, so it can be chained.
        MeUser me = new MeUser().setTempImageUrl("/picked/photo.jpg");
        MeSettings settings = new MeSettings();
        settings.setEventNotificationsEnabled(false);
        me.setSettings(settings);
        me = parcel(me, MeUser.CREATOR);
        // The temporary image survives parcelling and is what getImageUrl returns.
        assertEquals("/picked/photo.jpg", me.getImageUrl());
        // The nested settings object is parcelled with the user and keeps its false flag.
        assertFalse(me.getSettings().isEventNotificationsEnabled());
    }

    private static <T extends Parcelable> T parcel(T node, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        node.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; rewinding to 0 lets the creator read from the
        // start.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // The copy is a new object read from the bytes, so the checks test what was written, not
        // the original instance.
        parcel.recycle();
        return copy;
    }
}
