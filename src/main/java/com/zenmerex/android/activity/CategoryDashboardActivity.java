/*
 * Shows the category dashboard with up navigation turned off and an options menu built from two
 * menu resources, whose debug item is inflated but set invisible. onDebugClick opens a generic
 * fragment screen with the debug layout. onLogoutClick records a Logout analytics action under
 * this screen's tag and hands the same tag to a new LogoutProvider to carry out the logout.
 */
package com.zenmerex.android.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zenmerex.android.R;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.provider.LogoutProvider;
import com.zenmerex.android.util.analytics.PULAnalytics;

public class CategoryDashboardActivity extends BaseToolbarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_category_dashbaord);
    }

    @Override
    protected boolean isDisplayHomeAsUp() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.debug, menu);
        getMenuInflater().inflate(R.menu.logout, menu);

        MenuItem debugMenuItem = menu.findItem(R.id.menu_debug);
        // The item is hidden rather than left out, so it still exists in the menu and can be found
        // by id.
        debugMenuItem.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    public void onDebugClick(MenuItem item) {
        new GenericFragmentActivity.Builder(this, R.layout.activity_debug).startActivity(this);
    }

    public void onLogoutClick(MenuItem item) {
        PULAnalytics.tag(this.getAnalyticsTagName(), AnalyticsEvent.KEY_ACTION, "Logout");
        LogoutProvider logoutProvider = new LogoutProvider();
        logoutProvider.logout(this, this.getAnalyticsTagName());
    }

    @Override
    public String getAnalyticsTagName() {
        return AnalyticsEvent.TAG_CATEGORY_DASHBOARD_VIEW;
    }
}
