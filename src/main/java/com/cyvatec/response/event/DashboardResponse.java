/*
 * Resolves the dashboard tiles parsed from JSON against the events, event categories and trending
 * block sent alongside them, so each remaining tile carries the object it refers to.
 * doAfterParsing builds id-keyed maps of events and categories, then walks the tiles once. It
 * attaches the matching object to each tile, or removes the tile when it has no image URL, no
 * type, an unknown resource id, an empty trending block or a URL that does not match. Tiles of any
 * other type pass through untouched, and the getters return the lists as filtered in place.
 */
package com.cyvatec.response.event;

import android.util.Patterns;

import com.cyvatec.node.event.EventCategory;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.node.tile.DashboardTile;
import com.cyvatec.node.tile.TileType;
import com.cyvatec.node.tile.TrendingTile;
import com.cyvatec.response.BaseResponse;
import com.cyvatec.util.NodeCollectionUtils;
import com.cyvatec.util.NodeStringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class DashboardResponse extends BaseResponse {

    @SerializedName("tiles")
    List<DashboardTile> mDashboardTiles;

    @SerializedName("events")
    List<SocialEvent> mSocialEvents;

    @SerializedName("event_categories")
    List<EventCategory> mEventCategories;

    @SerializedName("trending")
    TrendingTile mTrendingTile;

    public List<DashboardTile> getDashboardTiles() {
        return mDashboardTiles;
    }

    public List<SocialEvent> getSocialEvents() {
        return mSocialEvents;
    }

    public List<EventCategory> getEventCategories() {
        return mEventCategories;
    }

    public TrendingTile getTrendingTile() {
        return mTrendingTile;
    }

    @Override
    public void doAfterParsing(String json) {

        // With no tiles there is nothing to resolve, so no maps are built and the event and
        // category lists stay as parsed.
        if (!NodeCollectionUtils.isEmpty(mDashboardTiles)) {

            // Keyed by event id; if two events share an id, the later one in the list wins because
            // put overwrites the earlier entry.
            Map<String, SocialEvent> mapSocialEvents = NodeCollectionUtils.newHashMap();
            if (NodeCollectionUtils.isNotEmpty(mSocialEvents)) {
                for (SocialEvent socialEvent : mSocialEvents) {
                    mapSocialEvents.put(socialEvent.getId(), socialEvent);
                }
            }

            Map<String, EventCategory> mapEventCategories = NodeCollectionUtils.newHashMap();
            if (NodeCollectionUtils.isNotEmpty(mEventCategories)) {
                for (EventCategory eventCategory : mEventCategories) {
                    mapEventCategories.put(eventCategory.getId(), eventCategory);
                }
            }

            // An explicit Iterator lets tiles be removed during the walk; removing through the
            // list inside a for-each loop would throw ConcurrentModificationException.
            for (Iterator<DashboardTile> it = mDashboardTiles.iterator(); it.hasNext(); ) {

                DashboardTile tile = it.next();
                // A tile without an image is dropped before its type is checked, whatever that
                // type is.
                if (NodeStringUtils.isEmpty(tile.getImageUrl())) {
                    it.remove();
                    continue;
                }

                TileType itemType = tile.getTileType();

                if (itemType == null) {
                    it.remove();
                } else if (itemType == TileType.EVENT) {
                    // The tile's resource holds the id of the event it points to; e.g. resource
                    // "42" picks the event whose getId() is "42", and the tile is removed if no
                    // such event was sent.
                    SocialEvent place = mapSocialEvents.get(tile.getResource());
                    if (place == null) {
                        it.remove();
                    } else {
                        tile.setPlace(place);
                    }

                } else if (itemType == TileType.EVENT_CATEGORY) {
                    EventCategory eventCategory = mapEventCategories.get(tile.getResource());
                    if (eventCategory == null) {
                        it.remove();
                    } else {
                        tile.setEventCategory(eventCategory);
                    }

                } else if (itemType == TileType.TRENDING) {
                    // Every TRENDING tile shares the one trending block from the response, so with
                    // several such tiles the block ends up holding the last one's highlight and
                    // title.
                    if (mTrendingTile == null || mTrendingTile.isEmpty()) {
                        it.remove();
                    } else {
                        mTrendingTile.setHighlightedTile(tile.getHighlightTile());
                        // Runs after the highlighted tile is set and before the name, so the
                        // highlight is already in place when the block processes itself.
                        mTrendingTile.doAfterParsing();
                        mTrendingTile.setName(tile.getTitle());
                        tile.setTrendingTile(mTrendingTile);
                    }
                } else if (itemType == TileType.WEB) {
                    // matches() requires Patterns.WEB_URL to cover the whole resource string,
                    // unlike find(), so a URL with extra text around it is rejected and the tile
                    // removed.
                    Matcher m = Patterns.WEB_URL.matcher(tile.getResource());
                    if (!m.matches()) {
                        it.remove();
                    }
                }

            }
        }
    }
}
