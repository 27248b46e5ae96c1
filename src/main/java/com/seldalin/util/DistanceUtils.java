package com.seldalin.util;

import android.content.res.Resources;

public class DistanceUtils {

	public static String getDistanceLocalizedString(float distMeters, boolean isMetric, Resources res) {
		String ret = null;
		// Returns null below 100 ft or 100 m. Formatting uses the default locale, so the decimal
		// separator varies.
		if (!isMetric) {
			// perform conversion to imperial units: miles
			double distFeet = distMeters * 3.2808399;

			if (distFeet < 100) {
				// no string for distances below 100 feet
			} else {
				float distMilesFloat = (float) (distFeet / 5280.0);
				// Distances from 0.9 to 1.1 miles are shown as "1 mi".
				if ((distMilesFloat > 0.9) && (distMilesFloat < 1.1)) {
					// handle near 1 miles as "1 mile", not "1.0 miles"
					ret = "1 mi";
				} else if (distMilesFloat >= 10.0) {
					// don't show decimal point when 10.0 miles or greater
					ret = String.format("%.0f mi", distMilesFloat);
				} else if (distMilesFloat > 0.1) {
					// show decimal point when greater than 0.1 miles
					ret = String.format("%.01f mi", distMilesFloat);
				} else {
					// Reached only from 100 ft up to 0.1 mi (528 ft).
					ret = String.format("%.0f ft", distFeet);
				}

			}
		} else {
			float km = distMeters / 1000.0f;
			if (distMeters < 100) {
				// no string for distances below 100 meters
			} else if (km >= 10) {
				// don't show decimal point when 10 km or greater
				ret = String.format("%.0f km", km);
			} else if (km >= 1) {
				// show decimal point when at least 1 km
				ret = String.format("%.01f km", km);
			} else {
				ret = String.format("%.0f m", distMeters);
			}
		}
		return ret;
	}
}
