/*
 * Shows a list of SocialEvent items as CategoryDashboardListItem rows in a recycler. A tap on any
 * row logs a click with the row's position, then opens EventFeedActivity for that event. The base
 * adapter builds rows through getListItemView and wires them through setItemClickListener, and
 * getAnalyticsTagName supplies the logging tag.
 */
package com.zenmerex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.seldalin.adapter.CommonRecycleViewAdapter;
import com.seldalin.util.IntentBuilder;
import com.cyvatec.node.event.SocialEvent;
import com.zenmerex.android.activity.EventFeedActivity;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.util.IntentExtra;
import com.zenmerex.android.util.analytics.PULAnalytics;
import com.zenmerex.android.view.TranslationExtra;
import com.zenmerex.android.view.listitem.CategoryDashboardListItem;

public class CategoryDashboardAdapter extends CommonRecycleViewAdapter<SocialEvent, CategoryDashboardListItem> {

    public CategoryDashboardAdapter(Context context) {
        super(context);
    }

    @Override
    protected CategoryDashboardListItem getListItemView() {
        return new CategoryDashboardListItem(getContext());
    }

    @Override
    protected void setItemClickListener(final CategoryDashboardListItem itemView, final SocialEvent item,
            final int position) {
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, so the logged index is that
                // bound position, e.g. "3" for the fourth row.
                PULAnalytics.tag(getAnalyticsTagName(), AnalyticsEvent.KEY_ACTION, AnalyticsEvent.ACTION_CLICK,
                        AnalyticsEvent.KEY_INDEX, String.valueOf(position));

                // The context must be an Activity for this cast and for startActivity below. The
                // whole tapped row is the shared element, under the DASHBOARD_IMAGE transition
                // name.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation
                        ((Activity) getContext(), itemView, TranslationExtra.DASHBOARD_IMAGE);

                Intent intent = new IntentBuilder(getContext(), EventFeedActivity.class)
                        .with(IntentExtra.EXTRA_SOCIAL_EVENT, item)
                        .build();
                // Passing the options bundle lets the shared-element transition play while the
                // feed screen for this event starts.
                ActivityCompat.startActivity((Activity) getContext(), intent, options.toBundle());
            }
        });
    }

    @Override
    public String getAnalyticsTagName() {
        return AnalyticsEvent.TAG_CATEGORY_ADAPTER;
    }
}
