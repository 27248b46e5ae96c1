/*
 * Shows the event feed layout inside the shared toolbar frame with the default action bar
 * settings, and reports the event-feed tag for analytics.
 */
package com.zenmerex.android.activity;

import android.os.Bundle;

import com.zenmerex.android.R;
import com.zenmerex.android.analytics.AnalyticsEvent;

public class EventFeedActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_feed);
    }

    @Override
    public String getAnalyticsTagName() {
        return AnalyticsEvent.TAG_EVENT_FEED_VIEW;
    }
}
