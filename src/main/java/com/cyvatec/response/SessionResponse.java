/*
 * Parses a session id, the current user, user settings and configurations, and after parsing
 * attaches the settings to the user. Configurations are parsed but have no getter here.
 */
package com.cyvatec.response;

import com.cyvatec.node.base.BaseConfigurations;
import com.cyvatec.node.user.MeSettings;
import com.cyvatec.node.user.MeUser;
import com.google.gson.annotations.SerializedName;

public class SessionResponse extends BaseResponse {
	@SerializedName("id")
	String mSessionId;
	@SerializedName("user")
	MeUser mMeUser;
	@SerializedName("settings")
	MeSettings mSettings;
	@SerializedName("configurations")
	BaseConfigurations mConfigurations;

	public String getSessionId() {
		return mSessionId;
	}

	public MeUser getMeUser() {
		return mMeUser;
	}

	@Override
	public void doAfterParsing(String responseBody) {
		super.doAfterParsing(responseBody);

		// Settings are not kept anywhere reachable when the user is missing, and a null settings
		// value is still set on the user.
		if (mMeUser != null) {
			mMeUser.setSettings(mSettings);
		}
	}
}
