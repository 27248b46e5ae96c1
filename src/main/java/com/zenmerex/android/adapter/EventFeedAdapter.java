/*
 * Shows SocialUpdate items as SocialUpdateListItem rows for one event's feed and turns taps on
 * rows with media into navigation. Videos open VideoPlayerActivity, and images open
 * FullImageActivity with a shared-element transition. The constructor's SyncHttpClient and
 * SocialEvent are held for the adapter's lifetime. The client goes to every row view that
 * getListItemView builds, and the event is passed to whichever viewer opens. Each handled tap is
 * logged with its position and media type.
 */
package com.zenmerex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.seldalin.adapter.CommonRecycleViewAdapter;
import com.seldalin.util.IntentBuilder;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.node.update.SocialUpdate;
import com.loopj.android.http.SyncHttpClient;
import com.zenmerex.android.activity.FullImageActivity;
import com.zenmerex.android.activity.VideoPlayerActivity;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.fragment.FullImageFragment;
import com.zenmerex.android.util.IntentExtra;
import com.zenmerex.android.util.analytics.PULAnalytics;
import com.zenmerex.android.view.listitem.SocialUpdateListItem;

public class EventFeedAdapter extends CommonRecycleViewAdapter<SocialUpdate, SocialUpdateListItem> {

    /**
     * One client is shared by every row view, not created per row.
     */
    private final SyncHttpClient mSyncHttpClient;
    /**
     * The event this feed belongs to, forwarded to both viewer screens as EXTRA_SOCIAL_EVENT.
     */
    private final SocialEvent mSocialEvent;

    public EventFeedAdapter(Context context, SyncHttpClient syncHttpClient, SocialEvent socialEvent) {
        super(context);
        mSyncHttpClient = syncHttpClient;
        mSocialEvent = socialEvent;
    }

    @Override
    protected SocialUpdateListItem getListItemView() {
        return new SocialUpdateListItem(getContext(), mSyncHttpClient);
    }

    @Override
    protected void setItemClickListener(final SocialUpdateListItem itemView, final SocialUpdate item, final int position) {
        super.setItemClickListener(itemView, item, position);

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Taps on rows without media do nothing: nothing is logged and no screen opens.
                if (item.hasMedia()) {
                    // Video wins: an update with both a video and an image opens the video player.
                    boolean hasVideo = item.hasVideo();
                    PULAnalytics.tag(getAnalyticsTagName(), AnalyticsEvent.KEY_ACTION, AnalyticsEvent.ACTION_CLICK,
                            AnalyticsEvent.KEY_INDEX, String.valueOf(position),
                            AnalyticsEvent.KEY_TYPE, hasVideo ? "Video" : "Image");

                    if (hasVideo) {
                        new IntentBuilder(getContext(), VideoPlayerActivity.class)
                                .with(IntentExtra.EXTRA_VIDEO_URL, item.getVideoUrl())
                                .with(IntentExtra.EXTRA_SOCIAL_EVENT, mSocialEvent)
                                .withReferrer(getAnalyticsTagName())
                                .startActivity(getContext());
                    } else if (itemView.isLoadImageSuccessed()) {
                        // This branch is reached only once the row reports its image loaded;
                        // otherwise the tap is logged and nothing opens. The row's image view is
                        // the shared element.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation
                                ((Activity) getContext(), itemView.getUpdateImage(), FullImageFragment.TRANSITION);

                        new IntentBuilder(getContext(), FullImageActivity.class)
                                .with(IntentExtra.EXTRA_PHOTO_URL, item.getImageUrl())
                                .with(IntentExtra.EXTRA_SOCIAL_EVENT, mSocialEvent)
                                .withReferrer(getAnalyticsTagName())
                                .startActivity((Activity) getContext(), options);
                    }
                }
            }
        });
    }

    @Override
    public String getAnalyticsTagName() {
        return AnalyticsEvent.TAG_FEED_ADAPTER;
    }
}
