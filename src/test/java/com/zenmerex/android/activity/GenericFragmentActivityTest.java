/*
 * Checks that GenericFragmentActivity.Builder fixes the layout id in its constructor and sends it
 * as the "extra.layout.id" extra. It also checks that the activity keeps the layout and dialog
 * mode in its saved state, so that a recreation from an intent without extras still inflates the
 * same layout with its DebugFragment.
 */
package com.zenmerex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Bundle;

import com.zenmerex.android.R;
import com.zenmerex.android.TestSupport;
import com.zenmerex.android.debug.DebugFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GenericFragmentActivityTest {

    @Test
    public void layoutIdOnlyFromBuilderAndKeptInSavedState() throws Exception {
        GenericFragmentActivity.Builder builder = new GenericFragmentActivity.Builder(TestSupport.app(), R.layout.activity_debug);
        // The builder already has a layout from its constructor, so a second one through
        // withLayoutId must throw a RuntimeException. The exact message is part of what is
        // checked.
        try {
            builder.withLayoutId(R.layout.activity_debug_category_list);
            fail("withLayoutId must throw");
        } catch (RuntimeException expected) {
            assertEquals("Layout id has to be passed in constructor", expected.getMessage());
        }
        Intent intent = builder.withDialogMode().build();
        assertEquals(R.layout.activity_debug, intent.getIntExtra("extra.layout.id", 0));

        ActivityController<GenericFragmentActivity> first =
                Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup();
        assertTrue(first.get().getSupportFragmentManager().findFragmentById(R.id.debug_fragment) instanceof DebugFragment);
        Bundle state = new Bundle();
        // saveInstanceState runs the activity's onSaveInstanceState. Dialog mode, set by
        // withDialogMode above, must come back in the bundle under "extra.dialog.mode".
        first.saveInstanceState(state);
        assertTrue(state.getBoolean("extra.dialog.mode"));

        // Recreated without the extras: the layout comes from the saved state.
        GenericFragmentActivity again = Robolectric.buildActivity(GenericFragmentActivity.class,
                new Intent(TestSupport.app(), GenericFragmentActivity.class)).setup(state).get();
        // The fragment manager could restore the fragment from state alone. That is why the next
        // line also checks that the layout's view exists.
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.debug_fragment) instanceof DebugFragment);
        // A non-null view shows that the restored layout id was really inflated.
        assertNotNull(again.findViewById(R.id.debug_fragment));
    }
}
