/*
 * Abstract titled section of items; subclasses own the item list and its count. Parceling writes
 * the BaseNode fields and then the title, and subclasses that parcel items must call super first
 * on both the write and read sides.
 */
package com.cyvatec.node.section;

import android.os.Parcel;

import com.cyvatec.node.base.BaseNode;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class BaseListSection<T> extends BaseNode {

	protected BaseListSection() {
	}

	protected BaseListSection(Parcel parcel) {
		super(parcel);
		mSectionTitle = parcel.readString();
	}

	protected BaseListSection(String sectionTitle) {
		mSectionTitle = sectionTitle;
	}

	public abstract List<T> getItems();

	public abstract void setItems(List<T> items);

	public abstract int getCount();

	public String getSectionTitle() {
		return mSectionTitle;
	}

	public void setSectionTitle(String sectionTitle) {
		mSectionTitle = sectionTitle;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The title comes after the BaseNode fields, matching the read order in the Parcel
	 * constructor.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(mSectionTitle);
	}

	/**
	 * Accepts null and reports false for it, as well as for a section with an empty item list.
	 */
	static public boolean isNotEmpty(BaseListSection listSection) {
		return listSection != null && NodeCollectionUtils.isNotEmpty(listSection.getItems());
	}

	@SerializedName("title") protected String mSectionTitle;
}
