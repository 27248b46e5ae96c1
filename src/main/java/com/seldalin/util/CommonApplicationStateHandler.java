package com.seldalin.util;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CommonApplicationStateHandler extends Handler implements Application.ActivityLifecycleCallbacks {

	private final String TAG = getClass().getSimpleName();
	protected static final int STATE_RESUME = 100;
	protected static final int STATE_PAUSE = 200;

	protected static final long LONG_DELAY_MILLIS = 60000;
	protected static final long DELAY_MILLIS = 5000;
	protected static boolean mExtendedDelayTime;

	/**
	 * Starts as true, so the first resume reports onForeground.
	 */
	protected static AtomicBoolean sIsBackground = new AtomicBoolean(true);


	/* Referrer for the startup surface */
	public static final String VIEW_REFERRER = "Startup";

	public CommonApplicationStateHandler() {
		// Bound to the main looper, so the delayed state messages are handled on the main thread.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == STATE_PAUSE) {
			onBackground();
		} else if (msg.what == STATE_RESUME) {
			// A resume within the pause delay cancels the pending background message, so switching
			// between activities never reports background.
			removeMessages(STATE_PAUSE);
			if (sIsBackground.get()) {
				onForeground();
			}
		}
	}

	/**
	 * Called shortly after an activity is resumed while the app was in background.
	 */
	protected void onForeground() {
		LoggerUtils.i(TAG, "onForeground");
		sIsBackground.set(false);
	}

	/**
	 * Called after the pause delay when no activity has been resumed.
	 */
	protected void onBackground() {
		LoggerUtils.i(TAG, "onBackground");
		sIsBackground.set(true);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Any resume drops an earlier request for the extended delay.
		mExtendedDelayTime = false;

		/* Trigger the message with a short delay */
		removeMessages(STATE_PAUSE);
		sendMessageDelayed(obtainMessage(STATE_RESUME), 100);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		/* Trigger the background message after the normal or extended delay. */
		// A resume message still due (a pause within 100 ms of the resume) would remove this pause
		// message, so it is dropped.
		removeMessages(STATE_RESUME);
		removeMessages(STATE_PAUSE);
		// The delay is 60 s after extendDelayTime() and 5 s otherwise.
		sendMessageDelayed(obtainMessage(STATE_PAUSE), mExtendedDelayTime ? LONG_DELAY_MILLIS : DELAY_MILLIS);
	}

	public static boolean isBackground() {
		return sIsBackground.get();
	}

	/**
	 * Extend delay to 1 minute from 5 seconds until the next resume.
	 */
	public static void extendDelayTime() {
		mExtendedDelayTime = true;
	}
}
