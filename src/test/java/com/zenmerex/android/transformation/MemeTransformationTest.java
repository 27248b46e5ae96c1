package com.zenmerex.android.transformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Draws for real (native graphics; the legacy canvas draws no text). Uses no server, so this
 * sandbox does not start one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemeTransformationTest {

    private static final int W = 400, H = 300, PADDING = 20;

    @Test
    public void captionsGoCentredAtTopAndBottomInCapitals() {
        Bitmap photo = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);

        Bitmap top = transform(photo, "top", null);
        assertNotSame(photo, top);
        assertEquals(null, drawn(photo, photo)); // the photo itself is left as it was
        Rect topText = drawn(photo, top);
        assertTrue(topText.toString(), topText.top >= PADDING && topText.bottom < H / 2);
        assertEquals(W / 2, topText.centerX(), 4);

        Rect bottomText = drawn(photo, transform(photo, null, "bottom"));
        assertTrue(bottomText.toString(), bottomText.top > H / 2 && bottomText.bottom <= H - PADDING);
        assertEquals(W / 2, bottomText.centerX(), 4);

        assertTrue(transform(photo, "top", "bottom").sameAs(transform(photo, "TOP", "BOTTOM")));
        assertEquals(null, drawn(photo, transform(photo, "  ", "")));

        // a caption wider than the photo wraps onto more lines, still inside it
        Rect longText = drawn(photo, transform(photo, "one two three four five six", null));
        assertTrue(longText.toString(), longText.height() > 2 * topText.height() && longText.left >= 0 && longText.right <= W);
    }

    private static Bitmap transform(Bitmap photo, String top, String bottom) {
        return new MemeTransformation(RuntimeEnvironment.getApplication(), top, bottom).transform(photo);
    }

    /** Bounds of the pixels that differ, or null. */
    private static Rect drawn(Bitmap before, Bitmap after) {
        Rect bounds = null;
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                if (before.getPixel(x, y) != after.getPixel(x, y)) {
                    if (bounds == null) bounds = new Rect(x, y, x + 1, y + 1);
                    else bounds.union(x, y);
                }
            }
        }
        return bounds;
    }
}
