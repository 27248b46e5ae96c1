/*
 * Shows EventCategory items as DebugCategoryListItem rows. Tapping one stores it as the current
 * category in CategoryProvider, then opens CategoryDashboardActivity.
 */
package com.zenmerex.android.debug;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.seldalin.adapter.CommonRecycleViewAdapter;
import com.seldalin.util.IntentBuilder;
import com.cyvatec.node.event.EventCategory;
import com.zenmerex.android.activity.CategoryDashboardActivity;
import com.zenmerex.android.provider.CategoryProvider;

public class DebugCategoryPicker extends CommonRecycleViewAdapter<EventCategory, DebugCategoryListItem> {

    public DebugCategoryPicker(Context context) {
        super(context);
    }

    @Override
    protected DebugCategoryListItem getListItemView() {
        return new DebugCategoryListItem(getContext());
    }

    @Override
    protected void setItemClickListener(final DebugCategoryListItem itemView, final EventCategory item,
            int position) {
        super.setItemClickListener(itemView, item, position);
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The category is stored before the activity starts, so the new selection is
                // already in place when the dashboard opens.
                CategoryProvider.get().setCategory(item);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing dashboard in the task forward and
                // removes the activities above it, instead of stacking a second dashboard.
                new IntentBuilder(getContext(), CategoryDashboardActivity.class)
                        .withFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .startActivity(getContext());
            }
        });
    }
}
