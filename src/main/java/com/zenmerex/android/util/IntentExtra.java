/*
 * Holds the string keys that senders and receivers of intent extras share, so both sides use the
 * same name for each value.
 */
package com.zenmerex.android.util;

public class IntentExtra {

	public static final String EXTRA_ADAPTER_ITEMS = "extra.adapter.items";
	public static final String EXTRA_BITMAP = "extra.bitmap";
	public static final String EXTRA_BITMAP_EDITED = "extra.bitmap.edited";
	public static final String EXTRA_PHOTO_URL = "extra.photo.url";
	public static final String EXTRA_SOCIAL_EVENT = "extra.social.event";
	public static final String EXTRA_REQUEST = "extra.request";
	public static final String EXTRA_VIDEO_URL = "extra.video.url";
	public static final String EXTRA_VIDEO_POSITION = "extra.video.position";
	public static final String EXTRA_WEB_VIEW_INFO = "extra.web.view.info";

}
