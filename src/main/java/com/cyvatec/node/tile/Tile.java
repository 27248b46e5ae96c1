/*
 * Base tile that identifies content by a resource id and a type string, and wraps either a social
 * event or another place. setPlace routes events and other places into separate fields, and
 * getPlace prefers the non-event place. Equality uses only the resource and the type string, and
 * the tile type is parsed on first use from the type string. Parceling writes the resource, type,
 * event and place in that order, and subclasses extend it by calling super first.
 */
package com.cyvatec.node.tile;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.base.BaseNode;
import com.cyvatec.node.event.Place;
import com.cyvatec.node.event.SocialEvent;
import com.google.gson.annotations.SerializedName;

/**
 * The Tile class wraps any type of {@link Place} . This class serves as a
 * base class for all tiles.
 */
public class Tile extends BaseNode implements Parcelable {
    public static final Creator<Tile> CREATOR = new Creator<Tile>() {
        @Override
        public Tile createFromParcel(Parcel source) {
            return new Tile(source);
        }

        @Override
        public Tile[] newArray(int size) {
            return new Tile[size];
        }
    };
    /**
     * Parsed on demand from mTypeString by getTileType and never parceled.
     */
    TileType mTileType;
    @SerializedName("resource")
    String mResource;
    @SerializedName("type")
    String mTypeString;
    SocialEvent mSocialEvent;
    Place mPlace;


    public Tile(Parcel parcel) {
        mResource = parcel.readString();
        mTypeString = parcel.readString();
        mSocialEvent = parcel.readParcelable(SocialEvent.class.getClassLoader());
        mPlace = parcel.readParcelable(Place.class.getClassLoader());
    }

    public Tile(Place place) {
        // Uses the place id as the resource and marks the tile as EVENT whatever the kind of
        // place.
        this(place.getId(), TileType.EVENT.name());
        setPlace(place);
    }

    public Tile(String resource, String typeString) {
        mResource = resource;
        mTypeString = typeString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getId() {
        return mResource;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mResource);
        parcel.writeString(mTypeString);
        parcel.writeParcelable(mSocialEvent, flags);
        parcel.writeParcelable(mPlace, flags);
    }

    public String getResource() {
        return mResource;
    }

    public void setPlace(Place place) {
        // The place must not be null. Each call sets only one of the two fields, so a later call
        // with the other kind leaves the earlier field set, and getPlace then returns the
        // non-event place.
        if (place.isEvent()) {
            mSocialEvent = (SocialEvent) place;
        } else {
            mPlace = place;
        }
    }

    public Place getPlace() {
        return mPlace != null ? mPlace : mSocialEvent;
    }

    public String getTitle() {
        // Requires a place to have been set, because unlike getImageUrl it does not check for
        // null.
        return getPlace().getTitle();
    }

    public String getImageUrl() {
        return getPlace() != null ? getPlace().getDisplayImageUrl() : null;
    }

    public void setTypeString(String typeString) {
        mTypeString = typeString;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Tile)) return false;

        Tile tile = (Tile) o;

        // Null-safe comparison, so two null resources count as equal, and the same holds for the
        // type string below.
        if (mResource != null ? !mResource.equals(tile.mResource) : tile.mResource != null)
            return false;
        return !(mTypeString != null ? !mTypeString.equals(tile.mTypeString) : tile.mTypeString != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mTypeString != null ? mTypeString.hashCode() : 0);
        result = 31 * result + (mResource != null ? mResource.hashCode() : 0);
        return result;
    }


    public TileType getTileType() {
        if (mTileType == null) {
            // A null or unknown type string yields null, so the lookup is repeated on later calls.
            mTileType = TileType.from(mTypeString);
        }
        return mTileType;
    }
}
