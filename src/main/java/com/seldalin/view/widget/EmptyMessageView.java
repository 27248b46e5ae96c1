package com.seldalin.view.widget;

import android.graphics.drawable.Drawable;

/**
 * This interface is implemented by views that are to be added as empty views to listviews/gridviews.
 *
 */
public interface EmptyMessageView {
	void setText(String message);
	void setIcon(Drawable drawable);
	/**
	 * Takes a drawable resource id instead of a Drawable.
	 */
	void setIcon(int resId);
}
