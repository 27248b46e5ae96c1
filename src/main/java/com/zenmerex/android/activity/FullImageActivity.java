/*
 * Hosts the full-image fragment under a translucent toolbar. When the activity is reused for a new
 * intent, onNewIntent forwards that intent to the fragment found by id so it can update itself.
 * This assumes the layout set in onCreate contains a FullImageFragment with that id.
 */
package com.zenmerex.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zenmerex.android.R;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.fragment.FullImageFragment;

/**
 * An activity to hold a full image fragment.
 */
public class FullImageActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_full_image);
    }

    @Override
    protected boolean isToolbarTranslucent() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FullImageFragment fragment = (FullImageFragment) getSupportFragmentManager().findFragmentById(R.id.full_image_fragment);
        fragment.onNewIntent(intent);
    }

    @Override
    public String getAnalyticsTagName() {
        return AnalyticsEvent.TAG_FULL_IMAGE_VIEW;
    }
}
