/*
 * Holds the ranked standings of an event and renders them as one line per standing, each ending in
 * an HTML line break. The sports type is resolved on first use from the inherited type string, or
 * set directly, which also updates that string. Parceling appends the standings list after the
 * base fields. The nested LeaderStanding type parcels its position and then its name, and reads
 * them back in that order.
 */
package com.cyvatec.node.sportsscore;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The {@link LeaderboardStatus} class represents the standings from an
 * {@link SportsType} event
 */
public class LeaderboardStatus extends EventStatus {
    List<LeaderStanding> mLeaderStandings;
    /**
     * Cache for getSportsType. It is not parceled, so after unparceling it is rebuilt from the
     * status type on first use.
     */
    private SportsType mSportsType;

    public LeaderboardStatus() {
        super();
    }

    public List<LeaderStanding> getLeaderStandings() {
        return mLeaderStandings;
    }

    public void setLeaderStandings(List<LeaderStanding> leaderStandings) {
        mLeaderStandings = leaderStandings;
    }

    @Override
    public String getDisplayText() {

        StringBuilder stringBuilder = new StringBuilder();

        // Null or empty standings give an empty string rather than null. Example: standings ("1",
        // "ABC") and ("2", "XYZ") yield "1  ABC<br>2  XYZ<br>".
        if (NodeCollectionUtils.isNotEmpty(mLeaderStandings)) {
            for (LeaderStanding leaderStanding : mLeaderStandings) {
                stringBuilder.append(leaderStanding.getDisplayText()).append("<br>");
            }
        }

        return stringBuilder.toString();
    }

    public SportsType getSportsType() {
        // If the type string matches no constant, from returns null, so the lookup is repeated on
        // every call.
        if (mSportsType == null) {
            mSportsType = SportsType.from(mStatusType);
        }
        return mSportsType;
    }

    public void setSportsType(SportsType sportsType) {
        mSportsType = sportsType;
        // Keeps the serialized type string in step with the enum so the value survives parceling,
        // because mSportsType itself is not written.
        setStatusType(sportsType.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(mLeaderStandings);
    }

    private LeaderboardStatus(Parcel in) {
        super(in);
        // Reads the list written by writeTypedList and must stay after super(in) to match the
        // write order.
        mLeaderStandings = in.createTypedArrayList(LeaderStanding.CREATOR);
    }

    public static Parcelable.Creator<LeaderboardStatus> CREATOR = new Parcelable.Creator<LeaderboardStatus>() {
        public LeaderboardStatus createFromParcel(Parcel source) {
            return new LeaderboardStatus(source);
        }

        public LeaderboardStatus[] newArray(int size) {
            return new LeaderboardStatus[size];
        }
    };

    public static class LeaderStanding implements Parcelable {
        @SerializedName("position")
        String mPosition;
        @SerializedName("acronym_name")
        String mName;

        public String getPosition() {
            return mPosition;
        }

        public void setPosition(String position) {
            mPosition = position;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        /**
         * Position and name are joined by two spaces, and a null field prints as "null".
         */
        public String getDisplayText() {
            return mPosition + "  " + mName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mPosition);
            dest.writeString(mName);
        }

        public LeaderStanding() {
        }

        private LeaderStanding(Parcel in) {
            mPosition = in.readString();
            mName = in.readString();
        }

        public static Parcelable.Creator<LeaderStanding> CREATOR = new Parcelable.Creator<LeaderStanding>() {
            public LeaderStanding createFromParcel(Parcel source) {
                return new LeaderStanding(source);
            }

            public LeaderStanding[] newArray(int size) {
                return new LeaderStanding[size];
            }
        };
    }

}
