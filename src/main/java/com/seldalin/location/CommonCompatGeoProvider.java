/*
 * Serves location through the platform LocationManager. init makes the main-thread handler and one
 * shared CompatLocationListener, then registers a passive background broadcast. Foreground
 * requests subscribe that listener on each enabled provider; LocationHandler gathers its fixes for
 * 200 ms, keeps the best in mLastLocation and passes it to every GeoListener. getLastLocation
 * updates the same field.
 */
package com.seldalin.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seldalin.util.BaseJson;
import com.seldalin.util.CollectionUtils;
import com.seldalin.util.LoggerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Location updates through the platform LocationManager
 */

public abstract class CommonCompatGeoProvider extends GeoProvider {
  public final String TAG = getClass().getSimpleName();
  protected final List<GeoListener> mGeoListeners = CollectionUtils.newArrayList();
  private LocationHandler mHandler;
  private PendingIntent mBroadcast;
  private Location mLastLocation;
  protected CompatLocationListener mCompatLocationListener;

  @Override
  public void init(Context context, BaseJson json) {
    super.init(context, json);
    mHandler = new LocationHandler();
    mCompatLocationListener = new CompatLocationListener();
    registerForBackgroundUpdates();
  }

  @Override
  public void disconnect() {
  }

  @Override
  public void registerForBackgroundUpdates() {
    LoggerUtils.i(TAG, "registerForBackgroundUpdates");
    Intent activeIntent = new Intent(getContext(), getLocationChangeReceiver());
    // Request code 0 with FLAG_CANCEL_CURRENT: a repeat call cancels the earlier PendingIntent and
    // makes a new one. Passive fixes come at most every 30 min (1800000 ms) and after 500 m of
    // movement.
    mBroadcast = PendingIntent.getBroadcast(getContext(), 0, activeIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, NO_POWER_FASTEST_FILTER, DISTANCE_FILTER, mBroadcast);
  }

  @Override
  public void requestLocationUpdates(GeoListener listener) {
    if (isLocationEnabled()) {
      // The same listener added twice is notified twice per batch, and one stop removes only one
      // entry.
      mGeoListeners.add(listener);
      List<String> providers = mLocationManager.getProviders(true);
      for (String provider : providers) {
        mLocationManager.requestLocationUpdates(provider, BALANCED_FASTEST_FILTER, DISTANCE_FILTER, mCompatLocationListener);
      }
    } else {
      // With no provider enabled, the listener gets null at once and is not stored.
      listener.onLocationUpdated(null);
    }
  }

  @Override
  public void stopLocationUpdates(GeoListener listener) {
    mGeoListeners.remove(listener);
    if (mGeoListeners.isEmpty()) {
      mLocationManager.removeUpdates(mCompatLocationListener);
    }
  }

  @Override
  public Location getLastLocation() {
    List<String> providers = mLocationManager.getProviders(true);
    for (String provider : providers) {
      Location location = mLocationManager.getLastKnownLocation(provider);
      // A null cached fix never replaces a stored one, but while nothing is stored
      // isBetterLocation returns true, so null is taken.
      if (GeoUtils.isBetterLocation(location, mLastLocation)) {
        mLastLocation = location;
      }
    }
    return mLastLocation;
  }

  private class CompatLocationListener implements LocationListener {
    public CompatLocationListener() {
    }

    @Override
    public void onLocationChanged(Location location) {
      mHandler.sendLocationUpdate(location);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
  }

  private class LocationHandler extends Handler {
    private static final int MSG_LOCATION_UPDATE = 10;
    private static final int MSG_BATCH = 20;
    private static final long BATCH_DELAY = 200L;

    private LocationHandler() {
      // Main looper: batching and listener callbacks run on the main thread, whatever thread
      // posts.
      super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_LOCATION_UPDATE:
          addToBatch((Location) msg.obj);
          break;
        case MSG_BATCH:
          updateLocation();
          break;
      }
    }

    private void updateLocation() {
      // Copy then clear, so fixes arriving later start a new window. Example: A (50 m accuracy)
      // then B (20 m, seconds later) in one window; B is more accurate, so B becomes
      // mLastLocation.
      List<Location> locations = new ArrayList<>(mBatch);
      mBatch.clear();

      for (Location location : locations) {
        if (mLastLocation == null) {
          mLastLocation = location;
        } else if (GeoUtils.isBetterLocation(location, mLastLocation)) {
          mLastLocation = location;
        }
      }

      // Copied so a listener that stops updates in its callback does not change the list being
      // looped.
      List<GeoListener> geoListeners = new ArrayList<>(mGeoListeners);
      for (GeoListener geoListener : geoListeners) {
        geoListener.onLocationUpdated(mLastLocation);
      }

      LoggerUtils.i(TAG, "Best Location : " + mLastLocation.toString());
    }

    private List<Location> mBatch = CollectionUtils.newArrayList();

    public void sendLocationUpdate(Location location) {
      sendMessage(obtainMessage(MSG_LOCATION_UPDATE, location));
    }

    // Collects updates and delivers the best one after a short delay
    private void addToBatch(Location location) {
      // Only the first fix of a window schedules MSG_BATCH, so a burst yields one delivery 200 ms
      // after its first fix.
      if (!hasMessages(MSG_BATCH)) {
        sendMessageDelayed(obtainMessage(MSG_BATCH), BATCH_DELAY);
      }
      mBatch.add(location);
    }
  }

}
