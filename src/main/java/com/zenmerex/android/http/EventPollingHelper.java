/*
 * Repeatedly fetches new feed updates for one social event while the event is live, and passes
 * non-empty results to the registered listeners. startPolling, or onResume, sets the poll flag and
 * queues a delayed message. When the DelayHandler delivers that message, onMessage sends the
 * EventFeedRequest with this object as its listener. Either response callback queues the next
 * message, so polling runs as a chain until onPause clears the flag and the pending messages. The
 * request's offset and after time carry over from one round to the next.
 */
package com.zenmerex.android.http;

import android.text.format.DateUtils;

import com.seldalin.util.CollectionUtils;
import com.seldalin.util.DateTimeUtils;
import com.seldalin.util.DelayHandler;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.request.OnResponseListener;
import com.cyvatec.response.update.FeedUpdatesResponse;
import com.zenmerex.android.http.request.EventFeedRequest;

import java.util.Date;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class EventPollingHelper implements DelayHandler.MessageHandler,
        OnResponseListener<FeedUpdatesResponse> {
    public static final int MESSAGE_POLLING = 0x3039;
    /**
     * Delay before each queued poll: 1000 ms times 30 gives 30000 ms.
     */
    public static final int POLLING_INTERVAL = (int) DateUtils.SECOND_IN_MILLIS * 30;
    private final DelayHandler mDelayHandler;

    protected final List<OnPolledListener> mListeners;
    private SocialEvent mEvent;
    private EventFeedRequest mEventFeedRequest;
    /**
     * Lower time bound for the next poll, taken from the previous response's feed-before value. It
     * is null before the first poll, and then the current time is used.
     */
    private Date mAfterTime;
    private boolean mShouldPoll;

    public EventPollingHelper(SocialEvent event) {
        mListeners = CollectionUtils.newArrayList();

        this.mDelayHandler = new DelayHandler(POLLING_INTERVAL, this);

        mEvent = event;
        mEventFeedRequest = new EventFeedRequest(mEvent.getId());
    }

    public void startPolling() {
        if (mEvent == null) return;

        // Only an event whose start-to-end window covers the current time starts the chain; for
        // any other event nothing is queued.
        boolean isLive = DateTimeUtils.isLive(mEvent.getStartsAt(), mEvent.getEndsAt());
        if (isLive) {
            mShouldPoll = true;
            sendPollingMessage();
        }
    }

    public EventPollingHelper addPolledListener(EventPollingHelper.OnPolledListener listener) {
        if (listener == null) return this;

        if (!CollectionUtils.contains(mListeners, listener))
            mListeners.add(listener);

        return this;
    }

    public void onResume() {
        startPolling();
    }

    public void onPause() {
        mShouldPoll = false;
        mDelayHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        mListeners.clear();
        mEventFeedRequest.cancel();
    }

    @Override
    public void onResponseSuccess(FeedUpdatesResponse response) {
        // The offset is advanced before listeners are notified, so the next poll pages forward
        // even if no updates came back.
        mEventFeedRequest.setOffset(response.getNextOffset());

        if (CollectionUtils.isNotEmpty(response.getUpdates())) {
            for (OnPolledListener listener : mListeners) {
                listener.onPolled(response);
            }
        }

        mAfterTime = response.getFeedBefore();

        sendPollingMessage();
    }

    @Override
    public void onResponseError(FeedUpdatesResponse response) {
        // An error does not stop the loop; the next poll is queued after the same delay.
        sendPollingMessage();
    }

    public boolean shouldPoll() {
        return mShouldPoll;
    }

    @Override
    public void onMessage(int messageType, Object messageObj) {
        if (messageType == MESSAGE_POLLING) {
            if (mAfterTime == null) {
                mAfterTime = new Date();
            }

            mEventFeedRequest.setAfter(mAfterTime.getTime()).get(this);
        }
    }

    public void sendPollingMessage() {
        // The hasMessages check keeps at most one poll pending, so repeated startPolling or
        // onResume calls do not raise the polling rate.
        if (shouldPoll() && !mDelayHandler.hasMessages(MESSAGE_POLLING)) {
            mDelayHandler.sendEmptyDelayedMessage(MESSAGE_POLLING);
        }
    }

    public interface OnPolledListener {
        void onPolled(FeedUpdatesResponse response);
    }

}
