/*
 * Turns titled tile sections from the trending JSON into titled lists of events. doAfterParsing
 * maps event ids to the events sent in the same response and rebuilds each section from the events
 * its tiles point to. The highlighted event is passed through unchanged. getEventsListSection
 * returns null until doAfterParsing has run, and an empty list afterwards when no sections came.
 */
package com.cyvatec.response.event;

import com.cyvatec.node.event.Place;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.node.section.PlaceListSection;
import com.cyvatec.node.section.TileListSection;
import com.cyvatec.node.tile.DashboardTile;
import com.cyvatec.response.BaseResponse;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class TrendingEventsResponse extends BaseResponse {

    @SerializedName("sections")
    List<TileListSection> mListSections;

    @SerializedName("events")
    List<SocialEvent> mSocialEvents;

    @SerializedName("highlighted_event")
    SocialEvent mHighlightedEvent;

    private List<PlaceListSection> mEventListSections;

    @Override
    public void doAfterParsing(String json) {
        super.doAfterParsing(json);

        // Starts empty so that a response with no sections still yields a non-null list.
        mEventListSections = NodeCollectionUtils.newArrayList();
        if (!NodeCollectionUtils.isEmpty(mListSections)) {
            // Declared final so the anonymous mapping function below can read it; with duplicate
            // ids the last event wins.
            final Map<String, SocialEvent> socialEventsMap = NodeCollectionUtils.newHashMap();
            if (NodeCollectionUtils.isNotEmpty(mSocialEvents)) {
                for (SocialEvent socialEvent : mSocialEvents) {
                    socialEventsMap.put(socialEvent.getId(), socialEvent);
                }
            }

            // Produces one PlaceListSection per TileListSection, keeping the section order and the
            // item order. Each tile's resource id is looked up in the events map; ids with no event
            // are dropped.
            mEventListSections = NodeCollectionUtils.map(mListSections, new NodeCollectionUtils.Function<TileListSection, PlaceListSection>() {
                @Override
                public PlaceListSection apply(TileListSection tileSection) {
                    List<Place> socialEvents = NodeCollectionUtils.newArrayList();
                    // A section whose item list is null or empty still gives a section with its
                    // title and no events.
                    if (NodeCollectionUtils.isNotEmpty(tileSection.getItems())) {
                        for (DashboardTile listItem : tileSection.getItems()) {
                            // Example: items with resources "a", "b" and "c", where only "a" and
                            // "c" are in the map, produce the event list [a, c].
                            NodeCollectionUtils.add(socialEvents, socialEventsMap.get(listItem.getResource()));
                        }
                    }

                    // The title is copied from the tile section, so titles stay paired with their
                    // items in the order of mListSections.
                    return new PlaceListSection(tileSection.getSectionTitle(), socialEvents);
                }
            });
        }
    }

    public List<PlaceListSection> getEventsListSection() {
        return mEventListSections;
    }

    public SocialEvent getHighlightedEvent() {
        return mHighlightedEvent;
    }
}
