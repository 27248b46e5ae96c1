/*
 * ButterKnife injector for CategoryDashboardListItem. inject finds the image, title and subtitle
 * views by ID in source and stores them in the item's package-private fields, and reset clears
 * those fields again.
 */
package com.zenmerex.android.view.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldalin.view.widget.AspectImageView;
import com.zenmerex.android.R;

public class CategoryDashboardListItem$$ViewInjector<T extends com.zenmerex.android.view.listitem.CategoryDashboardListItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the layout lacks the ID. castView then
    // checks that the view matches the field's type.
    view = finder.findRequiredView(source, R.id.dashboard_image, "field 'mDashboardImage'");
    target.mDashboardImage = finder.<AspectImageView>castView(view, R.id.dashboard_image, "field 'mDashboardImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'mSubtitle'");
    target.mSubtitle = finder.<TextView>castView(view, R.id.subtitle, "field 'mSubtitle'");
  }

  @Override public void reset(T target) {
    target.mDashboardImage = null;
    target.mTitle = null;
    target.mSubtitle = null;
  }
}
