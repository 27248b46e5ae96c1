package com.seldalin.util;

import java.util.Arrays;
import java.util.Locale;

public class LocaleUtils {

    /**
     * Countries that use imperial units instead of the metric system.
     */
    private static final String[] IMPERIAL_UNIT_COUNTRIES = {"US", "LR", "MM"};
    /**
     * Uses the default locale's country. A locale with no country, whose code is empty, counts as
     * metric.
     */
    public static boolean isMetricSystem() {
        String countryCode = Locale.getDefault().getCountry();
        return !Arrays.asList(IMPERIAL_UNIT_COUNTRIES).contains(countryCode);
    }
}
