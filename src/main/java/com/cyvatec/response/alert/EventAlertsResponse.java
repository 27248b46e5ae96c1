/*
 * Parses event alerts on top of the parent's category data; after the parent links the categories,
 * each alert's event gets its configurable categories resolved.
 */
package com.cyvatec.response.alert;

import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.node.notification.BaseNotification;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventAlertsResponse extends BaseAlertResponse {
	@SerializedName("event_alerts")
	List<BaseNotification> mAlerts;

	public EventAlertsResponse() {
	}

	public List<BaseNotification> getAlerts() {
		return mAlerts;
	}

	@Override
	public void doAfterParsing(String responseBody) {
		// Must run first, because it builds the category map that
		// assignEventConfigurableCategories reads.
		super.doAfterParsing(responseBody);

		if (!NodeCollectionUtils.isEmpty(mAlerts)) {
			for (BaseNotification alert : mAlerts) {

				SocialEvent event = alert.getEvent();
				// Alerts without an event are left unchanged.
				if (event != null) {
					assignEventConfigurableCategories(event);
				}
			}
		}
	}
}
