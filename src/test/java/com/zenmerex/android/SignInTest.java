/*
 * Drives sign-in from the tour's login button, through the OAuth web screen and the session call,
 * to the dashboard, using the local API server. openSignIn launches the tour in the foreground,
 * clicks login, takes the for-result request it started and builds the OAuth activity from it. The
 * WebView's traffic is then played by calling its WebViewClient directly. returnResult hands the
 * OAuth result back to the tour and waits for the dashboard to start. The tests check what gets
 * stored (token, cookie, session id), the headers sent, the one-time engagement report and the
 * error paths.
 */
package com.zenmerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.seldalin.provider.AuthTokenProvider;
import com.tapjoy.TapjoyConnectCore;
import com.zenmerex.android.activity.CategoryDashboardActivity;
import com.zenmerex.android.activity.MaintenanceModeActivity;
import com.zenmerex.android.activity.OAuthActivity;
import com.zenmerex.android.activity.TourActivity;
import com.zenmerex.android.provider.CookieProvider;
import com.zenmerex.android.provider.HeaderProvider;
import com.zenmerex.android.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import server.ApiServer;

/** Sign in with the login button, the provider's web page and the session call. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private ApiServer mServer;
    private Activity mTour;
    /**
     * The for-result request from the tour, reused to deliver each result back to it.
     */
    private ShadowActivity.IntentForResult mRequest;
    private Activity mOAuth;
    private WebView mWebView;

    @Before
    public void openSignIn() throws Exception {
        mServer = TestSupport.server();
        TestSupport.setBackground(false);
        mTour = TestSupport.launch();
        mTour.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The login click starts the OAuth screen for a result, with the auth request code.
        mRequest = shadowOf(mTour).getNextStartedActivityForResult();
        assertEquals(TourActivity.REQUEST_CODE_AUTH, mRequest.requestCode);
        // Takes the same start off the plain started-activity list, so later null checks on that
        // list concern new starts only.
        shadowOf(mTour).getNextStartedActivity();
        mOAuth = Robolectric.buildActivity(OAuthActivity.class, mRequest.intent).setup().get();
        mWebView = mOAuth.findViewById(R.id.web_view);
    }

    @Test
    public void signInStoresTokenAndSessionThenOpensDashboard() throws Exception {
        String base = mOAuth.getString(R.string.base_url);
        String url = shadowOf(mWebView).getLastLoadedUrl();
        Map<String, String> headers = shadowOf(mWebView).getLastAdditionalHttpHeaders();
        // The sign-in URL carries the provider and the URL-encoded callback address.
        assertEquals(base + "/auth/authenticate?provider=instagram&return_url=http%3A%2F%2Fauth.callback", url);
        assertEquals("1.0.0.0", headers.get(HeaderProvider.HEADER_CLIENT_VERSION));
        assertEquals("edancemusic-android/1.0.0.0/android/production", headers.get(HeaderProvider.HEADER_USER_AGENT));

        // What the WebView does: loads the page with those headers, keeps its cookie, meets the redirect.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the 302's Location, the callback carrying the token, can
        // be read.
        connection.setInstanceFollowRedirects(false);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        assertEquals(302, connection.getResponseCode());
        // The cookie the server sets goes into the CookieManager, as the WebView would store it.
        CookieManager.getInstance().setCookie(url, connection.getHeaderField("Set-Cookie"));
        String callback = connection.getHeaderField("Location");
        connection.disconnect();
        // Passing the callback URL to onPageStarted makes the OAuth screen read the token, store
        // it and finish.
        shadowOf(mWebView).getWebViewClient().onPageStarted(mWebView, callback, null);

        // The token the app should store is the callback's auth_token parameter.
        String token = Uri.parse(callback).getQueryParameter("auth_token");
        assertTrue(mOAuth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mOAuth).getResultCode());
        assertEquals(token, new AuthTokenProvider(mOAuth, new JsonUtils()).getToken());
        // The cookie is kept in preferences as remember_token=<token>.
        assertEquals("remember_token=" + token, mOAuth.getSharedPreferences(CookieProvider.PREFS_NAME, 0)
                .getString(CookieProvider.PREFS_KEY_COOKIES, null));

        returnResult();
        assertTrue(mTour.isFinishing());
        // The session call sent the new token in the auth header.
        assertEquals(token, mServer.getLastHeaders().get("x-pul-auth-token"));
        // Session ids follow the server's count, so the stored id names the latest session.
        assertEquals("session-" + mServer.getSessionCount(),
                TestSupport.app().mHeaderProvider.getHeaders(base).get(HeaderProvider.HEADER_SESSION_ID));
        String engagement = mOAuth.getString(R.string.tapjoy_engagement_id);
        // The first sign-in reports the engagement action once.
        assertEquals(Collections.singletonList(engagement), TapjoyConnectCore.getInstance().completedActions);

        // A later sign-in does not report the action again.
        returnResult();
        // The list still holds a single entry after a second result.
        assertEquals(Collections.singletonList(engagement), TapjoyConnectCore.getInstance().completedActions);
    }

    @Test
    public void callbackWithoutTokenShowsNetworkErrorAndStaysOnLogin() throws Exception {
        // A callback that carries an error and no auth_token.
        shadowOf(mWebView).getWebViewClient().onPageStarted(mWebView, "http://auth.callback?error=access_denied", null);

        assertEquals(mOAuth.getString(R.string.network_error), TestSupport.latestToastText());
        assertTrue(mOAuth.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(mOAuth).getResultCode());
        assertFalse(new AuthTokenProvider(mOAuth, new JsonUtils()).isAuthenticated());
        // The tour gets RESULT_CANCELED, must stay open and must start nothing.
        shadowOf(mTour).receiveResult(mRequest.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mTour.isFinishing());
        assertNull(shadowOf(mTour).getNextStartedActivity());
        assertTrue(mTour.findViewById(R.id.login).isShown());
    }

    @Test
    public void cookieGoesOnlyToAppDomains() throws Exception {
        // With a token stored, the remember cookie must still not be sent to a host outside the
        // app's base URL.
        new AuthTokenProvider(mOAuth, new JsonUtils()).setToken("token");
        String provider = "https://provider.example/oauth/authorize";
        // The client loads the URL itself, so the last load records the headers it chose.
        shadowOf(mWebView).getWebViewClient().shouldOverrideUrlLoading(mWebView, provider);
        assertEquals(provider, shadowOf(mWebView).getLastLoadedUrl());
        assertNull(shadowOf(mWebView).getLastAdditionalHttpHeaders().get("Cookie"));

        String app = mOAuth.getString(R.string.base_url) + "/auth/authenticate";
        shadowOf(mWebView).getWebViewClient().shouldOverrideUrlLoading(mWebView, app);
        // For the app's own host, the Cookie header carries the stored token.
        assertEquals("remember_token=token", shadowOf(mWebView).getLastAdditionalHttpHeaders().get("Cookie"));
    }

    @Test
    public void sessionWithoutUserOrFailingShowsErrorToast() throws Exception {
        String error = mOAuth.getString(R.string.general_error);
        // A token the server does not know: the session comes back without a user.
        new AuthTokenProvider(mOAuth, new JsonUtils()).setToken("unknown");
        // Baseline so the new session id can be predicted as the next number.
        int sessions = mServer.getSessionCount();
        // An OK result makes the tour run the session call with the unknown token.
        shadowOf(mTour).receiveResult(mRequest.intent, Activity.RESULT_OK, new Intent("instagram"));
        TestSupport.idleUntil("error toast", () -> error.equals(TestSupport.latestToastText()));
        // The session was still created and its id stored, although no user came back.
        assertEquals("session-" + (sessions + 1), TestSupport.app().mHeaderProvider
                .getHeaders(mOAuth.getString(R.string.base_url)).get(HeaderProvider.HEADER_SESSION_ID));
        // No dashboard was started.
        assertNull(shadowOf(mTour).getNextStartedActivity());

        // Cleared so the next wait sees only the toast from the maintenance attempt.
        ShadowToast.reset();
        // With maintenance on, the session call fails and the same general error shows.
        mServer.setMaintenance(true);
        shadowOf(mTour).receiveResult(mRequest.intent, Activity.RESULT_OK, new Intent("instagram"));
        TestSupport.idleUntil("error toast", () -> error.equals(TestSupport.latestToastText()));
        mServer.setMaintenance(false);

        assertFalse(mTour.isFinishing());
        // only the maintenance screen opens, not the dashboard
        assertEquals(MaintenanceModeActivity.class.getName(),
                shadowOf(mTour).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(mTour).getNextStartedActivity());
    }

    private void returnResult() throws Exception {
        // Passes the OAuth screen's own result code and intent to the tour, as the platform does
        // when it finishes.
        shadowOf(mTour).receiveResult(mRequest.intent, shadowOf(mOAuth).getResultCode(), shadowOf(mOAuth).getResultIntent());
        // Peeks without taking, so the assertion below can take the intent and check it.
        TestSupport.idleUntil("dashboard", () -> shadowOf(mTour).peekNextStartedActivity() != null);
        assertEquals(CategoryDashboardActivity.class.getName(),
                shadowOf(mTour).getNextStartedActivity().getComponent().getClassName());
    }
}
