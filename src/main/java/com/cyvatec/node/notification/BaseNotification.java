/*
 * Gson-mapped notification that can carry a social update, an event or a web resource alongside
 * its own text and flags. shouldAlert and getImageUrl work out their results from whichever
 * attachment is present and fall back to the notification's own fields.
 */
package com.cyvatec.node.notification;

import com.cyvatec.node.alert.CategoryAlert;
import com.cyvatec.node.base.BaseNode;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.node.update.SocialUpdate;
import com.cyvatec.node.web.WebResource;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class BaseNotification extends BaseNode {
	public String getSource() {
		return mSource;
	}

	public String getText() {
		return mText;
	}

	public boolean isViewed() {
		return mViewed;
	}

	public void setViewed(boolean viewed) {
		mViewed = viewed;
	}

	public SocialUpdate getUpdate() {
		return mUpdate;
	}

	public SocialEvent getEvent() {
		return mEvent;
	}

	public Date getCreatedAt() {
		return mCreatedAt;
	}

	/**
	 * Event categories override the alert flag. If the event has at least one configurable
	 * category, every category must agree to alert, so one false vetoes. For example, with three
	 * categories where the second says false, the result is false. With no event, or an empty or
	 * null category list, the JSON "alert" flag decides.
	 */
	public boolean shouldAlert() {
		if (mEvent != null) {
			List<CategoryAlert> categories = mEvent.getConfigurableCategories();

			if (NodeCollectionUtils.isNotEmpty(categories)) {
				for (CategoryAlert alert : categories) {
					if (!alert.shouldAlert()) {
						return false;
					}
				}

				return true;
			}
		}

		return mAlert;
	}

	public void setShouldAlert(boolean shouldAlert) {
		mAlert = shouldAlert;
	}

	public String getImageUrl() {
		// Precedence is the update's user image, then the event image, then the web resource
		// image, and last the notification's own image_url.
		if (mUpdate != null) {
			return mUpdate.getUser().getImageUrl();
		}

		if (mEvent != null) {
			return mEvent.getImageUrl();
		}

		if (mWebResource != null) {
			return mWebResource.getImageUrl();
		}

		return mImageUrl;
	}

	public WebResource getWebResource() {
		return mWebResource;
	}

	public String getUrl() {
		return mUrl;
	}

	@SerializedName("source") private String mSource;
	@SerializedName("text") private String mText;
	@SerializedName("viewed") private boolean mViewed;
	@SerializedName("update") private SocialUpdate mUpdate;
	@SerializedName("event") private SocialEvent mEvent;
	@SerializedName("created_at") private Date mCreatedAt;
	@SerializedName("alert") private boolean mAlert;
	@SerializedName("image_url") private String mImageUrl;
	@SerializedName("resource") private WebResource mWebResource;
	@SerializedName("url") private String mUrl;
}
