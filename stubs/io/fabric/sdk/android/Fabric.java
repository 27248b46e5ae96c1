// Stand-in for Fabric (io.fabric.sdk.android), which no registry serves. Not the real one: it only
// keeps the kits it was started with.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    /** The kits of the last with call; null until then. */
    public static Crashlytics[] kits;

    public static void with(Context context, Crashlytics... kits) {
        Fabric.kits = kits;
    }
}
