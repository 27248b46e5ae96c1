/*
 * Serves location through the Google Play services fused provider. init builds and connects a
 * GoogleApiClient; onConnected then registers a no-power background broadcast. Foreground
 * requests, stops and getLastLocation act only while the client is connected. A request before
 * that, or with every provider off, gets null at once. Unlike the compat provider, no best fix is
 * kept here.
 */
package com.seldalin.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.seldalin.util.BaseJson;
import com.seldalin.util.CollectionUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Map;

public abstract class CommonFusedGeoProvider extends GeoProvider implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
  private GoogleApiClient mGoogleApiClient;
  private PendingIntent mBroadcast;
  /**
   * One fused listener per GeoListener; put and remove here keep each one paired with its fused
   * registration.
   */
  protected final Map<GeoListener, LocationListener> mLocationListeners = CollectionUtils.newHashMap();

  @Override
  public void init(Context context, BaseJson json) {
    super.init(context, json);
    mGoogleApiClient = new GoogleApiClient.Builder(context)
        .addApi(LocationServices.API)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .build();
    // connect() returns before connecting, so requests made right after init are answered with
    // null.
    mGoogleApiClient.connect();
  }

  @Override
  public void disconnect() {
    // A client still connecting is left alone, so onConnected may still run afterwards.
    if (mGoogleApiClient.isConnected()) {
      mGoogleApiClient.disconnect();
    }
  }

  @Override
  public void onConnected(Bundle bundle) {
    // Background registration waits for this callback because the fused API needs a connected
    // client.
    registerForBackgroundUpdates();
  }

  @Override
  public void onConnectionSuspended(int i) {

  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
  }

  @Override
  public void registerForBackgroundUpdates() {
    Intent activeIntent = new Intent(getContext(), getLocationChangeReceiver());
    mBroadcast = PendingIntent.getBroadcast(getContext(), 0, activeIntent, PendingIntent.FLAG_CANCEL_CURRENT);

    // No power: only fixes other apps already caused, at most every 30 min and after 500 m.
    LocationRequest locationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_NO_POWER)
        .setFastestInterval(NO_POWER_FASTEST_FILTER)
        .setSmallestDisplacement(DISTANCE_FILTER);
    try {
      // Any failure is dropped; background updates then stay unregistered until
      // registerForBackgroundUpdates runs again.
      LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, mBroadcast);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void requestLocationUpdates(final GeoListener listener) {
    if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && isLocationEnabled()) {
      LocationRequest locationRequest = LocationRequest.create()
          .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
      // Each GeoListener gets its own wrapper, kept in the map so stopLocationUpdates can remove
      // it. A second request for the same listener removes the first wrapper. Fixes are passed
      // through without batching.
      LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
          listener.onLocationUpdated(location);
        }
      };
      LocationListener previous = mLocationListeners.put(listener, locationListener);
      if (previous != null) {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, previous);
      }
      LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, locationListener);
    } else {
      listener.onLocationUpdated(null);
    }
  }

  @Override
  public void stopLocationUpdates(GeoListener listener) {
    if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
      // While disconnected, nothing is removed and the map entry stays.
      LocationListener locationListener = mLocationListeners.remove(listener);
      if (locationListener != null) {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, locationListener);
      }
    }
  }

  @Override
  public Location getLastLocation() {
    Location lastLocation = null;
    if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
      try {
        // Null when not connected, when the call throws, or when no cached fix exists.
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
      } catch (Exception ignored) {
      }
    }

    return lastLocation;
  }
}
