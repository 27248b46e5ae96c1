/*
 * Section of dashboard tiles mapped from the JSON "resources" array. The class does not override
 * writeToParcel, so only BaseListSection's fields go into a parcel, and the private Parcel
 * constructor reads back just those.
 */
package com.cyvatec.node.section;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.tile.DashboardTile;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TileListSection extends BaseListSection<DashboardTile> {
	public static final Parcelable.Creator<TileListSection> CREATOR = new Parcelable.Creator<TileListSection>() {
		public TileListSection createFromParcel(Parcel source) {
			return new TileListSection(source);
		}

		public TileListSection[] newArray(int size) {
			return new TileListSection[size];
		}
	};

	public TileListSection() {
	}

	private TileListSection(Parcel parcel) {
		super(parcel);
	}

	@Override
	public List<DashboardTile> getItems() {
		return mItems;
	}

	@Override
	public void setItems(List<DashboardTile> items) {
		mItems = items;
	}

	@Override
	public int getCount() {
		return NodeCollectionUtils.size(mItems);
	}

	@SerializedName("resources") protected List<DashboardTile> mItems;
}
