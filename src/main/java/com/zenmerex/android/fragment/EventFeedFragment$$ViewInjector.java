/*
 * Binds EventFeedFragment's recycler view, its new-posts button and that button's card container
 * to their views by id in inject, and sets those fields back to null in reset.
 */
package com.zenmerex.android.fragment;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.ButterKnife;

import com.gc.materialdesign.views.ButtonFlat;
import com.zenmerex.android.R;
import com.zenmerex.android.view.widget.BaseRecycleView;

public class EventFeedFragment$$ViewInjector<T extends com.zenmerex.android.fragment.EventFeedFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field \'mRecycleView\'");
    target.mRecycleView = finder.<BaseRecycleView>castView(view, R.id.recycle_view, "field \'mRecycleView\'");
    view = finder.findRequiredView(source, R.id.new_posts, "field \'mNewPosts\'");
    target.mNewPosts = finder.<ButtonFlat>castView(view, R.id.new_posts, "field \'mNewPosts\'");
    view = finder.findRequiredView(source, R.id.new_posts_container, "field \'mNewPostsContainer\'");
    target.mNewPostsContainer = finder.<CardView>castView(view, R.id.new_posts_container, "field \'mNewPostsContainer\'");
  }

  /**
   * Once reset runs, the fragment's mRecycleView checks take their null branches; for example,
   * polled updates are then inserted without restoring the scroll position.
   */
  @Override public void reset(T target) {
    target.mRecycleView = null;
    target.mNewPosts = null;
    target.mNewPostsContainer = null;
  }
}
