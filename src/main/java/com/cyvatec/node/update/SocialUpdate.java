/*
 * Models a social post shown in the feed: text, media URLs, creation time, coordinates, author,
 * locale, location and linked accounts. Gson fills it from the annotated keys, and it can be
 * passed between components as a Parcel. The Parcel constructor and writeToParcel share a fixed
 * field order that ends with a presence byte, and for a present place an event byte, so the place
 * is rebuilt with the right class loader. Like and share flags are held only on the instance.
 * Helpers pick the media to display, check the update's language against the device language, and
 * look up accounts by index or provider.
 */
package com.cyvatec.node.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.base.BaseNode;
import com.cyvatec.node.event.LocationInfo;
import com.cyvatec.node.event.Place;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.node.user.SocialAccount;
import com.cyvatec.node.user.SocialProvider;
import com.cyvatec.node.user.SocialUser;
import com.cyvatec.util.NodeCollectionUtils;
import com.cyvatec.util.NodeStringUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * node class to represent SocialUpdate as model
 */
public class SocialUpdate extends BaseNode implements FeedItem {
    @SerializedName("update_id")
    String mUpdateId;
    @SerializedName("text")
    String mText;
    @SerializedName("image_url")
    String mImageUrl;
    @SerializedName("video_url")
    String mVideoUrl;
    @SerializedName("video_thumb_url")
    String mVideoThumbUrl;
    @SerializedName("created_at")
    Date mCreatedAt;
    @SerializedName("coordinates")
    LatLng mCoordinates;
    @SerializedName("user")
    SocialUser mUser;
    @SerializedName("locale")
    String mLocale;
    @SerializedName("location")
    LocationInfo mLocationInfo;
    @SerializedName("accounts")
    List<SocialAccount> mAccounts;
    /**
     * Neither mLiked nor mShared is written to the Parcel, so both read false after unparcelling.
     * mLiked still feeds hashCode.
     */
    private boolean mLiked;
    private boolean mShared;
    /**
     * Parcelled behind flag bytes. Can be replaced by a Place built from mLocationInfo in getPlace
     * without being stored.
     */
    private Place mPlace;
    public SocialUpdate() {
    }

    /**
     * Field order mirrors writeToParcel exactly. The date comes back from epoch milliseconds.
     */
    protected SocialUpdate(Parcel in) {
        super(in);
        mUpdateId = in.readString();
        mText = in.readString();
        mImageUrl = in.readString();
        mVideoUrl = in.readString();
        mVideoThumbUrl = in.readString();
        // Rebuilds the date from the millisecond value that writeToParcel got from getTime.
        mCreatedAt = new Date(in.readLong());
        mCoordinates = in.readParcelable(LatLng.class.getClassLoader());
        mLocale = in.readString();
        mUser = in.readParcelable(SocialUser.class.getClassLoader());
        mLocationInfo = in.readParcelable(LocationInfo.class.getClassLoader());
        // readTypedList fills this new list using SocialAccount.CREATOR, and the list then becomes
        // mAccounts.
        List<SocialAccount> accounts = NodeCollectionUtils.newArrayList();

        in.readTypedList(accounts, SocialAccount.CREATOR);
        mAccounts = accounts;
        // The presence byte guards the optional place, so nothing more is read when the writer had
        // no place.
        boolean hasPlace = in.readByte() == 1;
        if (hasPlace) {
            // Chooses the class loader from the event byte. For example, an event place is written
            // as bytes 1 and 1 followed by the parcelable, and it is read with SocialEvent's class
            // loader.
            boolean isEvent = in.readByte() == 1;
            mPlace = in.readParcelable(isEvent ? SocialEvent.class.getClassLoader() : Place.class.getClassLoader());
        }
    }

    public static final Parcelable.Creator<SocialUpdate> CREATOR = new Parcelable.Creator<SocialUpdate>() {
        public SocialUpdate createFromParcel(Parcel source) {
            return new SocialUpdate(source);
        }

        public SocialUpdate[] newArray(int size) {
            return new SocialUpdate[size];
        }
    };

    public SocialUser getUser() {
        return mUser;
    }

    public void setUser(SocialUser user) {
        mUser = user;
    }

    public List<SocialAccount> getAccounts() {
        return mAccounts;
    }

