/*
 * Keeps an auth token in the "prefs.client" preference store through the inherited Pref, with an
 * in-memory copy that is loaded lazily on the first read. The session id lives only in memory and
 * is never persisted.
 */
package com.seldalin.provider;

import android.content.Context;

import com.seldalin.util.BaseJson;

/**
 * Provide AuthToken and save it to SharedPreference.
 */
public class AuthTokenProvider extends CommonCacheProvider {
	/** Persistent Cache */
	public static final String CLIENT_PREFS_NAME = "prefs.client";
	/** Authentication Token */
	public static final String PREF_KEY = "prefs.client.auth";
	/** Authentication Token */
	protected String mToken;
	/** The current SessionId */
	private String mSessionId;

	public AuthTokenProvider(Context context, BaseJson json) {
		super(context, json, CLIENT_PREFS_NAME);
	}

	public void setToken(String token) {
		getPref().putString(PREF_KEY, token);
		mToken = token;
	}

	public String getToken() {
		// Reads from preferences only while the cached field is null, so a missing stored token is
		// looked up again on every call.
		if (null == mToken) {
			mToken = getPref().getString(PREF_KEY);
		}

		return mToken;
	}

	public void setSessionId(String sessionId) {
		mSessionId = sessionId;
	}

	public String getSessionId() {
		return mSessionId;
	}

	@Override
	public void clear() {
		// Dropping the in-memory copy before the store is cleared makes the next getToken read
		// from the emptied preferences.
		mToken = null;
		super.clear();
	}

	public boolean isAuthenticated() {
		return getToken() != null;
	}
}
