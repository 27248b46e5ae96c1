package com.seldalin.location;

import android.location.Location;

public class GeoUtils {
  /**
   * 1000 * 60 * 5 = 300000 ms, five minutes. Also the default age limit for isLocationStale.
   */
  protected static final long LOCATION_STALE_INTERVAL = 1000L * 60 * 5;

  /**
   * Determines whether one Location reading is better than the current Location fix
   *
   * @param location            The new Location that you want to evaluate
   * @param currentBestLocation The current Location fix, to which you want to compare the new one
   */
  public static boolean isBetterLocation(Location location, Location currentBestLocation) {
    boolean isBetterLocation;
    // Checked first, so isBetterLocation(null, null) returns true.
    if (currentBestLocation == null) {
      // A new location is always better than no location
      isBetterLocation = true;
    } else {
      // A null candidate never replaces an existing fix.
      if (location == null) {
        isBetterLocation = false;
      } else {
        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        // Outside a five-minute window, time alone decides, either way.
        boolean isSignificantlyNewer = timeDelta > LOCATION_STALE_INTERVAL;
        boolean isSignificantlyOlder = timeDelta < -LOCATION_STALE_INTERVAL;
        boolean isNewer = timeDelta > 0;

        // If it's been more than five minutes since the current location, use the new location
        if (isSignificantlyNewer) {
          isBetterLocation = true;
        }
        // If the new location is more than five minutes older, it must be worse
        else if (isSignificantlyOlder) {
          isBetterLocation = false;
        } else {
          // Check whether the new location fix is more or less accurate
          int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
          boolean isLessAccurate = accuracyDelta > 0;
          boolean isMoreAccurate = accuracyDelta < 0;
          // Any accuracy gain wins. A newer fix wins at equal accuracy, or when up to 200 m worse
          // but from the same provider. More than 200 m worse never wins within the window.
          boolean isSignificantlyLessAccurate = accuracyDelta > 200;

          // Check if the old and new location are from the same provider
          boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());

          // Determine location quality using a combination of timeliness and accuracy
          if (isMoreAccurate) {
            isBetterLocation = true;
          } else if (isNewer && !isLessAccurate) {
            isBetterLocation = true;
          } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            isBetterLocation = true;
          } else {
            isBetterLocation = false;
          }
        }
      }
    }
    return isBetterLocation;
  }

  /**
   * Checks whether two providers are the same
   */
  private static boolean isSameProvider(String provider1, String provider2) {
    // Two null providers count as the same.
    if (provider1 == null) {
      return provider2 == null;
    }
    return provider1.equals(provider2);
  }

  public static boolean isValidLocation(Location location) {
    // Bounds are inclusive, so exactly ±90 latitude and ±180 longitude pass.
    return location != null && (location.getLatitude() >= -90 && location.getLatitude() <= 90) && (location.getLongitude() >= -180 && location.getLongitude() <= 180);
  }

  public static boolean isLocationStale(Location location) {
    return isLocationStale(location, LOCATION_STALE_INTERVAL);
  }

  public static boolean isLocationStale(Location location, long staleInterval) {
    // Null counts as stale, and so does an age exactly equal to the interval. A fix time in the
    // future gives a negative age and is never stale.
    return location == null || (System.currentTimeMillis() - location.getTime()) >= staleInterval;
  }
}
