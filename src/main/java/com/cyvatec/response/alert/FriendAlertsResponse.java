/*
 * Reads a list of friend alerts from JSON with no post-processing; it extends BaseResponse
 * directly, so no category linking happens.
 */
package com.cyvatec.response.alert;

import com.cyvatec.node.alert.FriendAlert;
import com.cyvatec.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendAlertsResponse extends BaseResponse {
	@SerializedName("friend_alerts")
	List<FriendAlert> mFriendAlerts;

	public FriendAlertsResponse() {
	}

	public List<FriendAlert> getFriendAlerts() {
		return mFriendAlerts;
	}
}
