/*
 * Reacts to app and activity lifecycle events. When the app comes to the foreground it posts a
 * session request with the "Startup" referrer and stores the returned session id on the auth token
 * provider. On each activity resume it opens an analytics session and records a screen and an
 * entry. On pause it records an exit and then closes that session. The other lifecycle callbacks
 * do nothing.
 */
package com.zenmerex.android.util;

import android.app.Activity;
import android.os.Bundle;

import com.seldalin.provider.AuthTokenProvider;
import com.seldalin.util.CommonApplicationStateHandler;
import com.cyvatec.request.OnResponseListener;
import com.cyvatec.response.SessionResponse;
import com.zenmerex.android.activity.BaseActivity;
import com.zenmerex.android.http.request.SessionRequest;
import com.zenmerex.android.util.analytics.PULAnalytics;

public class ApplicationStateHandler extends CommonApplicationStateHandler {

    private AuthTokenProvider mAuthTokenProvider;

    public ApplicationStateHandler(AuthTokenProvider authTokenProvider) {
        this.mAuthTokenProvider = authTokenProvider;
    }

    @Override
    protected void onForeground() {
        // The base class handling runs before the session request is posted.
        super.onForeground();

        // Request a new session when the application comes to the foreground
        new SessionRequest().putReferrer("Startup").post(new OnResponseListener<SessionResponse>() {

            @Override
            public void onResponseSuccess(SessionResponse response) {
                mAuthTokenProvider.setSessionId(response.getSessionId());
            }

            @Override
            public void onResponseError(SessionResponse response) {
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);

        // Every activity reaching this callback must extend BaseActivity, or the cast throws
        // ClassCastException.
        BaseActivity baseActivity = (BaseActivity) activity;
        PULAnalytics.get().openSession(baseActivity);
        PULAnalytics.screen(
                baseActivity.getAnalyticsTagName(),
                baseActivity.shouldTagAnalyticsEvent()
        );
        PULAnalytics.entry(
                baseActivity.getAnalyticsTagName(),
                baseActivity.shouldTagAnalyticsEvent()
        );
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);

        BaseActivity baseActivity = (BaseActivity) activity;
        PULAnalytics.exit(
                baseActivity.getAnalyticsTagName(),
                baseActivity.shouldTagAnalyticsEvent()
        );
        // The exit is recorded before the session closes, mirroring resume, where the session
        // opens before the screen and entry events.
        PULAnalytics.get().closeSession(baseActivity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
