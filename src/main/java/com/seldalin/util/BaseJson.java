/*
 * Wraps one Gson instance that every subclass shares through a static field. It is built on the
 * first getGson call, with adapters that the subclass registers through registerTypeAdapters. All
 * toJson and fromJson overloads delegate to that instance.
 */
package com.seldalin.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public abstract class BaseJson {
	private static final String TAG = BaseJson.class.getSimpleName();
	/** Singleton Object */
	private static Gson gson;

	public String toJson(Object object) {
		return getGson().toJson(object);
	}

	public String toJson(Object object, Type type) {
		return getGson().toJson(object, type);
	}

	public <T> T fromJson(String json, Class<T> classOfT) {
		return getGson().fromJson(json, classOfT);
	}

	public <T> T fromJson(String json, Type type) {
		return getGson().fromJson(json, type);
	}

	public Gson getGson() {
		// Because the field is static, the first subclass instance to reach this point decides
		// which adapters are registered, and later subclasses reuse that Gson unchanged.
		if (null == gson) {
			GsonBuilder gsonBuilder = new GsonBuilder();
			registerTypeAdapters(gsonBuilder);

			gson = gsonBuilder.create();
		}

		return gson;
	}

	/**
	 * Each concrete extension registers its type adapters on the builder.
	 */
	protected abstract void registerTypeAdapters(GsonBuilder gsonBuilder);
}
