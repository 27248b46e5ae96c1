/*
 * Shows SocialEvent items as CategoryListItem rows and keeps a single header image in step with
 * the list. replaceAll inflates the header on first use and reuses it after that. It loads the
 * first event's large image into the header, then hands the list to the base adapter. A tap on a
 * row logs the click with its position, then opens EventFeedActivity with a shared-element
 * transition.
 */
package com.zenmerex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.seldalin.adapter.CommonRecycleViewAdapter;
import com.seldalin.util.CollectionUtils;
import com.seldalin.util.IntentBuilder;
import com.cyvatec.node.event.SocialEvent;
import com.zenmerex.android.R;
import com.zenmerex.android.activity.EventFeedActivity;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.util.IntentExtra;
import com.zenmerex.android.util.analytics.PULAnalytics;
import com.zenmerex.android.view.TranslationExtra;
import com.zenmerex.android.view.listitem.CategoryListItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryListAdapter extends CommonRecycleViewAdapter<SocialEvent, CategoryListItem> {

    public CategoryListAdapter(Context context) {
        super(context);
    }

    public CategoryListAdapter(Context context, List<SocialEvent> items) {
        super(context, items);
    }

    @Override
    protected CategoryListItem getListItemView() {
        return new CategoryListItem(getContext());
    }

    @Override
    protected void setItemClickListener(final CategoryListItem itemView, final SocialEvent item,
            final int position) {
        // The base wiring runs first; the listener set below replaces any click listener the base
        // put on itemView itself.
        super.setItemClickListener(itemView, item, position);

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PULAnalytics.tag(getAnalyticsTagName(), AnalyticsEvent.KEY_ACTION, AnalyticsEvent.ACTION_CLICK,
                        AnalyticsEvent.KEY_INDEX, String.valueOf(position));

                // The cast requires the adapter's context to be an Activity, and the whole row
                // becomes the shared element.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation
                        ((Activity) getContext(), itemView, TranslationExtra.DASHBOARD_IMAGE);

                Intent intent = new IntentBuilder(getContext(), EventFeedActivity.class)
                        .with(IntentExtra.EXTRA_SOCIAL_EVENT, item)
                        .build();
                ActivityCompat.startActivity((Activity) getContext(), intent, options.toBundle());
            }
        });
    }

    @Override
    public void replaceAll(List<SocialEvent> items) {
        // Null or empty input skips the header work and goes straight to the base replaceAll, so
        // any existing header keeps its last image.
        if (CollectionUtils.isNotEmpty(items)) {
            // Only the first event drives the header, e.g. for five events only items.get(0)'s
            // image is shown.
            SocialEvent socialEvent = items.get(0);

            View headerView;
            // Exactly one header means an earlier call already made it, so it is reused instead of
            // stacked; any other count adds a new one.
            if (getHeaderCount() != 1) {
                headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_category_list, null);
                addHeaderView(headerView);
            } else {
                headerView = getHeaderView(0);
            }

            ImageView image = ButterKnife.findById(headerView, R.id.category_image);
            Picasso.with(getContext())
                    .load(socialEvent.getLargeImageUrl())
                    .error(R.drawable.no_image).into(image);
        }
        // The header is ready before the base adapter swaps in the new rows.
        super.replaceAll(items);
    }

    @Override
    public String getAnalyticsTagName() {
        return AnalyticsEvent.TAG_CATEGORY_ADAPTER;
    }
}
