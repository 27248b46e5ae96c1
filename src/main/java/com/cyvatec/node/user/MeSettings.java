/*
 * Carries the user's alert and privacy preferences as a Gson-mapped, Serializable bean; each field
 * is read and written through a plain getter and setter, with no validation or cross-field logic.
 */
package com.cyvatec.node.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeSettings implements Serializable {
    @SerializedName("friend_alert_radius")
    float mFriendAlertRadius;
    /**
     * Gson builds this class through its implicit no-arg constructor, so when the JSON omits these
     * keys both notification flags keep their initial true, while the radius stays 0 and the
     * privacy value stays null.
     */
    @SerializedName("friend_alert_notifications")
    boolean mFriendAlertNotifications = true;
    @SerializedName("event_notifications")
    boolean mEventNotifications = true;
    @SerializedName("location_privacy")
    String mLocationPrivacy;
    public static final int PAUSED_TIME_IN_MILLIS =  876600000;

    public float getFriendAlertRadius() {
        return mFriendAlertRadius;
    }

    public String getLocationPrivacy() {
        return mLocationPrivacy;
    }

    public boolean isFriendAlertNotificationsEnabled() {
        return mFriendAlertNotifications;
    }

    public boolean isEventNotificationsEnabled() {
        return mEventNotifications;
    }

	public void setFriendAlertRadius(float friendAlertRadius) {
        mFriendAlertRadius = friendAlertRadius;
    }

    public void setLocationPrivacy(String locationPrivacy) {
        mLocationPrivacy = locationPrivacy;
    }

    public void setFriendAlertNotificationsEnabled(boolean friendAlertNotifications) {
        mFriendAlertNotifications = friendAlertNotifications;
    }

    public void setEventNotificationsEnabled(boolean eventNotifications) {
        mEventNotifications = eventNotifications;
    }
}
