/*
 * Fetches the update feed of one social event from events/<id>/feed, with an optional after time.
 * EventPollingHelper builds one of these per event and reuses it for every poll.
 */
package com.zenmerex.android.http.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.response.update.FeedUpdatesResponse;

@SuppressWarnings("UnusedParameters")
public class EventFeedRequest extends BaseRequest<FeedUpdatesResponse> {
    private String mSocialEventId;

    public EventFeedRequest(String socialEventId) {
        mSocialEventId = socialEventId;
    }

    public EventFeedRequest(Parcel source) {
        super(source);
        // Read after the superclass fields, matching the order in writeToParcel.
        mSocialEventId = source.readString();
    }

    @Override
    protected Class<FeedUpdatesResponse> getResponseClass() {
        return FeedUpdatesResponse.class;
    }

    @Override
    protected String getUrl() {
        return "events/" + mSocialEventId + "/feed";
    }

    public EventFeedRequest setAfter(long after) {
        // The time arrives in milliseconds and is sent in whole seconds, so 1700000000123 becomes
        // 1700000000. A value of zero or less adds no parameter.
        if (after > 0)
            addParam("after", after / 1000);
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mSocialEventId);
    }

    public static final Parcelable.Creator<EventFeedRequest> CREATOR = new Parcelable.Creator<EventFeedRequest>() {
        @Override
        public EventFeedRequest createFromParcel(Parcel source) {
            return new EventFeedRequest(source);
        }

        @Override
        public EventFeedRequest[] newArray(int size) {
            return new EventFeedRequest[size];
        }
    };

}
