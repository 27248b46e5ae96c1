/*
 * Holds server-provided feature flags and intervals read from JSON with Gson. Field initializers
 * supply the defaults, and these stay in place whenever the JSON omits a key because Gson builds
 * the object through its implicit no-argument constructor. Interval fields hold seconds, and
 * several getters convert them to milliseconds. A few setters let the app override flags after
 * loading.
 */
package com.cyvatec.node.base;

import com.cyvatec.node.web.TranslationConfiguration;
import com.google.gson.annotations.SerializedName;

public class BaseConfigurations {
    public static final boolean DEFAULT_FB_LIKE_PERMISSION_ENABLED = true;
    public static final boolean DEFAULT_FB_LIKE_EXPERIENCE_ENABLED = true;
    private static final boolean DEFAULT_WEAR_DISABLED = false;
    private static final boolean DEFAULT_TW_PROMPT_DISABLED = false;
    private static final boolean DEFAULT_FB_PROMPT_DISABLED = false;
    private static final boolean DEFAULT_MEMES_DISABLED = false;
    /**
     * Default for mMaxPlaceFeedRadius when the JSON omits place_feed_radius_max.
     */
    private static final int MAX_ZOOM = 100;
    public static final int DEFAULT_POLLING_INTERVAL = 30;
    public static final int DEFAULT_SYNC_INTERVAL = 1800;
    /**
     * -1 marks the event share prompt as off. It seeds both mShareIndex and mShareInterval, and
     * isEventSharePromptDisabled checks both against it.
     */
    public static final int DEFAULT_EVENT_SHARE_DISABLED = -1;
    /**
     * In seconds: 10 * 60 = 600, which is ten minutes.
     */
    private static final int DEFAULT_WEAR_INTERVAL = 10 * 60;
    public static final boolean DEFAULT_WEIBO_ONLY_ENABLED = true;
    public static final boolean DEFAULT_VK_SSO_DISABLED = true;
    public static final boolean DEFAULT_VK_LOGIN_DISABLED = false;
    public static final boolean DEFAULT_SINA_WEIBO_SSO_DISABLED = false;
    public static final boolean DEFAULT_SINA_WEIBO_LOGIN_DISABLED = false;

    @SerializedName("android_wear_update_interval")
    int mWearUpdateInterval = DEFAULT_WEAR_INTERVAL;

    @SerializedName("android_sina_weibo_sso_disabled")
    boolean mSinaWeiboSSODisabled = DEFAULT_SINA_WEIBO_SSO_DISABLED;

    @SerializedName("latest_android_version")
    String mLatestVersion;
    @SerializedName("latest_gear_version")
    String mGearVersion;
    @SerializedName("friend_alert_disabled")
    boolean mFriendAlertDisabled;
    @SerializedName("android_twitter_sso_disabled")
    boolean mTwitterSSODisabled;
    @SerializedName("vkontakte_disabled")
    boolean mVKLoginDisabled = DEFAULT_VK_LOGIN_DISABLED;
    @SerializedName("android_wear_disabled_v2")
    boolean mWearDisabled = DEFAULT_WEAR_DISABLED;
    @SerializedName("android_vkontakte_sso_disabled")
    boolean mVKSSODisabled = DEFAULT_VK_SSO_DISABLED;
    @SerializedName("android_weibo_only_enabled")
    boolean mWeiboOnlyEnabled = DEFAULT_WEIBO_ONLY_ENABLED;

    @SerializedName("background_fetch_android")
    boolean mBackgroundSyncEnabled;
    /**
     * Seconds, 1800 by default; unlike the other intervals, its getter returns the raw value with
     * no conversion.
     */
    @SerializedName("background_fetch_interval")
    int mBackgroundSyncInterval = DEFAULT_SYNC_INTERVAL;
    @SerializedName("event_feed_poll_interval")
    int mPollingInterval = DEFAULT_POLLING_INTERVAL;
    @SerializedName("event_share_position")
    int mShareIndex = DEFAULT_EVENT_SHARE_DISABLED;
    /**
     * A long, so getShareInterval multiplies in long arithmetic.
     */
    @SerializedName("event_share_delay")
    long mShareInterval = DEFAULT_EVENT_SHARE_DISABLED;
    @SerializedName("place_feed_radius_max")
    int mMaxPlaceFeedRadius = MAX_ZOOM;
    @SerializedName("follow_prompt_facebook_disabled")
    boolean mFacebookFollowPromptDisabled = DEFAULT_FB_PROMPT_DISABLED;
    @SerializedName("follow_prompt_twitter_disabled")
    boolean mTwitterFollowPromptDisabled = DEFAULT_TW_PROMPT_DISABLED;
    @SerializedName("translation")
    TranslationConfiguration mTranslationConfiguration;
    @SerializedName("memes_disabled")
    boolean mMemesDisabled = DEFAULT_MEMES_DISABLED;
    @SerializedName("sina_weibo_disabled")
    boolean mSinaWeiboDisabled = DEFAULT_SINA_WEIBO_LOGIN_DISABLED;

