/*
 * Builds the HTTP headers for a request URL. Accept-Language goes on every request. The auth
 * token, remember_token cookie, client UUID, version, user agent and session id are added only
 * when the URL's host belongs to one of the app domains listed in resources. Other hosts receive
 * only the language header.
 */
package com.zenmerex.android.provider;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.seldalin.provider.AuthTokenProvider;
import com.seldalin.util.StringUtils;
import com.zenmerex.android.BuildConfig;
import com.zenmerex.android.R;

import java.util.HashMap;
import java.util.Locale;

public class HeaderProvider {


  private static final String TAG = HeaderProvider.class.getSimpleName();

  private final Context mContext;
  private final String mUUID;
  private final String mDeviceType;
  /**
   * The provider is read on each call, so the headers reflect the current login state rather than
   * the state at construction.
   */
  private AuthTokenProvider mAuthTokenProvider;

  public static final String HEADER_UUID = "X-PUL-CLIENT-UUID";
  public static final String HEADER_CLIENT_VERSION = "X-PUL-CLIENT-VERSION";
  public static final String HEADER_AUTH_TOKEN = "X-PUL-AUTH-TOKEN";
  public static final String HEADER_SESSION_ID = "X-PUL-SESSION-ID";
  public static final String HEADER_REFERER = "Referer";
  public static final String HEADER_USER_AGENT = "User-Agent";
  public static final String HEADER_LANGUAGE = "Accept-Language";

  public HeaderProvider(Context context, String UUID, String deviceType, AuthTokenProvider authTokenProvider) {
    mContext = context;
    mUUID = UUID;
    mDeviceType = deviceType;
    mAuthTokenProvider = authTokenProvider;
  }

  public HashMap<String, String> getHeaders(String url) {

    final HashMap<String, String> headers = new HashMap<String, String>();
    headers.put(HEADER_LANGUAGE, getLanguageString(Locale.getDefault()));

    String[] appDomains = mContext.getResources().getStringArray(R.array.app_domains);
    boolean isAppDomains = isAppDomainHost(url, appDomains);

    if (isAppDomains) {
      // The token and cookie need authentication, but the UUID, version, user agent and a
      // non-empty session id are sent to app hosts even when logged out.
      if (mAuthTokenProvider.isAuthenticated()) {
        headers.put(HEADER_AUTH_TOKEN, mAuthTokenProvider.getToken());
        // This Cookie holds only the remember token, not the saved cookie string that
        // CookieProvider keeps.
        headers.put("Cookie", "remember_token=" + mAuthTokenProvider.getToken());
      }

      headers.put(HEADER_UUID, mUUID);
      // getUserAgent carries the same version.
      headers.put(HEADER_CLIENT_VERSION, BuildConfig.VERSION_NAME);
      headers.put(HEADER_USER_AGENT, getUserAgent(mContext, mDeviceType));

      String sessionId = mAuthTokenProvider.getSessionId();
      if (StringUtils.isNotEmpty(sessionId)) {
        headers.put(HEADER_SESSION_ID, sessionId);
      }
    }

    return headers;
  }

  private static boolean isAppDomainHost(String url, String[] appDomains) {
    if (url == null || appDomains == null) {
      return false;
    }
    // A URL without a host, such as a relative path, parses to a null or empty host and is
    // rejected.
    String host = Uri.parse(url).getHost();
    if (TextUtils.isEmpty(host)) {
      return false;
    }
    host = host.toLowerCase(Locale.US);
    for (String domain : appDomains) {
      if (TextUtils.isEmpty(domain)) {
        continue;
      }
      String appDomain = domain.trim().toLowerCase(Locale.US);
      // A leading dot is dropped, so ".example.com" and "example.com" match alike. Host
      // "api.example.com" matches by suffix and "example.com" matches exactly, while
      // "badexample.com" does not, because the suffix must begin with a dot.
      if (appDomain.startsWith(".")) {
        appDomain = appDomain.substring(1);
      }
      if (appDomain.length() > 0
          && (host.equals(appDomain) || host.endsWith("." + appDomain))) {
        return true;
      }
    }
    return false;
  }

  private String getLanguageString(Locale locale) {
    String language = StringUtils.lowerCase(locale.toString());
    // Update language locale from "en_us" to "en-us".
    return language.replace("_", "-");
  }

  public static String getUserAgent(Context context, String deviceType) {
    String clientIdentifier = context.getString(R.string.app_identifier);
    String environment = context.getString(R.string.environment);
    String clientVersion = BuildConfig.VERSION_NAME;
    // Format: identifier/version/device type/environment
    return TextUtils.join("/", new String[] {
        clientIdentifier,
        clientVersion,
        deviceType,
        environment,
    });
  }

}
