package com.zenmerex.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * The app's list view: a SuperRecyclerView (pull to refresh and paging) declared in layouts.
 */
public class BaseRecycleView extends SuperRecyclerView {

    public BaseRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
