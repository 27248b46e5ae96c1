package com.seldalin.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Slides the added views out of sight while the attached RecyclerView scrolls down its content and
 * back in when it scrolls up. A view with Direction.UP leaves through the top (a toolbar), one with
 * Direction.DOWN through the bottom.
 */
public class ScrollManager extends RecyclerView.OnScrollListener {

    public enum Direction {
        UP, DOWN
    }

    private final Map<View, Direction> mViews = new HashMap<>();
    private int mInitialOffset;
    private boolean mHidden;

    public void attach(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(this);
    }

    public void addView(View view, Direction direction) {
        mViews.put(view, direction);
    }

    /**
     * The views stay shown until the content has scrolled past this many pixels, e.g. the height
     * of a toolbar that covers the top of the list.
     */
    public void setInitialOffset(int initialOffset) {
        mInitialOffset = initialOffset;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !mHidden && recyclerView.computeVerticalScrollOffset() > mInitialOffset) {
            setHidden(true);
        } else if (dy < 0 && mHidden) {
            setHidden(false);
        }
    }

    private void setHidden(boolean hidden) {
        mHidden = hidden;
        for (Map.Entry<View, Direction> entry : mViews.entrySet()) {
            View view = entry.getKey();
            int height = entry.getValue() == Direction.UP ? -view.getHeight() : view.getHeight();
            view.animate().translationY(hidden ? height : 0);
        }
    }
}
