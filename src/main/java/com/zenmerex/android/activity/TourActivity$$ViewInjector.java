/*
 * Binds TourActivity's login button and its background and logo image views from the inflated
 * views, and wires the button's clicks to onLogin; reset clears the three fields.
 */
package com.zenmerex.android.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gc.materialdesign.views.ButtonRectangle;
import com.zenmerex.android.R;

public class TourActivity$$ViewInjector<T extends TourActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both a field and a method because this one view serves both.
    view = (View) finder.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onLogin'");
    target.mLogin = (ButtonRectangle) finder.castView(view, R.id.login, "field 'mLogin'");
    // Clicks pass through DebouncingOnClickListener, which drops repeat clicks in quick
    // succession, so one tap starts one sign-in.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLogin(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tour_background, "field 'mTourBackground'");
    target.mTourBackground = (ImageView) finder.castView(view, R.id.tour_background, "field 'mTourBackground'");
    view = (View) finder.findRequiredView(source, R.id.tour_logo, "field 'mTourLogo'");
    target.mTourLogo = (ImageView) finder.castView(view, R.id.tour_logo, "field 'mTourLogo'");
  }

  @Override public void reset(T target) {
    target.mLogin = null;
    target.mTourBackground = null;
    target.mTourLogo = null;
  }
}
