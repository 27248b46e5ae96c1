/*
 * Entry screen for signed-out users. onCreate sends an already authenticated user straight to
 * CategoryDashboardActivity; otherwise it styles the login button and loads the background and
 * logo for the current orientation. The login button opens OAuthActivity for Instagram. On
 * RESULT_OK a SessionRequest is posted and the returned session id stored, and when the response
 * carries a user, a one-time Tapjoy action is reported before moving to the dashboard.
 */
package com.zenmerex.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.seldalin.provider.AuthTokenProvider;
import com.seldalin.util.BaseJson;
import com.seldalin.util.IntentBuilder;
import com.seldalin.util.Pref;
import com.seldalin.util.ResourceUtils;
import com.seldalin.util.StringUtils;
import com.seldalin.util.WidgetUtils;
import com.cyvatec.node.user.MeUser;
import com.cyvatec.node.user.SocialProvider;
import com.cyvatec.request.OnResponseListener;
import com.cyvatec.response.SessionResponse;
import com.crashlytics.android.Crashlytics;
import com.gc.materialdesign.views.ButtonRectangle;
import com.zenmerex.android.R;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.http.request.SessionRequest;
import com.zenmerex.android.util.PULToastUtils;
import com.zenmerex.android.util.ProgressDialogBuilder;
import com.zenmerex.android.util.analytics.PULAnalytics;
import com.squareup.picasso.Picasso;
import com.tapjoy.TapjoyConnectCore;

import javax.inject.Inject;

public class TourActivity extends BaseActivity {

    public static final int REQUEST_CODE_AUTH = 1000;
    @Inject AuthTokenProvider mAuthTokenProvider;
    @Inject BaseJson mBaseJson;
    @InjectView(R.id.login) ButtonRectangle mLogin;
    @InjectView(R.id.tour_background) ImageView mTourBackground;
    @InjectView(R.id.tour_logo) ImageView mTourLogo;

    //-----------------------------------------------------------------------------------//

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);

        // The layout is set first, but for an authenticated user no view is configured before
        // finishing.
        if (mAuthTokenProvider.isAuthenticated()) {
            startMain();
        } else {
            final float textSize = getResources().getDimension(R.dimen.text_large);
            // getDimension already returns pixels, so the size is set in px; the default sp unit
            // would scale it a second time.
            mLogin.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ResourceUtils.resetStatusBarColor(getWindow(), getResources());
            final boolean isLandscape = ResourceUtils.isLandscape(this);
            renderBackground(isLandscape);
        }
    }

    private void renderBackground(boolean isLandscape) {
        final String name = isLandscape ? "file:///android_asset/background_login_landscape.png" :
                "file:///android_asset/background_login_portrait.png";
        Picasso.with(this).load(name).into(mTourBackground);
        // The logo height is given in dp and converted: 80 in landscape, 125 in portrait.
        mTourLogo.getLayoutParams().height = (int) ResourceUtils.dpToPixels(isLandscape ? 80 : 125);
        Picasso.with(this).load("file:///android_asset/logo_login.png").into(mTourLogo);
    }

    private void startMain() {
        new IntentBuilder(this, CategoryDashboardActivity.class).startActivity(this);
        // finish takes the tour off the back stack, so Back does not return to it.
        finish();
    }

    @OnClick(R.id.login)
    public void onLogin(View view) {
        PULAnalytics.tag(getAnalyticsTagName(), AnalyticsEvent.KEY_ACTION, "Login");
        new IntentBuilder(this, OAuthActivity.class).
                with(OAuthActivity.EXTRA_AUTH_PROVIDER, SocialProvider.INSTAGRAM).
                startActivityForResult(this, REQUEST_CODE_AUTH);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, including the canceled result OAuthActivity leaves on failure, is
        // ignored and the tour stays open.
        if (requestCode == REQUEST_CODE_AUTH && resultCode == RESULT_OK) {
            onLoginSuccess();
        }
    }

    private void onLoginSuccess() {
        // The non-cancelable dialog blocks input until one of the two callbacks dismisses it.
        final Dialog dialog = new ProgressDialogBuilder().setMessage(R.string.loading).setColor(R.color.progress_color).
                setCancelable(false).show(this);
        new SessionRequest().post(new OnResponseListener<SessionResponse>() {
            @Override public void onResponseSuccess(SessionResponse response) {
                WidgetUtils.dismissDialog(dialog);
                // The session id is stored even when the response has no user, a case that then
                // only shows an error toast.
                mAuthTokenProvider.setSessionId(response.getSessionId());
                MeUser meUser = response.getMeUser();
                if (null != meUser) {
                    tapjoyActionComplete();
                    startMain();
                } else {
                    PULToastUtils.showErrorToast();
                }
            }

            @Override
            public void onResponseError(SessionResponse response) {
                WidgetUtils.dismissDialog(dialog);
                PULToastUtils.showErrorToast();
            }
        });
    }

    /**
     * Both broadcast handlers are empty, so logout and finish broadcasts do nothing on this
     * screen.
     */
    @Override protected void onLogoutBroadcastReceived() {

    }

    @Override protected void onFinishBroadcastReceived() {

    }

    private void tapjoyActionComplete() {
        Pref pref = new Pref("tapjoy", this, mBaseJson);
        // The flag is set before the report, so the action is attempted at most once while the
        // preference holds, even if Tapjoy throws; the exception only goes to Crashlytics.
        if (!pref.getBoolean("key.login", false)) {
            pref.putBoolean("key.login", true);
            // getIdentifier returns 0 when no such string resource exists, which leaves
            // engagementId null and skips the report.
            final int res = getResources().getIdentifier("tapjoy_engagement_id", "string", getPackageName());
            String engagementId = null;
            if (res != 0) {
                engagementId = getString(res);
            }
            try {
                if (StringUtils.isNotEmpty(engagementId)) {
                    TapjoyConnectCore.getInstance().actionComplete(engagementId);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public String getAnalyticsTagName() {
        return AnalyticsEvent.TAG_LOGIN_TOUR_VIEW;
    }
}
