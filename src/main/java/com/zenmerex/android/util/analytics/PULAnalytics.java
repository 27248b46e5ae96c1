/*
 * Holds one process-wide analytics facade around an AnalyticsHandler, set by init and read by get.
 * Instance methods log each call through LoggerUtils and then forward it to the handler. The
 * static screen, entry, exit and tag helpers skip a null tag name and otherwise go through get(),
 * so init must run before any of them or they fail with a null pointer.
 */
package com.zenmerex.android.util.analytics;

import com.seldalin.activity.CommonActivity;
import com.seldalin.util.CollectionUtils;
import com.seldalin.util.LoggerUtils;
import com.seldalin.util.analytics.AnalyticsHandler;
import com.zenmerex.android.analytics.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class PULAnalytics {
	/**
	 * An instance field built from getClass(), so a subclass logs under its own simple name.
	 */
	private final String TAG = getClass().getSimpleName();
	
	private static final String REFERRAL_EVENT = "App Referral";
	private static final String ERROR_EVENT = "App Error";

	/**
	 * Replaced on every init call, and null until the first one.
	 */
	protected static PULAnalytics sPULAnalytics;

	public static void init(AnalyticsHandler analyticsHandler) {
		sPULAnalytics = new PULAnalytics(analyticsHandler);
	}

	public static PULAnalytics get() {
		return sPULAnalytics;
	}
	
	private AnalyticsHandler mSessionHandler;
		
	PULAnalytics(AnalyticsHandler analyticsHandler) {
		mSessionHandler = analyticsHandler;
	}

	public AnalyticsHandler getSession() {
		return mSessionHandler;
	}

	public void openSession(CommonActivity activity) {
		LoggerUtils.i(TAG, "Open session");
		getSession().open(activity);
	}

	public void closeSession(CommonActivity activity) {
		LoggerUtils.i(TAG, "Close session");
		getSession().close(activity);		
	}
	
	public void upload() {
		getSession().upload();
	}
	
	public void tagReferralEvent(Map<String, String> data) {
		tagEvent(REFERRAL_EVENT, data);
	}
	
	public void tagErrorEvent(String key, String value) {
		tagEvent(ERROR_EVENT, key, value);
	}

	/**
	 * Builds a one-entry map. Calls such as tagEvent(name, KEY_ACTION, "Exit") pick this overload
	 * over the varargs one, because Java prefers fixed arity.
	 */
	protected void tagEvent(String name, String key, String value) {
		Map<String, String> data = new HashMap<String, String>();
		data.put(key, value);
		tagEvent(name, data);
	}

	/**
	 * Reached from tag with a String array, which CollectionUtils.toMap turns into the event map.
	 */
	protected void tagEvent(String name, String... dataArray) {
		Map<String, String> data = CollectionUtils.toMap(dataArray);
		tagEvent(name, data);
	}
	
	protected void tagEvent(String name, Map<String, String> data) {
		LoggerUtils.i(TAG, "Tag screen event: " + name);
		// Logs each key and value before sending, and skips the loop when
		// CollectionUtils.isNotEmpty rejects the map.
		if (CollectionUtils.isNotEmpty(data)) {
			for (String eventKey : data.keySet()) {
				LoggerUtils.i(TAG, eventKey + " : " + data.get(eventKey));
			}
		}
		getSession().tagEvent(name, data);
	}	

	protected void tagScreen(String name) {
		LoggerUtils.i(TAG, "Tag screen: " + name);
		getSession().tagScreen(name);
	}

	/**
	 * Does nothing when the name is null or needTagAnalytics is false, and entry and exit below
	 * follow the same rule.
	 */
	public static void screen(String analyticsTagName, boolean needTagAnalytics) {
		if (analyticsTagName != null && needTagAnalytics) {
			get().tagScreen(analyticsTagName);
		}
	}
	
	public static void entry(String analyticsTagName, boolean needTagAnalytics) {
		if (analyticsTagName != null && needTagAnalytics) {
			get().tagEvent(analyticsTagName, AnalyticsEvent.KEY_ACTION, "Entry");
		}
	}
	
	public static void exit(String analyticsTagName, boolean needTagAnalytics) {
		if (analyticsTagName != null && needTagAnalytics) {
			get().tagEvent(analyticsTagName, AnalyticsEvent.KEY_ACTION, "Exit");
		}
	}
	
	public static void tag(String analyticsTagName, String... dataArray) {
		if (analyticsTagName != null) {
			get().tagEvent(analyticsTagName, dataArray);
		}
	}

	public void setCustomerInfo(String customerId, String name) {
		getSession().setCustomerId(customerId);
		getSession().setCustomerName(name);
	}
}
