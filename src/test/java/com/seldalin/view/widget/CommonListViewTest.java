/*
 * Checks that the list hands the rows just below the visible ones to doPreloads once layout has
 * settled. Twenty rows of 100 px fill a 400 px list with four rows, 0 to 3.
 */
package com.seldalin.view.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldalin.adapter.CommonArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonListViewTest {

    @Test
    public void theItemsBelowTheVisibleOnesArePreloaded() {
        final List<String> preloaded = new ArrayList<>();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            items.add("item " + i);
        }
        CommonListView list = new CommonListView(RuntimeEnvironment.getApplication());
        // Called by hand because the view is built in code, not inflated.
        list.onFinishInflate();
        list.setAdapter(new CommonArrayAdapter<String>(list.getContext(), items, null) {
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(parent.getContext());
                row.setHeight(100);
                return row;
            }

            // Collects whatever the list asks to preload, so the test can compare it with the
            // expected slice.
            @Override public void doPreloads(List<String> list) {
                preloaded.addAll(list);
            }
        });
        // 4 rows show
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        // Runs 800 ms of main looper time, so a delayed preload posted within that window has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // subList(4, 12) holds eight items, positions 4 to 11, starting right after the last
        // visible row.
        assertEquals(items.subList(4, 12), preloaded);
    }
}
