// Stand-in for Crashlytics (com.crashlytics.android), which no registry serves. Not the real one:
// it reports nothing and only writes exceptions to logcat.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
