package com.seldalin.util;

import android.os.Handler;
import android.os.Message;

/**
 * A handler that delivers messages to a {@link MessageHandler} after a fixed delay,
 * replacing any pending message of the same type.
 *
 */
public class DelayHandler extends Handler {
	private long mDelayMillis;
	private MessageHandler mMessageHandler;

	public interface MessageHandler {
		public void onMessage(int message, Object object);
	}

	/**
	 * Constructor
	 * 
	 * @param delayMillis
	 * @param messageHandler
	 */
	public DelayHandler(long delayMillis, MessageHandler messageHandler) {
		this.mDelayMillis = delayMillis;
		mMessageHandler = messageHandler;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		mMessageHandler.onMessage(msg.what, msg.obj);
	}

	public void sendEmptyDelayedMessage(int messageType) {
		// Removing first means repeated calls restart the delay, so only the last of a burst is
		// delivered. Its obj is null.
		removeMessages(messageType);
		sendEmptyMessageDelayed(messageType, mDelayMillis);
	}
}
