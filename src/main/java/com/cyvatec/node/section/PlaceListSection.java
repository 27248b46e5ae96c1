/*
 * Parcelable section of places where events and plain places can be mixed. Each item is written as
 * a flag byte, 1 for an event and 0 otherwise, followed by the parcelable itself. The Parcel
 * constructor reads this back in the same order.
 */
package com.cyvatec.node.section;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.event.Place;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.util.NodeCollectionUtils;

import java.util.List;

public class PlaceListSection extends BaseListSection<Place> {
	public static final Parcelable.Creator<PlaceListSection> CREATOR = new Parcelable.Creator<PlaceListSection>() {
		public PlaceListSection createFromParcel(Parcel source) {
			return new PlaceListSection(source);
		}

		public PlaceListSection[] newArray(int size) {
			return new PlaceListSection[size];
		}
	};

	public PlaceListSection(String sectionTitle, List<Place> items) {
		super(sectionTitle);
		mItems = items;
	}

	public PlaceListSection(Parcel source) {
		super(source);
		// The layout is a count, then a flag and a parcelable for each item. This must stay in
		// step with writeToParcel.
		int length = source.readInt();
		mItems = NodeCollectionUtils.newArrayList(length);

		for (int i = 0; i < length; i++) {
			boolean isEvent = source.readByte() == 1;
			// The flag picks the class loader handed to readParcelable. For example, a flag of 1
			// uses SocialEvent's loader, and 0 uses Place's.
			ClassLoader classLoader = isEvent ? SocialEvent.class.getClassLoader()
											  : Place.class.getClassLoader();
			mItems.add((Place) source.readParcelable(classLoader));
		}
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		// The count is written even when the list is null or empty, so the reader always finds an
		// int here.
		int length = NodeCollectionUtils.size(mItems);
		parcel.writeInt(length);

		for (int index = 0; index < length; index++) {
			Place place = mItems.get(index);
			// Without this byte the reader could not tell which class loader to use for the next
			// parcelable.
			parcel.writeByte((byte) (place.isEvent() ? 1 : 0));
			parcel.writeParcelable(place, flags);
		}
	}

	@Override
	public List<Place> getItems() {
		return mItems;
	}

	@Override
	public void setItems(List<Place> items) {
		mItems = items;
	}

	@Override
	public int getCount() {
		return NodeCollectionUtils.size(mItems);
	}

	protected List<Place> mItems;
}
