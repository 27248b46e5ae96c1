/*
 * Sets an action bar's title to an event's location name and its subtitle to a numeric date with
 * the year. While the event is live the current date replaces the event's display date. Nothing
 * happens when the action bar is null.
 */
package com.zenmerex.android.util;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.text.format.DateUtils;

import com.seldalin.util.DateTimeUtils;
import com.cyvatec.node.event.SocialEvent;

import java.util.Date;

public class ActionBarHelper {

    public static void setEventTitle(Context context, ActionBar actionBar,
                                     SocialEvent event) {
        if (actionBar != null) {
            actionBar.setTitle(event.getLocationName());

            Date date = event.getDisplayDate();
            // If in progress, use current date
            if (DateTimeUtils.isLive(event.getStartsAt(), event.getEndsAt())) {
                date = new Date();
            }

            String dateText = DateUtils.formatDateTime(context, date.getTime(),
                    DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);

            actionBar.setSubtitle(dateText);
        }
    }
}
