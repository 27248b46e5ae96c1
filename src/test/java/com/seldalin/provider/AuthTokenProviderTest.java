/*
 * After clear, the token is gone and the provider is no longer authenticated, but the session id
 * is kept.
 */
package com.seldalin.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zenmerex.android.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthTokenProviderTest {

    @Test
    public void clearForgetsTokenButKeepsSession() {
        AuthTokenProvider tokens = new AuthTokenProvider(RuntimeEnvironment.getApplication(), new JsonUtils());
        tokens.setToken("tok");
        tokens.setSessionId("session-1");

        tokens.clear();

        assertNull(tokens.getToken());
        // With no token, isAuthenticated is false.
        assertFalse(tokens.isAuthenticated());
        // A fresh provider on the same application also reports no login, so clear reaches beyond
        // this instance.
        assertFalse(new AuthTokenProvider(RuntimeEnvironment.getApplication(), new JsonUtils()).isAuthenticated());
        // The session id set before clear is still returned.
        assertEquals("session-1", tokens.getSessionId());
    }
}
