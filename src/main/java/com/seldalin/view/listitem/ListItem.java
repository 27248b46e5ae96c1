package com.seldalin.view.listitem;

/**
 * Implemented by {@link CommonListItem}; a view that inflates a layout and renders data of type T.
 * @param <T>
 */
public interface ListItem<T> {
	/**
	 * Layout resource that CommonListItem.init inflates into the item.
	 */
	int getLayoutId();

	void render(T data);
}
