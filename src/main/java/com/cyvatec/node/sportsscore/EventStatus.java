/*
 * Abstract base for sports status nodes that holds the related social event, a status string and a
 * status type string, which Gson fills from the "event", "status" and "type" keys. Subclasses
 * build the display text, while the subtitle is the raw status string. Parceling writes the
 * BaseNode state first, then the event, status and type. The Parcel constructor reads them back in
 * that same order, so subclasses must call super before writing or reading their own fields.
 */
package com.cyvatec.node.sportsscore;

import android.os.Parcel;

import com.cyvatec.node.base.BaseNode;
import com.cyvatec.node.event.SocialEvent;
import com.google.gson.annotations.SerializedName;

/**
 * The {@link EventStatus} class is the base class for various
 * {@link SportsType} like {@link TeamSportStatus} and
 * {@link LeaderboardStatus}.
 */
public abstract class EventStatus extends BaseNode {
    @SerializedName("event")
    SocialEvent mEvent;
    @SerializedName("status")
    String mStatusString;
    /**
     * Raw type name that subclasses turn into a SportsType on demand, matching case-insensitively.
     */
    @SerializedName("type")
    String mStatusType;

    public EventStatus() {
    }

    public EventStatus(SocialEvent event) {
        mEvent = event;
    }

    protected EventStatus(Parcel in) {
        super(in);
        mEvent = in.readParcelable(SocialEvent.class.getClassLoader());
        mStatusString = in.readString();
        mStatusType = in.readString();
    }

    public SocialEvent getEvent() {
        return mEvent;
    }

    public void setEvent(SocialEvent event) {
        mEvent = event;
    }

    public abstract String getDisplayText();

    public String getSubtitleText() {
        return mStatusString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mEvent, flags);
        dest.writeString(mStatusString);
        dest.writeString(mStatusType);
    }

    public void setStatus(String statusString) {
        mStatusString = statusString;
    }

    public void setStatusType(String statusType){
        mStatusType = statusType;
    }
}
