/*
 * Base for the app's activities: after the parent setup it injects the activity's fields from the
 * application's object graph, and it opts every subclass into analytics tagging.
 */
package com.zenmerex.android.activity;

import android.os.Bundle;

import com.seldalin.activity.CommonActivity;
import com.zenmerex.android.PULApplication;

public abstract class BaseActivity extends CommonActivity {

    @Override
    protected void requestWindowFeature() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PULApplication.getContext().inject(this);
    }

    @Override
    public boolean shouldTagAnalyticsEvent() {
        return true; // All activities
    }
}
