/*
 * inject finds the progress indicator and the video view by id. The first is stored as a plain
 * View and the second is cast to VideoView; reset sets both fields back to null. Both lookups are
 * required, so if either id is missing from the layout, inject throws.
 */
package com.zenmerex.android.fragment;

import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.zenmerex.android.R;

/**
 * Injects the annotated views into the target fragment.
 */
public class VideoPlayerFragment$$ViewInjector<T extends VideoPlayerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressView'");
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.video_player, "field 'mVideoView'");
    target.mVideoView = (VideoView) finder.castView(view, R.id.video_player, "field 'mVideoView'");
  }

  @Override public void reset(T target)
  {
    target.mProgressView = null;
    target.mVideoView = null;
  }
}
