/*
 * Generic concrete section whose items are mapped from the JSON "items" array.
 */
package com.cyvatec.node.section;

import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListSection<T> extends BaseListSection<T> {

	public ListSection(){

	}

	public ListSection(String sectionTitle, List<T> items) {
		super(sectionTitle);
		mItems = items;
	}

	@Override
	public List<T> getItems() {
		return mItems;
	}

	@Override
	public void setItems(List<T> items) {
		mItems = items;
	}

	@Override
	public int getCount() {
		// The count is taken through NodeCollectionUtils.size rather than calling mItems.size()
		// directly.
		return NodeCollectionUtils.size(mItems);
	}

	@SerializedName("items") protected List<T> mItems;
}
