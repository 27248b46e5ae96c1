/*
 * Both adapter kinds, the list adapter CommonArrayAdapter and DebugCategoryPicker with its
 * RecyclerView observers, must tell their observers when replaceAll leaves them empty.
 */
package com.seldalin.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvatec.node.event.EventCategory;
import com.zenmerex.android.debug.DebugCategoryPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {

    @Test
    public void replacingWithNothingTellsTheList() {
        Context context = RuntimeEnvironment.getApplication();
        // changes[0] counts the list adapter's notifications and changes[1] the recycler
        // adapter's.
        final int[] changes = new int[2];
        CommonArrayAdapter<String> array = new CommonArrayAdapter<String>(context, Arrays.asList("a"), null) {
            // getView is given only so the adapter can be built; the test never draws a row.
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        };
        array.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() {
                changes[0]++;
            }
        });
        // replaceAll takes null as no items, so the count drops from 1 to 0.
        array.replaceAll(null);

        // a category search that finds nothing
        DebugCategoryPicker picker = new DebugCategoryPicker(context);
        picker.addAll(Arrays.asList(new EventCategory()));
        // Registered after addAll, so only the change made by replaceAll is counted.
        picker.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() {
                changes[1]++;
            }
        });
        picker.replaceAll(Collections.<EventCategory>emptyList());

        // Each adapter notifies exactly once for the replace, not once per removed item.
        assertEquals("[1, 1]", Arrays.toString(changes));
        assertEquals(0, array.getCount());
        assertEquals(0, picker.getItemCount());
    }
}
