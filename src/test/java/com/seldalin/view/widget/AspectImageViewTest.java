/*
 * Checks that a new aspect ratio set after layout changes the next measured height. Width is
 * exactly 400 and height at most 800, so the first pass gives a square 400 by 400 view.
 */
package com.seldalin.view.widget;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AspectImageViewTest {

    @Test
    public void aNewRatioResizesALaidOutView() {
        AspectImageView image = new AspectImageView(RuntimeEnvironment.getApplication());
        int width = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(800, MeasureSpec.AT_MOST);
        image.measure(width, height);
        image.layout(0, 0, 400, image.getMeasuredHeight());
        assertEquals(400, image.getHeight());

        // Width 4 to height 3 on a 400 width gives 400 × 3 / 4 = 300.
        image.setAspectRatio(4, 3);
        // the next layout pass, as the parent runs it, with the same specs
        image.measure(width, height);
        assertEquals(300, image.getMeasuredHeight());
    }
}
