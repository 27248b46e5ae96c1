/*
 * Requests the events list filtered by one category. The category id is sent as the
 * event_category_id parameter, and the request can be rebuilt from a Parcel.
 */
package com.zenmerex.android.http.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.response.event.EventCategoryResponse;

@SuppressWarnings({"UnusedParameters", "UnusedDeclaration"})
public class EventCategoryRequest extends BaseRequest<EventCategoryResponse> {
    private String mCategoryId;

    // This constructor adds no category parameter.
    public EventCategoryRequest() {
    }

    public EventCategoryRequest(Parcel source) {
        super(source);
        // The id is read after the superclass fields, in the same order that writeToParcel writes
        // them, and the parameter is added again from it.
        mCategoryId = source.readString();
        addParam("event_category_id", mCategoryId);
    }

    public EventCategoryRequest(String categoryId) {
        mCategoryId = categoryId;
        addParam("event_category_id", mCategoryId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mCategoryId);
    }

    @Override
    protected Class<EventCategoryResponse> getResponseClass() {
        return EventCategoryResponse.class;
    }

    @Override
    protected String getUrl() {
        return "events";
    }

    // Creator required by Android's Parcelable contract, used to rebuild single requests and
    // arrays of them.
    public static final Parcelable.Creator<EventCategoryRequest> CREATOR = new Parcelable.Creator<EventCategoryRequest>() {
        @Override
        public EventCategoryRequest createFromParcel(Parcel source) {
            return new EventCategoryRequest(source);
        }

        @Override
        public EventCategoryRequest[] newArray(int size) {
            return new EventCategoryRequest[size];
        }
    };
}
