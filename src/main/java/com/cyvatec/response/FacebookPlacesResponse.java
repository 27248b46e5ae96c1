/*
 * Parses a list of places and, after parsing, sorts it in place with the venue comparator.
 */
package com.cyvatec.response;

import com.cyvatec.node.event.SocialVenue;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class FacebookPlacesResponse extends BaseResponse {
	@SerializedName("places")
	private List<SocialVenue> mPlaces;

	public List<SocialVenue> getPlaces() {
		return mPlaces;
	}

	@Override
	public void doAfterParsing(String responseBody) {
		// A null or empty list is left untouched, so getPlaces can still return null.
		if (NodeCollectionUtils.isNotEmpty(mPlaces)) {
			Collections.sort(mPlaces, SocialVenue.comparator);
		}
	}
}
