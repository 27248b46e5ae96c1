/*
 * ButterKnife injector for CategoryListItem. inject binds the time and title views as required and
 * the name view as optional, and reset clears all three fields.
 */
package com.zenmerex.android.view.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmerex.android.R;

public class CategoryListItem$$ViewInjector<T extends com.zenmerex.android.view.listitem.CategoryListItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_time, "field 'mEventTime'");
    target.mEventTime = finder.<TextView>castView(view, R.id.event_time, "field 'mEventTime'");
    view = finder.findRequiredView(source, R.id.event_title, "field 'mEventTitle'");
    target.mEventTitle = finder.<TextView>castView(view, R.id.event_title, "field 'mEventTitle'");
    // findOptionalView returns null when the layout lacks event_name. This leaves mEventName null,
    // which CategoryListItem.render checks.
    view = finder.findOptionalView(source, R.id.event_name, null);
    target.mEventName = finder.<TextView>castView(view, R.id.event_name, "field 'mEventName'");
  }

  @Override public void reset(T target) {
    target.mEventTime = null;
    target.mEventTitle = null;
    target.mEventName = null;
  }
}
