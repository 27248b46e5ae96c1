/*
 * Represents a user profile from the social service, mapped from JSON by Gson and passed as a
 * Parcelable, along with the list of linked SocialAccount entries. Lookup helpers pick an account
 * either by position, taking the first as primary, or by provider key. The Parcel constructor and
 * writeToParcel must keep the same field order, and the account list is written last and read back
 * through SocialAccount's CREATOR.
 */
package com.cyvatec.node.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.base.BaseNode;
import com.cyvatec.util.NodeCollectionUtils;
import com.cyvatec.util.NodeStringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialUser extends BaseNode {
    public static final Parcelable.Creator<SocialUser> CREATOR = new Parcelable.Creator<SocialUser>() {
        @Override
        public SocialUser createFromParcel(Parcel source) {
            return new SocialUser(source);
        }

        @Override
        public SocialUser[] newArray(int size) {
            return new SocialUser[size];
        }
    };
    @SerializedName("name")
    String mName;
    @SerializedName("image_thumb_url")
    String mImageUrl;
    @SerializedName("image_url")
    String mLargeImageUrl;
    @SerializedName("email")
    String mEmail;
    @SerializedName("description")
    String mBio;
    @SerializedName("url")
    String mUrl;
    @SerializedName("active")
    boolean mActive;
    @SerializedName("blocked")
    boolean mBlocked;
    @SerializedName("accounts")
    List<SocialAccount> mAccounts;
    /**
     * Has no serialized name, unlike the fields above; it is set through setInvited and parcelled
     * with them.
     */
    private boolean mInvited;

    public SocialUser() {
    }

    protected SocialUser(Parcel in) {
        super(in);
        mName = in.readString();
        mImageUrl = in.readString();
        mLargeImageUrl = in.readString();
        mEmail = in.readString();
        mBio = in.readString();
        mUrl = in.readString();
        // Booleans are stored inverted, true as 0 and false as 1, so active written as 0 reads
        // back as true.
        mActive = in.readInt() == 0;
        mBlocked = in.readInt() == 0;
        mInvited = in.readInt() == 0;
        // Always assigns a fresh list, so after unparcelling mAccounts is non-null even when
        // empty.
        final List<SocialAccount> socialAccounts = NodeCollectionUtils.newArrayList();
        in.readTypedList(socialAccounts, SocialAccount.CREATOR);
        mAccounts = socialAccounts;
    }

    public String getName() {
        return mName;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getLargeImageUrl() {
        // Falls back to getImageUrl when no large URL is set, and a subclass can override that
        // method; an empty string counts as unset.
        return NodeStringUtils.isNotEmpty(mLargeImageUrl) ? mLargeImageUrl : getImageUrl();
    }

    public String getBio() {
        return mBio;
    }

    public String getUrl() {
        return mUrl;
    }

    public List<SocialAccount> getAccounts() {
        return mAccounts;
    }

    public boolean isActive() {
        return mActive;
    }

    public boolean isBlocked() {
        return mBlocked;
    }

    public String getEmail() {
        return mEmail;
    }

    public SocialUser setName(String name) {
        mName = name;
        return this;
    }

    public SocialUser setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public SocialUser setEmail(String email) {
        mEmail = email;
        return this;
    }

    public SocialUser setUrl(String url) {
        mUrl = url;
        return this;
    }

    public void setAccounts(List<SocialAccount> accounts) {
        mAccounts = accounts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mName);
        dest.writeString(mImageUrl);
        dest.writeString(mLargeImageUrl);
        dest.writeString(mEmail);
        dest.writeString(mBio);
        dest.writeString(mUrl);
        dest.writeInt(mActive ? 0 : 1);
        dest.writeInt(mBlocked ? 0 : 1);
        dest.writeInt(mInvited ? 0 : 1);
        // Written last, matching readTypedList at the end of the Parcel constructor.
        dest.writeTypedList(mAccounts);
    }

    public SocialAccount getPrimaryAccount() {
        // The first account counts as primary; returns null when the list is null or empty.
        return NodeCollectionUtils.isNotEmpty(mAccounts) ? mAccounts.get(0) : null;
    }

    public void setInvited(boolean invited) {
        mInvited = invited;
    }

    public boolean isInvited() {
        return mInvited;
    }

    public SocialAccount getAccount(SocialProvider provider) {
        if (null != mAccounts) {
            for (SocialAccount account : mAccounts) {
                // Compares the provider key case-sensitively against the account's key, unlike
                // SocialProvider.from, and returns the first match or null.
                if (provider.getName().equals(account.getProvider())) {
                    return account;
                }
            }
        }
        return null;
    }
}
