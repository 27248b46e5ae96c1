/*
 * Sends requests through the app's request classes to the local server and checks how answers map
 * to success or error callbacks. A 200 answer whose body is not JSON still succeeds, with an empty
 * response that carries the status. A 404 answer fails with an exception and no errors. A 401
 * answer with errors fails with the server's message and opens no screen. Answer records the
 * callback, and await drives the main looper until one arrives. Before each test the server flags
 * are reset and the static foreground flag is forced to foreground.
 */
package com.zenmerex.android.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cyvatec.request.OnResponseListener;
import com.cyvatec.response.BaseResponse;
import com.cyvatec.response.SessionResponse;
import com.cyvatec.response.StatusResponse;
import com.zenmerex.android.R;
import com.zenmerex.android.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    /** Keeps the one answer and whether it came as a success. */
    private static class Answer<T extends BaseResponse> implements OnResponseListener<T> {
        /**
         * response stays null until a callback runs, and await relies on that. onResponseError
         * leaves success false.
         */
        T response;
        boolean success;

        @Override public void onResponseSuccess(T response) {
            this.response = response;
            success = true;
        }

        @Override public void onResponseError(T response) {
            this.response = response;
        }

        /**
         * Returns the first response seen after polling. A later callback would overwrite both
         * fields.
         */
        T await() throws Exception {
            TestSupport.idleUntil("answer", () -> response != null);
            return response;
        }
    }

    @Before
    public void foreground() throws Exception {
        TestSupport.server();
        TestSupport.setBackground(false);
    }

    @Test
    public void unparsableBodyGivesEmptyResponseWithStatus() throws Exception {
        Answer<SessionResponse> page = new Answer<>();
        // clip.html is one of the server's media files under /media/, so the body is HTML rather
        // than JSON.
        new MediaRequest("clip.html").get(page);
        SessionResponse response = page.await();
        assertTrue(page.success);
        assertEquals(200, response.getStatusCode());
        // An unparsed body leaves the session id null, while the status code is still filled in.
        assertNull(response.getSessionId());

        Answer<SessionResponse> missing = new Answer<>();
        new MediaRequest("none.png").get(missing);
        response = missing.await();
        assertFalse(missing.success);
        assertEquals(404, response.getStatusCode());
        assertNotNull(response.getException());
        assertNull(response.getErrors());
    }

    @Test
    public void unauthorizedWithErrorsIsAnError() throws Exception {
        Answer<StatusResponse> answer = new Answer<>();
        // This test does not sign in, so the server answers 401 along with an error message.
        new MeRequest().get(answer);
        StatusResponse response = answer.await();

        assertFalse(answer.success);
        assertEquals(401, response.getStatusCode());
        assertTrue(response.isStatusApiUnauthorized());
        assertEquals("Not signed in", response.getErrorMessage());
        // only 403 and 503 open a screen
        assertNull(shadowOf(TestSupport.app()).getNextStartedActivity());
    }

    /** A session request sent to one of the server's media files, which are not JSON. */
    private static class MediaRequest extends SessionRequest {
        private final String mFile;

        MediaRequest(String file) {
            mFile = file;
        }

        /**
         * Together with getUrl, this points the request at base_url + "/media/" + file, for
         * example base_url + "/media/none.png".
         */
        @Override protected String getBaseUrl() {
            return TestSupport.app().getString(R.string.base_url) + "/media/";
        }

        @Override protected String getUrl() {
            return mFile;
        }
    }
}
