/*
 * Holds a social updates response mapped by Gson, which carries a location, either a plain place
 * or an event, a list of event categories and a page of updates. After parsing, doAfterParsing
 * gives the location to the place, stamps each update with that location and place, counts
 * hashtags, copies the updates into the feed item list and turns the event's calendar category ids
 * into category objects. Feed items stay null until doAfterParsing has run.
 */
package com.cyvatec.response.update;

import com.cyvatec.node.event.EventCategory;
import com.cyvatec.node.event.LocationInfo;
import com.cyvatec.node.event.Place;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.node.update.FeedItem;
import com.cyvatec.node.update.SocialUpdate;
import com.cyvatec.response.BaseResponse;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialUpdatesResponse extends BaseResponse {

    @SerializedName("location")
    LocationInfo mLocationInfo;
    @SerializedName("event")
    SocialEvent mSocialEvent;
    @SerializedName("event_categories")
    List<EventCategory> mEventCategories;
    @SerializedName("place")
    Place mPlace;

    @SerializedName("updates")
    List<SocialUpdate> mUpdates;
    /**
     * Built in doAfterParsing: a new list holding the same update objects, or an empty list when
     * there are no updates.
     */
    List<FeedItem> mFeedItems;
    Map<String, Integer> mHashTags;

    public LocationInfo getLocationInfo() {
        return mLocationInfo;
    }

    public List<FeedItem> getFeedItems() {
        return mFeedItems;
    }

    public List<SocialUpdate> getUpdates() {
        return mUpdates;
    }

    /**
     * An explicit place comes first; otherwise the event serves as the place, so the result is
     * null only when both are absent.
     */
    public Place getPlace() {
        return mPlace != null ? mPlace : mSocialEvent;
    }

    @Override
    public void doAfterParsing(String responseBody) {
        super.doAfterParsing(responseBody);
        if (mLocationInfo != null) {
            // With a location but no place or event, a blank place is created so the location has
            // a holder and each update below gets a non-null place.
            if (getPlace() == null) {
                mPlace = new Place();
            }
            getPlace().setLocationInfo(mLocationInfo);
        }

        if (NodeCollectionUtils.isNotEmpty(mUpdates)) {
            for (SocialUpdate update : mUpdates) {
                update.setLocationInfo(getLocationInfo());
                update.setPlace(getPlace());
                updateHashtags(update);
            }
            mFeedItems = new ArrayList<>(mUpdates);
        } else {
            mFeedItems = NodeCollectionUtils.newArrayList();
        }

        Place place = getPlace();
        // Categories are resolved only for events, and only when both the response categories and
        // the event's id list are non-empty; otherwise the event's categories are left untouched.
        if (place != null && place.isEvent()) {
            SocialEvent socialEvent = (SocialEvent) place;
            if (NodeCollectionUtils.isNotEmpty(mEventCategories) && NodeCollectionUtils.isNotEmpty(socialEvent.getCalendarCategoryIds())) {
                List<EventCategory> calendarCategories = NodeCollectionUtils.newArrayList();
                // Indexing by id lets each calendar id be looked up directly; if two categories
                // share an id, the later one wins. An id with no match gives null, which add
                // skips, so the result keeps the event's id order without the unknown ids.
                HashMap<String, EventCategory> categoryHashMap = NodeCollectionUtils.newHashMap();
                for (EventCategory eventCalendarCategory : mEventCategories) {
                    categoryHashMap.put(eventCalendarCategory.getId(), eventCalendarCategory);
                }
                for (String cid : socialEvent.getCalendarCategoryIds()) {
                    EventCategory eventCategory = categoryHashMap.get(cid);
                    NodeCollectionUtils.add(calendarCategories, eventCategory);
                }
                socialEvent.setEventCalendarCategories(calendarCategories);
            }
        }
    }

    private void updateHashtags(SocialUpdate update) {
        // Counting runs only on the first page (offset 0) of an event response. Text is split on
        // single spaces, and each word starting with # loses its commas and periods and is
        // lowercased, so "Fun #Party, then #party." counts "#party" twice.
        if (getOffset() == 0 && mSocialEvent != null) {
            String text = update.getText();
            if (text != null) {
                String[] split = text.split(" ");
                for (String s : split) {
                    if (s.startsWith("#") && s.length() > 1) {
                        s = s.replace(",", "").replace(".", "").toLowerCase();
                        Integer integer = getHashtags().get(s);
                        int i = integer == null ? 1 : integer + 1;
                        getHashtags().put(s, i);
                    }
                }
            }
        }
    }

    public Map<String, Integer> getHashtags() {
        if (mHashTags == null) {
            mHashTags = NodeCollectionUtils.newHashMap();
        }
        return mHashTags;
    }

}
