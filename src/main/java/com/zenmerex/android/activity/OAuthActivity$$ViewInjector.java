/*
 * Binds OAuthActivity's web view and swipe-refresh layout from the inflated views after the
 * BaseToolbarActivity injector has bound its own views; reset clears them in the same layered
 * order.
 */
package com.zenmerex.android.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.seldalin.view.widget.CommonWebView;
import com.zenmerex.android.R;

public class OAuthActivity$$ViewInjector<T extends OAuthActivity> extends BaseToolbarActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // findRequiredView fails with the given field description when the id is absent, and castView
    // reports a wrong view type the same way.
    view = (View) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = (CommonWebView) finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = (View) finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.pull_to_refresh, "field 'mSwipeRefreshLayout'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.mWebView = null;
    target.mSwipeRefreshLayout = null;
  }
}
