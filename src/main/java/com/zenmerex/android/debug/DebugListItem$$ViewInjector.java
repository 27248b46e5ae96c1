/*
 * Binds a DebugListItem's title TextView from its view hierarchy, and clears that reference again
 * on reset.
 */
package com.zenmerex.android.debug;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmerex.android.R;

public class DebugListItem$$ViewInjector<T extends DebugListItem> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view with this id exists, and names the field in its error
    // message.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
  }
}
