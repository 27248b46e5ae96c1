/*
 * List row for a SocialEvent in a category list. render writes the location name as the title and
 * a numeric date, and it also writes the event name when the layout provides that view.
 */
package com.zenmerex.android.view.listitem;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.seldalin.util.DateTimeUtils;
import com.seldalin.view.listitem.CommonListItem;
import com.cyvatec.node.event.SocialEvent;
import com.zenmerex.android.R;

import java.util.Date;

public class CategoryListItem extends CommonListItem<SocialEvent> {

	@InjectView(R.id.event_time)
	TextView mEventTime;

	@InjectView(R.id.event_title)
	TextView mEventTitle;

	@InjectView(R.id.event_name)
	@Optional
	TextView mEventName;

	public CategoryListItem(Context context) {
		super(context);
	}

	public CategoryListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CategoryListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		super.init();
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_item_category_list;
	}

	@Override
	public void render(SocialEvent event) {
		mEventTitle.setText(event.getLocationName());

		Date displayDate = event.getDisplayDate();
		boolean isLiveEvent = DateTimeUtils.isLive(event.getStartsAt(), event.getEndsAt());
		// A live event shows today's date instead of its display date. The display date must be
		// non-null when the event is not live.
		long showTime = isLiveEvent ? new Date().getTime() : displayDate.getTime();

		// Gives a numeric date that includes the year and no time of day.
		int flags = DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_YEAR;
		String dateTime = DateUtils.formatDateTime(getContext(), showTime, flags);
		mEventTime.setText(dateTime);

		if (mEventName != null) {
			mEventName.setText(event.getName());
		}
	}
}
