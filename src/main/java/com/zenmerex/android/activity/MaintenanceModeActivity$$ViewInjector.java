/*
 * Extends the toolbar binding with the retry button. After the parent binds mToolbar, it binds
 * mRetryButton and routes clicks to onRetryClicked through a debouncing listener, which drops
 * rapid repeat clicks. reset clears both the parent field and the button field.
 */
package com.zenmerex.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gc.materialdesign.views.ButtonRectangle;
import com.zenmerex.android.R;

public class MaintenanceModeActivity$$ViewInjector<T extends com.zenmerex.android.activity.MaintenanceModeActivity> extends BaseToolbarActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.retry_button, "field 'mRetryButton' and method 'onRetryClicked'");
    target.mRetryButton = finder.castView(view, R.id.retry_button, "field 'mRetryButton'");
    // target is final so the anonymous listener can call back into the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRetryClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mRetryButton = null;
  }
}
