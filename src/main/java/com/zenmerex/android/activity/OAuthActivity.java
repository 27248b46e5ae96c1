/*
 * Runs a social sign-in inside a web view. It loads the server's authenticate endpoint for the
 * provider passed in the intent, with a fixed callback address as return_url, and checks every
 * page start for that address. When the callback carries an auth_token query parameter, the token
 * goes to AuthTokenProvider, cookies are stored and the activity finishes with RESULT_OK. A
 * callback without it, a load error after the one retry, or an SSL error shows a toast and
 * finishes instead. Every link navigation is reloaded through getHeaders, so it carries
 * HeaderProvider's headers.
 */
package com.zenmerex.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.seldalin.provider.AuthTokenProvider;
import com.seldalin.util.LoggerUtils;
import com.seldalin.util.StringUtils;
import com.seldalin.view.widget.CommonWebView;
import com.cyvatec.node.user.SocialProvider;
import com.zenmerex.android.R;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.provider.CookieProvider;
import com.zenmerex.android.provider.HeaderProvider;
import com.zenmerex.android.util.PULToastUtils;

import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class OAuthActivity extends BaseToolbarActivity {
    /**
     * The same key is used for the launching intent extra and for the saved instance state.
     */
    public static final String EXTRA_AUTH_PROVIDER = "oauth.extra.provider";
    private final static String AUTH_TOKEN_KEY = "auth_token";
    private final static String AUTH_URL_FORMAT = "/auth/authenticate?provider=%s&return_url=%s";
    /**
     * Never actually fetched: onPageStarted stops any load whose URL starts with this prefix and
     * reads its query instead.
     */
    private final static String CALLBACK_URL = "http://auth.callback";
    public final String TAG = getClass().getSimpleName();
    @InjectView(R.id.pull_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Inject CookieProvider mCookieProvider;
    @Inject HeaderProvider mHeaderProvider;
    @Inject AuthTokenProvider mAuthTokenProvider;
    @InjectView(R.id.web_view)
    CommonWebView mWebView;
    private SocialProvider mProvider;

    //------------------------------------------------------------------------------------------------------------//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oauth);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        if (null != getIntent()) {
            mProvider = (SocialProvider) getIntent().getSerializableExtra(EXTRA_AUTH_PROVIDER);
        }
        // mProvider drives the title, the auth URL and the result intent, so it is read from the
        // intent before any of them.
        setTitle(mProvider.getDisplayName());

        mCookieProvider.sync(this);
        mWebView.setWebViewClient(new OAuthWebViewClient());

        // Computed once and captured by the refresh listener, so pull-to-refresh restarts sign-in
        // at the authenticate endpoint rather than reloading the current page.
        final String oAuthUrl = getOAuthUrl();
        // On recreation nothing is loaded here; onRestoreInstanceState later restores the web
        // view's saved history.
        if (null == savedInstanceState) {
            mWebView.loadUrl(oAuthUrl, getHeaders(oAuthUrl));
        }

        mSwipeRefreshLayout.setColorSchemeResources(R.color.progress_color, R.color.progress_color, R.color.progress_color, R.color.progress_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWebView.loadUrl(oAuthUrl, getHeaders(oAuthUrl));
            }
        });
    }

    @Override protected void setupActionBar(ActionBar toolbar) {
        super.setupActionBar(toolbar);
        toolbar.setTitle(R.string.sign_in);
    }

    @Override protected void requestWindowFeature() {
        super.requestWindowFeature();
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
    }

    public String getOAuthUrl() {
        final String callbackUrl = StringUtils.encode(CALLBACK_URL);
        // Example: for provider name p the result is base_url followed by
        // /auth/authenticate?provider=p&return_url= and CALLBACK_URL after StringUtils.encode.
        return getString(R.string.base_url) + String.format(AUTH_URL_FORMAT, mProvider.getName(), callbackUrl);
    }

    //------------------------------------------------------------------------------------------------------------//

    @Override protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
        // Cleared after destroy, so nothing may touch mWebView once onDestroy has run.
        mWebView = null;
    }

    /**
     * Headers come from HeaderProvider, and the cookie is added to that same map before every
     * load, only for the hosts that HeaderProvider gives the app headers (app_domains).
     */
    private Map<String, String> getHeaders(String url) {
        Map<String, String> headers = mHeaderProvider.getHeaders(url);
        // The cookie is added only when the returned map has the UUID header; the same map is
        // changed in place and returned.
        if (headers.containsKey(HeaderProvider.HEADER_UUID)) {
            mCookieProvider.addCookieToHeader(headers);
        }
        return headers;
    }

    /**
     * Reached from a callback without a token, a repeated or non-negative load error, or an SSL
     * error; with no setResult call, the caller receives RESULT_CANCELED.
     */
    private void onLoginFailure() {
        LoggerUtils.e(TAG, "Login failure: " + mWebView.getUrl());
        PULToastUtils.showNetworkErrorToast();
        finish();
    }

    private void onLoginSuccess() {
        LoggerUtils.i(TAG, "Successful login");
        mWebView.stopLoading();
        mCookieProvider.storeCookies();
        // The result intent's action is the provider name; TourActivity checks only the request
        // and result codes.
        setResult(RESULT_OK, new Intent(mProvider.getName()));
        finish();
    }

    @Override protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            mWebView.stopLoading();
        }
    }

    //------------------------------------------------------------------------------------------------------------//

    @Override protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The web view history and the provider are saved together and read back in
        // onRestoreInstanceState, which runs after onCreate has already used the intent's
        // provider.
        mWebView.saveState(outState);
        outState.putSerializable(EXTRA_AUTH_PROVIDER, mProvider);
    }

    @Override protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mWebView.restoreState(savedInstanceState);
        mProvider = (SocialProvider) savedInstanceState.getSerializable(EXTRA_AUTH_PROVIDER);
    }

    @Override public String getAnalyticsTagName() {
        return AnalyticsEvent.TAG_OAUTH_VIEW;
    }

    //------------------------------------------------------------------------------------------------------------//

    private class OAuthWebViewClient extends WebViewClient {
        private boolean mLoadingFinished = true;
        private boolean mRedirect = false;
        /**
         * Counts load errors for the whole activity and is never reset, so only the first
         * negative-code error gets a retry.
         */
        private int mErrors = 0;

        @Override public void onPageFinished(WebView view, String url) {
            LoggerUtils.d(TAG + "Client", "onPageFinished: " + url);
            // Trace: page A starts, clearing mLoadingFinished; a redirect reaches
            // shouldOverrideUrlLoading, setting mRedirect; A's finish keeps mLoadingFinished false
            // and only clears mRedirect; B's finish then sets it and hides the spinner.
            if (!mRedirect) mLoadingFinished = true;
            if (mLoadingFinished && !mRedirect && !url.startsWith(CALLBACK_URL)) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                mRedirect = false;
            }
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LoggerUtils.d(TAG + "Client", "onPageStarted: " + url);
            LoggerUtils.i(TAG, "Loading: " + url);
            mLoadingFinished = false;
            mSwipeRefreshLayout.setRefreshing(true);
            if (url.startsWith(CALLBACK_URL)) {
                // Example: a callback with auth_token=abc stores abc and succeeds on the first
                // matching pair, the name compared case-insensitively; a callback with no such
                // pair fails.
                view.stopLoading();
                List<NameValuePair> queryParameters = URLEncodedUtils.parse(URI.create(url), "utf-8");
                for (NameValuePair pair : queryParameters) {
                    LoggerUtils.d(TAG, "key: " + pair.getName());
                    if (AUTH_TOKEN_KEY.equalsIgnoreCase(pair.getName())) {
                        mAuthTokenProvider.setToken(pair.getValue());
                        onLoginSuccess();
                        return;
                    }
                }
                onLoginFailure();
            }
        }

        @Override public void onReceivedError(WebView view, int errorCode,
                                              String description, String failingUrl) {
            LoggerUtils.d(TAG + "Client", "onReceivedError: " + failingUrl);
            LoggerUtils.d(TAG + "Client", "error " + errorCode + " : " + description);
            // Negative codes are WebViewClient's ERROR_ constants; the first one reloads
            // failingUrl once through plain loadUrl, and any later or non-negative error ends
            // sign-in.
            if (errorCode < 0 && mErrors == 0) {
                view.loadUrl(failingUrl);
            } else {
                onLoginFailure();
            }
            mErrors++;
        }

        @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // -1 means the error set is empty
            if (error.getPrimaryError() != -1) {
                // Any other primary error cancels the request and ends sign-in.
                handler.cancel();
                onLoginFailure();
            }
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LoggerUtils.d(TAG + "Client", "shouldOverrideUrlLoading: " + url);
            // A navigation before the current page finished counts as a redirect, so the matching
            // onPageFinished keeps the spinner running.
            if (!mLoadingFinished) {
                mRedirect = true;
            }

            mLoadingFinished = false;
            view.loadUrl(url, getHeaders(url));
            // Returning true stops the web view from loading url itself, so every navigation goes
            // through the loadUrl above with getHeaders applied.
            return true;
        }

    }
}
