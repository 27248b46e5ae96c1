/*
 * Callbacks for a successful or a failed response, each given the typed response object.
 */
package com.cyvatec.request;

import com.cyvatec.response.BaseResponse;

public interface OnResponseListener<T extends BaseResponse> {
    void onResponseSuccess(T response);

    void onResponseError(T response);
}
