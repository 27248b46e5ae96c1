/*
 * Renders one DebugItem as a list row, using the list_item_debug layout and showing the item's
 * title string in mTitle.
 */
package com.zenmerex.android.debug;

import android.content.Context;
import android.widget.TextView;

import butterknife.InjectView;

import com.seldalin.view.listitem.CommonListItem;
import com.zenmerex.android.R;

public class DebugListItem extends CommonListItem<DebugItem> {

    @InjectView(R.id.title)
    TextView mTitle;

    public DebugListItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_debug;
    }

    @Override
    public void render(DebugItem debugItem) {
        // Passing a resource id makes the TextView look up the localized string itself.
        mTitle.setText(debugItem.getTitleResId());
    }
}
