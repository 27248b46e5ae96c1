/*
 * Models one alert setting tied to a social user and account, loaded from JSON via Gson and passed
 * between Android components as a Parcelable. The parcel constructor reads fields in the same
 * order writeToParcel writes them, after BaseNode handles the id. Equality and hashing cover the
 * id plus the flag, user and account.
 */
package com.cyvatec.node.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.base.BaseNode;
import com.cyvatec.node.user.SocialAccount;
import com.cyvatec.node.user.SocialUser;
import com.google.gson.annotations.SerializedName;

public class FriendAlert extends BaseNode {
    @SerializedName("alert")
    boolean mAlert;
    @SerializedName("user")
    SocialUser mSocialUser;
    @SerializedName("account")
    SocialAccount mSocialAccount;

    /**
     * Reads in the order writeToParcel writes: id, alert flag (0 means true), user, then account.
     * Changing either side alone shifts every later field.
     */
    public FriendAlert(Parcel source) {
        super(source);
        mAlert = source.readInt() == 0;
        mSocialUser = source.readParcelable(SocialUser.class.getClassLoader());
        mSocialAccount = source.readParcelable(SocialAccount.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mAlert ? 0 : 1);
        dest.writeParcelable(mSocialUser, flags);
        dest.writeParcelable(mSocialAccount, flags);
    }

    public boolean shouldAlert() {
        return mAlert;
    }

    public void setShouldAlert(boolean shouldAlert) {
        mAlert = shouldAlert;
    }

    public SocialUser getSocialUser() {
        return mSocialUser;
    }

    public void setSocialUser(SocialUser socialUser) {
        mSocialUser = socialUser;
    }

    public SocialAccount getSocialAccount() {
        return mSocialAccount;
    }

    public void setSocialAccount(SocialAccount socialAccount) {
        mSocialAccount = socialAccount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FriendAlert)) return false;
        // BaseNode.equals also requires the exact same class and equal ids, so two alerts with
        // different ids never match even when their contents are identical.
        if (!super.equals(o)) return false;

        FriendAlert that = (FriendAlert) o;

        if (mAlert != that.mAlert) return false;
        if (mSocialAccount != null ? !mSocialAccount.equals(that.mSocialAccount) : that.mSocialAccount != null)
            return false;
        if (mSocialUser != null ? !mSocialUser.equals(that.mSocialUser) : that.mSocialUser != null) return false;

        return true;
    }

    /**
     * Mixes the same fields that equals compares, with null fields counting as 0, so equal alerts
     * hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mAlert ? 1 : 0);
        result = 31 * result + (mSocialUser != null ? mSocialUser.hashCode() : 0);
        result = 31 * result + (mSocialAccount != null ? mSocialAccount.hashCode() : 0);
        return result;
    }

    /**
     * Used by Parcel readers to rebuild instances through the parcel constructor.
     */
    public static final Parcelable.Creator<FriendAlert> CREATOR = new Parcelable.Creator<FriendAlert>() {
        public FriendAlert createFromParcel(Parcel source) {
            return new FriendAlert(source);
        }

        public FriendAlert[] newArray(int size) {
            return new FriendAlert[size];
        }
    };
}
