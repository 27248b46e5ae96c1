/*
 * A recently visited entry shown as a drawer item. It holds either a plain Place or a SocialEvent,
 * plus a resource string and coordinates, and its id falls back to the resource and then to the
 * coordinates text.
 */
package com.cyvatec.node.event;

import com.cyvatec.node.base.BaseNode;
import com.cyvatec.node.base.DrawerItem;
import com.cyvatec.util.NodeStringUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class RecentVisit extends BaseNode implements DrawerItem {

    @SerializedName("resource")
    String mResource;

    /**
     * Place could be {@link SocialEvent}.
     */
    @SerializedName("place")
    Place mPlace;

    @SerializedName("event")
    SocialEvent mSocialEvent;

    @SerializedName("coordinates")
    LatLng mCoordinates;

    public String getResource() {
        // Uses mResource if non-empty, otherwise the coordinates text, otherwise "".
        return NodeStringUtils.isEmpty(mResource) ? mCoordinates == null ? "" : mCoordinates.toString() : mResource;
    }

    @Override
    public String getId() {
        String id = super.getId();
        if (NodeStringUtils.isEmpty(id)) {
            id = getResource();
        }
        return id;
    }

    public void setPlace(Place place) {
        if (place.isEvent()) {
            // Relies on isEvent being true only for SocialEvent objects, or the cast fails. The
            // other field is not cleared, so if both end up set, getPlace returns mPlace.
            mSocialEvent = (SocialEvent) place;
        } else {
            mPlace = place;
        }
    }


    public Place getPlace() {
        return mPlace != null ? mPlace : mSocialEvent;
    }

    @Override
    public String[] getNameOptions() {
        // Requires a place or event to be set, because getPlace returns null otherwise.
        return getPlace().getNameOptions();
    }


    @Override
    public String getTitle() {
        return getPlace().getName();
    }

    @Override
    public int getIconDrawable() {
        return 0;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecentVisit)) return false;
        // Coordinates are not compared, and hashCode leaves them out too.
        if (!super.equals(o)) return false;

        RecentVisit that = (RecentVisit) o;

        if (mResource != null ? !mResource.equals(that.mResource) : that.mResource != null)
            return false;
        if (mPlace != null ? !mPlace.equals(that.mPlace) : that.mPlace != null) return false;
        return !(mSocialEvent != null ? !mSocialEvent.equals(that.mSocialEvent) : that.mSocialEvent != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mResource != null ? mResource.hashCode() : 0);
        result = 31 * result + (mPlace != null ? mPlace.hashCode() : 0);
        result = 31 * result + (mSocialEvent != null ? mSocialEvent.hashCode() : 0);
        return result;
    }
}
