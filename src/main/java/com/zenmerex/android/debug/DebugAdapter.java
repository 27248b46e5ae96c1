/*
 * Lists every DebugItem constant as a DebugListItem row, filled once in the constructor. Each tap
 * is delegated to that item's performClick, with the host activity and this adapter's tag.
 */
package com.zenmerex.android.debug;

import android.content.Context;
import android.view.View;

import com.seldalin.activity.CommonActivity;
import com.seldalin.adapter.CommonRecycleViewAdapter;
import com.seldalin.util.CollectionUtils;

public class DebugAdapter extends CommonRecycleViewAdapter<DebugItem, DebugListItem> {

    public DebugAdapter(Context context) {
        super(context);
        // The rows follow the enum's declaration order and are not reloaded after construction.
        replaceAll(CollectionUtils.newArrayList(DebugItem.values()));
    }

    @Override
    protected DebugListItem getListItemView() {
        return new DebugListItem(getContext());
    }

    @Override
    protected void setItemClickListener(final DebugListItem itemView, final DebugItem item, final int position) {
        super.setItemClickListener(itemView, item, position);
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The context must be a CommonActivity, or this cast fails when the row is tapped.
                item.performClick((CommonActivity) getContext(), getAnalyticsTagName());
            }
        });
    }
}
