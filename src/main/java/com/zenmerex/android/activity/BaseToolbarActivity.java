package com.zenmerex.android.activity;

import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seldalin.util.ResourceUtils;
import com.zenmerex.android.R;

/**
 * Wraps every layout passed to setContentView inside a shared toolbar layout and installs that
 * toolbar as the support action bar. Subclasses choose the translucent variant, title visibility
 * and up navigation by overriding the three boolean hooks, which setContentView reads directly and
 * through setupActionBar.
 */
public abstract class BaseToolbarActivity extends BaseActivity {


    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void requestWindowFeature() {

    }

    @Override
    public void setContentView(int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        int resourceId = R.layout.activity_toolbar;
        if (this.isToolbarTranslucent()) {
            resourceId = R.layout.activity_translucent_toolbar;
        }
        // The wrapper is inflated without a parent, and the caller's layout is then attached
        // inside its container view. The wrapper becomes the content through the View overload, so
        // this override is not entered again.
        View contentView = inflater.inflate(resourceId, null, false);
        ViewGroup container = ButterKnife.findById(contentView, R.id.container);
        inflater.inflate(layoutResId, container, true);
        setContentView(contentView);
        // mToolbar must already be bound from the wrapper layout here, since both the action bar
        // and the elevation use it.
        setSupportActionBar(mToolbar);
        setupActionBar(getSupportActionBar());

        ViewCompat.setElevation(mToolbar, ResourceUtils.dpToPixels(4));
    }

    protected void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(this.isDisplayHomeAsUp());
        actionBar.setDisplayShowTitleEnabled(this.isTitleEnabled());
    }

    /**
     * Use this flag to pick the translucent toolbar layout instead of the default one.
     *
     * @return True if the toolbar should be translucent else false.
     */
    protected boolean isToolbarTranslucent() {
        return false;
    }

    protected boolean isTitleEnabled() {
        return true;
    }

    protected boolean isDisplayHomeAsUp() {
        return true;
    }

    @Override
    public Toolbar getToolbar() {
        return this.mToolbar;
    }
}
