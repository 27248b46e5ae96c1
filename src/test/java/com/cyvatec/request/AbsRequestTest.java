package com.cyvatec.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvatec.response.event.EventCategoryResponse;
import com.zenmerex.android.http.request.EventCategoryRequest;
import com.zenmerex.android.http.request.EventFeedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Paging offsets and the feed's after parameter, as the requests send them.
 */
@RunWith(RobolectricTestRunner.class)
public class AbsRequestTest {

    @Test
    public void offsetIsSentUntilTheLastPage() {
        EventCategoryRequest request = new EventCategoryRequest("1");
        assertEquals("event_category_id=1", request.mParams.toString());
        assertTrue(request.hasMore());

        request.setOffset(3);
        assertTrue(request.mParams.toString().contains("offset=3"));
        assertTrue(request.hasMore());
        // the response is stamped with the offset it was asked from: above 0 appends a page
        EventCategoryResponse response = new EventCategoryResponse();
        request.transformResponse(response);
        assertEquals(3, response.getOffset());

        // -1 ends paging and is not sent, nor is the offset before it
        request.setOffset(-1);
        assertFalse(request.hasMore());
        assertEquals("event_category_id=1", request.mParams.toString());
        // any other value still counts as more
        request.setOffset(-2);
        assertTrue(request.hasMore());

        request.setOffset(0);
        assertTrue(request.mParams.toString().contains("offset=0"));
    }

    @Test
    public void afterIsSentInWholeSeconds() {
        EventFeedRequest request = new EventFeedRequest("101");
        request.setAfter(0);
        assertEquals("", request.mParams.toString());

        request.setAfter(1500000000999L);
        assertEquals("after=1500000000", request.mParams.toString());
    }
}
