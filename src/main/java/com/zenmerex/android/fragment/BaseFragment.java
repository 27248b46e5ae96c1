/*
 * Base for app fragments: it runs the application's injection on create and reports analytics
 * screen, entry and exit events on resume and pause. Subclasses set the tag name and tagging flag,
 * which by default are null and false.
 */
package com.zenmerex.android.fragment;

import android.os.Bundle;

import com.seldalin.fragment.CommonFragment;
import com.zenmerex.android.PULApplication;
import com.zenmerex.android.util.analytics.PULAnalytics;

public abstract class BaseFragment extends CommonFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so injected fields are ready before later lifecycle
        // callbacks such as onViewCreated.
        PULApplication.getContext().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen and entry events go out on every resume and the exit event on every pause, so
        // each visible period gets one entry and one exit.
        PULAnalytics.screen(getAnalyticsTagName(), shouldTagAnalyticsEvent());
        PULAnalytics.entry(getAnalyticsTagName(), shouldTagAnalyticsEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        PULAnalytics.exit(getAnalyticsTagName(), shouldTagAnalyticsEvent());
    }

    @Override
    public boolean shouldTagAnalyticsEvent() {
        return false;
    }

    @Override
    public String getAnalyticsTagName() {
        return null;
    }
}
