/*
 * Models one search hit, which is a plain place, a social event or an event category, keyed by a
 * resource id. setPlace sorts an incoming Place into either the place slot or the event slot using
 * its own isPlace/isEvent flags. getPlace, getNameOptions and getLocationName then read whichever
 * slot is filled. getNameOptions falls back to the category when neither slot is set. Equality and
 * hashing cover the resource id, category, place and event, but not the result type.
 */
package com.cyvatec.node.event;

import com.cyvatec.node.base.BaseNode;
import com.google.gson.annotations.SerializedName;

public class SearchResult extends BaseNode {

	@SuppressWarnings("UnusedDeclaration")
	public SearchResult(Place place) {
		// Real places are keyed by their place id; events and anything else fall back to the
		// generic id.
		mResourceId = place.isPlace() ? place.getPlaceId() : place.getId();
		setPlace(place);
	}

	@Override
	public String getId() {
		return getResourceId();
	}

	public String getResourceId() {
		return mResourceId;
	}

	public void setResourceId(String resourceId) {
		mResourceId = resourceId;
	}

	public EventCategory getEventCategory() {
		return mEventCategory;
	}

	public void setEventCategory(EventCategory eventCategory) {
		mEventCategory = eventCategory;
	}

	public Place getPlace() {
		return mPlace == null ? mSocialEvent : mPlace;
	}

	public void setPlace(Place place) {
		// A SocialEvent reports isPlace false and isEvent true, so it lands only in mSocialEvent.
		// An object whose isEvent is true must be a SocialEvent, or the cast fails. If neither
		// flag is true, both slots end up null.
		mPlace = place.isPlace() ? place : null;
		mSocialEvent = place.isEvent() ? (SocialEvent) place : null;
	}

	public String[] getNameOptions() {
		// With no place or event set, the names come from the event category.
		return getPlace() == null ? mEventCategory.getNameOptions() : getPlace().getNameOptions();
	}

	public boolean isPlace() {
		return mPlace != null && mPlace.isPlace();
	}

	public boolean isEvent() {
		return mSocialEvent != null;
	}

	public String getLocationName() {
		return getPlace() == null ? null : getPlace().getLocationName();
	}

	public boolean isCategory() {
		return mEventCategory != null;
	}

	public boolean isCategoryType() {
		// Compares without regard to case, so "Event_Category" also matches. A null mResultType
		// gives false.
		return TYPE_CATEGORY.equalsIgnoreCase(mResultType);
	}

	public String getResultType() {
		return mResultType;
	}

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SearchResult)) return false;

		SearchResult that = (SearchResult) o;

		// Each clause counts two nulls as equal. mResultType takes no part, so two results that
		// differ only in type are equal.
		return !(mEventCategory != null ? !mEventCategory.equals(that.mEventCategory) : that.mEventCategory != null)
				&& !(mPlace != null ? !mPlace.equals(that.mPlace) : that.mPlace != null)
				&& !(mResourceId != null ? !mResourceId.equals(that.mResourceId) : that.mResourceId != null)
				&& !(mSocialEvent != null ? !mSocialEvent.equals(that.mSocialEvent) : that.mSocialEvent != null);

	}

	@Override public int hashCode() {
		// Combines the same four fields as equals, in a different order, so equal objects still
		// hash alike.
		int result = mResourceId != null ? mResourceId.hashCode() : 0;
		result = 31 * result + (mEventCategory != null ? mEventCategory.hashCode() : 0);
		result = 31 * result + (mSocialEvent != null ? mSocialEvent.hashCode() : 0);
		result = 31 * result + (mPlace != null ? mPlace.hashCode() : 0);
		return result;
	}

	@SerializedName("resource")
	String mResourceId;
	@SerializedName("type")
	String mResultType;
	EventCategory mEventCategory;
	Place mPlace;
	SocialEvent mSocialEvent;

	private static final String TYPE_CATEGORY = "event_category";
}
