package com.zenmerex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.seldalin.util.CollectionUtils;
import com.seldalin.util.IntentBuilder;
import com.zenmerex.android.fragment.BaseFragment;

import java.util.List;

/**
 * Displays any fragment layout whose resource id arrives as an intent extra, built through the
 * nested Builder. The layout id and dialog flag come from the intent on first creation and from
 * the saved state after recreation, and onSaveInstanceState writes them back under the same keys.
 * The analytics tag is taken from the first hosted fragment that asks to be tagged.
 */
public class GenericFragmentActivity extends BaseToolbarActivity {

    //Input extras
    private int mLayoutId;
    private boolean mDialogMode;
    private String mAnalyticsTagName;

    @Override
    protected void requestWindowFeature() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = this.getIntent();
            // This defaults to 0 when the extra is absent.
            mLayoutId = intent.getIntExtra(IntentBuilder.EXTRA_LAYOUT_ID, 0);
            mDialogMode = intent.getBooleanExtra(IntentBuilder.EXTRA_DIALOG_MODE, false);
        } else {
            mLayoutId = savedInstanceState.getInt(IntentBuilder.EXTRA_LAYOUT_ID);
            mDialogMode = savedInstanceState.getBoolean(IntentBuilder.EXTRA_DIALOG_MODE);
        }

        super.onCreate(savedInstanceState);

        this.setContentView(mLayoutId);

        // This is read after setContentView so the fragments declared in the layout are already
        // attached. Every hosted fragment must be a BaseFragment or the cast fails, and the result
        // is null when none opts in.
        this.mAnalyticsTagName = this.getAnalyticsTagNameFromFragment();
    }

    private String getAnalyticsTagNameFromFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (CollectionUtils.isNotEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                if (baseFragment.shouldTagAnalyticsEvent()) {
                    return baseFragment.getAnalyticsTagName();
                }
            }
        }
        return null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(IntentBuilder.EXTRA_LAYOUT_ID, mLayoutId);
        outState.putBoolean(IntentBuilder.EXTRA_DIALOG_MODE, mDialogMode);
    }

    @Override
    public String getAnalyticsTagName() {
        return mAnalyticsTagName;
    }

    public static class Builder extends IntentBuilder {

        public Builder(Context context, int layoutId) {
            super(context, GenericFragmentActivity.class);
            // This calls the parent's withLayoutId directly, bypassing the override below, which
            // throws so the id cannot be changed after construction.
            super.withLayoutId(layoutId);
        }

        @Override
        public IntentBuilder withLayoutId(int layoutId) {
            throw new RuntimeException("Layout id has to be passed in constructor");
        }
    }
}
