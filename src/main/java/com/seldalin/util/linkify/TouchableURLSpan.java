package com.seldalin.util.linkify;

import android.content.Context;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * An implementation of {@link URLSpan} that draws a background color while pressed and no underline.
 */
public abstract class TouchableURLSpan extends URLSpan {
	private final int mBackgroundTransparent;
	private final int mBackgroundPressed;
	
	private boolean mPressed;

	public TouchableURLSpan(String url, Context context, int pressedBackgroundColorId) {
		super(url);
		mBackgroundTransparent = context.getResources().getColor(android.R.color.transparent);
		mBackgroundPressed = context.getResources().getColor(pressedBackgroundColorId);
	}

	public TouchableURLSpan(Parcel src) {
		super(src);
		// Reads both colors in the same order writeToParcel writes them, after the URL that the
		// superclass reads.
		mBackgroundTransparent = src.readInt();
		mBackgroundPressed = src.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(mBackgroundTransparent);
		dest.writeInt(mBackgroundPressed);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// Only the background follows the pressed state. The underline is turned off whether
		// pressed or not.
		ds.bgColor = mPressed ? mBackgroundPressed : mBackgroundTransparent;
		ds.setUnderlineText(false);
	}
	
	/**
	 * Set the pressed state for this span. Redraw is not automatically invoked.
	 * 
	 * @param pressed
	 */
	public void setPressed(boolean pressed) {
		mPressed = pressed;
	}
}
