/*
 * A response listener that is also told upload or download progress as a percentage.
 */
package com.cyvatec.request;

import com.cyvatec.response.BaseResponse;

public interface OnProgressResponseListener<T extends BaseResponse> extends OnResponseListener<T> {
    void onProgressResponse(float progressPercent);
}
