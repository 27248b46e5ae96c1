/*
 * Holds the string key for the feed image transition extra.
 */
package com.zenmerex.android.util;

public class TransitionExtra {

    public static final String EXTRA_FEED_IMAGE = "extra.feed.image";

}
