/*
 * Drives the category dashboard against the test server. It checks paging, row content, the header
 * image, pull to refresh with the auth header, and the stored first page when a refresh fails.
 * After signing in and launching, it waits for the header plus both pages, then reads back what
 * CategoryListProvider stored. A refresh must send the token in a header and never log it. Once
 * the token is revoked through the server's signout endpoint, a fresh launch shows the stored page
 * at once. That launch's failed refresh shows the general error toast and leaves the rows in
 * place.
 */
package com.zenmerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatec.node.event.SocialEvent;
import com.seldalin.util.DateTimeUtils;
import com.zenmerex.android.activity.CategoryDashboardActivity;
import com.zenmerex.android.provider.CategoryListProvider;
import com.zenmerex.android.util.JsonUtils;
import com.zenmerex.android.view.widget.BaseRecycleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The category dashboard lists the category's events from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryDashboardTest {

    @Test
    public void dashboardListsPagesRefreshesAndKeepsCacheOnError() throws Exception {
        String token = TestSupport.signIn();
        AppCompatActivity dashboard = (AppCompatActivity) TestSupport.next(TestSupport.launch());
        assertTrue(dashboard instanceof CategoryDashboardActivity);
        BaseRecycleView list = dashboard.findViewById(R.id.category_dashboard_fragment);

        // header + first page of 3 + second page (next_offset 3) of 2, then next_offset -1
        TestSupport.idleUntil("two pages", () -> rows(list) == 6);
        assertEquals("eDanceMusic", dashboard.getSupportActionBar().getTitle());
        // the first page is stored for the next start
        List<SocialEvent> stored = new CategoryListProvider(dashboard, new JsonUtils()).getSocialEvents();
        // Only the first page is stored, three events, not the second page's two.
        assertEquals(3, stored.size());
        RecyclerView recycler = layout(list);
        int flags = DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_YEAR;
        // the live event shows today, the others their start
        assertRow(recycler, 1, "Las Vegas, NV",
                DateTimeUtils.formatDateTime(dashboard, System.currentTimeMillis(), flags));
        assertRow(recycler, 2, "George, WA",
                DateTimeUtils.formatDateTime(dashboard, stored.get(1).getStartsAt().getTime(), flags));
        // Position 5 is the last row, from the second page; a null date skips the time check.
        assertRow(recycler, 5, "Amsterdam, Netherlands", null);
        // The row titles match the events' location names; this third stored event is checked
        // again in the cached list below.
        assertEquals("Rothbury, MI", stored.get(2).getLocationName());
        ImageView header = (ImageView) recycler.findViewHolderForAdapterPosition(0).itemView;
        // purple.png, the first event's large image
        TestSupport.idleUntil("header image", () -> pixel(header) == 0xFF7B1FA2);

        // pull to refresh: reloads from offset 0 with the auth headers
        SwipeRefreshLayout swipe = list.getSwipeToRefresh();
        // Instead of a swipe gesture, refreshing is set by hand and the fragment, which is the
        // refresh listener, is called directly.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) dashboard.getSupportFragmentManager()
                .findFragmentById(R.id.category_dashboard_fragment)).onRefresh();
        // Done when the spinner has stopped and the row count is back to 6.
        TestSupport.idleUntil("refresh", () -> !swipe.isRefreshing() && rows(list) == 6);
        // The header is read by its lower-case name; the sign-out request below sets the same
        // header in upper case.
        assertEquals(token, TestSupport.server().getLastHeaders().get("x-pul-auth-token"));
        // No log line from the client may contain the token.
        assertFalse("token logged", ShadowLog.getLogsForTag("AppHttpClient").stream()
                .anyMatch(log -> log.msg.contains(token)));

        // the token is revoked on the server: the next start shows the cached first page at once,
        // the refresh fails (401), the error toast shows and the list stays
        HttpURLConnection signOut = (HttpURLConnection) new URL(dashboard.getString(R.string.base_url)
                + "/auth/signout").openConnection();
        // A DELETE with the token header; the 200 confirms the server revoked it.
        signOut.setRequestMethod("DELETE");
        signOut.setRequestProperty("X-PUL-AUTH-TOKEN", token);
        assertEquals(200, signOut.getResponseCode());
        AppCompatActivity again = (AppCompatActivity) TestSupport.next(TestSupport.launch());
        BaseRecycleView cached = again.findViewById(R.id.category_dashboard_fragment);
        // Header plus three stored events gives 4 rows, present right after launch, before any
        // network answer.
        assertEquals(4, rows(cached));
        TestSupport.idleUntil("error toast", () -> ShadowToast.getLatestToast() != null);
        // The default toast layout keeps its message in the view with id text.
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(again.getString(R.string.general_error), toastText.getText().toString());
        // Still 4 after the failure: the error does not clear the list.
        assertEquals(4, rows(cached));
        assertRow(layout(cached), 3, "Rothbury, MI", null);
    }

    private static int rows(BaseRecycleView list) {
        // A missing adapter counts as zero, so waits can poll before the fragment has set one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The colour at the middle of an image view's bitmap, 0 while it shows none. */
    static int pixel(ImageView image) {
        // Any drawable that is not a bitmap, such as none at all, counts as not loaded.
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Integer halves: a 5 by 5 bitmap is sampled at (2, 2).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Lays the list out tall enough to bind every row. */
    static RecyclerView layout(BaseRecycleView list) {
        RecyclerView recycler = list.getRecyclerView();
        // An exact height of 4000 px lets every row be bound, so findViewHolderForAdapterPosition
        // returns a holder for each position; EventFeedTest uses this helper too.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        return recycler;
    }

    private static void assertRow(RecyclerView recycler, int position, String title, String date) {
        // The holder is null for a row that has not been laid out, which would throw here; callers
        // lay the list out first.
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(title, ((TextView) row.findViewById(R.id.event_title)).getText().toString());
        if (date != null) {
            assertEquals(date, ((TextView) row.findViewById(R.id.event_time)).getText().toString());
        }
    }
}
