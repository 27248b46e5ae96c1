/*
 * Extends a tile with its own title, subtitle, description, image URL and an optional highlighted
 * tile, and prefers its own non-empty title and image over those of the wrapped place. It can also
 * carry an event category and a trending tile, which have no serialized keys and are set
 * afterwards. Setting an event category moves the highlighted event out of that category and into
 * the highlight tile. Parceling writes the Tile fields, then the four strings, then the category,
 * highlight and trending tile, and the Parcel constructor reads them in the same order.
 */
package com.cyvatec.node.tile;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.event.EventCategory;
import com.cyvatec.node.event.Place;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.util.NodeStringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Dashboard tile with its own title, subtitle, description and image,
 * falling back to the wrapped place.
 */
public class DashboardTile extends Tile {
    @SerializedName("title")
    String mTitle;
    @SerializedName("subtitle")
    String mSubtitle;
    @SerializedName("description")
    String mDescription;
    @SerializedName("image_url")
    String mImageUrl;
    /**
     * Nested tile of the same type, parceled recursively. Only its resource id is needed until
     * setEventCategory fills in its event.
     */
    @SerializedName("highlight")
    DashboardTile mHighlightTile;

    EventCategory mEventCategory;
    TrendingTile mTrendingTile;

    public DashboardTile(String resource, String typeString, String title) {
        super(resource, typeString);
        mTitle = title;
    }

    public DashboardTile(Place place) {
        super(place);
    }

    public DashboardTile(Parcel source) {
        super(source);

        mTitle = source.readString();
        mSubtitle = source.readString();
        mDescription = source.readString();
        mImageUrl = source.readString();

        mEventCategory = source.readParcelable(EventCategory.class.getClassLoader());
        mHighlightTile = source.readParcelable(DashboardTile.class.getClassLoader());
        mTrendingTile = source.readParcelable(TrendingTile.class.getClassLoader());
    }

    public String getTypeString() {
        return mTypeString;
    }

    @Override
    public String getTitle() {
        // A null or empty own title falls back to the place title in Tile, which needs a place to
        // have been set.
        return NodeStringUtils.isNotEmpty(mTitle) ? mTitle : super.getTitle();
    }

    public String[] getTitleOptions() {
        // With a place, returns its name options, and without one, a one-element array holding
        // getTitle().
        return getPlace() != null ? getPlace().getNameOptions() : new String[]{getTitle()};
    }

    @Override
    public String getImageUrl() {
        return NodeStringUtils.isNotEmpty(mImageUrl) ? mImageUrl : super.getImageUrl();
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setEventCategory(EventCategory eventCategory) {
        mEventCategory = eventCategory;
        if (mHighlightTile != null) {
            // Matches on the highlight's resource id to take the event out of the category,
            // attaches it to the highlight tile, and then registers that tile with the category.
            // The argument must not be null whenever a highlight exists.
            SocialEvent highlightedEvent = mEventCategory.removeEvent(mHighlightTile.getResource());
            mHighlightTile.setPlace(highlightedEvent);
            mEventCategory.setHighlightedTile(mHighlightTile);
        }
    }

    public void setTrendingTile(TrendingTile trendingTile) {
        mTrendingTile = trendingTile;
    }

    public DashboardTile getHighlightTile() {
        return mHighlightTile;
    }

    public TrendingTile getTrendingTile() {
        return mTrendingTile;
    }

    public EventCategory getEventCategory() {
        return mEventCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        parcel.writeString(mTitle);
        parcel.writeString(mSubtitle);
        parcel.writeString(mDescription);
        parcel.writeString(mImageUrl);

        // These three writes must keep the order of the reads in the Parcel constructor.
        parcel.writeParcelable(mEventCategory, flags);
        parcel.writeParcelable(mHighlightTile, flags);
        parcel.writeParcelable(mTrendingTile, flags);
    }

    public static final Parcelable.Creator<DashboardTile> CREATOR
            = new Parcelable.Creator<DashboardTile>() {
        public DashboardTile createFromParcel(Parcel source) {
            return new DashboardTile(source);
        }

        public DashboardTile[] newArray(int size) {
            return new DashboardTile[size];
        }
    };
}
