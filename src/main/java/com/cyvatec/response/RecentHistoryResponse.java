/*
 * Parses recent visits together with the events and places they refer to, then keeps only the
 * visits that resolve to a place. After parsing, getItems returns those visits in the order
 * received, each with its place attached.
 */
package com.cyvatec.response;

import com.cyvatec.node.event.Place;
import com.cyvatec.node.event.RecentVisit;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class RecentHistoryResponse extends BaseResponse {
	@SerializedName("preview_count")
	int mPreviewCount;
	/**
	 * Has no serialized name; built by doAfterParsing, and empty when no visit resolves.
	 */
	List<RecentVisit> mItems;

	@SerializedName("recent_visits")
	List<RecentVisit> mRecentVisit;
	@SerializedName("events")
	List<SocialEvent> mEvents;
	@SerializedName("places")
	List<Place> mPlaces;

	public List<RecentVisit> getItems() {
		return mItems;
	}

	@Override
	public void doAfterParsing(String responseBody) {
		mItems = NodeCollectionUtils.newArrayList();
		if (!NodeCollectionUtils.isEmpty(mRecentVisit)) {
			// The lookup is built from both events and places, and each visit's resource string is
			// the key.
			Map<String, Place> idMaps = Place.getPlaceMap(mEvents, mPlaces);

			// keep only visits whose resource resolves to a known place
			for (RecentVisit visit : mRecentVisit) {
				Place place = idMaps.get(visit.getResource());
				if (place != null) {
					visit.setPlace(place);
					mItems.add(visit);
				}
			}
		}
	}
}
