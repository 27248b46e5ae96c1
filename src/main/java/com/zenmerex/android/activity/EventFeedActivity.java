package com.zenmerex.android.activity;

import android.os.Bundle;

import com.zenmerex.android.R;

public class EventFeedActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated inside the toolbar wrapper set up by BaseToolbarActivity.
        setContentView(R.layout.activity_event_feed);
    }

    @Override
    public String getAnalyticsTagName() {
        // Name reported as this screen's analytics tag.
        return "Event Feed View";
    }
}
