/*
 * Returns true only for non-empty text that fully matches Android's built-in email-address or
 * web-URL pattern.
 */
package com.seldalin.util;

import android.util.Patterns;

public class TextValidator {

    public static boolean isValidEmail(String target) {
        return !StringUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidUrl(String target) {
        return !StringUtils.isEmpty(target) && Patterns.WEB_URL.matcher(target).matches();
    }
}
