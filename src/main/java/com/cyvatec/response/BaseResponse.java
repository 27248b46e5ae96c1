/*
 * Holds the state every response type shares: HTTP status, headers, a caught exception, paging
 * offsets and an error list, with the offsets and errors filled from JSON by their serialized
 * names. Subclasses override doAfterParsing to post-process their own parsed fields, and the base
 * version does nothing.
 */
package com.cyvatec.response;

import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.http.Header;

abstract public class BaseResponse {
	public static final int STATUS_NO_RESPONSE = -1;
	private static final int STATUS_API_UNAUTHORIZED = 401;
	private static final int STATUS_UNPROCESSABLE = 422;

	private int mStatusCode;
	private Throwable mException;
	@SerializedName("next_offset")
	int mNextOffset = -1;
	@SerializedName("previous_offset")
	int mPreviousOffset = -1;
	private int mOffset;
	private Header[] mHeaders;

	@SerializedName("errors")
	List<String> mErrors;

	public int getStatusCode() {
		return mStatusCode;
	}

	public void setStatusCode(int statusCode) {
		mStatusCode = statusCode;
	}

	public boolean isError() {
		// Any one of four signals marks an error: a stored exception, a status of 400 or more, the
		// -1 no-response marker, or a non-empty errors list. A 200 status with one error string
		// still counts as an error.
		return mException != null || mStatusCode >= 400 || mStatusCode == STATUS_NO_RESPONSE || NodeCollectionUtils.isNotEmpty(mErrors);
	}

	public Header[] getHeaders() {
		return mHeaders;
	}

	public void setHeaders(Header[] headers) {
		mHeaders = headers;
	}

	public Throwable getException() {
		return mException;
	}

	public void setException(Throwable exception) {
		mException = exception;
	}

	public int getNextOffset() {
		return mNextOffset;
	}

	public int getPreviousOffset() {
		return mPreviousOffset;
	}

	public int getOffset() {
		return mOffset;
	}

	public void setOffset(int offset) {
		this.mOffset = offset;
	}

	public List<String> getErrors() {
		return mErrors;
	}

	public String getErrorMessage() {
		// Only the first error is returned, and the result is null when the list is null or empty.
		return NodeCollectionUtils.isNotEmpty(mErrors) ? mErrors.get(0) : null;
	}

	public void doAfterParsing(String responseBody) {

	}

	public boolean hasMore() {
		// An offset of 0 counts as more, and the -1 default does not.
		return getNextOffset() >= 0;
	}

	public boolean isStatusApiUnauthorized() {
		// A status of either 401 or 422 is reported as unauthorized.
		return getStatusCode() == STATUS_API_UNAUTHORIZED || getStatusCode() == STATUS_UNPROCESSABLE;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" +
				"mStatusCode=" + mStatusCode +
				", mException=" + mException +
				", mErrors=" + mErrors +
				'}';
	}
}
