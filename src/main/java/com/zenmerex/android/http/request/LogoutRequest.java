/*
 * Signs out by calling auth/signout, and parses the reply as a StatusResponse.
 */
package com.zenmerex.android.http.request;

import com.cyvatec.response.StatusResponse;
import com.zenmerex.android.PULApplication;
import com.zenmerex.android.R;

public class LogoutRequest extends BaseRequest<StatusResponse> {

    @Override
    protected Class<StatusResponse> getResponseClass() {
        return StatusResponse.class;
    }

    @Override
    protected String getUrl() {
        return "auth/signout";
    }

    /**
     * Builds the URL from base_url and the path alone, without the api_version segment that
     * getBaseUrl includes.
     */
    @Override
    protected String getRequestUrl() {
        PULApplication application = PULApplication.getContext();
        return application.getString(R.string.base_url) + "/" + getUrl();
    }

}
