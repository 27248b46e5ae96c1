/*
 * Calls the sessions endpoint with a description of the client: environment and device type from
 * resources, the UTC offset, and the device's manufacturer, model and SDK level.
 */
package com.zenmerex.android.http.request;

import android.os.Build;

import com.seldalin.util.DateTimeUtils;
import com.cyvatec.response.SessionResponse;
import com.zenmerex.android.PULApplication;
import com.zenmerex.android.R;

public class SessionRequest extends BaseRequest<SessionResponse> {

    @SuppressWarnings("UnusedDeclaration")
    public SessionRequest() {
        PULApplication application = PULApplication.getContext();

        addParam("client_environment", application.getString(R.string.environment));
        addParam("client_type", application.getString(R.string.device_type));
        addParam("utc_offset", DateTimeUtils.getTimezoneOffset());

        addParam("manufacturer", Build.MANUFACTURER);
        addParam("model", Build.MODEL);
        // SDK_INT is an int, so it is converted to a string before being added as a parameter.
        addParam("os_version", String.valueOf(Build.VERSION.SDK_INT));
    }

    @Override
    protected Class<SessionResponse> getResponseClass() {
        return SessionResponse.class;
    }

    @Override
    protected String getUrl() {
        return "sessions";
    }

}
