/*
 * Base for refreshable fragments: it injects dependencies on create, shows the app's progress
 * color in the swipe-refresh spinner and turns off analytics tagging.
 */
package com.zenmerex.android.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.seldalin.fragment.CommonRefreshFragment;
import com.zenmerex.android.PULApplication;
import com.zenmerex.android.R;

public abstract class BaseRefreshFragment extends CommonRefreshFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PULApplication.getContext().inject(this);
    }

    @Override
    protected void setColorSchemeResources(SwipeRefreshLayout refreshLayout) {
        super.setColorSchemeResources(refreshLayout);
        // This runs after super, so the app color overrides any colors set by the parent; the same
        // color is passed four times, so the spinner does not cycle colors.
        refreshLayout.setColorSchemeResources(
                R.color.progress_color, R.color.progress_color, R.color.progress_color, R.color.progress_color);
    }

    @Override
    public boolean shouldTagAnalyticsEvent() {
        return false;
    }

}
