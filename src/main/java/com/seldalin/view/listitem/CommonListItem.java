package com.seldalin.view.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.seldalin.util.analytics.AnalyticsTaggable;

/**
 * The layout representing an item in a list. This can be implemented with any layout containing
 * any type of items to be displayed inside.
 *
 * @param <T> The type of argument passed in to {@link #render}
 *
 */
public abstract class CommonListItem<T> extends FrameLayout implements ListItem<T>, AnalyticsTaggable {

	protected final String TAG = getClass().getSimpleName();

	protected String mAnalyticsTagName;

	public CommonListItem(Context context) {
		this(context, null);
	}

	public CommonListItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	protected void init() {
		// This runs from the constructor, before subclass field initializers, so getLayoutId must
		// not depend on subclass fields. Injection comes after inflation so the bound views exist.
		LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
		ButterKnife.inject(this);
	}

	/**
	 * Returns this so the call can be chained after construction.
	 */
	public CommonListItem<T> setAnalyticsTagName(String analyticsTagName) {
		mAnalyticsTagName = analyticsTagName;
		return this;
	}

	@Override
	public String getAnalyticsTagName() {
		return mAnalyticsTagName;
	}

	@Override
	public boolean shouldTagAnalyticsEvent() {
		return false;
	}
}
