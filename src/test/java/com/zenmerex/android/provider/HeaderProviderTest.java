/*
 * Checks which headers HeaderProvider builds for a URL. Hosts outside app_domains get only the
 * language header. App-domain hosts also get the UUID, the client version and the user agent. The
 * auth token, remember-token cookie and session id are added only once AuthTokenProvider holds
 * them.
 */
package com.zenmerex.android.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldalin.provider.AuthTokenProvider;
import com.zenmerex.android.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HeaderProviderTest {

    private final AuthTokenProvider mTokens = new AuthTokenProvider(RuntimeEnvironment.getApplication(), new JsonUtils());
    private final HeaderProvider mProvider =
            new HeaderProvider(RuntimeEnvironment.getApplication(), "uuid-1", "android", mTokens);

    @Test
    public void appHeadersGoOnlyToAppDomainHosts() {
        // app_domains is "localhost": the host itself and its subdomains, in any case
        assertTrue(mProvider.getHeaders("http://localhost:8765/v1/events").containsKey(HeaderProvider.HEADER_UUID));
        assertTrue(mProvider.getHeaders("HTTP://Api.LOCALHOST/x").containsKey(HeaderProvider.HEADER_UUID));
        // None of these is the host itself or a subdomain of it: a longer name ending in
        // "localhost", localhost as a prefix, a string with no URL, and null. Each must get
        // exactly the en-us language header. The assertion message is the input, so a failure
        // names the failing case.
        for (String other : new String[] {"http://badlocalhost/x", "http://localhost.example.com/", "no host", null}) {
            assertEquals(other, Collections.singletonMap(HeaderProvider.HEADER_LANGUAGE, "en-us"), mProvider.getHeaders(other));
        }
    }

    @Test
    public void tokenCookieAndSessionOnlyOnceKnown() {
        Map<String, String> headers = mProvider.getHeaders("http://localhost:8765/v1/sessions");
        // Before any token or session is set, exactly these four keys are sent.
        assertEquals(new HashSet<>(Arrays.asList(HeaderProvider.HEADER_LANGUAGE, HeaderProvider.HEADER_UUID,
                HeaderProvider.HEADER_CLIENT_VERSION, HeaderProvider.HEADER_USER_AGENT)), headers.keySet());
        assertEquals("uuid-1", headers.get(HeaderProvider.HEADER_UUID));
        assertEquals("1.0.0.0", headers.get(HeaderProvider.HEADER_CLIENT_VERSION));
        // The user agent is built from "edancemusic-android", the version, the platform argument
        // given to the constructor ("android") and "production", joined by slashes.
        assertEquals("edancemusic-android/1.0.0.0/android/production", headers.get(HeaderProvider.HEADER_USER_AGENT));

        mTokens.setToken("tok");
        mTokens.setSessionId("session-7");
        headers = mProvider.getHeaders("http://localhost:8765/v1/sessions");
        assertEquals("tok", headers.get(HeaderProvider.HEADER_AUTH_TOKEN));
        assertEquals("remember_token=tok", headers.get("Cookie"));
        assertEquals("session-7", headers.get(HeaderProvider.HEADER_SESSION_ID));
        // Even once a token is known, it is still withheld from hosts outside app_domains.
        assertFalse(mProvider.getHeaders("http://example.com/").containsKey(HeaderProvider.HEADER_AUTH_TOKEN));
    }
}
