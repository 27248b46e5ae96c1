/*
 * Shows the paged feed of updates for one social event. A refresh sets the request offset to 0 and
 * fetches. The response listener replaces the list when the offset is 0 and appends otherwise,
 * then stores the next offset for the following page; scrolling near the end asks for more pages
 * until the request has none left. A polling helper, started with the view and paused and resumed
 * with the fragment, delivers new updates. These are inserted at the top without moving the
 * visible item, and a button then scrolls back to them.
 */
package com.zenmerex.android.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.seldalin.util.CommonAnimatorListener;
import com.seldalin.util.FragmentUtils;
import com.seldalin.util.LoggerUtils;
import com.seldalin.util.ResourceUtils;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.node.update.SocialUpdate;
import com.cyvatec.request.OnResponseListener;
import com.cyvatec.response.update.FeedUpdatesResponse;
import com.gc.materialdesign.views.ButtonFlat;
import com.loopj.android.http.SyncHttpClient;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.zenmerex.android.R;
import com.zenmerex.android.adapter.EventFeedAdapter;
import com.zenmerex.android.http.EventPollingHelper;
import com.zenmerex.android.http.request.EventFeedRequest;
import com.zenmerex.android.util.ActionBarHelper;
import com.zenmerex.android.util.IntentExtra;
import com.zenmerex.android.util.PULToastUtils;
import com.zenmerex.android.view.widget.BaseRecycleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EventFeedFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener,
    EventPollingHelper.OnPolledListener {

  /**
   * Passed to setupMoreListener each time paging is armed, both here and in onRefresh.
   */
  private static final int ONE_PAGE = 5;

  @Inject SyncHttpClient mSyncHttpClient;

  @InjectView(R.id.recycle_view) BaseRecycleView mRecycleView;

  @InjectView(R.id.new_posts) ButtonFlat mNewPosts;

  @InjectView(R.id.new_posts_container) CardView mNewPostsContainer;

  private SocialEvent mSocialEvent;

  private EventFeedAdapter mEventFeedAdapter;

  private GridLayoutManager mLayoutManager;

  private EventFeedRequest mEventFeedRequest;

  private FeedUpdatesResponseOnResponseListener mOnResponseListener;

  private EventPollingHelper mEventPollingHelper;

  @Override protected int getLayoutId() {
    return R.layout.fragment_event_feed;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle bundle;
    if (savedInstanceState == null) {
      bundle = FragmentUtils.getExtras(this);
    } else {
      bundle = savedInstanceState;
    }

    // The event must be present, because on first creation its id is used to build the request.
    mSocialEvent = bundle.getParcelable(IntentExtra.EXTRA_SOCIAL_EVENT);
    mEventFeedAdapter = new EventFeedAdapter(getActivity(), mSyncHttpClient, mSocialEvent);
    // A restored request keeps its offset, so paging continues after the restored items instead of
    // starting over.
    mEventFeedRequest = savedInstanceState == null ? new EventFeedRequest(mSocialEvent.getId())
        : bundle.getParcelable(IntentExtra.EXTRA_REQUEST);

    // Restore adapter data.
    if (savedInstanceState != null) {
      List<SocialUpdate> socialUpdates = savedInstanceState.getParcelableArrayList(IntentExtra.EXTRA_ADAPTER_ITEMS);

      mEventFeedAdapter.replaceAll(socialUpdates);
      // On first creation the adapter is attached only when the first response, success or error,
      // arrives.
      mRecycleView.setAdapter(mEventFeedAdapter);
    }

    // A grid with a span count of 1 lays items out as a single vertical list; the fragment keeps
    // this manager to read and set scroll positions.
    mLayoutManager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false);
    mRecycleView.setLayoutManager(mLayoutManager);

    // Setup standard recycle view specific properties.
    mRecycleView.setRefreshingColorResources(R.color.progress_color, R.color.progress_color,
        R.color.progress_color, R.color.progress_color);
    mRecycleView.setRefreshListener(this);
    mRecycleView.setupMoreListener(this, ONE_PAGE);

    mOnResponseListener = new FeedUpdatesResponseOnResponseListener();
    // A view made again (e.g. back from the back stack) gets a new helper: the old one is released.
    if (mEventPollingHelper != null) {
      mEventPollingHelper.onDestroy();
    }
    mEventPollingHelper = new EventPollingHelper(mSocialEvent);

    mEventPollingHelper.addPolledListener(this).startPolling();

    // Style the text of the "new posts" button.
    TextView textView = mNewPosts.getTextView();
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    textView.setCompoundDrawablePadding((int) ResourceUtils.dpToPixels(16));
    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top_arrow, 0, 0, 0);

    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) textView.getLayoutParams();
    layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.padding_large),
        layoutParams.topMargin, getResources().getDimensionPixelSize(R.dimen.padding_large),
        layoutParams.bottomMargin);

    // Click listeners.
    mNewPosts.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Fades the card out, hides it, then restores alpha to 1 so the card is opaque the next
        // time new posts make it visible.
        mNewPostsContainer.animate()
            .alpha(0)
            .setListener(new CommonAnimatorListener() {
              @Override public void onAnimationEnd(Animator animation) {
                mNewPostsContainer.setVisibility(View.GONE);
                mNewPostsContainer.setAlpha(1);
              }
            })
            .start();

        // New posts are inserted at position 0, so this scrolls to them.
        mLayoutManager.smoothScrollToPosition(mRecycleView.getRecyclerView(), null, 0);
      }
    });
  }

  @Override public void onResume() {
    super.onResume();

    // Forwards the lifecycle to the polling helper created in onViewCreated.
    mEventPollingHelper.onResume();
  }

  @Override public void onPause() {
    super.onPause();

    mEventPollingHelper.onPause();
  }

  @Override public void onDestroy() {
    super.onDestroy();

    mEventPollingHelper.onDestroy();
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The first page is loaded only on first creation; after recreation the items and the request
    // come from saved state.
    if (savedInstanceState == null) {
      onRefresh();
    }

    ActionBarHelper.setEventTitle(getActivity(), getBaseActivity().getSupportActionBar(),
        mSocialEvent);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putParcelable(IntentExtra.EXTRA_SOCIAL_EVENT, mSocialEvent);
    outState.putParcelable(IntentExtra.EXTRA_REQUEST, mEventFeedRequest);
    // Read back in onViewCreated under the same key to refill the adapter.
    outState.putParcelableArrayList(IntentExtra.EXTRA_ADAPTER_ITEMS, (ArrayList<? extends Parcelable>)
        mEventFeedAdapter.getItems());
  }

  // ---------------------------------------------------
  // Implements OnMoreListener
  // ---------------------------------------------------

  @Override public void onMoreAsked(int overallItemsCount, int itemsBeforeMore,
      int maxLastVisiblePosition) {

    // Fetches the next page from the offset stored by the last response; once hasMore reports
    // false, paging stays off until onRefresh arms it again.
    if (mEventFeedRequest.hasMore()) {
      mEventFeedRequest.get(mOnResponseListener);
    } else {
      // No more pages: remove the more listener from the recycle view
      mRecycleView.removeMoreListener();
      onRefreshFinished();
    }
  }

  // ---------------------------------------------------
  // Implements SwipeRefreshLayout.OnRefreshListener
  // ---------------------------------------------------

  @Override public void onRefresh() {
    // Re-arms paging, which onMoreAsked removes after the last page; offset 0 makes the response
    // replace the list instead of appending to it.
    mRecycleView.setupMoreListener(this, ONE_PAGE);

    mEventFeedRequest.setOffset(0);
    mEventFeedRequest.get(mOnResponseListener);
  }

  // ---------------------------------------------------
  // Implements EventPollingHelper.OnPolledListener
  // ---------------------------------------------------

  @Override public void onPolled(FeedUpdatesResponse updateResponse) {
    insertPersistPosition(updateResponse.getUpdates());
  }

  /**
   * Keeps the item the user sees in place while updates go in at the top. position is the first
   * visible index and offset is the pixel bottom of the first child. The count of new items is
   * taken from the change in the adapter's count, not from the size of updates.
   */
  public void insertPersistPosition(List<SocialUpdate> updates) {
    if (mRecycleView != null) {
      // Save scroll position
      int position =  mLayoutManager.findFirstVisibleItemPosition();
      View v = mRecycleView.getRecyclerView().getChildAt(0);
      int offset = v == null ? 0 : v.getBottom();

      int itemCount = mEventFeedAdapter.getItemCount();

      mEventFeedAdapter.insertAll(0, updates);

      int newItemsCount = mEventFeedAdapter.getItemCount() - itemCount;
      // Example: with item 3 first visible and 2 items added, this gives 5, the same item's new
      // index.
      int scrollPosition = position + newItemsCount;

      if (newItemsCount > 0) {
        mNewPostsContainer.setVisibility(View.VISIBLE);
      }

      LoggerUtils.i(TAG, "Top : " + offset + " " + itemCount + " " + scrollPosition);

      float shadowOffset = ResourceUtils.dpToPixels(4);
      // When the first child's bottom lies more than the 4 dp shadow below the top, the next item
      // is placed where that bottom was, less the shadow. With 4 dp at 8 px and a bottom at 120
      // px, position 5 becomes 6, placed at 112 px. Otherwise the target stays the same and its
      // offset is zero or less.
      if (offset > shadowOffset) {
        scrollPosition++;
      }

      mLayoutManager.scrollToPositionWithOffset(scrollPosition, (int) (offset - shadowOffset));
    } else {
      // Without a view the updates are only stored; neither the button nor the scroll position
      // changes.
      mEventFeedAdapter.insertAll(0, updates);
    }
  }

  /**
   * Stops the swipe spinner and the load-more progress; skipped when the view is gone.
   */
  private void onRefreshFinished() {
    if (mRecycleView != null) {
      mRecycleView.getSwipeToRefresh().setRefreshing(false);
      mRecycleView.hideMoreProgress();
      mRecycleView.setLoadingMore(false);
    }
  }

  private class FeedUpdatesResponseOnResponseListener
      implements OnResponseListener<FeedUpdatesResponse> {

    @Override public void onResponseSuccess(FeedUpdatesResponse response) {
      List<SocialUpdate> updates = response.getUpdates();
      // A positive offset marks a following page, which is appended; offset 0 is a refresh, which
      // attaches the adapter and replaces all items.
      if (response.getOffset() > 0) {
        mEventFeedAdapter.addAll(updates);
      } else {
        mRecycleView.setAdapter(mEventFeedAdapter);

        mEventFeedAdapter.replaceAll(updates);
      }

      // Update server offset
      mEventFeedRequest.setOffset(response.getNextOffset());

      onRefreshFinished();
    }

    @Override public void onResponseError(FeedUpdatesResponse response) {
      // A failed first load still attaches the adapter; any items already loaded are kept.
      if (mRecycleView.getAdapter() == null) {
        mRecycleView.setAdapter(mEventFeedAdapter);
      }

      onRefreshFinished();

      PULToastUtils.showErrorToast();
    }
  }

  /** Cancel the request when the view is destroyed */
  @Override public void onDestroyView() {
    mEventFeedRequest.cancel();

    super.onDestroyView();
  }
}
