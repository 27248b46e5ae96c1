/*
 * Binds the view with id toolbar to the activity's mToolbar field; findRequiredView fails if the
 * view is missing, and reset clears the field so the activity no longer holds the view.
 */
package com.zenmerex.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.zenmerex.android.R;

public class BaseToolbarActivity$$ViewInjector<T extends com.zenmerex.android.activity.BaseToolbarActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
  }
}
