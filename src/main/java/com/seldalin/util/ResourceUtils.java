/*
 * Static helpers for screen metrics, dp and pixel conversion, orientation and API checks, and
 * window setup on API 21 and up (slide transitions, a black status bar). They also read the Bitmap
 * behind an ImageView and wire a ScrollManager to a toolbar and a RecyclerView.
 */
package com.seldalin.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class ResourceUtils {

    /**
     * Uses system resources, not an activity's, so the values describe the device display and
     * ignore any per-context configuration.
     */
    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Example: 16 dp at density 2.0 gives 32.0 px.
     */
    public static float dpToPixels(int dps) {
        return dps * getDisplayMetrics().density;
    }

    /**
     * The cast truncates toward zero: 33 px at density 2.0 gives 16 dp.
     */
    public static int pixelsToDp(float rawPixels) {
        return (int) (rawPixels / getDisplayMetrics().density);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isApiGreaterThanOrEqual(int api) {
        return android.os.Build.VERSION.SDK_INT >= api;
    }

    public static int getLargestScreenDimension(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        return Math.max(height, width);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void initActivityTransitions(Window window) {
        // Window transitions exist from API 21; earlier devices return without changes.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        Slide transition = new Slide();
        // Excluding the status bar background keeps it from sliding with the content.
        transition.excludeTarget(android.R.id.statusBarBackground, true);
        window.setEnterTransition(transition);
        window.setReturnTransition(transition);
    }

    public static void resetStatusBarColor(Window window, Resources resources) {
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(resources.getColor(android.R.color.black));
    }

    public static Bitmap getBitmapDrawable(ImageView img) {
        Bitmap bitmap = null;
        // Only a BitmapDrawable carries a Bitmap; a null view or any other drawable type gives
        // null.
        if (img != null && img.getDrawable() instanceof BitmapDrawable) {
            Drawable drawable = img.getDrawable();
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        return bitmap;
    }

    /**
     * Hides the toolbar while the RecyclerView scrolls.
     *
     * @param toolbar
     * @param recyclerView
     */
    public static void setupScrollManager(Toolbar toolbar, RecyclerView recyclerView) {
        toolbar.post(new Runnable() { // post required to make "toolbar.getHeight()" execute
            @Override
            public void run() {
                ScrollManager manager = new ScrollManager();
                manager.attach(recyclerView);
                manager.addView(toolbar, ScrollManager.Direction.UP);
                manager.setInitialOffset(toolbar.getHeight());
            }
        });

    }
}
