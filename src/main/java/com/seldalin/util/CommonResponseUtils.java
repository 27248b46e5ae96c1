/*
 * Reacts to HTTP responses while the app is in the foreground. processHeaders gathers the headers
 * into a map and starts the force-upgrade flow when the subclass's header name is present.
 * processStatusCode sends 503 to maintenance mode and 403 to logout and re-authentication.
 * Subclasses supply the header name, the background check and every action.
 */
package com.seldalin.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;

import org.apache.http.Header;

public abstract class CommonResponseUtils {
    protected static final String TAG = CommonResponseUtils.class.getSimpleName();

    public static final String KEY_MAINTENANCE_MODE = "maintenance";

    public void processHeaders(Context context, Header[] headers) {
        if (headers != null) {
            HashMap<String, String> headerMap = CollectionUtils.newHashMap();
            for (Header header : headers) {
                // A header name that repeats keeps only its last value in the map.
                headerMap.put(header.getName(), header.getValue());
                LoggerUtils.i(TAG, header.getName() + ": " + header.getValue());
            }

            // Headers are still logged in the background, but the upgrade check runs only in the
            // foreground.
            if (!isApplicationInBackground()) {
                if (hasHeader(headerMap, getForceUpgradeHeader())) {
                    finishActivitiesAndStartForceUpgradeActivity(context);
                }
            }
        }
    }

    protected abstract String getForceUpgradeHeader();


    protected abstract void finishActivitiesAndStartForceUpgradeActivity(Context context);

    protected abstract void startMaintenanceModeActivity(Context context);

    protected abstract void logoutAndRestartAuth(Context context);

    protected abstract boolean isApplicationInBackground();

    public void processStatusCode(Context context, int statusCode, String content) {
        LoggerUtils.i(TAG, "processStatusCode : " + statusCode);

        if (!isApplicationInBackground()) {
            // Any status other than 503 or 403 is ignored here.
            if (statusCode == 503) {
                startMaintenanceModeActivity(context);
            } else if (statusCode == 403) {
                logoutAndRestartAuth(context);
            }
        }
    }

    private static String getHeader(HashMap<String, String> headerValue, String key) {
        // Tries the exact key first, then its lowercase form. For example, "X-Upgrade" falls back
        // to "x-upgrade". Other spellings such as "X-UPGRADE" are not matched.
        return headerValue.containsKey(key) ? headerValue.get(key) : headerValue.get(key.toLowerCase(Locale.US));
    }

    private static boolean hasHeader(HashMap<String, String> headerValue, String key) {
        return headerValue.containsKey(key) || headerValue.containsKey(key.toLowerCase(Locale.US));
    }
}
