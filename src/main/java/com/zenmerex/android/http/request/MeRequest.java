/*
 * Calls the users/me endpoint and parses the reply as a StatusResponse.
 */
package com.zenmerex.android.http.request;

import com.cyvatec.response.StatusResponse;

@SuppressWarnings("UnusedParameters")
public class MeRequest extends BaseRequest<StatusResponse> {

    @Override
    protected Class<StatusResponse> getResponseClass() {
        return StatusResponse.class;
    }

    @Override
    protected String getUrl() {
        return "users/me";
    }

}
