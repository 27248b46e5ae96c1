/*
 * Builds the search results for an event search by linking each raw result to the category or
 * event it names by id. When the response has results, only those whose id resolves are kept, in
 * their original order. When it has none but carries events, every event becomes a result of its
 * own. getSearchResults is null until doAfterParsing runs.
 */
package com.cyvatec.response.search;

import com.cyvatec.node.event.EventCategory;
import com.cyvatec.node.event.SearchResult;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.response.BaseResponse;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class EventSearchResponse extends BaseResponse {

    @SerializedName("results")
    List<SearchResult> mResultList;

    @SerializedName("event_categories")
    List<EventCategory> mCategories;

    @SerializedName("events")
    List<SocialEvent> mEvents;

    /**
     * Filled by doAfterParsing, not read from JSON.
     */
    List<SearchResult> mSearchResults;

    public List<SearchResult> getSearchResults() {
        return mSearchResults;
    }

    public void doAfterParsing(String json) {
        super.doAfterParsing(json);
        mSearchResults = NodeCollectionUtils.newArrayList();
        if (NodeCollectionUtils.isNotEmpty(mResultList)) {
            // addToMap keys each category by the id the function returns; mCategories is not
            // checked for emptiness before this call.
            Map<String, EventCategory> eventCategoryMap = NodeCollectionUtils.addToMap(new NodeCollectionUtils.Function<EventCategory, String>() {
                @Override
                public String apply(EventCategory eventCategory) {
                    return eventCategory.getId();
                }
            }, mCategories);

            Map<String, SocialEvent> placeMap = NodeCollectionUtils.addToMap(new NodeCollectionUtils.Function<SocialEvent, String>() {
                @Override
                public String apply(SocialEvent socialEvent) {
                    return socialEvent.getId();
                }
            }, mEvents);


            for (SearchResult result : mResultList) {
                String resourceId = result.getResourceId();
                // Results of category type resolve against the categories, all others against the
                // events.
                if (result.isCategoryType()) {
                    EventCategory eventCategory = eventCategoryMap.get(resourceId);
                    // The lookup result is set even when null, so an unresolved result keeps a
                    // null link but is not added to mSearchResults.
                    result.setEventCategory(eventCategory);
                    if (eventCategory != null) {
                        mSearchResults.add(result);
                    }
                } else {
                    SocialEvent socialEvent = placeMap.get(resourceId);
                    result.setPlace(socialEvent);
                    if (socialEvent != null) {
                        mSearchResults.add(result);
                    }
                }
            }
        } else if (NodeCollectionUtils.isNotEmpty(mEvents)) {
            for (SocialEvent socialEvent : mEvents) {
                mSearchResults.add(new SearchResult(socialEvent));
            }
        }
    }

}
