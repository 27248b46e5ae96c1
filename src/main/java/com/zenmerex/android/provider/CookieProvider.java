/*
 * Moves login cookies between a preference store, WebView's CookieManager and outgoing request
 * headers. storeCookies saves whatever WebView holds for the base URL. sync then wipes WebView's
 * cookies and rebuilds them from that saved string, or from a remember_token cookie built from the
 * auth token when nothing was saved. addCookieToHeader sends the same string as a Cookie header.
 * sync's rebuild and addCookieToHeader act only while AuthTokenProvider reports an authenticated
 * user.
 */
package com.zenmerex.android.provider;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.seldalin.provider.AuthTokenProvider;
import com.seldalin.provider.CommonCacheProvider;
import com.seldalin.util.BaseJson;
import com.seldalin.util.LoggerUtils;
import com.zenmerex.android.R;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class CookieProvider extends CommonCacheProvider {

  public static final String PREFS_NAME = "prefs.oauth";
  public static final String PREFS_KEY_COOKIES = "prefs.oauth.cookies";

  private AuthTokenProvider mAuthTokenProvider;

  public CookieProvider(Context context,
      AuthTokenProvider authTokenProvider, BaseJson baseJson) {
    super(context, baseJson, PREFS_NAME);
    mAuthTokenProvider = authTokenProvider;
  }

  public void sync(Context context) {
    // createInstance must run before CookieSyncManager.getInstance, which both the final sync call
    // and storeCookies use.
    CookieSyncManager.createInstance(context);
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    // Old cookies are removed even when the user is logged out, so a signed-out WebView starts
    // with none.
    cookieManager.removeAllCookie();

    if (mAuthTokenProvider.isAuthenticated()) {
      String defaultCookie = "remember_token=" + mAuthTokenProvider.getToken();
      String cookieString = getPref().getString(PREFS_KEY_COOKIES, defaultCookie);
      // Every parsed cookie gets the cookie_url domain, not any domain from the stored string.
      ArrayList<Cookie> cookies = getCookies(cookieString,
          context.getString(R.string.cookie_url));

      StringBuilder sb = new StringBuilder();
      if (!cookies.isEmpty()) {
        for (Cookie cookie : cookies) {
          LoggerUtils.d("Cookie", cookie.getName());
          String domain = cookie.getDomain();
          sb.append(cookie.getName()).append('=').append(cookie.getValue())
              .append(";domain=").append(domain);
          cookieManager.setCookie(domain, sb.toString());
          // Clearing the builder makes each setCookie call carry just one name=value pair and its
          // domain.
          sb.setLength(0);
        }
      }
    }

    CookieSyncManager.getInstance().sync();
  }

  public ArrayList<Cookie> getCookies(String cookiesStr, String cookieDomain) {
    ArrayList<Cookie> cookies;
    if (!TextUtils.isEmpty(cookiesStr)) {
      String[] cookiesStrs = cookiesStr.split(";");
      if (cookiesStrs != null) {
        cookies = new ArrayList<Cookie>(cookiesStrs.length);
        for (String cookie : cookiesStrs) {
          // Only pairs that split into exactly two parts are kept. "a=1; b=2" yields cookies a and
          // b. "t=x=y" (three parts) is skipped, and so is "a=", because split drops the trailing
          // empty part and leaves one.
          String[] elems = cookie.trim().split("=");
          if (elems != null && elems.length == 2) {
            String key = elems[0];
            LoggerUtils.d(TAG, "$ getCookies Cookie key=" + key);
            BasicClientCookie clientCookie = new BasicClientCookie(
                elems[0], elems[1]);
            clientCookie.setDomain(cookieDomain);
            clientCookie.setPath("/");
            cookies.add(clientCookie);
          }
        }
        return cookies;
      }
    }

    // Empty or null input gives an empty list, never null.
    cookies = new ArrayList<Cookie>(0);
    return cookies;
  }

  public void storeCookies() {
    CookieManager cookieManager = CookieManager.getInstance();
    String cookieString = cookieManager
        .getCookie(getContext().getString(R.string.base_url));
    // An empty result leaves the previously saved string in place.
    if (!TextUtils.isEmpty(cookieString)) {
      LoggerUtils.d(TAG, "Cookies stored");
      getPref().putString(PREFS_KEY_COOKIES, cookieString);
    }

    CookieSyncManager.getInstance().sync();
  }

  /**
   * Adds a Cookie header with the stored cookies, falling back to
   * the remember token cookie built from the access token.
   *
   * @param headers
   */
  public void addCookieToHeader(Map<String, String> headers) {
    if (mAuthTokenProvider.isAuthenticated()) {
      String defaultCookie = "remember_token=" + mAuthTokenProvider.getToken();
      // A string saved by storeCookies takes precedence over the remember_token default.
      String cookieValue = getPref().getString(PREFS_KEY_COOKIES, defaultCookie);
      headers.put("Cookie", cookieValue);
    }
  }

}
