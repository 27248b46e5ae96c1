/*
 * Starts third-party SDKs when the app launches. It starts Crashlytics through Fabric, initialises
 * the analytics wrapper with the injected handler, and starts Tapjoy only when both Tapjoy string
 * resources exist. It then registers the state handler for activity lifecycle callbacks. Both
 * injected fields must be set before initialize runs.
 */
package com.zenmerex.android.util;

import android.app.Application;

import com.seldalin.util.analytics.AnalyticsHandler;
import com.crashlytics.android.Crashlytics;
import com.zenmerex.android.util.analytics.PULAnalytics;
import com.tapjoy.TapjoyConnect;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

public class ThirdPartyAppInitializer {

    @Inject
    ApplicationStateHandler mApplicationStateHandler;
    @Inject
    AnalyticsHandler mAnalyticsHandler;

    public void initialize(Application application) {
        Fabric.with(application, new Crashlytics());
        PULAnalytics.init(mAnalyticsHandler);
        // getIdentifier looks the resource up by name and returns 0 when it does not exist, so a
        // build without these strings skips Tapjoy.
        int tapjoyKeyResId = application.getResources()
                .getIdentifier(
                        "tapjoy_key",
                        "string",
                        application.getPackageName()
                );
        int tapjoySecretResId = application.getResources()
                .getIdentifier(
                        "tapjoy_secret",
                        "string",
                        application.getPackageName()
                );
        if (tapjoyKeyResId != 0 && tapjoySecretResId != 0) {
            String tapjoyKey = application.getString(tapjoyKeyResId);
            String tapjoySecret = application.getString(tapjoySecretResId);
            TapjoyConnect.enableLogging(false);
            TapjoyConnect.requestTapjoyConnect(application, tapjoyKey, tapjoySecret);
        }
        // Registration comes after PULAnalytics.init, so the handler's resume and pause calls
        // reach an initialised analytics wrapper.
        application.registerActivityLifecycleCallbacks(mApplicationStateHandler);
    }
}