    public String getUpdateId() {
        return mUpdateId;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getVideoThumbUrl() {
        return mVideoThumbUrl;
    }

    @Override
    public String getDisplayImageUrl() {
        // Same rule as the other feed items: a non-empty video thumbnail wins, otherwise the image
        // URL is used.
        return !NodeStringUtils.isEmpty(getVideoThumbUrl()) ? getVideoThumbUrl() : getImageUrl();
    }

    /**
     * Checks only the image URL. hasMedia also accepts a video thumbnail.
     */
    public boolean hasImage() {
        return !NodeStringUtils.isEmpty(getImageUrl());
    }

    /**
     * Checks the video URL itself, not its thumbnail.
     */
    public boolean hasVideo() {
        return !NodeStringUtils.isEmpty(mVideoUrl);
    }

    public boolean hasMedia() {
        return !NodeStringUtils.isEmpty(getDisplayImageUrl());
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    @Override
    public String getUserImageUrl() {
        // Requires mUser to be set, because a null user throws NullPointerException here.
        return mUser.getImageUrl();
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    public LatLng getCoordinates() {
        return mCoordinates;
    }

    public boolean shouldAnchor() {
        // Social updates are never anchored. This class implements FeedItem but not Anchorable.
        return false;
    }

    /**
     * Returns the coordinates as a LatLng, not a list index as the Anchorable items' getPosition
     * does.
     */
    public LatLng getPosition() {
        return getCoordinates();
    }

    public void setCoordinates(LatLng coordinates) {
        mCoordinates = coordinates;
    }

    public LocationInfo getLocationInfo() {
        return mLocationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        mLocationInfo = locationInfo;
    }

    public void setLiked(boolean isLiked) {
        mLiked = isLiked;
    }

    public boolean isLiked() {
        return mLiked;
    }

    public boolean isShared() {
        return mShared;
    }

    public void setShared(boolean isShared) {
        mShared = isShared;
    }

    public String getLocale() {
        return mLocale;
    }

    public void setLocale(String locale) {
        mLocale = locale;
    }

    @Override
    public FeedItemType getItemType() {
        return FeedItemType.SOCIAL_UPDATE;
    }

    /**
     * @return boolean value to indicate if the language used for the update is
     * foreign to the current locale
     */
    public boolean isForeignLanguage() {
        // Treats the update as foreign only when neither language string contains the other,
        // ignoring case. For example, locale "en_US" with device language "en" is not foreign,
        // locale "fr" with "en" is foreign, and an empty locale is never foreign.
        boolean isForeignLanguage = false;
        if (!NodeStringUtils.isEmpty(mLocale)) {
            String currentLanguage = Locale.getDefault().getLanguage();
            if (!NodeStringUtils.containsIgnoreCase(mLocale, currentLanguage) &&
                    !NodeStringUtils.containsIgnoreCase(currentLanguage, mLocale)) {
                isForeignLanguage = true;
            }
        }
        return isForeignLanguage;
    }

    @Override
    public String toString() {
        // Includes only the id, text, image URL, creation date and coordinates.
        return "SocialUpdate{" +
                "mUpdateId='" + mUpdateId + '\'' +
                ", mText='" + mText + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mCreatedAt=" + mCreatedAt +
                ", mCoordinates=" + mCoordinates +
                '}';
    }

    /**
     * Order must match the Parcel constructor. mCreatedAt must be non-null here, since it is
     * dereferenced.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mUpdateId);
        dest.writeString(mText);
        dest.writeString(mImageUrl);
        dest.writeString(mVideoUrl);
        dest.writeString(mVideoThumbUrl);
        dest.writeLong(mCreatedAt.getTime());
        dest.writeParcelable(mCoordinates, flags);
        dest.writeString(mLocale);
        dest.writeParcelable(mUser, flags);
        dest.writeParcelable(mLocationInfo, flags);
        dest.writeTypedList(mAccounts);
        // Writes 1 or 0 to mark whether a place follows. This byte must stay before the event byte
        // and the parcelable.
        dest.writeByte((byte) (mPlace != null? 1 : 0 ));
        if (mPlace != null) {
            // Records whether the place is an event, so the reader picks SocialEvent's class
            // loader.
            dest.writeByte((byte) (mPlace.isEvent() ? 1 : 0));
            dest.writeParcelable(mPlace, flags);
        }
    }

    @Override
    public int hashCode() {
        // Combines the BaseNode hash with the content fields and the like flag, so calling
        // setLiked changes the hash.
        int result = super.hashCode();
        result = 31 * result + (mUpdateId != null ? mUpdateId.hashCode() : 0);
        result = 31 * result + (mText != null ? mText.hashCode() : 0);
        result = 31 * result + (mImageUrl != null ? mImageUrl.hashCode() : 0);
        result = 31 * result + (mCreatedAt != null ? mCreatedAt.hashCode() : 0);
        result = 31 * result + (mCoordinates != null ? mCoordinates.hashCode() : 0);
        result = 31 * result + (mLocationInfo != null ? mLocationInfo.hashCode() : 0);
        result = 31 * result + (mUser != null ? mUser.hashCode() : 0);
        result = 31 * result + (mAccounts != null ? mAccounts.hashCode() : 0);
        result = 31 * result + (mLiked ? 1 : 0);
        return result;
    }

    /**
     * @return account of first account in accounts array
     */
    public SocialAccount getPrimaryAccount() {
        // Returns the first account in the list, or null when the list is empty.
        SocialAccount primaryAccount = null;
        if (NodeCollectionUtils.isNotEmpty(mAccounts)) {
            primaryAccount = mAccounts.get(0);
        }
        return primaryAccount;
    }

    /**
     * Iterates through accounts to find account matching provided socialProvider
     *
     * @param socialProvider provider to match
     * @return account matching given socialProvider; else null
     */
    public SocialAccount getAccount(SocialProvider socialProvider) {
        SocialAccount socialAccount = null;
        if (NodeCollectionUtils.isNotEmpty(mAccounts)) {
            for (SocialAccount account : mAccounts) {
                // Compares providers with ==, returns the first match, and returns null when
                // nothing matches.
                if (account.getSocialProvider() == socialProvider) {
                    socialAccount = account;
                    break;
                }
            }
        }
        return socialAccount;
    }

    public Place getPlace() {
        // The fallback Place is built fresh on each call and not stored, so mPlace stays null and
        // writeToParcel still writes a 0 presence byte.
        if (mPlace == null && mLocationInfo != null) {
            Place place = new Place();
            place.setLocationInfo(mLocationInfo);
            return place;
        }
        return mPlace;
    }

    public void setPlace(Place place) {
        mPlace = place;
    }
}
