package com.seldalin.provider;

import android.content.Context;

import com.seldalin.util.BaseJson;
import com.seldalin.util.Pref;

/**
 * Base for providers that each own one named preference file. The subclass passes the file name,
 * and clear() empties that whole file.
 */
public abstract class CommonCacheProvider {
	/** TAG */
	protected final String TAG = getClass().getSimpleName();
	/** Application Context */
	private final Context mContext;
	/** Shared preferences */
	private final Pref mPref;

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param json
	 * @param cacheFileName
	 */
	protected CommonCacheProvider(Context context, BaseJson json, String cacheFileName) {
		mContext = context;
		mPref = new Pref(cacheFileName, context, json);
	}

	/**
	 * Clear the cached preferences
	 */
	protected void clear() {
		mPref.clear();
	}

	protected Pref getPref() {
		return mPref;
	}

	protected Context getContext() {
		return mContext;
	}
}
