package com.seldalin.view.widget;

/**
 * Implementation meant to provide logic for what happens when user scrolls to beginning/end
 * of list
 */
public interface PaginationListener {
	/**
	 * Direction PageDirection.DOWN means the end of the list, and PageDirection.UP the start.
	 */
	void loadMore(int direction);
	boolean shouldLoadMore(int direction);
}
