/*
 * Holds a sponsored entry's name, image URL and icon URL, filled from JSON by Gson or rebuilt from
 * a Parcel, with value-based equality. The Parcel constructor and writeToParcel handle the three
 * strings in the same order after the BaseNode part. The equals and hashCode methods both draw on
 * the BaseNode result plus those same three fields.
 */
package com.cyvatec.node.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.base.BaseNode;
import com.google.gson.annotations.SerializedName;

public class SponsoredUser extends BaseNode {

    public static final Parcelable.Creator<SponsoredUser> CREATOR = new Parcelable.Creator<SponsoredUser>() {
        @Override
        public SponsoredUser createFromParcel(Parcel source) {
            return new SponsoredUser(source);
        }

        @Override
        public SponsoredUser[] newArray(int size) {
            return new SponsoredUser[size];
        }
    };

    @SerializedName("name")
    String mName;
    @SerializedName("image_url")
    String mImageUrl;

    @SerializedName("icon_url")
    String mIconUrl;

    /**
     * The only constructor reads from a Parcel; its reads must mirror the write order of name,
     * image and icon.
     */
    public SponsoredUser(Parcel source) {
        super(source);
        mName = source.readString();
        mImageUrl = source.readString();
        mIconUrl = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mName);
        dest.writeString(mImageUrl);
        dest.writeString(mIconUrl);
    }

    public String getName() {
        return mName;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SponsoredUser)) return false;
        // BaseNode equality must hold before the three strings are compared null-safely, two nulls
        // counting as equal.
        if (!super.equals(o)) return false;

        SponsoredUser that = (SponsoredUser) o;

        if (mIconUrl != null ? !mIconUrl.equals(that.mIconUrl) : that.mIconUrl != null)
            return false;
        if (mImageUrl != null ? !mImageUrl.equals(that.mImageUrl) : that.mImageUrl != null)
            return false;
        if (mName != null ? !mName.equals(that.mName) : that.mName != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Builds on the BaseNode hash with the 31 multiplier per field, a null adding 0.
        int result = super.hashCode();
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mImageUrl != null ? mImageUrl.hashCode() : 0);
        result = 31 * result + (mIconUrl != null ? mIconUrl.hashCode() : 0);
        return result;
    }
}
