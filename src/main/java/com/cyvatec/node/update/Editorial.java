/*
 * Models an editorial feed entry that Gson fills from the annotated JSON keys and that can be
 * passed between Android components as a Parcel. The Parcel constructor reads the BaseNode state
 * first and then its own fields, in the same order that writeToParcel writes them. The anchor flag
 * is not written to the Parcel, so a copy rebuilt from a Parcel has it set to false. The FeedItem
 * methods pick the display image from the video thumbnail or the plain image, and getEditorialMap
 * indexes a list by id.
 */
package com.cyvatec.node.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.base.BaseNode;
import com.cyvatec.node.event.Anchorable;
import com.cyvatec.util.NodeCollectionUtils;
import com.cyvatec.util.NodeStringUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * Node class to represent an Editorial content
 */
public class Editorial extends BaseNode implements Parcelable, Anchorable, FeedItem {

    /**
     * Value that mPosition holds when no position has been set; callers can compare getPosition
     * against it.
     */
    public static final int INVALID_POSITION = -1000;
    @SerializedName("text")
    String mText;
    @SerializedName("icon_url")
    String mIconUrl;
    @SerializedName("image_url")
    String mImageUrl;
    @SerializedName("video_url")
    String mVideoUrl;
    @SerializedName("video_thumb_url")
    String mVideoThumbUrl;
    @SerializedName("anchored_at")
    double mTime;
    @SerializedName("position")
    int mPosition = INVALID_POSITION;
    @SerializedName("anchor_text")
    String mAnchorText;
    /**
     * Changed only through setShouldAnchor and never parcelled, so unparcelled instances report
     * false from shouldAnchor.
     */
    private boolean mAnchor;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any field added on one side
     * must be added at the same place on the other, or every later read gets the wrong value.
     */
    private Editorial(Parcel in) {
        super(in);
        mText = in.readString();
        mIconUrl = in.readString();
        mImageUrl = in.readString();
        mVideoUrl = in.readString();
        mVideoThumbUrl = in.readString();
        mTime = in.readDouble();
        mPosition = in.readInt();
        mAnchorText = in.readString();
    }

    /**
     * Lets Parcel rebuild single Editorial instances and arrays through the private constructor.
     */
    public static Creator<Editorial> CREATOR = new Creator<Editorial>() {
        public Editorial createFromParcel(Parcel source) {
            return new Editorial(source);
        }

        public Editorial[] newArray(int size) {
            return new Editorial[size];
        }
    };

    public String getText() {
        return mText;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public String getVideoThumbUrl() {
        return mVideoThumbUrl;
    }

    public double getTime() {
        return mTime;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setShouldAnchor(boolean shouldAnchor) {
        mAnchor = shouldAnchor;
    }

    public boolean shouldAnchor() {
        return mAnchor;
    }

    public String getAnchorText() {
        return mAnchorText;
    }

    @Override
    public FeedItemType getItemType() {
        return FeedItemType.EDITORIAL;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes mPosition as it is, so an unset position stays at INVALID_POSITION on the other side.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mText);
        dest.writeString(mIconUrl);
        dest.writeString(mImageUrl);
        dest.writeString(mVideoUrl);
        dest.writeString(mVideoThumbUrl);
        dest.writeDouble(mTime);
        dest.writeInt(mPosition);
        dest.writeString(mAnchorText);
    }

    @Override
    public String getUserImageUrl() {
        return mIconUrl;
    }

    @Override
    public String getDisplayImageUrl() {
        // Prefers the video thumbnail. For example, thumbnail "t.jpg" and image "i.jpg" give
        // "t.jpg", while an empty thumbnail gives the image URL, which may itself be empty.
        return !NodeStringUtils.isEmpty(getVideoThumbUrl()) ? getVideoThumbUrl() : getImageUrl();
    }

    @Override
    public boolean hasMedia() {
        // True when either the video thumbnail or the image URL is non-empty.
        return !NodeStringUtils.isEmpty(getDisplayImageUrl());
    }

    @Override
    public LatLng getCoordinates() {
        // Editorials carry no location.
        return null;
    }

    /**
     * Convert list to a map keyed by editorial id
     */
    public static HashMap<String, Editorial> getEditorialMap(List<Editorial> editorialList) {
        // A later entry with the same id replaces an earlier one in the map. A list that
        // isNotEmpty rejects yields the new empty map.
        HashMap<String, Editorial> editorialMap = NodeCollectionUtils.newHashMap();
        if (NodeCollectionUtils.isNotEmpty(editorialList)) {
            for (Editorial editorial : editorialList) {
                editorialMap.put(editorial.getId(), editorial);
            }
        }
        return editorialMap;
    }
}
