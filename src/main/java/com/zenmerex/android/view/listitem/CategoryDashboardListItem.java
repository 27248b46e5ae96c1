/*
 * List row for a SocialEvent on the category dashboard, with its layout named through getLayoutId
 * and its three views bound by ButterKnife. render and renderWithCallback both load the event's
 * large image through Picasso and then fill the title and a numeric date. The callback variant
 * lets the caller learn when the image load finishes or fails.
 */
package com.zenmerex.android.view.listitem;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import com.seldalin.util.DateTimeUtils;
import com.seldalin.view.listitem.CommonListItem;
import com.seldalin.view.widget.AspectImageView;
import com.cyvatec.node.event.SocialEvent;
import com.zenmerex.android.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Date;

public class CategoryDashboardListItem extends CommonListItem<SocialEvent> {

	@InjectView(R.id.dashboard_image)
	AspectImageView mDashboardImage;

	@InjectView(R.id.title)
	TextView mTitle;

	@InjectView(R.id.subtitle)
	TextView mSubtitle;

	public CategoryDashboardListItem(Context context) {
		super(context);
	}

	public CategoryDashboardListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CategoryDashboardListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		super.init();

		// A foreground drawable draws above the row's content, so the selector's pressed state
		// shows over the image.
		setForeground(getResources().getDrawable(R.drawable.background_list_selector));
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_item_category_dashboard;
	}

	private void renderText(SocialEvent event) {
		mTitle.setText(event.getLocationName());

		Date displayDate = event.getDisplayDate();
		boolean isLiveEvent = DateTimeUtils.isLive(event.getStartsAt(), event.getEndsAt());
		// A live event shows the current time, and any other event shows its display date.
		// getDisplayDate must therefore be non-null for events that are not live.
		long showTime = isLiveEvent ? new Date().getTime() : displayDate.getTime();

		// Gives a numeric date that includes the year and no time of day, in the device locale.
		int flags = DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_YEAR;

		String dateTime = DateUtils.formatDateTime(getContext(), showTime, flags);
		mSubtitle.setText(dateTime);
	}

	@Override
	public void render(SocialEvent event) {
		Picasso.with(getContext()).load(event.getLargeImageUrl()).into(mDashboardImage);

		renderText(event);
	}

	public void renderWithCallback(SocialEvent event, Callback callback) {
		Picasso.with(getContext()).load(event.getLargeImageUrl()).into(mDashboardImage, callback);

		renderText(event);
	}
}
