package com.cyvatec.request;

import com.cyvatec.response.BaseResponse;

/**
 * Both callbacks receive the response type T.
 */
public abstract interface OnResponseListener<T extends BaseResponse> {
    void onResponseSuccess(T paramResponse);

    void onResponseError(T paramResponse);
}
