/*
 * Parses a response for event 101, runs doAfterParsing on the same JSON and checks the hashtag
 * counts.
 */
package com.cyvatec.response.update;

import static org.junit.Assert.assertEquals;

import com.zenmerex.android.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SocialUpdatesResponseTest {

    @Test
    public void firstPageOfAnEventCountsItsHashtags() {
        String json = "{\"event\": {\"id\": \"101\"}, \"updates\": [{\"id\": \"1\", \"text\": \"#Fun, at the #fun. stage\"},"
                + " {\"id\": \"2\", \"text\": \"no tag #\"}]}";
        SocialUpdatesResponse response = new JsonUtils().fromJson(json, SocialUpdatesResponse.class);
        response.doAfterParsing(json);
        // "#Fun," and "#fun." count as one tag "#fun" seen 2 times: case is folded to lower and
        // trailing punctuation is dropped. The lone "#" in the second update yields no tag.
        assertEquals(Collections.singletonMap("#fun", 2), response.getHashtags());
    }
}
