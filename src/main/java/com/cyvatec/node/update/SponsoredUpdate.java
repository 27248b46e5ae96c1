/*
 * Models a sponsored post in the feed with sponsor, title, description, link, media URLs and
 * creation date. Gson parses it, and it can be passed between components as a Parcel. After the
 * BaseNode part the Parcel carries the sponsor, then the strings, then the date as a Serializable.
 * Position and anchor flag are held only on the instance and are not parcelled. equals and
 * hashCode cover the base node plus sponsor, title, description and link, and
 * getSponsoredUpdateMap indexes a list by id.
 */
package com.cyvatec.node.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.base.BaseNode;
import com.cyvatec.node.event.Anchorable;
import com.cyvatec.node.user.SponsoredUser;
import com.cyvatec.util.NodeCollectionUtils;
import com.cyvatec.util.NodeStringUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SponsoredUpdate extends BaseNode implements Anchorable, FeedItem {
    @SerializedName("created_at")
    Date mCreatedAt;
    @SerializedName("title")
    String mTitle;
    @SerializedName("description")
    String mDescription;
    @SerializedName("image_url")
    String mImageUrl;
    @SerializedName("video_url")
    String mVideoUrl;
    /**
     * Holds the JSON "video_thumb_url" value. getDisplayImageUrl prefers it over mImageUrl.
     */
    @SerializedName("video_thumb_url")
    String mVideoImageUrl;
    @SerializedName("link")
    String mLink;
    @SerializedName("sponsor")
    SponsoredUser mSponsor;
    /**
     * mPosition and mAnchor are not written to the Parcel, so unparcelled copies read 0 and false.
     */
    private int mPosition;
    private boolean mAnchor;

    /**
     * Reads BaseNode state, then sponsor, title, description, link, media urls and creation date,
     * the same order writeToParcel writes them.
     */
    protected SponsoredUpdate(Parcel in) {
        super(in);
        mSponsor = in.readParcelable(SponsoredUser.class.getClassLoader());
        mTitle = in.readString();
        mDescription = in.readString();
        mLink = in.readString();
        mImageUrl = in.readString();
        mVideoUrl = in.readString();
        mVideoImageUrl = in.readString();
        // Because the date travels as a Serializable, a null creation date comes back as null,
        // whereas SocialUpdate needs a non-null date.
        mCreatedAt = (Date) in.readSerializable();
    }

    public static final Parcelable.Creator<SponsoredUpdate> CREATOR = new Parcelable.Creator<SponsoredUpdate>() {
        public SponsoredUpdate createFromParcel(Parcel source) {
            return new SponsoredUpdate(source);
        }

        public SponsoredUpdate[] newArray(int size) {
            return new SponsoredUpdate[size];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getLink() {
        return mLink;
    }

    public SponsoredUser getSponsor() {
        return mSponsor;
    }

    @Override
    public String getUserImageUrl() {
        // Requires a sponsor, because a null mSponsor throws NullPointerException here.
        return mSponsor.getImageUrl();
    }

    @Override
    public String getDisplayImageUrl() {
        // For example, a thumbnail of "v.jpg" with an image of "i.jpg" gives "v.jpg", and an empty
        // thumbnail falls back to the image URL.
        return NodeStringUtils.isNotEmpty(mVideoImageUrl) ? mVideoImageUrl : mImageUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public String getVideoImageUrl() {
        return mVideoImageUrl;
    }

    @Override
    public boolean hasMedia() {
        return !NodeStringUtils.isEmpty(getDisplayImageUrl());
    }

    @Override
    public LatLng getCoordinates() {
        return null;
    }


    @Override
    public FeedItemType getItemType() {
        return FeedItemType.SPONSORED_POST;
    }

    /**
     * The write order must match the Parcel constructor: BaseNode, sponsor, title, description,
     * link, image, video, thumbnail, date.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mSponsor, flags);
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeString(mLink);
        dest.writeString(mImageUrl);
        dest.writeString(mVideoUrl);
        dest.writeString(mVideoImageUrl);
        dest.writeSerializable(mCreatedAt);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SponsoredUpdate)) return false;
        // Delegates to BaseNode first. Media URLs and the creation date are not compared, so
        // updates that differ only in those fields are equal.
        if (!super.equals(o)) return false;

        SponsoredUpdate that = (SponsoredUpdate) o;

        if (mDescription != null ? !mDescription.equals(that.mDescription) : that.mDescription != null)
            return false;
        if (mLink != null ? !mLink.equals(that.mLink) : that.mLink != null) return false;
        if (mSponsor != null ? !mSponsor.equals(that.mSponsor) : that.mSponsor != null) return false;
        return !(mTitle != null ? !mTitle.equals(that.mTitle) : that.mTitle != null);
    }

    @Override
    public int hashCode() {
        // Hashes the BaseNode hash plus the same four fields that equals compares, which keeps
        // equal objects hashing alike.
        int result = super.hashCode();
        result = 31 * result + (mSponsor != null ? mSponsor.hashCode() : 0);
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (mLink != null ? mLink.hashCode() : 0);
        return result;
    }

    /**
     * @return map of the input list keyed by update id
     */
    public static HashMap<String, SponsoredUpdate> getSponsoredUpdateMap(List<SponsoredUpdate> sponsoredUpdateList) {
        // A later update with the same id replaces an earlier one. A list that isNotEmpty rejects
        // yields an empty map.
        HashMap<String, SponsoredUpdate> sponsoredUpdateMap = NodeCollectionUtils.newHashMap();
        if (NodeCollectionUtils.isNotEmpty(sponsoredUpdateList)) {
            for (SponsoredUpdate sponsoredUpdate: sponsoredUpdateList) {
                sponsoredUpdateMap.put(sponsoredUpdate.getId(), sponsoredUpdate);
            }
        }
        return sponsoredUpdateMap;
    }

    @Override
    public boolean shouldAnchor() {
        // Reports only what setShouldAnchor last stored, which is false until it is called.
        return mAnchor;
    }

    public void setShouldAnchor(boolean anchor) {
        mAnchor = anchor;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
