/*
 * Sends a request as GET, POST or DELETE through an AsyncHttpClient that the subclass supplies,
 * and routes the callbacks of one shared inner handler back into the abstract hooks. Each send
 * stores the listener and the RequestHandle and marks the request as loading. The handler's
 * onStart calls onStartRequest. Decoded responses pass through onResponse, which drops them once
 * cancel() has been called. Otherwise it logs, passes headers and status to processHeaders and
 * processStatusCode, then calls parseResponse.
 */
package com.cyvatec.request;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.cyvatec.response.BaseResponse;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.ByteArrayEntity;

public abstract class CommonRequest<T extends BaseResponse> extends AbsRequest<T> {
    private OnResponseListener<T> mListener;
    private final CommonResponseHandler mResponseHandler = new CommonResponseHandler();
    private RequestHandle mRequestHandle;

    public static final String HEADER_VIEW_REFERRER = "X-PUL-VIEW-REFERRER";
    /**
     * Longest slice of response text passed to a single Log.i call.
     */
    private static int MAX_CONTENT_LENGTH = 4000;

    protected CommonRequest() {
        super();
    }

    protected CommonRequest(Parcel in) {
        super(in);
    }

    protected String getRequestUrl() {
        return getBaseUrl() + getUrl();
    }

    protected abstract String getBaseUrl();
    protected abstract String getUrl();
    protected abstract Class<T> getResponseClass();
    protected abstract void processHeaders(Header[] headers);
    protected abstract void processStatusCode(int statusCode, String content);
    protected abstract void parseResponse(int statusCode, Header[] headers, String content, Throwable exception);
    protected abstract AsyncHttpClient getClient();
    protected abstract Context getContext();

    public OnResponseListener<T> getListener() {
        return mListener;
    }

    public RequestHandle getRequestHandle() {
        return mRequestHandle;
    }

    public <V extends CommonRequest> V get() {
        return get(null);
    }

    public <V extends CommonRequest> V get(OnResponseListener<T> listener) {
        mLoading = true;
        mHasQueryString = true;
        mListener = listener;
        // Parameters go with the URL, which is why mHasQueryString is set only here.
        mRequestHandle = getClient().get(getContext(), getRequestUrl(), getHeaders(), mParams, mResponseHandler);
        return (V)this;
    }

    public <V extends CommonRequest> V post() {
        return post(null);
    }

    public <V extends CommonRequest> V post(OnResponseListener<T> listener) {
        mLoading = true;
        mListener = listener;

        final String body = getBodyAsJson();
        // A non-empty JSON body from getBodyAsJson replaces the form parameters. The default null
        // body keeps a form post.
        if (!TextUtils.isEmpty(body)) {
            mRequestHandle = postAsJson(body);
        } else {
            mRequestHandle = getClient().post(getContext(), getRequestUrl(), getHeaders(), mParams, null, mResponseHandler);
        }
        return (V)this;
    }

    private RequestHandle postAsJson(String body) {
        ByteArrayEntity entity = null;
        try {
            // UTF-8 support is guaranteed by Java, so the catch path that would leave the entity
            // null is not reached.
            entity = new ByteArrayEntity(body.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "", e);
        }
        return getClient().post(getContext(), getRequestUrl(),
                getHeaders(), entity, CONTENT_TYPE_JSON, mResponseHandler);
    }

    public <V extends CommonRequest> V delete() {
        return delete(null);
    }

    public <V extends CommonRequest> V delete(OnResponseListener<T> listener) {
        mLoading = true;
        mListener = listener;
        mRequestHandle = getClient().delete(getContext(), getRequestUrl(), getHeaders(), mResponseHandler);
        return (V)this;
    }

    public CommonRequest<T> putReferrer(String referrer) {
        putHeaders(HEADER_VIEW_REFERRER, referrer);
        return this;
    }

    private class CommonResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // A body that cannot be decoded in the declared charset is reported as a failure
                // carrying that exception.
                final String content = parseResponseBytes(headers, responseBody);
                onResponse(statusCode, headers, content, null);
            } catch (UnsupportedEncodingException e) {
                onFailure(statusCode, headers, responseBody, e);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (error instanceof HttpResponseException) {
                // The status carried by the exception replaces the one from the callback.
                statusCode = ((HttpResponseException)error).getStatusCode();
            }

            String content = null;
            try {
                content = parseResponseBytes(headers, responseBody);
            } catch (UnsupportedEncodingException e) {
                // do nothing.
            }
            // Headers are not passed on for failures, so processHeaders receives null here.
            onResponse(statusCode, null, content, error);
        }

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
            // Only progress listeners are told. A totalSize of 0 is skipped so the percentage is
            // never NaN or infinite. Example: 512 of 2048 bytes gives 25.0.
            if (mListener instanceof OnProgressResponseListener && totalSize != 0) {
                final float percent = bytesWritten * 1.0f / totalSize * 100.0f;

                ((OnProgressResponseListener)mListener).onProgressResponse(percent);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            onStartRequest();
        }

        protected String parseResponseBytes(Header[] headers, byte[] responseBody) throws UnsupportedEncodingException {
            // UTF-8 is used unless a Content-Type header names a charset parameter on its first
            // element. If several such headers exist, the last one found wins. A null body decodes
            // to null.
            String charset = "UTF-8";
            if(null != headers) {
                for (Header header : headers) {
                    if (AbsRequest.CONTENT_TYPE.equalsIgnoreCase(header.getName())) {
                        HeaderElement[] elements = header.getElements();
                        NameValuePair parameterByName = elements[0].getParameterByName(AbsRequest.CHARSET);
                        if (null != parameterByName) {
                            charset = parameterByName.getValue();
                        }
                    }
                }
            }
            try {
                return null == responseBody ? null : new String(responseBody, charset);
            } catch (UnsupportedEncodingException e) {
                throw e;
            }
        }
    }

    private void onResponse(int statusCode, Header[] headers, String content, Throwable exception) {
        // Responses that arrive after cancel() are dropped without logging or parsing.
        if (!isCancelled()) {
            logResponse(statusCode, headers, content, exception);
            parseResponse(statusCode, headers, content, exception);
        }
    }

    protected void logResponse(int statusCode, Header[] headers, String content, Throwable exception) {
        Log.i(HTTP_CLIENT, "======Received Response=======");
        Log.i(HTTP_CLIENT, getRequestUrl());
        logContent(HTTP_CLIENT, content);
        final long cost = System.currentTimeMillis() - mStartTime;
        Log.i(HTTP_CLIENT, cost + "ms");
        // Header and status processing happen inside logging, so an override of logResponse that
        // does not call super also skips them.
        processHeaders(headers);
        processStatusCode(statusCode, content);
        Log.i(HTTP_CLIENT, "======End Response=======");
    }

    private void logContent(String tag, String content) {
        if (content != null) {
            if (content.length() > MAX_CONTENT_LENGTH) {
                // Splits long text into 4000-character slices. For example, 9000 characters give
                // loop = 2, which logs 0–4000, 4000–8000 and 8000–9000.
                final int loop = content.length() / MAX_CONTENT_LENGTH;
                for (int i=0; i<= loop; i++) {
                    int end = MAX_CONTENT_LENGTH * (i + 1);
                    if (end >= content.length()) {
                        Log.i(tag, content.substring(MAX_CONTENT_LENGTH * i));
                    } else {
                        Log.i(tag, content.substring(MAX_CONTENT_LENGTH * i, end));
                    }
                }
            } else {
                Log.i(tag, content);
            }

        }
    }
}
