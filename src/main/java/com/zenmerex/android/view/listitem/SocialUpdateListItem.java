/*
 * List row for a SocialUpdate. render fills the author's name and avatar, the media image with a
 * play badge for videos, a relative timestamp and the update text. When the update has media, the
 * share button is shown and wired to log an analytics tag. It then shares either the video URL or
 * the currently shown bitmap through ShareHelper, using the SyncHttpClient given to the
 * constructor. Callers can read the image view and whether its load succeeded.
 */
package com.zenmerex.android.view.listitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.seldalin.util.DateTimeUtils;
import com.seldalin.util.IntentUtils;
import com.seldalin.util.ResourceUtils;
import com.seldalin.util.ShareHelper;
import com.seldalin.util.StringUtils;
import com.seldalin.view.listitem.CommonListItem;
import com.cyvatec.node.update.SocialUpdate;
import com.cyvatec.node.user.SocialUser;
import com.loopj.android.http.SyncHttpClient;
import com.zenmerex.android.R;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.util.analytics.PULAnalytics;
import com.zenmerex.android.view.SimpleShareListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class SocialUpdateListItem extends CommonListItem<SocialUpdate> {

	@InjectView(R.id.user_image)
	ImageView mUserImage;

	@InjectView(R.id.user_name)
	TextView mUserName;

	@InjectView(R.id.update_image)
	ImageView mUpdateImage;

	@InjectView(R.id.update_time)
	TextView mUpdateTime;

	@InjectView(R.id.video_play_button)
	ImageView mVideoPlayButton;

	@InjectView(R.id.update_image_container)
	FrameLayout mUpdateImageContainer;

	@InjectView(R.id.update_text)
	TextView mUpdateText;

	@InjectView(R.id.share_button)
	View mShareButton;

	private final SyncHttpClient mSyncHttpClient;
	
	/**
	 * Set to false at the start of each render and to true when Picasso's success callback for the
	 * media image runs.
	 */
	private boolean mLoadImageSuccessed;

	public SocialUpdateListItem(Context context, SyncHttpClient syncHttpClient) {
		super(context);
		mSyncHttpClient = syncHttpClient;
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_item_social_update;
	}

	@Override
	public void render(final SocialUpdate socialUpdate) {
		final SocialUser socialUser = socialUpdate.getUser();

		mUserName.setText(socialUser.getName());

		// The avatar is resized to the square profile_picture dimension and falls back to
		// ic_user_default if loading fails.
		Picasso.with(getContext())
				.load(socialUser.getImageUrl())
				.error(R.drawable.ic_user_default)
				.resizeDimen(R.dimen.profile_picture, R.dimen.profile_picture)
				.into(mUserImage);

		boolean hasImage = socialUpdate.hasMedia();
		mUpdateImage.setVisibility(hasImage ? View.VISIBLE : View.GONE);
		
		// Reset before loading, because the same row can be rendered again for another update.
		mLoadImageSuccessed = false;
		if (hasImage) {
			Picasso.with(getContext())
					.load(socialUpdate.getDisplayImageUrl())
					.error(R.drawable.no_image)
					.into(mUpdateImage, new Callback() {
						@Override
						public void onSuccess() {
							mLoadImageSuccessed = true;
						}
						
						@Override
						public void onError() {
						}
					});

			mShareButton.setMinimumWidth(getResources().getDimensionPixelOffset(R.dimen.post_button_min_width));
			mShareButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// PULAnalytics.tag needs PULAnalytics.init to have run, and it does nothing
					// when the analytics tag name is null.
					PULAnalytics.tag(getAnalyticsTagName(), AnalyticsEvent.KEY_ACTION, AnalyticsEvent.ACTION_POST);

					// A new listener is created on each click, so each share gets its own progress
					// dialog.
					ShareHelper.ShareListener shareListener = new SimpleShareListener(getContext());

					if (socialUpdate.hasVideo()) {
						String videoUrl = socialUpdate.getVideoUrl();
						ShareHelper.shareUrl(getContext(), mSyncHttpClient, videoUrl, shareListener, "video/*");
					} else {
						String shareMessage = socialUpdate.getImageUrl();
						// Shares whatever bitmap mUpdateImage holds at click time, with the image
						// URL as the message.
						Bitmap shareImage = ResourceUtils.getBitmapDrawable(mUpdateImage);
						ShareHelper.share(getContext(), mSyncHttpClient, shareListener, shareImage, shareMessage, IntentUtils.INTENT_IMAGE_TYPE);
					}
				}
			});
			mShareButton.setVisibility(View.VISIBLE);
		} else {
			mShareButton.setVisibility(View.GONE);
		}

		boolean hasVideo = socialUpdate.hasVideo();
		mVideoPlayButton.setVisibility(hasVideo ? View.VISIBLE : View.GONE);

		String relativeTime = DateTimeUtils.getRelativeToNowString(getContext(), socialUpdate.getCreatedAt().getTime());
		mUpdateTime.setText(relativeTime);

		mUpdateText.setText(socialUpdate.getText());
		// The text view is hidden when StringUtils.isNotBlank rejects the text.
		mUpdateText.setVisibility(StringUtils.isNotBlank(socialUpdate.getText()) ? View.VISIBLE : View.GONE);
	}
	
	public ImageView getUpdateImage() {
		return mUpdateImage;
	}
	
	public boolean isLoadImageSuccessed() {
		return mLoadImageSuccessed;
	}
}
