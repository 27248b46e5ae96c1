/*
 * ButterKnife injector for SocialUpdateListItem. inject looks up eight required views in source by
 * ID and assigns them to the item's package-private fields. reset nulls the same eight fields, so
 * the item keeps no view references after a reset.
 */
package com.zenmerex.android.view.listitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmerex.android.R;

public class SocialUpdateListItem$$ViewInjector<T extends com.zenmerex.android.view.listitem.SocialUpdateListItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView fails, naming the quoted field, when the ID is absent. castView then
    // checks the view against the field's type before it is assigned.
    view = finder.findRequiredView(source, R.id.user_image, "field 'mUserImage'");
    target.mUserImage = finder.<ImageView>castView(view, R.id.user_image, "field 'mUserImage'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.<TextView>castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.update_image, "field 'mUpdateImage'");
    target.mUpdateImage = finder.<ImageView>castView(view, R.id.update_image, "field 'mUpdateImage'");
    view = finder.findRequiredView(source, R.id.update_time, "field 'mUpdateTime'");
    target.mUpdateTime = finder.<TextView>castView(view, R.id.update_time, "field 'mUpdateTime'");
    view = finder.findRequiredView(source, R.id.video_play_button, "field 'mVideoPlayButton'");
    target.mVideoPlayButton = finder.<ImageView>castView(view, R.id.video_play_button, "field 'mVideoPlayButton'");
    view = finder.findRequiredView(source, R.id.update_image_container, "field 'mUpdateImageContainer'");
    target.mUpdateImageContainer = finder.<FrameLayout>castView(view, R.id.update_image_container, "field 'mUpdateImageContainer'");
    view = finder.findRequiredView(source, R.id.update_text, "field 'mUpdateText'");
    target.mUpdateText = finder.<TextView>castView(view, R.id.update_text, "field 'mUpdateText'");
    view = finder.findRequiredView(source, R.id.share_button, "field 'mShareButton'");
    // The share button field is a plain View, so it is assigned without a cast.
    target.mShareButton = view;
  }

  @Override public void reset(T target) {
    target.mUserImage = null;
    target.mUserName = null;
    target.mUpdateImage = null;
    target.mUpdateTime = null;
    target.mVideoPlayButton = null;
    target.mUpdateImageContainer = null;
    target.mUpdateText = null;
    target.mShareButton = null;
  }
}
