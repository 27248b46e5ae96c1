/*
 * Models a map location with a name, coordinates, location details, two image URLs, an optional
 * content warning and a feed URL, filled by Gson and carried as a Parcelable. A place may lack a
 * node id; getPlaceId then keys it by its coordinates text, and getPlaceMap uses those keys to
 * index events and places together. getName falls back to the LocationInfo text when no name is
 * set. isEvent is false here, and RecentVisit checks it before casting to SocialEvent.
 */
package com.cyvatec.node.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.base.BaseNode;
import com.cyvatec.util.NodeCollectionUtils;
import com.cyvatec.util.NodeStringUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class Place extends BaseNode {

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    @SerializedName("name")
    String mName;

    @SerializedName("image_url")
    String mImageUrl;
    @SerializedName("large_image_url")
    String mLargeImageUrl;

    @SerializedName("coordinates")
    LatLng mCoordinates;
    @SerializedName("location")
    LocationInfo mLocationInfo;
    @SerializedName("warning")
    String mContentWarning;

    @SerializedName("feed_url")
    String mFeedUrl;

    /**
     * Read order must match writeToParcel: base node, coordinates, location info, image URLs,
     * name, feed URL, then warning.
     */
    public Place(Parcel in) {
        super(in);
        mCoordinates = in.readParcelable(LatLng.class.getClassLoader());
        mLocationInfo = in.readParcelable(LocationInfo.class.getClassLoader());
        mImageUrl = in.readString();
        mLargeImageUrl = in.readString();
        mName = in.readString();
        mFeedUrl = in.readString();
        mContentWarning = in.readString();
    }

    public Place() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mCoordinates, flags);
        dest.writeParcelable(mLocationInfo, flags);
        dest.writeString(mImageUrl);
        dest.writeString(mLargeImageUrl);
        dest.writeString(mName);
        dest.writeString(mFeedUrl);
        dest.writeString(mContentWarning);
    }

    @Override
    public Place setId(String id) {
        super.setId(id);
        return this;
    }

    public boolean isEvent() {
        // RecentVisit treats true as meaning the object is a SocialEvent.
        return false;
    }

    public boolean isPlace() {
        // True when the node id is null or empty, which is the case where getPlaceId falls back to
        // the coordinates.
        return NodeStringUtils.isEmpty(getId());
    }

    public String getLocationName() {
        // Gives an empty string when no LocationInfo is set, so callers need no null check.
        return mLocationInfo == null ? "" : mLocationInfo.getLocationName();
    }

    public String getTitle() {
        // Returns the raw name, which may be null, unlike getName.
        return mName;
    }

    public String getName() {
        // Falls back only when mName is null; an empty name is returned as is.
        return mName == null ? getLocationName() : mName;
    }

    public Place setName(String name) {
        mName = name;
        return this;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getLargeImageUrl() {
        return mLargeImageUrl;
    }

    public String getDisplayImageUrl() {
        // Uses the large image and falls back to the small one when the large URL is null or
        // empty.
        return NodeStringUtils.isNotEmpty(mLargeImageUrl) ? mLargeImageUrl : mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public LatLng getCoordinates() {
        return mCoordinates;
    }

    public Place setCoordinates(LatLng coordinates) {
        mCoordinates = coordinates;
        return this;
    }

    public LocationInfo getLocationInfo() {
        return mLocationInfo;
    }

    public Place setLocationInfo(LocationInfo locationInfo) {
        mLocationInfo = locationInfo;
        return this;
    }

    public String getContentWarning() {
        return mContentWarning;
    }

    public boolean hasContentWarning() {
        return NodeStringUtils.isNotEmpty(mContentWarning);
    }

    public String getFeedUrl() {
        return mFeedUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares the base node, coordinates, image URLs, location info and name. The feed URL
        // and content warning are left out, and hashCode uses the same set of fields.
        if (!(o instanceof Place)) return false;
        if (!super.equals(o)) return false;

        Place place = (Place) o;

        if (mCoordinates != null ? !mCoordinates.equals(place.mCoordinates) : place.mCoordinates != null)
            return false;
        if (mImageUrl != null ? !mImageUrl.equals(place.mImageUrl) : place.mImageUrl != null)
            return false;
        if (mLargeImageUrl != null ? !mLargeImageUrl.equals(place.mLargeImageUrl) : place.mLargeImageUrl != null)
            return false;
        if (mLocationInfo != null ? !mLocationInfo.equals(place.mLocationInfo) : place.mLocationInfo != null)
            return false;
        return !(mName != null ? !mName.equals(place.mName) : place.mName != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mImageUrl != null ? mImageUrl.hashCode() : 0);
        result = 31 * result + (mLargeImageUrl != null ? mLargeImageUrl.hashCode() : 0);
        result = 31 * result + (mCoordinates != null ? mCoordinates.hashCode() : 0);
        result = 31 * result + (mLocationInfo != null ? mLocationInfo.hashCode() : 0);
        return result;
    }

    /**
     * Socials has an id.  Places does not, so their coordinates are used instead.
     * <p/>
     * @return place id
     * If nothing found, then returns ""
     */
    public String getPlaceId() {
        String id = getId();
        // E.g. a place with no id but with coordinates returns the LatLng's text; with no
        // coordinates either it returns "".
        if (NodeStringUtils.isEmpty(id)) {
            if (mCoordinates == null) {
                id = "";
            } else {
                id = mCoordinates.toString();
            }
        }
        return id;
    }

    public String[] getNameOptions() {
        return new String[]{getName()};
    }

    public static HashMap<String, Place> getPlaceMap(List<SocialEvent> events,
                                                     List<Place> places) {
        // Events go in first, keyed by id, then places by getPlaceId, so a place whose key matches
        // an event replaces it. Every place without an id or coordinates maps to "", and only the
        // last of those is kept.
        HashMap<String, Place> idMaps = NodeCollectionUtils.newHashMap();
        if (NodeCollectionUtils.isNotEmpty(events)) {
            for (SocialEvent event : events) {
                idMaps.put(event.getId(), event);
            }
        }
        if (NodeCollectionUtils.isNotEmpty(places)) {
            for (Place place : places) {
                idMaps.put(place.getPlaceId(), place);
            }
        }
        return idMaps;
    }
}
