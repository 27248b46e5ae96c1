/*
 * Light Gson-mapped record of a notification's numeric id, group key and content text, whose
 * identity is the id alone.
 */
package com.cyvatec.node.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Holds minimal information about a notification.
 */
public class GroupNotification {
	@SuppressWarnings("UnusedDeclaration")
	public GroupNotification(int id, String group, String contentText) {
		mId = id;
		mGroup = group;
		mContentText = contentText;
	}

	public String getContentText() {
		return mContentText;
	}

	public void setContentText(String contentText) {
		mContentText = contentText;
	}

	public String getGroup() {
		return mGroup;
	}

	public void setGroup(String group) {
		mGroup = group;
	}

	public int getId() {
		return mId;
	}

	public void setId(int id) {
		mId = id;
	}

	/**
	 * Only the id is compared, so two instances with the same id but different group or text are
	 * equal. hashCode returns the id itself, which keeps the two consistent.
	 */
	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof GroupNotification)) return false;

		GroupNotification that = (GroupNotification) o;

		return mId == that.mId;
	}

	@Override public int hashCode() {
		return mId;
	}

	@SerializedName("id") int mId;
	@SerializedName("group") String mGroup;
	@SerializedName("content_text") String mContentText;
}
