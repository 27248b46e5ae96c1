/*
 * Base for the debug screens: supplies the fragment_debug layout, whose recycle_view is injected
 * into mBaseRecycleView, and opts out of analytics tagging.
 */
package com.zenmerex.android.debug;

import butterknife.InjectView;

import com.zenmerex.android.R;
import com.zenmerex.android.fragment.BaseFragment;
import com.zenmerex.android.view.widget.BaseRecycleView;

public abstract class BaseDebugFragment extends BaseFragment {

    @InjectView(R.id.recycle_view)
    BaseRecycleView mBaseRecycleView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_debug;
    }

    @Override
    public String getAnalyticsTagName() {
        return null;
    }

    @Override
    public boolean shouldTagAnalyticsEvent() {
        return false;
    }
}
