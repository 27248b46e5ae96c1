// Stand-in for ButtonRectangle of the MaterialDesign library (com.github.navasmdc), which no registry
// serves. Not the real one: a plain filled view showing the layout's android:text.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

/**
 * A filled ButtonFlat: without android:background it is blue, darker while pressed, with white text.
 */
public class ButtonRectangle extends ButtonFlat {

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            StateListDrawable fill = new StateListDrawable();
            fill.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFF0D47A1));
            fill.addState(new int[0], new ColorDrawable(0xFF1E88E5));
            setBackground(fill);
            getTextView().setTextColor(Color.WHITE);
        }
    }
}
