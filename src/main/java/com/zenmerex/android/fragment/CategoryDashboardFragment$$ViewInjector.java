/*
 * Binds CategoryDashboardFragment's BaseRecycleView from the view with id recycle_view, and clears
 * that reference again on reset.
 */
package com.zenmerex.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmerex.android.R;
import com.zenmerex.android.view.widget.BaseRecycleView;

public class CategoryDashboardFragment$$ViewInjector<T extends CategoryDashboardFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    // castView turns the found View into a BaseRecycleView, naming the field in its message if the
    // cast fails.
    target.mRecycleView = (BaseRecycleView) finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
  }

  @Override public void reset(T target) {
    target.mRecycleView = null;
  }
}
