/*
 * Holds the away and home team scores of a head-to-head event and formats them as one score line
 * whose team order depends on the sports type. The type is resolved on first use from the
 * inherited type string. Parceling adds the away team and then the home team after the base
 * fields, and the Parcel constructor reads them in that order.
 */
package com.cyvatec.node.sportsscore;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.event.SocialEvent;
import com.google.gson.annotations.SerializedName;

/**
 * The {@link TeamSportStatus} class implements and holds score information
 * of sports events hosted between two teams going head to head
 */
public class TeamSportStatus extends EventStatus {
    @SerializedName("team_away")
    TeamStatus mAwayTeamStatus;
    @SerializedName("team_home")
    TeamStatus mHomeTeamStatus;
    /**
     * Cache for the parsed type. It is not parceled, so after unparceling it is rebuilt from the
     * type string.
     */
    SportsType mSportsType;


    public TeamSportStatus() {
        super();
    }

    public TeamSportStatus(SocialEvent event) {
        super(event);
    }

    public String getDisplayText() {
        // Returns null, not an empty string, when either team is missing.
        if (mAwayTeamStatus == null || mHomeTeamStatus == null) {
            return null;
        }
        // Only AWAY_VS_HOME puts the away team first, and every other type, including a null type,
        // puts home first. Example: away "ABC 2" and home "XYZ 1" give "ABC 2 - XYZ 1" for
        // AWAY_VS_HOME and "XYZ 1 - ABC 2" otherwise.
        return getSportsType() == SportsType.AWAY_VS_HOME
                ? mAwayTeamStatus.getDisplayText() + " - " + mHomeTeamStatus.getDisplayText()
                :
                mHomeTeamStatus.getDisplayText() + " - " + mAwayTeamStatus.getDisplayText();
    }

    public SportsType getSportsType() {
        if (mSportsType == null) {
            mSportsType = SportsType.from(mStatusType);
        }
        return mSportsType;
    }

    public void setSportsType(SportsType sportsType) {
        mSportsType = sportsType;
        // Also stores the enum name as the type string so the choice is carried through parceling.
        setStatusType(sportsType.name());
    }

    public TeamStatus getAwayTeamStatus() {
        return mAwayTeamStatus;
    }


    public TeamStatus getHomeTeamStatus() {
        return mHomeTeamStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mAwayTeamStatus, 0);
        dest.writeParcelable(mHomeTeamStatus, 0);
    }

    private TeamSportStatus(Parcel in) {
        super(in);
        mAwayTeamStatus = in.readParcelable(TeamStatus.class.getClassLoader());
        mHomeTeamStatus = in.readParcelable(TeamStatus.class.getClassLoader());
    }

    public static Parcelable.Creator<TeamSportStatus> CREATOR = new Parcelable.Creator<TeamSportStatus>() {
        public TeamSportStatus createFromParcel(Parcel source) {
            return new TeamSportStatus(source);
        }

        public TeamSportStatus[] newArray(int size) {
            return new TeamSportStatus[size];
        }
    };
}
