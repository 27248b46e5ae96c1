/*
 * Base for the location providers. init stores the context and config and fetches the
 * LocationManager used by subclasses and isLocationEnabled, so it must run first. The
 * background-location switch lives in a Pref created on first use under LOCATION_PREF and defaults
 * to true.
 */
package com.seldalin.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.seldalin.util.BaseJson;
import com.seldalin.util.Pref;

import java.util.List;

public abstract class GeoProvider {
  public static final long STOP_INTERVAL = 15000;
  /**
   * Intervals are in milliseconds (2 s foreground, 30 min passive background); DISTANCE_FILTER is
   * in meters.
   */
  public static final long BALANCED_FASTEST_FILTER = 2000;
  public static final long NO_POWER_FASTEST_FILTER = 1800000;
  public static final float DISTANCE_FILTER = 500;
  public static final String KEY_LOCATION_SETTING = "key.location.setting";

  public static final String LOCATION_PREF = "pref.location";
  protected LocationManager mLocationManager;
  private Context mContext;
  private BaseJson mJson;
  private Pref mPref;

  public void init(Context context, BaseJson json) {
    mContext = context;
    mJson = json;
    mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  public Context getContext() {
    return mContext;
  }

  public abstract void disconnect();

  protected abstract Class<? extends CommonLocationChangedReceiver> getLocationChangeReceiver();

  public abstract void registerForBackgroundUpdates();

  public abstract void requestLocationUpdates(GeoListener listener);

  public abstract void stopLocationUpdates(GeoListener listener);

  public abstract Location getLastLocation();

  /**
   * Needs mContext, so the first call must come after init.
   */
  private Pref getPref() {
    if (mPref == null) {
      mPref = new Pref(LOCATION_PREF, mContext, mJson);
    }
    return mPref;
  }

  public boolean isLocationEnabled() {
    boolean enabled = false;
    // Enabled when at least one provider is on; the loop stops at the first one found.
    List<String> providers = mLocationManager.getAllProviders();
    for (String s : providers) {
      if (mLocationManager.isProviderEnabled(s)) {
        enabled = true;
        break;
      }
    }
    return enabled;
  }


  public boolean isBackgroundLocationEnabled() {
    return getPref().getBoolean(KEY_LOCATION_SETTING, true);
  }

  public void setBackgroundLocationEnabled(boolean isEnabled) {
    getPref().putBoolean(KEY_LOCATION_SETTING, isEnabled);
  }

  public interface GeoListener {
    void onLocationUpdated(Location location);
  }
}
