/*
 * Declares what an analytics backend offers: per-activity open and close, screen and event tagging
 * with one value or a map of extras, upload, and customer id and name setters.
 */
package com.seldalin.util.analytics;

import android.app.Activity;

import java.util.Map;

public interface AnalyticsHandler {

    public void open(Activity activityContext);

    public void tagScreen(String screenName);

    public void tagEvent(String event, String value);

    public void tagEvent(String event, Map<String, String> extras);

    public void close(Activity activityContext);

    public void upload();

    public void setCustomerId(String customerId);

    public void setCustomerName(String customerName);
}
