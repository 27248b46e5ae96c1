package com.seldalin.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.seldalin.adapter.CommonArrayAdapter;
import com.seldalin.adapter.CommonHeaderFooterAdapter;
import com.seldalin.util.PageDirection;

/**
 * A {@link android.widget.ListView} subclass for managing list paging.
 *
 * Assign a {@link PaginationListener} which will be called when the user scrolls close to
 * the beginning or end of the list and loading additional items is needed.
 *
 */
public class CommonListView extends ListView {
	public static final String HEADER = "HEADER";
	public static final String FOOTER = "FOOTER";
	/**
	 * Items preloaded per batch in one direction, and the number of items scrolled before another
	 * batch is scheduled.
	 */
	public static final int PRELOAD_INTERVAL = 8;

	private final String TAG = getClass().getSimpleName();

	private ScrollHandler mScrollHandler;

	private OnScrollListener mScrollListener;
	private PaginationListener mPaginationListener;

	// preloading
	/**
	 * A negative mLastPreload makes the next preload check schedule a batch unconditionally.
	 */
	private int mLastPreload = -1;
	private int mLastFirstVisibleItem = -1;

	private boolean mScrollingDown = true;

	public CommonListView(Context context) {
		super(context);
		setScrollingCacheEnabled(false);
	}

