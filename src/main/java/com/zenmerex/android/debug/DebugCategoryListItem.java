package com.zenmerex.android.debug;

import android.content.Context;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldalin.view.listitem.CommonListItem;
import com.cyvatec.node.event.EventCategory;
import com.zenmerex.android.R;

/**
 * One row of the category picker, showing the category's name. Shares the debug row layout.
 */
public class DebugCategoryListItem extends CommonListItem<EventCategory> {

    public DebugCategoryListItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_debug;
    }

    @Override
    public void render(EventCategory category) {
        TextView title = ButterKnife.findById(this, R.id.title);
        title.setText(category.getName());
    }
}
