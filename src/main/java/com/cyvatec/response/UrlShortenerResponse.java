/*
 * Reads the shortened URL from JSON; null when the field is absent.
 */
package com.cyvatec.response;

import com.google.gson.annotations.SerializedName;

public class UrlShortenerResponse extends BaseResponse {
	@SerializedName("shortened_url")
	String mShortUrl;

	public String getShortUrl() {
		return mShortUrl;
	}
}
