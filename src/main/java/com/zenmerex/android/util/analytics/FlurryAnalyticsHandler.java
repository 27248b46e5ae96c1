/*
 * Adapts the AnalyticsHandler interface to the Flurry SDK. The constructor initializes the static
 * FlurryAgent with the given API key. open and close map to Flurry session start and end for an
 * activity, and event and screen tags become FlurryAgent.logEvent calls, so an instance must be
 * built before any session call.
 */
package com.zenmerex.android.util.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.seldalin.util.CollectionUtils;
import com.seldalin.util.analytics.AnalyticsHandler;
import com.flurry.android.FlurryAgent;
import com.zenmerex.android.analytics.AnalyticsEvent;

import java.util.Map;

public class FlurryAnalyticsHandler implements AnalyticsHandler {
	public FlurryAnalyticsHandler(Context context, String key) {
		FlurryAgent.init(context, key);
		FlurryAgent.setLogLevel(Log.VERBOSE);
		FlurryAgent.setLogEnabled(false);
	}

	@Override
	public void open(Activity activity) {
		FlurryAgent.onStartSession(activity);
	}
	
	@Override
	public void close(Activity activity) {
		FlurryAgent.onEndSession(activity);
	}
	
	@Override
	public void setCustomerId(String customerId) {
		FlurryAgent.setUserId(customerId);
	}

	@Override
	public void setCustomerName(String name) {
	}

	@Override
	public void upload() {
	}

	@Override
	public void tagEvent(String name, String value) {
		// A single value is sent as a one-entry map keyed by AnalyticsEvent.KEY_ACTION, so
		// tagEvent("Home", "Entry") logs Home with that key mapped to Entry.
		Map<String, String> data = CollectionUtils.newHashMap(Pair.create(AnalyticsEvent.KEY_ACTION, value));
		FlurryAgent.logEvent(name, data);
	}

	@Override
	public void tagEvent(String name, Map<String, String> data) {
		FlurryAgent.logEvent(name, data);
	}
	
	@Override
	public void tagScreen(String name) {
		// Screen tags are plain events named after the screen, with no parameters.
		FlurryAgent.logEvent(name);
	}
}
