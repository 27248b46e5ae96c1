package com.seldalin.util.analytics;

/**
 * Lets an object give its analytics tag name and say whether to tag an event.
 */
public interface AnalyticsTaggable {

    public String getAnalyticsTagName();

    public boolean shouldTagAnalyticsEvent();
}
