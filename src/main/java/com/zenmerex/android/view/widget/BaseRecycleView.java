package com.zenmerex.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * The app's list view: a SuperRecyclerView (pull to refresh and paging) declared in layouts.
 */
public class BaseRecycleView extends SuperRecyclerView {

    public BaseRecycleView(Context context) {
        super(context);
    }

    public BaseRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
