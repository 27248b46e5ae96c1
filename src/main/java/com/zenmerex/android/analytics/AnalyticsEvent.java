/*
 * Holds string constants for analytics logging: keys, action values, and screen or adapter tag
 * names. The adapters pass them to PULAnalytics.tag as a tag followed by alternating key and value
 * strings. The values are the labels recorded, so renaming one changes what is logged.
 */
package com.zenmerex.android.analytics;

public class AnalyticsEvent {

    /**
     * Keys and values pair by position in the tag call, e.g. KEY_TYPE followed by "Video" or
     * "Image".
     */
    public static final String KEY_TYPE = "Type";
    public static final String KEY_SOURCE = "Source";
    public static final String KEY_INDEX = "Index";
    public static final String KEY_ACTION = "Action";
    private static final String KEY_ID = "Id";

    public static final String ACTION_CLICK = "Click";
    public static final String ACTION_POST = "Post";
    public static final String ACTION_ENTER_TEXT = "Entered Text";

    public static final String TAG_CATEGORY_ADAPTER = "Category List";
    public static final String TAG_EVENT_FEED_VIEW = "Event Feed View";
    public static final String TAG_FEED_ADAPTER = "Feed List";
    public static final String TAG_VIDEO_PLAYER_VIEW = "Video View";
    public static final String TAG_FULL_IMAGE_VIEW = "Full Picture View";
    public static final String TAG_MEME_GENERATOR = "Meme Generator";
    public static final String TAG_SHARE = "Share";
    public static final String TAG_CATEGORY_DASHBOARD_VIEW = "Category Dashboard View";
    public static final String TAG_LOGIN_TOUR_VIEW = "Login Tour View";
    public static final String TAG_MAINTENANCE_VIEW = "Maintenance View";
    public static final String TAG_FORCE_UPGRADE_VIEW = "Force Upgrade View";
    public static final String TAG_WEB_VIEW = "Web View";
    public static final String TAG_OAUTH_VIEW = "OAuth View";
}
