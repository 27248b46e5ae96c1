/*
 * Carries what a web view screen needs to open a page: URL, title, container layout id, display
 * flags, and one optional Parcelable and one optional Serializable payload kept in a Bundle.
 * Setters return this so calls can be chained. The object travels between components as a
 * Parcelable, and its Parcel constructor must read fields in the same order writeToParcel writes
 * them.
 */
package com.cyvatec.node.web;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WebViewInfo implements Parcelable, Cloneable {

    private final String KEY_PARCELABLE_DATA = "key.parcelable.data";
    private final String KEY_SERIALIZABLE_DATA = "key.serializable.data";
    private String mUrl;
    private String mTitle;
    private Bundle mData = new Bundle();
    private boolean mFullscreen;
    private boolean mSwipeToRefreshEnabled;
    private final int mContainerLayoutId;

    public static final Parcelable.Creator<WebViewInfo> CREATOR = new Creator<WebViewInfo>() {
        @Override
        public WebViewInfo createFromParcel(Parcel source) {
            return new WebViewInfo(source);
        }

        @Override
        public WebViewInfo[] newArray(int size) {
            return new WebViewInfo[size];
        }
    };

    /**
     * Mirrors writeToParcel field by field. The flags are stored inverted, with 0 meaning true, so
     * a written true comes back as 0 and reads as true.
     */
    public WebViewInfo(Parcel source) {
        mUrl = source.readString();
        mTitle = source.readString();
        mData = source.readBundle(WebViewInfo.class.getClassLoader());
        mFullscreen = source.readInt() == 0;
        mSwipeToRefreshEnabled = source.readInt() == 0;
        mContainerLayoutId = source.readInt();
    }

    public WebViewInfo(String url, int containerLayoutId) {
        // The title defaults to the URL itself.
        this(url, url, containerLayoutId);
    }

    public WebViewInfo(String url, String title, int containerLayoutId) {
        mUrl = url;
        mTitle = title;
        mContainerLayoutId = containerLayoutId;
        // Swipe-to-refresh starts on and fullscreen starts off, unless changed through the chained
        // setters.
        mSwipeToRefreshEnabled = true;
    }

    public WebViewInfo(String url) {
        // A container layout id of 0 is used when none is given.
        this(url, 0);
    }

    public WebViewInfo putParcelable(Parcelable parcelableData) {
        // Only one payload of each kind is held, so a second call replaces the first under the
        // same key.
        mData.putParcelable(KEY_PARCELABLE_DATA, parcelableData);
        return this;
    }

    public WebViewInfo putSerializable(Serializable serializableData) {
        mData.putSerializable(KEY_SERIALIZABLE_DATA, serializableData);
        return this;
    }

    public boolean isSwipeToRefreshEnabled() {
        return mSwipeToRefreshEnabled;
    }

    public WebViewInfo swipeToRefreshEnabled(boolean swipeToRefreshEnabled) {
        mSwipeToRefreshEnabled = swipeToRefreshEnabled;
        return this;
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    public WebViewInfo fullscreen() {
        mFullscreen = true;
        return this;
    }

    /**
     * Unchecked cast: a caller who asks for the wrong type gets a ClassCastException at the
     * assignment. Null comes back when nothing was stored.
     */
    public <T> T getParcelable() {
        return (T) mData.getParcelable(KEY_PARCELABLE_DATA);
    }

    public <T> T getSerializable() {
        return (T) mData.getSerializable(KEY_SERIALIZABLE_DATA);
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mUrl);
        parcel.writeString(mTitle);
        parcel.writeBundle(mData);
        parcel.writeInt(mFullscreen ? 0 : 1);
        parcel.writeInt(mSwipeToRefreshEnabled ? 0 : 1);
        parcel.writeInt(mContainerLayoutId);
    }

    public int getContainerLayoutId() {
        return mContainerLayoutId;
    }
}
