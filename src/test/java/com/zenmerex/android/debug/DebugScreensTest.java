/*
 * Drives the debug screens end to end. It signs in, reaches the dashboard from the launcher, opens
 * the debug list and clicks each of its five rows, checking the dialog, locale change or activity
 * each one produces. The second test opens the category picker, filters it through the toolbar
 * search, picks a category and follows it to the dashboard. The helpers rows, view and titles read
 * the first fragment's list, force a layout so its rows exist as child views, and collect each
 * row's title. The default locale and the chosen category are process-wide, so both are put back
 * in finally blocks.
 */
package com.zenmerex.android.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cyvatec.node.event.EventCategory;
import com.zenmerex.android.R;
import com.zenmerex.android.TestSupport;
import com.zenmerex.android.activity.CategoryDashboardActivity;
import com.zenmerex.android.activity.ForceUpgradeActivity;
import com.zenmerex.android.activity.GenericFragmentActivity;
import com.zenmerex.android.activity.MaintenanceModeActivity;
import com.zenmerex.android.provider.CategoryProvider;
import com.zenmerex.android.view.widget.BaseRecycleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    /** The rows the list shows, laid out as on screen. */
    static RecyclerView rows(Activity activity) {
        RecyclerView list = view(activity).getRecyclerView();
        // measure(0, 0) passes UNSPECIFIED specs. The fixed 480 x 4000 layout then makes the
        // RecyclerView create child views for every row that fits, and getChildAt can only see
        // those rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The fragment's list (the fragment's root, so it takes the id of the fragment tag). */
    static BaseRecycleView view(Activity activity) {
        // This assumes the first fragment of the activity is a BaseDebugFragment. Any other
        // fragment type fails with a ClassCastException.
        return ((BaseDebugFragment) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0))
                .mBaseRecycleView;
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are counted, not adapter items. Each row must contain an
            // R.id.title TextView.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void debugListItemsDoTheirJobs() throws Exception {
        TestSupport.signIn();
        CategoryDashboardActivity dashboard = (CategoryDashboardActivity) TestSupport.next(TestSupport.launch());
        // Runs the tasks already due on the paused looper, so the dashboard's toolbar menu exists
        // before its debug item is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The debug menu item is hidden, but onDebugClick still opens the debug screen when it is
        // called directly below.
        assertFalse(dashboard.getToolbar().getMenu().findItem(R.id.menu_debug).isVisible());

        dashboard.onDebugClick(null);
        Activity debug = TestSupport.next(dashboard);
        assertTrue(debug instanceof GenericFragmentActivity);
        RecyclerView list = rows(debug);
        // This order matters: the clicks below address rows 0 to 4 by index.
        assertEquals(Arrays.asList("Build info", "Locale", "Maintenance mode", "Force upgrade", "Categories"),
                titles(list));

        list.getChildAt(0).performClick();
        AlertDialog build = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(build).getMessage().toString().contains("Flavor : edancemusic"));
        build.dismiss();

        Resources resources = debug.getResources();
        // The locale row changes both the JVM default and the resources' configuration. Both
        // values are saved so the finally block can restore them for the tests that follow in the
        // same run.
        Locale oldDefault = Locale.getDefault();
        Locale oldLocale = resources.getConfiguration().locale;
        try {
            list.getChildAt(1).performClick();
            AlertDialog locales = ShadowAlertDialog.getLatestAlertDialog();
            ListAdapter names = locales.getListView().getAdapter();
            assertEquals(DebugItem.LOCALES.size(), names.getCount());
            // Item 4 of the dialog is fr_FR's display name, as rendered in the current default
            // locale. Clicking it must set both the default locale and the configuration locale.
            assertEquals(new Locale("fr", "FR").getDisplayName(), names.getItem(4));
            shadowOf(locales).clickOnItem(4);
            assertEquals(new Locale("fr", "FR"), Locale.getDefault());
            assertEquals(new Locale("fr", "FR"), resources.getConfiguration().locale);
        } finally {
            Locale.setDefault(oldDefault);
            Configuration config = resources.getConfiguration();
            config.locale = oldLocale;
            // Assigning the old locale to the configuration alone is not enough.
            // updateConfiguration applies it back to the resources.
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }

        list.getChildAt(2).performClick();
        assertTrue(TestSupport.next(debug) instanceof MaintenanceModeActivity);

        list.getChildAt(3).performClick();
        Activity upgrade = TestSupport.next(debug);
        assertTrue(upgrade instanceof ForceUpgradeActivity);
        WebView page = upgrade.findViewById(R.id.web_view);
        // The force upgrade screen must load exactly the force_upgrade_url string into its
        // web_view.
        assertEquals(debug.getString(R.string.force_upgrade_url), shadowOf(page).getLastLoadedUrl());

        list.getChildAt(4).performClick();
        // Only the intent is read here; the category list is not started. It must target
        // GenericFragmentActivity with the category list layout.
        Intent categories = shadowOf(debug).getNextStartedActivity();
        assertEquals(GenericFragmentActivity.class.getName(), categories.getComponent().getClassName());
        assertEquals(R.layout.activity_debug_category_list, categories.getIntExtra("extra.layout.id", 0));
    }

    @Test
    public void categoryPickerLoadsFiltersAndPicks() throws Exception {
        TestSupport.signIn();
        Intent intent = new GenericFragmentActivity.Builder(TestSupport.app(), R.layout.activity_debug_category_list)
                .build();
        try {
            pickCategory(intent);
        } finally {
            // Puts an empty EventCategory back into the shared CategoryProvider, so the "3" picked
            // below does not carry over to other tests.
            CategoryProvider.get().setCategory(new EventCategory());
        }
    }

    private void pickCategory(Intent intent) throws Exception {
        final AppCompatActivity picker = Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup().get();
        final BaseRecycleView view = view(picker);
        // The server serves five categories. The lambda polls the adapter count on every looper
        // pass until all five have arrived.
        TestSupport.idleUntil("categories", () -> view.getAdapter().getItemCount() == 5);
        assertEquals("eDanceMusic", titles(rows(picker)).get(0));

        SearchView search = (SearchView) MenuItemCompat.getActionView(
                ((GenericFragmentActivity) picker).getToolbar().getMenu().findItem(R.id.menu_search));
        assertTrue(search.isEnabled());
        search.setQuery("mu", false);
        // The search is applied only after 300 ms of looper time. At 299 ms the list still holds
        // all 5 categories, and one more millisecond applies the "mu" filter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertEquals(5, view.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // "Music" starts a word of "Classical Music"; "eDanceMusic" only contains it.
        assertEquals(Arrays.asList("Classical Music"), titles(rows(picker)));
        // The upper-case "JA" still matches "Jazz Nights", so the filter ignores case. Here the
        // full 300 ms passes at once.
        search.setQuery("JA", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Arrays.asList("Jazz Nights"), titles(rows(picker)));

        rows(picker).getChildAt(0).performClick();
        // Clicking the row stores the picked category's id, which is "3" for "Jazz Nights", in the
        // shared CategoryProvider.
        assertEquals("3", CategoryProvider.get().getCategoryId());
        // peek leaves the intent queued, so TestSupport.next below can still start the dashboard
        // from it.
        Intent next = shadowOf(picker).peekNextStartedActivity();
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        AppCompatActivity dashboard = (AppCompatActivity) TestSupport.next(picker);
        assertTrue(dashboard instanceof CategoryDashboardActivity);
        final BaseRecycleView events = (BaseRecycleView) dashboard.getSupportFragmentManager()
                .findFragmentById(R.id.category_dashboard_fragment).getView();
        // The server has no events for category 3 (category 1 has some).
        TestSupport.idleUntil("events of category 3",
                () -> events.getAdapter() != null && events.getAdapter().getItemCount() == 0);
        // The dashboard's action bar shows the picked category's name.
        assertEquals("Jazz Nights", dashboard.getSupportActionBar().getTitle());

        // The query is cleared first, so the close button then finishes the picker instead of only
        // clearing text.
        search.setQuery("", false);
        search.findViewById(android.support.v7.appcompat.R.id.search_close_btn).performClick();
        assertTrue(picker.isFinishing());
    }
}
