/*
 * Shows a pull-to-refresh, paged list of social events for the category given by CategoryProvider.
 * On first creation it shows the events cached in CategoryListProvider, then loads page one; after
 * recreation it restores the request, including its offset, and the adapter items from the saved
 * Bundle. EventCategoryRequest carries the paging offset, and the response listener either
 * replaces the list and refreshes the cache when offset is 0, or appends a later page.
 * onViewCreated must build the adapter, request and listener before onActivityCreated uses them.
 */
package com.zenmerex.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.seldalin.util.CollectionUtils;
import com.seldalin.util.StringUtils;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.request.OnResponseListener;
import com.cyvatec.response.event.EventCategoryResponse;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.zenmerex.android.R;
import com.zenmerex.android.adapter.CategoryListAdapter;
import com.zenmerex.android.http.request.EventCategoryRequest;
import com.zenmerex.android.provider.CategoryListProvider;
import com.zenmerex.android.provider.CategoryProvider;
import com.zenmerex.android.util.IntentExtra;
import com.zenmerex.android.util.PULToastUtils;
import com.zenmerex.android.view.widget.BaseRecycleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CategoryDashboardFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    @InjectView(R.id.recycle_view)
    BaseRecycleView mRecycleView;

    /**
     * Filled by the injection that BaseFragment.onCreate runs.
     */
    @Inject
    CategoryProvider mCategoryProvider;

    @Inject
    CategoryListProvider mCategoryListProvider;

    private CategoryListAdapter mCategoryListAdapter;

    /**
     * Holds the category id and the current paging offset, and is saved across recreation.
     */
    private EventCategoryRequest mEventCategoryRequest;

    private EventCategoryResponseOnResponseListener mOnResponseListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_dashboard;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCategoryListAdapter = new CategoryListAdapter(getActivity());

        // A new request starts from the category id; a restored one keeps the offset it had
        // reached.
        mEventCategoryRequest = (savedInstanceState == null)
                ? new EventCategoryRequest(mCategoryProvider.getCategoryId())
                : savedInstanceState.getParcelable(IntentExtra.EXTRA_REQUEST);

        // Restored items are shown at once, with no reload.
        if (savedInstanceState != null) {
            List<SocialEvent> events = savedInstanceState.getParcelableArrayList(IntentExtra.EXTRA_ADAPTER_ITEMS);
            mCategoryListAdapter.replaceAll(events);
            mRecycleView.setAdapter(mCategoryListAdapter);
        }

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.setRefreshingColorResources(
                R.color.progress_color, R.color.progress_color, R.color.progress_color, R.color.progress_color);
        mRecycleView.setRefreshListener(this);
        mRecycleView.setupMoreListener(this, 5);

        // Created here so it exists before onActivityCreated calls onRefresh, which passes it to
        // the request.
        mOnResponseListener = new EventCategoryResponseOnResponseListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a fresh fragment loads data; a recreated one keeps its restored items and offset.
        if (savedInstanceState == null) {
            List<SocialEvent> socialEvents = mCategoryListProvider.getSocialEvents();
            // If the cache is empty the adapter stays unattached until a response or an error
            // attaches it.
            if (CollectionUtils.isNotEmpty(socialEvents)) {
                mCategoryListAdapter.replaceAll(socialEvents);
                mRecycleView.setAdapter(mCategoryListAdapter);
            }
            onRefresh();
        }
        // The title is set on every creation, including recreation, and is skipped when the name
        // is null or empty.
        String categoryName = mCategoryProvider.getCategoryName();
        if (StringUtils.isNotEmpty(categoryName)) {
            getBaseActivity().getSupportActionBar().setTitle(categoryName);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(IntentExtra.EXTRA_REQUEST, mEventCategoryRequest);
        // Saves the shown items so onViewCreated can restore them without a reload.
        outState.putParcelableArrayList(IntentExtra.EXTRA_ADAPTER_ITEMS, (ArrayList<SocialEvent>)mCategoryListAdapter.getItems());
    }

    @Override
    public void onRefresh() {
        // The more-listener is registered again because onMoreAsked removes it once no pages
        // remain.
        mRecycleView.setupMoreListener(this, 5);
        // Offset 0 makes the listener treat the response as page one and replace the list, not
        // append.
        mEventCategoryRequest.setOffset(0);
        mEventCategoryRequest.get(mOnResponseListener);
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (mEventCategoryRequest.hasMore()) {
            mEventCategoryRequest.get(mOnResponseListener);
        } else {
            // With no pages left, this listener stops further onMoreAsked calls until the next
            // refresh, and the progress indicators are cleared.
            mRecycleView.removeMoreListener();
            onRefreshFinished();
        }
    }

    private void onRefreshFinished() {
        // If the view is gone and mRecycleView is null, nothing is touched.
        if (mRecycleView != null) {
            mRecycleView.getSwipeToRefresh().setRefreshing(false);
            mRecycleView.hideMoreProgress();
            mRecycleView.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        // The request is cancelled before the view is torn down, so later responses are not
        // delivered for this view.
        mEventCategoryRequest.cancel();
        super.onDestroyView();
    }

    private class EventCategoryResponseOnResponseListener implements OnResponseListener<EventCategoryResponse> {
        @Override
        public void onResponseSuccess(EventCategoryResponse response) {

            List<SocialEvent> socialEvents = response.getSocialEvents();
            // A response at offset greater than 0 is a further page and is appended; offset 0
            // replaces the list and updates the shared cache used on the next fresh creation.
            if (response.getOffset() > 0) {
                mCategoryListAdapter.addAll(socialEvents);
            } else {
                mRecycleView.setAdapter(mCategoryListAdapter);
                mCategoryListProvider.setSocialEvents(socialEvents);
                mCategoryListAdapter.replaceAll(socialEvents);
            }

            // For example, a page at offset 0 with next offset 20 makes the next get fetch from
            // 20.
            mEventCategoryRequest.setOffset(response.getNextOffset());

            onRefreshFinished();
        }

        @Override
        public void onResponseError(EventCategoryResponse response) {
            // For example, if the cache was empty and page one fails, the adapter is attached here
            // so the list still has one, and then the spinners stop and an error toast is shown.
            if (mRecycleView.getAdapter() == null) {
                mRecycleView.setAdapter(mCategoryListAdapter);
            }
            onRefreshFinished();
            PULToastUtils.showErrorToast();
        }
    }
}
