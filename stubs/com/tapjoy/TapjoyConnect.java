// Stand-in for TapjoyConnect of the Tapjoy SDK, which no registry serves. Not the real one: it
// connects to nothing and only keeps what it is given.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {
    public static boolean loggingEnabled;
    public static String appId;
    public static String secretKey;

    public static void enableLogging(boolean enable) {
        loggingEnabled = enable;
    }

    /** Creates the TapjoyConnectCore instance; before this call getInstance returns null. */
    public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
        TapjoyConnect.appId = appId;
        TapjoyConnect.secretKey = secretKey;
        TapjoyConnectCore.sInstance = new TapjoyConnectCore();
    }
}
