/*
 * inject finds the photo view by id in the inflated layout and assigns it to mPhotoView, and reset
 * sets the field to null again. The lookup is required, so a layout without photo_view makes
 * inject throw.
 */
package com.zenmerex.android.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenmerex.android.R;

/**
 * Injects the annotated views into the target fragment.
 */
public class FullImageFragment$$ViewInjector<T extends FullImageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'mPhotoView'");
    target.mPhotoView = finder.castView(view, R.id.photo_view, "field 'mPhotoView'");
  }

  @Override public void reset(T target)
  {
    target.mPhotoView = null;
  }
}
