package com.zenmerex.android.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.cyvatec.node.web.WebViewInfo;
import com.zenmerex.android.R;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.util.IntentExtra;

/**
 * Shows the upgrade page of the WebViewInfo extra in a WebViewFragment (declared in the layout; it
 * reads the same extra). A fullscreen info hides the action bar.
 */
public class ForceUpgradeActivity extends BaseToolbarActivity {

    private WebViewInfo mWebViewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView, which calls setupActionBar.
        mWebViewInfo = getIntent().getParcelableExtra(IntentExtra.EXTRA_WEB_VIEW_INFO);
        this.setContentView(R.layout.activity_force_upgrade);
    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        super.setupActionBar(actionBar);
        actionBar.setTitle(mWebViewInfo.getTitle());
        if (mWebViewInfo.isFullscreen()) {
            actionBar.hide();
        }
    }

    @Override
    public String getAnalyticsTagName() {
        return AnalyticsEvent.TAG_FORCE_UPGRADE_VIEW;
    }
}
