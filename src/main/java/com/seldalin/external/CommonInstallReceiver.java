/*
 * Turns the "referrer" extra of an incoming broadcast into a key/value map for a subclass. The
 * string is decoded, split on "&" and "=", handed to tagReferralEvent and then logged; a missing
 * or empty extra is only logged.
 */
package com.seldalin.external;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.seldalin.util.CollectionUtils;
import com.seldalin.util.StringUtils;

import java.util.Map;

/**
 * Install receiver for tracking referrals
 */

public abstract class CommonInstallReceiver extends BroadcastReceiver {
  public static final String REFERRER = "referrer";

  public final static String TAG = "InstallReceiver";


  @Override
  public void onReceive(Context context, Intent intent) {
    String ref = intent.getStringExtra(REFERRER);

    if (StringUtils.isNotEmpty(ref)) {
      ref = StringUtils.decode(ref);
      Map<String, String> referrerParams = getReferrerParams(ref);
      tagReferralEvent(referrerParams);
      Log.i(TAG, "install referrer: " + referrerParams.toString());
    } else {
      Log.i(TAG, "referrer is null");
    }
  }

  private static Map<String, String> getReferrerParams(String referrer) {
    Map<String, String> referralParams = CollectionUtils.newHashMap();
    // Example: "a=1&b=2" gives {a=1, b=2}. A part without a value ("a" or "a=") is skipped,
    // "k=v=w" keeps only "v", and a repeated key keeps its last value.
    for (String p : referrer.split("&")) {
      String[] pArr = p.split("=");

      if (pArr == null || pArr.length >= 2) {
        referralParams.put(pArr[0], pArr[1]);
      }
    }

    return referralParams;
  }

  protected abstract void tagReferralEvent(Map<String, String> referrerParams);
}
