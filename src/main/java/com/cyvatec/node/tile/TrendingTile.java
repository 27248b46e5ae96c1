/*
 * Turns parsed trending data, made of titled sections of tile references plus lists of events and
 * places, into sections of resolved places. doAfterParsing must run after Gson has filled the
 * lists. It builds a map from resource id to place, attaches the highlighted place to the
 * highlight tile, and looks up each section item in that map. Only the name is parceled, so an
 * unparceled instance has no sections or highlight.
 */
package com.cyvatec.node.tile;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.event.Place;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.node.section.PlaceListSection;
import com.cyvatec.node.section.TileListSection;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * This class wraps various {@link TileListSection} into strongly typed
 * {@link PlaceListSection}.
 *
 */
public class TrendingTile implements Parcelable {
    @SerializedName("sections")
    List<TileListSection> mListSections;
    List<PlaceListSection> mEventListSections;
    String mName;

    @SerializedName("events")
    List<SocialEvent> mSocialEvents;
    @SerializedName("places")
    List<Place> mPlaces;

    /**
     * Must be set before doAfterParsing for its place to be resolved. doAfterParsing clears it
     * when the map has no entry for its resource.
     */
    private DashboardTile mHighlightTile;

    public TrendingTile(String name) {
        mName = name;
    }

    private TrendingTile(Parcel in) {
        mName = in.readString();
    }

    public List<PlaceListSection> getListSections() {
        return mEventListSections;
    }

    public String getName() {
        return mName;
    }


    public void setName(String name) {
        mName = name;
    }

    public void doAfterParsing() {

        // With no events and no places, or with no sections, the method returns without building
        // sections, and getListSections stays null on a fresh instance.
        if (isEmpty()) {
            return;
        }

        mEventListSections = NodeCollectionUtils.newArrayList();
        Map<String, Place> placeMap = Place.getPlaceMap(mSocialEvents, mPlaces);

        if (mHighlightTile != null) {
            // Removing the entry instead of only reading it takes the highlighted place out of the
            // map, so later section lookups for that resource find nothing.
            Place place = placeMap.remove(mHighlightTile.getResource());
            if (place == null) {
                mHighlightTile = null;
            } else {
                mHighlightTile.setPlace(place);
            }
        }

        for (TileListSection listSection : mListSections) {

            List<Place> places = NodeCollectionUtils.newArrayList();
            // Builds one output section per input section, in input order, and keeps the section
            // title.
            mEventListSections.add(new PlaceListSection(listSection.getSectionTitle(), places));

            List<DashboardTile> items = listSection.getItems();
            for (DashboardTile item : items) {
                NodeCollectionUtils.add(places, placeMap.get(item.getResource()));
            }
        }

        if (mHighlightTile != null && NodeCollectionUtils.isNotEmpty(mEventListSections)) {
            // Runs only when a highlight was resolved and at least one section exists, and the
            // filtered result replaces the section list.
            mEventListSections = NodeCollectionUtils.remove(mEventListSections, mHighlightTile.getResource());
        }
    }

    /**
     * True when there is nothing to resolve against or nothing to resolve, that is, when both
     * place lists are empty or there are no sections.
     */
    public boolean isEmpty() {
        return (NodeCollectionUtils.isEmpty(mPlaces) && NodeCollectionUtils.isEmpty(mSocialEvents))
                || NodeCollectionUtils.isEmpty(mListSections);
    }

    public DashboardTile getHighlightTile() {
        return mHighlightTile;
    }

    public void setHighlightedTile(DashboardTile highlightTile) {
        mHighlightTile = highlightTile;
    }

    public static final Parcelable.Creator<TrendingTile> CREATOR
            = new Parcelable.Creator<TrendingTile>() {
        public TrendingTile createFromParcel(Parcel source) {
            return new TrendingTile(source);
        }

        public TrendingTile[] newArray(int size) {
            return new TrendingTile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the name is written, matching the Parcel constructor, which reads just this one
        // string.
        dest.writeString(mName);
    }
}
