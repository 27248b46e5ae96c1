/*
 * Small helpers for dialogs and list views. Dialogs are shown or dismissed only while their owning
 * Activity is not finishing. List selection and scrolling are deferred until the next draw or
 * message so that they apply after layout. setDialogMode sizes and dims a window from dimension
 * resources.
 */
package com.seldalin.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.seldalin.R;

public class WidgetUtils {

    private static final String TAG = WidgetUtils.class.getName();
    /**
     * How long scrollToTop lets the smooth scroll run before it jumps straight to position 0.
     */
    public static final long SCROLL_DELAY_MILLIS = 350l;

    /**
     * Requires the dialog's context to be a ContextWrapper whose base context is the Activity,
     * otherwise the cast throws ClassCastException. Exceptions from dismiss are logged, not
     * rethrown.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing())
            return;

        Activity activity = (Activity) ((ContextWrapper) dialog.getContext()).getBaseContext();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            dialog.dismiss();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Position 0 with its first child's top at -12 gives true, and a top of 0 gives false. A list
     * with no child views yet also returns true.
     */
    public static boolean canListViewScrollUp(ListView listView) {
        if (listView == null)
            return false;

        boolean canScrollUp = false;
        int firstVisibleIndex = listView.getFirstVisiblePosition();
        if (firstVisibleIndex > 0) {
            canScrollUp = true;
        } else {
            View firstChild = listView.getChildAt(0);
            if (firstChild == null || firstChild.getTop() < 0) {
                canScrollUp = true;
            }
        }
        return canScrollUp;
    }

    /**
     * Same guards as dismissDialog, but it returns early when the dialog is already showing.
     */
    public static void showDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing())
            return;

        Activity activity = (Activity) ((ContextWrapper) dialog.getContext()).getBaseContext();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            dialog.show();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    public static void setSelectionToTop(final ListView list) {
        postSetSelection(list, 0);
    }

    /**
     * Waits for the list's next pre-draw and unregisters itself so it fires only once. Returning
     * false cancels that draw pass, so the frame is redrawn with the new selection.
     */
    public static void postSetSelection(final ListView list, final int index) {
        list.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                list.getViewTreeObserver().removeOnPreDrawListener(this);
                list.setSelection(index);
                return false;
            }
        });
    }

    /**
     * Posting delays the call until messages already queued on the list's thread, such as a
     * pending layout, have run.
     */
    public static void postSetSelectionFromTop(final ListView list, final int index, final int top) {
        list.post(new Runnable() {
            @Override
            public void run() {
                list.setSelectionFromTop(index, top);
            }
        });
    }

    /**
     * The delayed setSelection(0) makes sure the list ends at the top even if the smooth scroll
     * has not arrived within 350 ms.
     */
    public static void scrollToTop(final ListView list) {
        list.smoothScrollToPosition(0);
        list.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.setSelection(0);
            }
        }, SCROLL_DELAY_MILLIS);
    }

    public static void setDialogMode(Window window, Context context) {
        Resources resources = context.getResources();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        // Height is the screen height minus the offset on both top and bottom. For example, 1920 -
        // 2 * 100 = 1720 pixels.
        int height = ResourceUtils.getDisplayMetrics().heightPixels - (resources.getDimensionPixelSize(R.dimen.dialog_pane_height_offset) * 2);
        int width = resources.getDimensionPixelSize(R.dimen.dialog_pane_width);
        TypedValue dimValue = new TypedValue();
        // The dim amount is read as a raw float through TypedValue, because getDimension would
        // treat the resource as a unit-scaled size.
        resources.getValue(R.dimen.dialog_dim_amount, dimValue, true);
        float dimAmount = dimValue.getFloat();
        params.height = height;
        params.width = width;
        params.dimAmount = dimAmount;
        window.setAttributes(params);
    }

    /**
     * A helper that takes an existing view, wraps it in a new FrameLayout, and returns that FrameLayout
     */
    public static View wrapInContainer(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        wrapper.addView(view);
        return wrapper;
    }

    /**
     * Posts setItemChecked to the list view's message queue instead of calling it directly.
     */
    public static void postSetItemChecked(final AbsListView listView, final int positionToSet, final boolean checked) {
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setItemChecked(positionToSet, checked);
            }
        });
    }

}
