/*
 * Binds CreateMemeFragment's preview image and its top and bottom text fields to their views by id
 * in inject, and sets those fields back to null in reset.
 */
package com.zenmerex.android.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenmerex.android.R;

public class CreateMemeFragment$$ViewInjector<T extends com.zenmerex.android.fragment.CreateMemeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.preview_image, "field \'mPreviewImage\'");
    target.mPreviewImage = finder.<ImageView>castView(view, R.id.preview_image, "field \'mPreviewImage\'");
    view = finder.findRequiredView(source, R.id.top_text, "field \'mTopText\'");
    target.mTopText = finder.<EditText>castView(view, R.id.top_text, "field \'mTopText\'");
    view = finder.findRequiredView(source, R.id.bottom_text, "field \'mBottomText\'");
    target.mBottomText = finder.<EditText>castView(view, R.id.bottom_text, "field \'mBottomText\'");
  }

  /**
   * After reset the fragment's view fields are null, which is the state the null checks on
   * mPreviewImage in the fragment's callbacks guard against.
   */
  @Override public void reset(T target) {
    target.mPreviewImage = null;
    target.mTopText = null;
    target.mBottomText = null;
  }
}
