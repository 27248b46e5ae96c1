/*
 * Carries an auth token and a merge error URL read from JSON; either is null when absent.
 */
package com.cyvatec.response;

import com.google.gson.annotations.SerializedName;

public class SSOResponse extends BaseResponse {
	@SerializedName("auth_token")
	String mAuthToken;
	@SerializedName("merge_error_url")
	String mErrorUrl;

	public String getAuthToken() {
		return mAuthToken;
	}

	public String getErrorUrl() {
		return mErrorUrl;
	}
}
