// Stand-in for ButtonFlat of the MaterialDesign library (com.github.navasmdc), which no registry
// serves. Not the real one: a plain transparent view showing the layout's android:text.
package com.gc.materialdesign.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A clickable transparent box with a centred TextView. android:background (read by View) gives it
 * a fill; android:text and android:textColor go to the TextView.
 */
public class ButtonFlat extends RelativeLayout {
    private final TextView mTextView;

    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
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
