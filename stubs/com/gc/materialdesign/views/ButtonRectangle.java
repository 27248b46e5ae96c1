// Stand-in for ButtonRectangle of the MaterialDesign library (com.github.navasmdc), which no registry
// serves. Not the real one: a plain filled view showing the layout's android:text.
package com.gc.materialdesign.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A clickable filled box with a centred TextView. android:background (read by View) replaces the
 * default fill; android:text and android:textColor go to the TextView.
 */
public class ButtonRectangle extends RelativeLayout {
    private final TextView mTextView;

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        if (getBackground() == null) {
            setBackgroundColor(0xFF1E88E5);
        }
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mTextView.setPadding(pad, pad, pad, pad);
        // The attribute ids must be in ascending order: textColor < text.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textColor, android.R.attr.text});
        if (a.hasValue(0)) {
            mTextView.setTextColor(a.getColorStateList(0));
        }
        mTextView.setText(a.getText(1));
        a.recycle();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mTextView, params);
    }

    public TextView getTextView() {
        return mTextView;
    }
}
