/*
 * Parses notifications plus category data. After parsing, each notification's update user receives
 * the update's accounts, and each notification's event gets its configurable categories resolved
 * from the parent's category map.
 */
package com.cyvatec.response.alert;

import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.node.notification.BaseNotification;
import com.cyvatec.node.update.SocialUpdate;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationsResponse extends BaseAlertResponse {
	@SerializedName("notifications")
	ArrayList<BaseNotification> mNotifications;

	public ArrayList<BaseNotification> getNotifications() {
		return mNotifications;
	}

	@Override
	public void doAfterParsing(String responseBody) {
		// Runs first so the category map exists before events look it up.
		super.doAfterParsing(responseBody);

		if (!NodeCollectionUtils.isEmpty(mNotifications)) {
			for (BaseNotification baseNotification : mNotifications) {
				SocialUpdate update = baseNotification.getUpdate();
				if (update != null) {
					// Requires the update to carry a user; that user's account list is replaced by
					// the update's accounts.
					update.getUser().setAccounts(update.getAccounts());
				}

				SocialEvent event = baseNotification.getEvent();
				if (event != null) {
					assignEventConfigurableCategories(event);
				}
			}
		}
	}

}
