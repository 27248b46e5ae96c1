/*
 * Describes a generic feed module whose item type comes from a JSON string key instead of being
 * fixed by the class. getItemType maps that key through FeedItemType.from, so an unknown or
 * missing key yields null. Modules have no media, images or coordinates, and their position,
 * anchor flag and attached places can change after parsing. equals and hashCode use the type key,
 * position, resource and places, but not height or the anchor flag.
 */
package com.cyvatec.node.update;

import com.cyvatec.node.event.Anchorable;
import com.cyvatec.node.event.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Feed module from node
 */
public class FeedModule implements Anchorable, FeedItem {
    @SerializedName("type")
    String mTypeKey;
    @SerializedName("position")
    int mPosition;
    @SerializedName("resource")
    String mResource;
    /**
     * Attached by callers through setPlaces. Because the list is part of equals and hashCode,
     * changing it alters both.
     */
    List<Place> mPlaces;
    @SerializedName("height")
    int mHeight;
    @SerializedName("anchor")
    boolean mAnchor;
    public FeedModule() {
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public String getResource() {
        return mResource;
    }

    public List<Place> getPlaces() {
        return mPlaces;
    }

    public void setPlaces(List<Place> places) {
        mPlaces = places;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public FeedItemType getItemType() {
        // Matches keys case-insensitively, so "WEB" gives WEB. A null key matches no constant and
        // gives null.
        return FeedItemType.from(mTypeKey);
    }

    @Override
    public String getUserImageUrl() {
        return null;
    }

    @Override
    public String getDisplayImageUrl() {
        return null;
    }

    @Override
    public LatLng getCoordinates() {
        return null;
    }

    @Override
    public boolean hasMedia() {
        return false;
    }

    @Override
    public boolean shouldAnchor() {
        return mAnchor;
    }

    public void setShouldAnchor(boolean anchor) {
        mAnchor = anchor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeedModule)) return false;

        FeedModule that = (FeedModule) o;

        // Compares position first and then resource, places and type key, with null fields equal
        // only to null.
        if (mPosition != that.mPosition) return false;
        if (mResource != null ? !mResource.equals(that.mResource) : that.mResource != null)
            return false;
        if (mPlaces != null ? !mPlaces.equals(that.mPlaces) : that.mPlaces != null) return false;
        return !(mTypeKey != null ? !mTypeKey.equals(that.mTypeKey) : that.mTypeKey != null);

    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so modules that are equal always produce the same
        // hash.
        int result = mTypeKey != null ? mTypeKey.hashCode() : 0;
        result = 31 * result + mPosition;
        result = 31 * result + (mResource != null ? mResource.hashCode() : 0);
        result = 31 * result + (mPlaces != null ? mPlaces.hashCode() : 0);
        return result;
    }
}
