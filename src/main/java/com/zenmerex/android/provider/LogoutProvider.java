/*
 * Adapts the shared logout flow of CommonLogoutProvider to this app. It supplies the progress
 * dialog, the DELETE request sent to the server, and the local clean-up of the HTTP client,
 * analytics identity and auth token. It also supplies the return to TourActivity and an error
 * toast on failure. When these hooks run is up to the superclass.
 */
package com.zenmerex.android.provider;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.seldalin.provider.AuthTokenProvider;
import com.seldalin.provider.CommonLogoutProvider;
import com.seldalin.util.IntentBuilder;
import com.cyvatec.request.OnResponseListener;
import com.cyvatec.response.StatusResponse;
import com.zenmerex.android.PULApplication;
import com.zenmerex.android.R;
import com.zenmerex.android.activity.TourActivity;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.http.AppHttpClient;
import com.zenmerex.android.http.request.LogoutRequest;
import com.zenmerex.android.util.PULToastUtils;
import com.zenmerex.android.util.ProgressDialogBuilder;
import com.zenmerex.android.util.analytics.PULAnalytics;

import javax.inject.Inject;

public class LogoutProvider extends CommonLogoutProvider {

  @Inject
  AuthTokenProvider mAuthTokenProvider;

  public LogoutProvider() {
    // The graph accepts this call because RootModule lists LogoutProvider among its injects;
    // mAuthTokenProvider is set once the constructor returns.
    PULApplication.getContext().inject(this);
  }

  @Override
  protected Dialog createLoadingDialog(Context context) {
    return new ProgressDialogBuilder()
        .setMessage(R.string.logging_out)
        .setColor(R.color.progress_color)
        .show(context);
  }

  @Override
  public void restartHomeActivity(Context context) {
    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
        .getInstance(context);
    // Only receivers registered with LocalBroadcastManager for "action.logout" in this process get
    // the broadcast.
    localBroadcastManager
        .sendBroadcast(new Intent("action.logout"));

    // NEW_TASK lets the start work from a non-Activity context, and CLEAR_TOP drops any activities
    // stacked above an existing TourActivity.
    new IntentBuilder(context, TourActivity.class)
        .withFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_NEW_TASK).startActivity(context);
  }

  @Override
  public void clearPreferencesAndLogout() {
    AppHttpClient.logout();
    PULAnalytics.get().setCustomerInfo(null, null);
    mAuthTokenProvider.clear();
  }

  @Override
  protected void makeLogoutRequest(final LogoutListener logoutListener, final String tag) {
    new LogoutRequest().delete(new OnResponseListener<StatusResponse>() {
      @Override
      public void onResponseSuccess(StatusResponse response) {
        // The logout is tagged in analytics only on success, before the listener is told.
        PULAnalytics.tag(tag,
            AnalyticsEvent.KEY_ACTION, "Logout");
        logoutListener.logoutSuccess();
      }

      @Override
      public void onResponseError(StatusResponse response) {
        logoutListener.logoutFailed();
      }
    });
  }

  @Override
  protected void onLogoutFailed() {
    PULToastUtils.showErrorToast();
  }
}
