/*
 * Holds one event category's id and name with its highlighted event, its categories and its
 * events. After parsing, the highlighted event's id is passed to NodeCollectionUtils.remove on the
 * category list.
 */
package com.cyvatec.response.event;

import com.cyvatec.node.event.EventCategory;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.node.tile.DashboardTile;
import com.cyvatec.response.BaseResponse;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventCategoryResponse extends BaseResponse {

    @SerializedName("id")
    String mId;

    @SerializedName("name")
    String mName;

    @SerializedName("highlighted_event")
    SocialEvent mSocialEvent;

    @SerializedName("event_categories")
    List<EventCategory> mEventCategories;

    @SerializedName("events")
    List<SocialEvent> mSocialEvents;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public List<EventCategory> getEventCategories() {
        return mEventCategories;
    }

    public List<SocialEvent> getSocialEvents() {
        return mSocialEvents;
    }

    /**
     * Wraps the highlighted event in a new DashboardTile on every call, so each caller gets a
     * fresh object; null when the response had no highlighted event.
     */
    public DashboardTile getHighlightTile() {
        return mSocialEvent == null ? null : new DashboardTile(mSocialEvent);
    }

    @Override
    public void doAfterParsing(String json) {
        // The base post-parse step runs first, before the category list is replaced.
        super.doAfterParsing(json);
        if (NodeCollectionUtils.isNotEmpty(mEventCategories) && mSocialEvent != null) {
            // Only done when both the list and the highlighted event are present; the list
            // returned by remove takes the place of the parsed one.
            mEventCategories = NodeCollectionUtils.remove(mEventCategories, mSocialEvent.getId());
        }

    }
}
