/*
 * Base for HTTP requests that builds form parameters and headers, tracks the paging offset and the
 * loading and cancelled state, and can be passed as a Parcelable. Subclasses supply the default
 * headers, and per-request headers added with putHeaders override them when getHeaders builds the
 * final array. onStartRequest must run when a call starts, so that the cancelled flag is cleared
 * and the start time is recorded.
 */
package com.cyvatec.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.cyvatec.response.BaseResponse;
import com.cyvatec.util.NodeCollectionUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public abstract class AbsRequest<T extends BaseResponse> implements Parcelable {

    protected final String TAG = getClass().getSimpleName();
    protected final RequestParams mParams;
    protected final HashMap<String, String> mHeaderMap;
    protected boolean mLoading;

    public static final String CHARSET = "charset";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String CONTENT_TYPE_JSON = "application/json";

    protected int mOffset;
    private boolean mCancelled;
    protected boolean mHasQueryString;
    protected long mStartTime;

    public final static String HTTP_CLIENT = "HttpClient";

    public AbsRequest() {
        mParams = new RequestParams();
        mHeaderMap = NodeCollectionUtils.newHashMap();
    }

    /**
     * Reads in exactly the order writeToParcel writes: the offset, three flags as 1 or 0, then
     * params and the header map as serialized objects. mStartTime is not part of the parcel.
     */
    public AbsRequest(Parcel in) {
        mOffset = in.readInt();
        mLoading = in.readInt() == 1;
        mHasQueryString = in.readInt() == 1;
        mCancelled = in.readInt() == 1;
        mParams = (RequestParams)in.readSerializable();
        mHeaderMap = (HashMap)in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mOffset);
        dest.writeInt(mLoading ? 1 : 0);
        dest.writeInt(mHasQueryString ? 1 : 0);
        dest.writeInt(mCancelled ? 1 : 0);
        dest.writeSerializable(mParams);
        dest.writeSerializable(mHeaderMap);
    }

    public void addParam(String key, Object value) {
        // Checks run in order, so lists, files and streams are put as their own kinds. A null
        // value is skipped and adds nothing.
        if (value instanceof ArrayList<?>) {
            mParams.put(key, (ArrayList<?>)value);
        } else if (value instanceof File) {
            try {
                mParams.put(key, (File)value);
            } catch (FileNotFoundException e) {
                Log.e(TAG, "", e);
            }
        } else if(value instanceof InputStream) {
            mParams.put(key, (InputStream)value);
        } else if (value != null) {
            if (value instanceof Number) {
                // Numbers are sent with US symbols and at most four decimals, whatever the device
                // locale. For example, 3.14159 becomes "3.1416" and 10 becomes "10".
                final DecimalFormat decimalFormat = new DecimalFormat("#");
                decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
                decimalFormat.setMaximumFractionDigits(4);
                mParams.put(key, decimalFormat.format(value));
            } else {
                mParams.put(key, String.valueOf(value));
            }
        }
    }

    protected Header[] getHeaders() {
        final HashMap<String, String> headerMaps = getHeaderMap();
        final List<Header> headers = NodeCollectionUtils.newArrayList();
        for (String key : headerMaps.keySet()) {
            headers.add(new BasicHeader(key, headerMaps.get(key)));
        }

        return headers.toArray(new Header[headers.size()]);
    }

    protected HashMap<String, String> getHeaderMap() {
        // Starts from a fresh default map, then copies the per-request headers over it, so a key
        // present in both takes the per-request value.
        final HashMap<String, String> headerMaps = getDefaultHeaders();
        for (String key : mHeaderMap.keySet()) {
            headerMaps.put(key, mHeaderMap.get(key));
        }

        return headerMaps;
    }

    protected void putHeaders(String name, String value) {
        mHeaderMap.put(name, value);
    }


    public void setOffset(int offset) {
        mOffset = offset;
        // A negative offset is stored but not sent (nor the one before it), so -1 can mark the
        // last page.
        if (offset >= 0) {
            addParam("offset", offset);
        } else {
            mParams.remove("offset");
        }
    }

    public boolean hasMore() {
        // Only exactly -1 means there are no further pages; any other value, including other
        // negatives, counts as more.
        return mOffset != -1;
    }

    protected void transformResponse(T response) {
        // Copies the request's offset into the response so the caller can page on from it.
        response.setOffset(mOffset);
    }


    public boolean isCancelled() {
        return mCancelled;
    }

    protected String getBodyAsJson() {
        return null;
    }

    protected void onStartRequest() {
        mStartTime = System.currentTimeMillis();
        // A new start clears any earlier cancel, so a request can be sent again after cancel().
        mCancelled = false;
    }

    protected abstract HashMap<String, String> getDefaultHeaders();

    public void cancel() {
        mLoading = false;
        mCancelled = true;
    }
}
