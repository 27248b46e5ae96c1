/*
 * Exercises CookieProvider together with the real AuthTokenProvider and the WebView CookieManager.
 * One test parses a Cookie header string into cookies. The other moves the remember token and the
 * stored cookies between the app's request headers and the WebView. JUnit builds a new instance
 * for each test method, so all three fields are fresh every time.
 */
package com.zenmerex.android.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.CookieManager;

import com.seldalin.provider.AuthTokenProvider;
import com.zenmerex.android.R;
import com.zenmerex.android.util.JsonUtils;

import org.apache.http.cookie.Cookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CookieProviderTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final AuthTokenProvider mTokens = new AuthTokenProvider(mContext, new JsonUtils());
    private final CookieProvider mProvider = new CookieProvider(mContext, mTokens, new JsonUtils());

    @Test
    public void parsesOnlyNameValuePairs() {
        // Trace: "a=1" and "b=2" are kept. "x=a=b" (a second '='), "flag" (no '=') and "k= " (a
        // blank value) are dropped, leaving two cookies in their original order.
        List<Cookie> cookies = mProvider.getCookies("a=1; x=a=b;flag; k= ;b=2", "localhost");
        assertEquals(2, cookies.size());
        assertEquals("a", cookies.get(0).getName());
        assertEquals("1", cookies.get(0).getValue());
        assertEquals("b", cookies.get(1).getName());
        assertEquals("2", cookies.get(1).getValue());
        // Each cookie gets the host passed in as its domain and "/" as its path.
        assertEquals("localhost", cookies.get(1).getDomain());
        assertEquals("/", cookies.get(1).getPath());
        assertTrue(mProvider.getCookies(null, "localhost").isEmpty());
        assertTrue(mProvider.getCookies("", "localhost").isEmpty());
    }

    @Test
    public void headerAndWebViewGetStoredCookiesOrRememberToken() {
        CookieManager.getInstance().setCookie("http://localhost/", "old=1");
        // OAuthActivity syncs first: signed out, the WebView keeps no cookie
        mProvider.sync(mContext);
        // Syncing while signed out and with nothing stored clears the "old=1" cookie the WebView
        // had.
        assertNull(CookieManager.getInstance().getCookie("http://localhost/"));
        Map<String, String> headers = new HashMap<>();
        mProvider.addCookieToHeader(headers);
        // With no token and no stored cookies, no Cookie header is added at all.
        assertNull(headers.get("Cookie"));

        mTokens.setToken("tok");
        mProvider.addCookieToHeader(headers);
        // With only a token, the header falls back to "remember_token=" followed by the token.
        assertEquals("remember_token=tok", headers.get("Cookie"));

        // what the WebView kept for base_url is stored and replaces the default
        CookieManager.getInstance().setCookie(mContext.getString(R.string.base_url), "remember_token=tok2");
        CookieManager.getInstance().setCookie(mContext.getString(R.string.base_url), "sid=9");
        // Reads the WebView's cookies for base_url into the provider's store. From then on, the
        // stored pairs replace the token fallback in the header.
        mProvider.storeCookies();
        mProvider.addCookieToHeader(headers);
        assertEquals("remember_token=tok2; sid=9", headers.get("Cookie"));

        CookieManager.getInstance().removeAllCookie();
        mProvider.sync(mContext);
        // sync writes the stored cookies back into the emptied WebView, in the same order as in
        // the header.
        assertEquals("remember_token=tok2; sid=9", CookieManager.getInstance().getCookie("http://localhost/"));
    }
}