    @SerializedName("android_facebook_like_permissions_disabled")
    boolean mLikePermissionEnabled = DEFAULT_FB_LIKE_PERMISSION_ENABLED;

    @SerializedName("android_facebook_like_experience_disabled")
    boolean mLikeExperienceEnabled = DEFAULT_FB_LIKE_EXPERIENCE_ENABLED;

    public String getLatestVersion() {
        return mLatestVersion;
    }

    public String getGearVersion() {
        return mGearVersion;
    }

    public boolean isFriendAlertDisabled() {
        return mFriendAlertDisabled;
    }

    public void setFriendAlertDisabled(boolean disabled) {
        mFriendAlertDisabled = disabled;
    }

    public int getMaxPlaceFeedRadius() {
        return mMaxPlaceFeedRadius;
    }

    public boolean isBackgroundSyncEnabled() {
        return mBackgroundSyncEnabled;
    }

    public int getBackgroundSyncInterval() {
        return mBackgroundSyncInterval;
    }

    /**
     * Converts seconds to milliseconds in long arithmetic; the default 30 becomes 30000.
     */
    public long getPollingInterval() {
        return mPollingInterval * 1000L;
    }

    public boolean isTwitterSSODisabled() {
        return mTwitterSSODisabled;
    }

    /**
     * A missing translation object, not a flag, is what turns translation off.
     */
    public boolean isTranslationDisabled() {
        return mTranslationConfiguration == null;
    }

    public TranslationConfiguration getTranslationConfiguration() {
        return mTranslationConfiguration;
    }

    public boolean isVKLoginDisabled() {
        return mVKLoginDisabled;
    }

    public void setVKLoginDisabled(boolean VKLoginDisabled) {
        mVKLoginDisabled = VKLoginDisabled;
    }

    public boolean isVKSSODisabled() {
        return mVKSSODisabled;
    }

    public boolean isSinaWeiboDisabled() {
        return mSinaWeiboDisabled;
    }

    public boolean isSinaWeiboSSODisabled() {
        return mSinaWeiboSSODisabled;
    }

    public int getShareIndex() {
        return mShareIndex;
    }

    /**
     * Seconds to milliseconds; the default -1 becomes -1000, so the disabled marker does not
     * survive as -1 here, and isEventSharePromptDisabled tests the raw fields instead.
     */
    public long getShareInterval() {
        return mShareInterval * 1000;
    }

    /**
     * True only when both raw fields still hold -1; a server value for either one enables the
     * prompt.
     */
    public boolean isEventSharePromptDisabled() {
        return mShareIndex == DEFAULT_EVENT_SHARE_DISABLED && mShareInterval == DEFAULT_EVENT_SHARE_DISABLED;
    }

    public boolean isMemesDisabled() {
        return mMemesDisabled;
    }

    public void setMemesDisabled(boolean memesDisabled) {
        this.mMemesDisabled = memesDisabled;
    }

    public boolean isWearDisabled() {
        return mWearDisabled;
    }

    /**
     * Seconds to milliseconds in int arithmetic; the default 600 becomes 600000.
     */
    public int getWearUpdateInterval() {
        return mWearUpdateInterval * 1000;
    }

    public boolean isFacebookFollowPromptDisabled() {
        return mFacebookFollowPromptDisabled;
    }

    public boolean isTwitterFollowPromptDisabled() {
        return mTwitterFollowPromptDisabled;
    }

    public boolean isWeiboOnlyEnabled() {
        return mWeiboOnlyEnabled;
    }

    public boolean isLikePermissionEnabled() {
        return mLikePermissionEnabled;
    }

    /**
     * True only when both the permission flag and the experience flag are true, so a false
     * permission flag also turns the experience off.
     */
    public boolean isLikeExperienceEnabled() {
        return isLikePermissionEnabled() && mLikeExperienceEnabled;
    }
}
