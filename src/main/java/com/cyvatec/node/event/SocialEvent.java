/*
 * Event form of Place, adding short and acronym names, start, end and display dates, and category
 * lists. The parcel constructor reads fields in exactly the order writeToParcel writes them, after
 * the superclass's own fields. Dates travel as epoch milliseconds, with 0 standing for null.
 * getNameOptions builds its array once and caches it.
 */
package com.cyvatec.node.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.alert.CategoryAlert;
import com.cyvatec.util.NodeCollectionUtils;
import com.cyvatec.util.NodeStringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SocialEvent extends Place {

	/**
	 * Used by Android to rebuild SocialEvent instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<SocialEvent> CREATOR = new Parcelable.Creator<SocialEvent>() {
		public SocialEvent createFromParcel(Parcel source) {
			return new SocialEvent(source);
		}

		public SocialEvent[] newArray(int size) {
			return new SocialEvent[size];
		}
	};

	public SocialEvent() {}

	protected SocialEvent(Parcel in) {
		super(in);
		mShortName = in.readString();
		mAcronymName = in.readString();
		// readTypedList fills an existing list, so the list has to be created before the call.
		mEventCalendarCategories = NodeCollectionUtils.newArrayList();
		in.readTypedList(mEventCalendarCategories, EventCategory.CREATOR);
		// The order of these reads must match the writeLong calls in writeToParcel.
		long startsAt = in.readLong();
		long endsAt = in.readLong();
		long displayAt = in.readLong();

		// Only positive values become dates, so a date at or before the epoch also comes back
		// null.
		if (startsAt > 0) {
			mStartsAt = new Date(startsAt);
		}

		if (endsAt > 0) {
			mEndsAt = new Date(endsAt);
		}

		if (displayAt > 0) {
			mDisplayDate = new Date(displayAt);
		}
	}

	public String getShortName() {
		return mShortName;
	}

	@Override
	public String[] getNameOptions() {
		// Built on first call, then reused, so later changes to the names are not reflected. For
		// example, name "Fest", an empty short name and acronym "F" give ["Fest", "F"].
		if (mNameOptions == null) {
			ArrayList<String> names = NodeCollectionUtils.newArrayList();
			names.add(getName());

			if (NodeStringUtils.isNotEmpty(mShortName)) {
				names.add(mShortName);
			}

			if (NodeStringUtils.isNotEmpty(mAcronymName)) {
				names.add(mAcronymName);
			}

			mNameOptions = names.toArray(new String[names.size()]);
		}

		return mNameOptions;
	}

	public String getNotificationImageUrl() {
		return mNotificationImageUrl;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Superclass fields go first so that the Parcel constructor's super(in) reads them back
		// before the fields below.
		super.writeToParcel(dest, flags);
		dest.writeString(mShortName);
		dest.writeString(mAcronymName);
		dest.writeTypedList(mEventCalendarCategories);
		// A null date is written as 0, which the Parcel constructor turns back into null.
		dest.writeLong(mStartsAt == null ? 0 : mStartsAt.getTime());
		dest.writeLong(mEndsAt == null ? 0 : mEndsAt.getTime());
		dest.writeLong(mDisplayDate == null ? 0 : mDisplayDate.getTime());
	}

	@Override
	public boolean isEvent() {
		return true;
	}

	@Override
	public boolean isPlace() {
		return false;
	}

	public Date getStartsAt() {
		return mStartsAt;
	}

	public Date getEndsAt() {
		return mEndsAt;
	}

	public void setStartsAt(Date startsAt) {
		mStartsAt = startsAt;
	}

	public void setEndsAt(Date endsAt) {
		mEndsAt = endsAt;
	}

	public Date getDisplayDate() {
		// Falls back to the start date when no separate display date was given.
		return mDisplayDate == null ? mStartsAt : mDisplayDate;
	}

	public void setDisplayDate(Date displayDate) {
		mDisplayDate = displayDate;
	}

	public List<String> getConfigurableCategoryIds() {
		return mConfigurableCategoryIds;
	}

	public List<CategoryAlert> getConfigurableCategories() {
		return mConfigurableCategories;
	}

	public void setConfigurableCategories(List<CategoryAlert> configurableCategories) {
		mConfigurableCategories = configurableCategories;
	}

	public String[] getCalendarCategoryIds() {
		return mCalendarCategoryIds;
	}

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SocialEvent)) return false;
		// After the Place fields match, only the start and end dates are compared. Names and
		// categories are ignored, and hashCode mirrors this choice.
		if (!super.equals(o)) return false;

		SocialEvent that = (SocialEvent) o;

		return !(mEndsAt != null ? !mEndsAt.equals(that.mEndsAt) : that.mEndsAt != null)
				&& !(mStartsAt != null ? !mStartsAt.equals(that.mStartsAt) : that.mStartsAt != null);

	}

	@Override public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (mStartsAt != null ? mStartsAt.hashCode() : 0);
		result = 31 * result + (mEndsAt != null ? mEndsAt.hashCode() : 0);
		return result;
	}

	public void setEventCalendarCategories(List<EventCategory> eventCalendarCategories) {
		mEventCalendarCategories = eventCalendarCategories;
	}

	public List<EventCategory> getEventCalendarCategories() {
		return mEventCalendarCategories;
	}

	/**
	 * Cache filled by getNameOptions.
	 */
	private String[] mNameOptions;

	@SerializedName("short_name")
	String mShortName;
	@SerializedName("acronym_name")
	String mAcronymName;
	@SerializedName("starts_at")
	Date mStartsAt;
	@SerializedName("ends_at")
	Date mEndsAt;
	@SerializedName("display_at")
	Date mDisplayDate;
	@SerializedName("configurable_category_ids")
	List<String> mConfigurableCategoryIds;
	@SerializedName("calendar_category_ids")
	String[] mCalendarCategoryIds;
	@SerializedName("notification_image_url")
	String mNotificationImageUrl;

	/**
	 * Filled from a parcel or through setEventCalendarCategories.
	 */
	private List<EventCategory> mEventCalendarCategories;

	/**
	 * Read by BaseNotification.shouldAlert to decide whether an event notification alerts.
	 */
	List<CategoryAlert> mConfigurableCategories;

}
