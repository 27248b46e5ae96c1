/*
 * Shared base for the app's API requests. It wires each request to the shared AppHttpClient, to
 * the application context, to default headers from the header provider, and to a base URL built
 * from resources. A raw response is parsed on one background thread into the request's response
 * type. The result is then delivered on the UI thread to the listener, as success or error
 * depending on isError, and the loading flag is cleared after that. cancel also cancels a parse
 * that is still pending.
 */
package com.zenmerex.android.http.request;

import android.content.Context;
import android.os.Parcel;

import com.seldalin.util.LoggerUtils;
import com.seldalin.util.concurrency.AsyncOperation;
import com.seldalin.util.concurrency.AsyncRunner;
import com.cyvatec.request.CommonRequest;
import com.cyvatec.request.OnResponseListener;
import com.cyvatec.response.BaseResponse;
import com.loopj.android.http.AsyncHttpClient;
import com.zenmerex.android.PULApplication;
import com.zenmerex.android.R;
import com.zenmerex.android.http.AppHttpClient;
import com.zenmerex.android.util.ResponseUtils;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.Header;

@SuppressWarnings("WeakerAccess")
public abstract class BaseRequest<T extends BaseResponse> extends CommonRequest<T> {
    /**
     * A single thread means responses from all requests are parsed one at a time, in the order
     * they were submitted.
     */
    private static ThreadPoolExecutor PARSE_EXECUTOR =
            (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
    private Future<?> mPendingParseFuture;

    protected BaseRequest() {
    }

    protected BaseRequest(Parcel in) {
        super(in);
    }

    @Override
    protected void parseResponse(final int statusCode, final Header[] headers,
                                 final String content, final Throwable error) {
        mPendingParseFuture = AsyncRunner.submit(new AsyncOperation<T>() {
            @Override
            public T doInBackground() {
                return parseJsonResponse(statusCode, headers, content, error);
            }

            @Override
            public void runOnUiThread(T response) {
                OnResponseListener<T> listener = BaseRequest.this.getListener();
                // A request cancelled while its parse was running is not reported to its listener,
                // but mLoading is still reset below.
                if (listener != null && !BaseRequest.this.isCancelled()) {
                    if (!response.isError()) {
                        listener.onResponseSuccess(response);
                    } else {
                        listener.onResponseError(response);
                    }
                }
                BaseRequest.this.mLoading = false;
            }
        }, PARSE_EXECUTOR);
    }

    private T parseJsonResponse(final int statusCode, final Header[] headers,
                                final String content, final Throwable error) {
        T response = null;
        try {
            response = PULApplication.getContext().mJsonUtils.fromJson(content,
                    getResponseClass());
        } catch (Exception e) {
            // unparsable content falls back to an empty response below
        }

        // When the content is not valid JSON for the response class, a default instance from its
        // no-argument constructor is used instead. Status, headers and error are still attached to
        // it.
        if (response == null) {
            try {
                response = getResponseClass().newInstance();
            } catch (InstantiationException e) {
                LoggerUtils.e(TAG, "", e);
            } catch (IllegalAccessException e) {
                LoggerUtils.e(TAG, "", e);
            }
        }
        response.setStatusCode(statusCode);
        response.setHeaders(headers);
        response.setException(error);

        // transformResponse runs after status, headers and exception are set, so it can use them.
        // doAfterParsing then receives the raw content.
        transformResponse(response);

        response.doAfterParsing(content);
        return response;
    }

    @Override
    protected AsyncHttpClient getClient() {
        return AppHttpClient.get();
    }

    @Override
    protected Context getContext() {
        return PULApplication.getContext();
    }

    @Override
    protected void processHeaders(Header[] headers) {
        ResponseUtils.get().processHeaders(getContext(), headers);
    }

    @Override
    protected void processStatusCode(int statusCode, String responseString) {
        ResponseUtils.get().processStatusCode(getContext(), statusCode, responseString);
    }

    @Override
    protected HashMap<String, String> getDefaultHeaders() {
        return PULApplication.getContext().mHeaderProvider.getHeaders(getRequestUrl());
    }

    @Override
    protected String getBaseUrl() {
        PULApplication application = PULApplication.getContext();
        // Example: a base_url of host and an api_version of v2 give host/v2/, and each subclass's
        // getUrl path is appended to that.
        return application.getString(R.string.base_url) + "/"
                + application.getString(R.string.api_version) + "/";
    }

    @Override
    public void cancel() {
        super.cancel();
        // The future exists only once parseResponse has run for this request.
        if (mPendingParseFuture != null) {
            mPendingParseFuture.cancel(true);
        }
    }

}
