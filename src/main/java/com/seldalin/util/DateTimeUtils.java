/*
 * Turns a past timestamp in milliseconds into a localized relative label. The buckets are now,
 * minutes, hours and days, each optionally followed by "ago". At seven days or more it switches to
 * a numeric date. Other helpers check whether the current time falls inside a date range and
 * report the default time zone's current offset in seconds.
 */
package com.seldalin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateUtils;

import com.seldalin.R;

import java.util.Date;
import java.util.TimeZone;

@SuppressLint("FloatMath")
public class DateTimeUtils extends DateUtils {
    public static String getRelativeToNowString(Context context, Long alertTime) {
        return getRelativeToNowString(alertTime, true, context);
    }

    public static String getRelativeToNowString(Long alertTime, boolean withAgo, Context context) {
        StringBuilder sb = new StringBuilder();
        String result;
        // The division is done on long values before conversion, so diff is whole seconds,
        // truncated. A future timestamp gives a negative diff and lands in the "now" case.
        float diff = (System.currentTimeMillis() - alertTime) / 1000;
        /* < 1 min */
        float min = 60;
        float hour = min * 60;
        float day = hour * 24;

        // For example, 90 s gives 1 minute, 7,200 s gives 2 hours and 259,200 s gives 3 days. At
        // 604,800 s (seven days) the numeric date is used instead.
        if (diff < min) {
            return context.getString(R.string.now);
        } else if (diff < hour) {
            int minutes = (int) Math.floor(diff / min);
            sb.append(context.getResources().getQuantityString(R.plurals.minutes, minutes, minutes));
            appendAgo(withAgo, context, sb);
            result = sb.toString();
        } else if (diff < day) {
            int hours = (int) Math.floor(diff / hour);
            sb.append(context.getResources().getQuantityString(R.plurals.hours, hours, hours));
            appendAgo(withAgo, context, sb);
            result = sb.toString();
        } else if (diff < day * 7) {
            int days = (int) Math.floor(diff / day);
            sb.append(context.getResources().getQuantityString(R.plurals.days, days, days));
            appendAgo(withAgo, context, sb);

            result = sb.toString();
        } else {
            result = formatDateTime(context, alertTime, FORMAT_NUMERIC_DATE);
        }

        return result;
    }

    private static void appendAgo(boolean withAgo, Context context, StringBuilder sb) {
        if (withAgo) {
            sb.append(" ");
            sb.append(context.getString(R.string.ago));
        }
    }

    public static boolean isLive(Date startsAt, Date endsAt) {
        boolean isLive = false;
        if (startsAt != null && endsAt != null) {
            Date currentDate = new Date();
            // Both bounds are strict, so a current time exactly equal to either date is not live.
            // A null date also gives false.
            isLive = currentDate.after(startsAt) && currentDate.before(endsAt);
        }
        return isLive;
    }

    public static int getTimezoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        // getOffset includes daylight saving at the current instant. For example, a zone running
        // at UTC+2 returns 7200.
        return tz.getOffset(System.currentTimeMillis()) / 1000;
    }

}
