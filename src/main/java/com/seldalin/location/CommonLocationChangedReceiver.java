/*
 * Handles the background location broadcasts sent to subclasses of this receiver. Each intent
 * carrying a non-null fix under the given extra is logged and starts the subclass's wakeful
 * service. If the subclass allows background location, makeLocationRequest is also scheduled 5 s
 * later on a static handler.
 */
package com.seldalin.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.seldalin.util.LoggerUtils;

/**
 * Abstract class for WakefulBroadcastReceiver to receive location updates and do work with background
 * services.
 */
public abstract class CommonLocationChangedReceiver extends WakefulBroadcastReceiver {
  public static final String TAG = CommonLocationChangedReceiver.class.getSimpleName();

  public static final int LOCATION_SEND_DELAY = 5000;

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.hasExtra("com.google.android.location.LOCATION")) {
      Location location = intent.getParcelableExtra("com.google.android.location.LOCATION");
      if (location != null) {
        LoggerUtils.d(TAG, "location updated: " + location.toString());
        if (isBackgroundLocationEnabled()) {
          sendLocationsRequest();
        }
        startWakefulService();
      }
    }
  }

  protected abstract void startWakefulService();

  protected abstract void makeLocationRequest();

  protected abstract boolean isBackgroundLocationEnabled();

  /**
   * Schedules a delayed location request, replacing any pending one.
   */
  private void sendLocationsRequest() {
    getHandler().removeMessages(SendLocationHandler.MSG_SEND_LOCATION);
    // Example: fixes at 0 s and 3 s remove the first message, so makeLocationRequest runs once,
    // near 8 s.
    getHandler().sendMessageDelayed(Message.obtain(sHandler, SendLocationHandler.MSG_SEND_LOCATION), LOCATION_SEND_DELAY);
  }

  /**
   * Static, so it outlives each receiver: it holds the receiver that first created it, and later
   * broadcasts reuse that instance's makeLocationRequest.
   */
  static SendLocationHandler sHandler;

  protected SendLocationHandler getHandler() {
    if (sHandler == null) {
      // No looper is passed, so it binds to the calling thread's looper, the main thread when
      // reached from onReceive.
      sHandler = new SendLocationHandler(this);
    }
    return sHandler;
  }

  /**
   * Handler to process location change messages
   */
  static class SendLocationHandler extends Handler {
    public static final int MSG_SEND_LOCATION = 5;
    private CommonLocationChangedReceiver mLocationChangedReceiver;

    public SendLocationHandler(CommonLocationChangedReceiver locationChangedReceiver) {
      mLocationChangedReceiver = locationChangedReceiver;
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_SEND_LOCATION:
          Log.d(TAG, "sending location");
          mLocationChangedReceiver.makeLocationRequest();
          break;
      }
    }
  }
}
