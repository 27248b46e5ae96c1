/*
 * Checks that FeedModule equality and hashCode ignore height but count position.
 */
package com.cyvatec.node.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.zenmerex.android.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedModuleTest {

    @Test
    public void modulesWithTheSameFieldsAreEqual() {
        JsonUtils json = new JsonUtils();
        // The JSON is left open after height so each module appends its own value, 100 or 200.
        String module = "{\"type\": \"web\", \"resource\": \"r\", \"position\": 2, \"height\": ";
        FeedModule first = json.fromJson(module + "100}", FeedModule.class);
        FeedModule second = json.fromJson(module + "200}", FeedModule.class);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());

        second.setPosition(3);
        // Changing only the position makes the two modules unequal.
        assertNotEquals(first, second);
    }
}
