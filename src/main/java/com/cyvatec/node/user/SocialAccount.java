/*
 * Models one linked account on an external social provider, filled from JSON through the Gson
 * field names and passed between components as a Parcelable. The provider key string links it to
 * SocialProvider: getSocialProvider resolves the key lazily into the enum and caches the result,
 * which is not parcelled. writeToParcel and the Parcel constructor must list the fields in the
 * same order after the BaseNode part, and equals and hashCode combine the BaseNode comparison with
 * the field values.
 */
package com.cyvatec.node.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.base.BaseNode;
import com.google.gson.annotations.SerializedName;

public class SocialAccount extends BaseNode {
    public static final Parcelable.Creator<SocialAccount> CREATOR = new Parcelable.Creator<SocialAccount>() {
        @Override
        public SocialAccount createFromParcel(Parcel source) {
            return new SocialAccount(source);
        }

        @Override
        public SocialAccount[] newArray(int size) {
            return new SocialAccount[size];
        }
    };
    @SerializedName("provider_guid")
    String mGuid;
    @SerializedName("provider_id")
    String mAccountId;
    @SerializedName("provider_key")
    String mProvider;
    @SerializedName("provider_icon_url")
    String mProviderIconUrl;
    @SerializedName("provider_download_url")
    String mProviderDownloadUrl;
    @SerializedName("provider_name")
    String mProviderName;
    @SerializedName("profile_url")
    String mProfileUrl;
    @SerializedName("name")
    String mName;
    @SerializedName("username")
    String mHandle;
    @SerializedName("access_token")
    String mAccessToken;
    @SerializedName("valid_token")
    boolean mValidToken;
    /**
     * Has no serialized name and is not parcelled; it is filled from mProvider on a call to
     * getSocialProvider.
     */
    SocialProvider mSocialProvider;

    /**
     * Creates an account knowing only its provider key; every other field stays null or false
     * until set.
     */
    public SocialAccount(String provider) {
        mProvider = provider;
    }

    public SocialAccount(Parcel in) {
        super(in);
        // Reads in write order, which differs from the declaration order: guid comes after handle,
        // not first. Reordering either side shifts every later string into the wrong field.
        mAccountId = in.readString();
        mProvider = in.readString();
        mProviderIconUrl = in.readString();
        mProviderDownloadUrl = in.readString();
        mProviderName = in.readString();
        mProfileUrl = in.readString();
        mName = in.readString();
        mHandle = in.readString();
        mGuid = in.readString();
        mAccessToken = in.readString();
        // Booleans are parcelled inverted: writeToParcel stores true as 0 and false as 1, so
        // reading 0 yields true.
        mValidToken = in.readInt() == 0;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public SocialAccount setAccountId(String accountId) {
        this.mAccountId = accountId;
        return this;
    }

    /**
     * Narrows the return type so the call can be chained with setAccountId and setHandle.
     */
    @Override
    public SocialAccount setId(String id) {
        super.setId(id);
        return this;
    }

    public String getProvider() {
        return mProvider;
    }

    public void setProvider(String provider) {
        this.mProvider = provider;
    }


    public String getProviderIconUrl() {
        return mProviderIconUrl;
    }

    public void setProviderIconUrl(String providerIconUrl) {
        this.mProviderIconUrl = providerIconUrl;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getHandle() {
        return mHandle;
    }

    public SocialAccount setHandle(String handle) {
        mHandle = handle;
        return this;
    }

    public String getGuid() {
        return mGuid;
    }

    public boolean hasValidToken() {
        return mValidToken;
    }

    public void setValidToken(boolean validToken) {
        mValidToken = validToken;
    }

    public SocialProvider getSocialProvider() {
        // Resolves on first use; the result stays null when the key is null or matches no
        // provider, in which case each call repeats the lookup.
        if (null == mSocialProvider) {
            mSocialProvider = SocialProvider.from(mProvider);
        }
        return mSocialProvider;
    }

    public String getProviderDownloadUrl() {
        return mProviderDownloadUrl;
    }

    public String getProviderName() {
        return mProviderName;
    }

    /**
     * Returns the value mapped from the profile_url key.
     */
    public String getHandleUrl() {
        return mProfileUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mAccountId);
        dest.writeString(mProvider);
        dest.writeString(mProviderIconUrl);
        dest.writeString(mProviderDownloadUrl);
        dest.writeString(mProviderName);
        dest.writeString(mProfileUrl);
        dest.writeString(mName);
        dest.writeString(mHandle);
        dest.writeString(mGuid);
        dest.writeString(mAccessToken);
        // Must stay the last write, matching the readInt at the end of the Parcel constructor.
        dest.writeInt(mValidToken ? 0 : 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SocialAccount)) return false;
        // BaseNode's own equality must hold first; then each field is compared with null-safe
        // equals, two nulls counting as equal.
        if (!super.equals(o)) return false;

        SocialAccount that = (SocialAccount) o;

        if (mValidToken != that.mValidToken) return false;
        if (mAccessToken != null ? !mAccessToken.equals(that.mAccessToken) : that.mAccessToken != null)
            return false;
        if (mAccountId != null ? !mAccountId.equals(that.mAccountId) : that.mAccountId != null)
            return false;
        if (mGuid != null ? !mGuid.equals(that.mGuid) : that.mGuid != null) return false;
        if (mHandle != null ? !mHandle.equals(that.mHandle) : that.mHandle != null) return false;
        if (mName != null ? !mName.equals(that.mName) : that.mName != null) return false;
        if (mProvider != null ? !mProvider.equals(that.mProvider) : that.mProvider != null)
            return false;
        if (mProviderDownloadUrl != null ? !mProviderDownloadUrl.equals(that.mProviderDownloadUrl) : that.mProviderDownloadUrl != null)
            return false;
        if (mProviderIconUrl != null ? !mProviderIconUrl.equals(that.mProviderIconUrl) : that.mProviderIconUrl != null)
            return false;
        if (mProviderName != null ? !mProviderName.equals(that.mProviderName) : that.mProviderName != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the BaseNode hash and folds in each field with the usual 31 multiplier, a
        // null string contributing 0 and the token flag contributing 1 or 0.
        int result = super.hashCode();
        result = 31 * result + (mGuid != null ? mGuid.hashCode() : 0);
        result = 31 * result + (mAccountId != null ? mAccountId.hashCode() : 0);
        result = 31 * result + (mProvider != null ? mProvider.hashCode() : 0);
        result = 31 * result + (mProviderIconUrl != null ? mProviderIconUrl.hashCode() : 0);
        result = 31 * result + (mProviderDownloadUrl != null ? mProviderDownloadUrl.hashCode() : 0);
        result = 31 * result + (mProviderName != null ? mProviderName.hashCode() : 0);
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mHandle != null ? mHandle.hashCode() : 0);
        result = 31 * result + (mAccessToken != null ? mAccessToken.hashCode() : 0);
        result = 31 * result + (mValidToken ? 1 : 0);
        return result;
    }
}
