/*
 * Sizes an image view to a fixed width-to-height ratio, 1:1 by default, set from layout attributes
 * or setAspectRatio. onMeasure derives height from the given width unless only a height is
 * available, in which case it derives width from height.
 */
package com.seldalin.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.seldalin.R;

public class AspectImageView extends ImageView {
	private int mWidthAspect = 1, mHeightAspect = 1;

	private boolean mUseHeight;

	public AspectImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AspectImageView(Context context) {
		super(context);
	}

	public AspectImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.AspectImageView, 0, 0);
			mWidthAspect = styledAttributes.getInteger(R.styleable.AspectImageView_widthAspect, mWidthAspect);
			mHeightAspect = styledAttributes.getInteger(R.styleable.AspectImageView_heightAspect, mHeightAspect);
			styledAttributes.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Once true, mUseHeight stays true for all later measure passes.
		if (!mUseHeight)
			mUseHeight = heightSize > 0 && widthSize <= 0;
		// For 16:9 and width 300, the ratio is 0.5625 and height is (int) 168.75 = 168.
		int proportionalHeight = (int) ((widthSize * 1.0) * getAspectRatio());
		// For 16:9 and height 90, width is 90 / 0.5625 = 160.
		int proportionalWidth = (int) ((heightSize * 1.0) / getAspectRatio());
		if (!mUseHeight)
			super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(proportionalHeight, MeasureSpec.EXACTLY));
		else
			super.onMeasure(MeasureSpec.makeMeasureSpec(proportionalWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
	}

	public void setAspectRatio(int widthAspect, int heightAspect) {
		mWidthAspect = widthAspect;
		mHeightAspect = heightAspect;
		// requestLayout is needed so that onMeasure runs again with the new ratio.
		requestLayout();
		invalidate();
	}

	private double getAspectRatio() {
		return (1.0 * mHeightAspect) / (1.0 * mWidthAspect);
	}
}