	public CommonListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScrollingCacheEnabled(false);
	}

	public CommonListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScrollingCacheEnabled(false);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		try {
			super.dispatchDraw(canvas);
		} catch (IndexOutOfBoundsException e) {
			// Don't allow crashing while drawing the list
			e.printStackTrace();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		try {
			super.draw(canvas);
		} catch (Exception e) {
			// Don't allow crashing while drawing the list
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean rtn;
		// If the superclass throws, the event is reported as handled, so it is not passed on to
		// parent views.
		try {
			rtn = super.onTouchEvent(ev);
		} catch(ArrayIndexOutOfBoundsException e) {
			// Don't allow crashing on touch handling; treat the event as consumed
			e.printStackTrace();
			rtn = true;
		}
		return rtn;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The handler and the internal scroll listener are created only after inflation, which is
		// why onDetachedFromWindow checks for null.
		mScrollHandler = new ScrollHandler();

		// Registered through super because this class's setOnScrollListener only stores the outer
		// listener. That listener gets every callback first.
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				if (mScrollListener != null) {
					mScrollListener.onScrollStateChanged(absListView, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mScrollListener != null) {
					mScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
				}

				if (mPaginationListener != null) {
					// At most one load-more message is pending at a time. Scrolls are ignored for
					// loading until it is handled.
					if (!mScrollHandler.hasMessages(ScrollHandler.MSG_LOAD_MORE)) {
						Message msg = Message.obtain(null, ScrollHandler.MSG_LOAD_MORE);

						// DOWN loads forward (end of list), UP loads backward (start of list)
						if (mPaginationListener.shouldLoadMore(PageDirection.DOWN)
								&& shouldTriggerLoadMore(firstVisibleItem, visibleItemCount, totalItemCount, PageDirection.DOWN)) {
							// Forward is checked first, and backward is requested only when
							// forward is not.
							msg.arg1 = PageDirection.DOWN;
							mScrollHandler.sendMessage(msg);
						}
						else if (mPaginationListener.shouldLoadMore(PageDirection.UP)
								&& shouldTriggerLoadMore(firstVisibleItem, visibleItemCount, totalItemCount, PageDirection.UP)) {
							msg.arg1 = PageDirection.UP;
							mScrollHandler.sendMessage(msg);
						}
					}
				}

				// Older image-preload messages are dropped so only the latest scroll position
				// stays queued.
				mScrollHandler.removeMessages(ScrollHandler.MSG_PRELOAD_IMAGES);

				final Message message = Message.obtain(null, ScrollHandler.MSG_PRELOAD_IMAGES, firstVisibleItem, visibleItemCount);
				mScrollHandler.sendMessage(message);
			}
		});
	}

	/**
	 * Schedules a preload message for the range of items adjacent to the visible ones,
	 * in the current scroll direction.
	 *
	 * @param firstVisibleItem
	 * @param visibleItemCount
	 */
	private void triggerPreloads(int firstVisibleItem, int visibleItemCount) {
		final boolean lastScrollingDown = mScrollingDown;
		// When the first visible item is unchanged, the previous direction is kept.
		mScrollingDown = (mLastFirstVisibleItem == firstVisibleItem) ? mScrollingDown : (mLastFirstVisibleItem < firstVisibleItem);
		mLastFirstVisibleItem = firstVisibleItem;

		final int lastVisibleItem = firstVisibleItem + visibleItemCount;

		// A batch is scheduled on a direction change, on the first check, or after moving
		// PRELOAD_INTERVAL items past the last preload.
		if ((lastScrollingDown != mScrollingDown)
				|| (mLastPreload < 0)
				|| hasScrolledBeyondPreviousRange(firstVisibleItem, lastVisibleItem)) {
			final CommonArrayAdapter<?> commonAdapter = getCommonAdapter();
			if (commonAdapter != null) {
				// With first 10, visible 5 and count 100, scrolling down gives start 15 and end
				// 23, and scrolling up gives end 9 and start 1. An empty list gives -1 for both
				// when scrolling down.
				final int count = commonAdapter.getList().size();

				int start, end;
				if (mScrollingDown) {
					start = Math.min(lastVisibleItem, count - 1);
					end = Math.min(start + PRELOAD_INTERVAL, count - 1);
				} else {
					end = Math.max(firstVisibleItem - 1, 0);
					start = Math.max(end - PRELOAD_INTERVAL, 0);
				}

				mScrollHandler.removeMessages(ScrollHandler.MSG_PRELOAD);
				// Replaces any pending preload and waits 800 ms, so only a position held that long
				// gets sent.
				mScrollHandler.sendMessageDelayed(mScrollHandler.obtainMessage(ScrollHandler.MSG_PRELOAD, start, end), 800);

				mLastPreload = firstVisibleItem;
			}
		}
	}

	private boolean hasScrolledBeyondPreviousRange(int firstVisibleItem, int lastVisibleItem) {
		// With the last preload at 20 while scrolling down, this is true once the last visible
		// index reaches 28.
		return (mScrollingDown && mLastPreload + PRELOAD_INTERVAL <= lastVisibleItem)
				|| (!mScrollingDown && mLastPreload - PRELOAD_INTERVAL >= firstVisibleItem);
	}

	public void setPaginationListener(PaginationListener paginationListener) {
		mPaginationListener = paginationListener;
	}

	@Deprecated
	public PaginationListener getPaginationListener() {
		return mPaginationListener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stores the listener instead of registering it. The internal listener from
		// onFinishInflate forwards to it.
		mScrollListener = l;
	}

	private boolean shouldTriggerLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount, int dataDirection) {
		boolean trigger = false;

		// totalItemCount includes headers and footers. At least one real item is required, and the
		// list must not fit on screen.
		int headersFooters = getHeaderViewsCount() + getFooterViewsCount();
		if (totalItemCount - headersFooters > 0 && visibleItemCount < totalItemCount) {
			// trigger load more if we're close to the end (forward) or the start (backward) of the list
			if (dataDirection == PageDirection.DOWN) {
				// The margin is twice the visible count, but at least 5. With 10 visible of 100,
				// this triggers from first visible 70 on; backward triggers at first visible 20 or
				// less.
				if (firstVisibleItem + visibleItemCount >= totalItemCount - Math.max(visibleItemCount * 2, 5)) {
					trigger = true;
				}
			} else {
				if (firstVisibleItem <= Math.max(visibleItemCount * 2, 5)) {
					trigger = true;
				}
			}
		}
		return trigger;
	}

	/**
	 * Unwraps the HeaderViewListAdapter that ListView adds around headers and footers. Returns
	 * null for any other adapter.
	 */
	public CommonArrayAdapter getCommonAdapter() {
		CommonArrayAdapter<?> commonAdapter = null;
		final ListAdapter adapter = getAdapter();
		if (adapter instanceof CommonArrayAdapter) {
			commonAdapter = (CommonArrayAdapter<?>) adapter;
		} else if (adapter instanceof HeaderViewListAdapter
				&& ((HeaderViewListAdapter) adapter).getWrappedAdapter() instanceof CommonArrayAdapter) {
			commonAdapter = (CommonArrayAdapter<?>) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return commonAdapter;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mScrollHandler != null) {
			// Only pending preloads are removed. Queued load-more and image messages may still be
			// delivered.
			mScrollHandler.removeMessages(ScrollHandler.MSG_PRELOAD);
		}
	}

	/**
	 * Overridden to return null if the view is a header or footer
	 * @param position The item position to return
	 * @return The Object representing the entry in the position of this list
	 */
	@Override
	public Object getItemAtPosition(int position) {
		final int headerViewsCount = getHeaderViewsCount();
		// With 2 headers, position 5 maps to adapter position 3. Header positions return null.
		final int adapterPosition = position - headerViewsCount;
		final CommonArrayAdapter<?> commonAdapter = getCommonAdapter();
		Object adapterItem = null;

		if (commonAdapter != null && adapterPosition >= 0) {

			if (commonAdapter instanceof CommonHeaderFooterAdapter) {
				CommonHeaderFooterAdapter commonHeaderFooterAdapter = (CommonHeaderFooterAdapter) commonAdapter;
				// Positions outside the adapter's item range, inclusive of the last index, also
				// return null. The index is shifted so the first item is 0.
				if (adapterPosition >= commonHeaderFooterAdapter.getFirstItemIndex()
						&& adapterPosition <=  commonHeaderFooterAdapter.getLastItemIndex()) {
					int itemPosition = adapterPosition - commonHeaderFooterAdapter.getFirstItemIndex();
					adapterItem = commonAdapter.getItem(itemPosition);
				}
			} else {
				adapterItem = commonAdapter.getItem(adapterPosition);
			}
		}
		return adapterItem;
	}

	private class ScrollHandler extends Handler {

		// message callbacks
		public static final int MSG_PRELOAD = 100;
		public static final int MSG_LOAD_MORE = 300;
		public static final int MSG_PRELOAD_IMAGES = 200;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case MSG_LOAD_MORE:
					// Read once into a local; arg1 carries the direction, 1 for the end and 0 for
					// the start.
					final PaginationListener paginationListener = mPaginationListener;
					if (paginationListener != null) {
						paginationListener.loadMore(msg.arg1);
					}
					break;
				case MSG_PRELOAD_IMAGES:
					// arg1 is the first visible item and arg2 the visible count.
					triggerPreloads(msg.arg1, msg.arg2);
					break;
				case MSG_PRELOAD:
					// arg1 and arg2 are the start and end of the range. An empty list sends -1
					// for both, and the list may have shrunk since, so such a range is skipped.
					final CommonArrayAdapter commonAdapter = getCommonAdapter();
					if (commonAdapter != null && msg.arg1 >= 0 && msg.arg2 <= commonAdapter.getCount()) {
						commonAdapter.doPreloads(commonAdapter.getPreloadList(msg.arg1, msg.arg2));
					}
					break;
				default:
					break;
			}
		}
	}

}
