package com.seldalin.view.widget;

/**
 * Implementation meant to provide logic for what happens when user scrolls to beginning/end
 * of list
 */
public interface PaginationListener {
	/**
	 * Direction 1 means the end of the list, and 0 means the start.
	 */
	void loadMore(int direction);
	boolean shouldLoadMore(int direction);
}
