package com.cyvatec.node.sportsscore;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The {@link TeamStatus} class externally represents team sports score
 * information
 */
public class TeamStatus implements Parcelable {
    /**
     * The score is kept as text, exactly as received.
     */
    @SerializedName("score")
    String mScore;
    @SerializedName("acronym_name")
    String mTeamName;
    @SerializedName("team_logo")
    String mLogoUrl;

    public String getTeamName() {
        return mTeamName;
    }

    public String getScore() {
        return mScore;
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written before the score and the logo, and the Parcel constructor must read
        // them in this order.
        dest.writeString(mTeamName);
        dest.writeString(mScore);
        dest.writeString(mLogoUrl);
    }

    public String getDisplayText() {
        // Shows the name and then the score, e.g. "ABC 3". A missing field prints as "null".
        return getTeamName() + " " + getScore();
    }

    public TeamStatus() {
    }

    TeamStatus(Parcel in) {
        mTeamName = in.readString();
        mScore = in.readString();
        mLogoUrl = in.readString();
    }

    public static Parcelable.Creator<TeamStatus> CREATOR = new Parcelable.Creator<TeamStatus>() {
        public TeamStatus createFromParcel(Parcel source) {
            return new TeamStatus(source);
        }

        public TeamStatus[] newArray(int size) {
            return new TeamStatus[size];
        }
    };
}
