/*
 * Follows one live event from a tap on the dashboard to its feed. It checks the action bar title
 * and subtitle, the paged rows and which parts of each row show, and polling while resumed. It
 * also checks that polling stops while paused and that the old polling helper lets go of its
 * listeners once the fragment's view is rebuilt. The test server keeps posts across the run, so
 * row positions are counted from the end of the list, not fixed. Reflection reads the fragment's
 * mEventPollingHelper and that helper's mListeners.
 */
package com.zenmerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatec.node.update.SocialUpdate;
import com.zenmerex.android.activity.EventFeedActivity;
import com.zenmerex.android.adapter.EventFeedAdapter;
import com.zenmerex.android.fragment.EventFeedFragment;
import com.zenmerex.android.http.EventPollingHelper;
import com.zenmerex.android.view.widget.BaseRecycleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import server.ApiServer;

/**
 * Tapping an event opens its feed; a live event polls for new updates.
 */
@RunWith(RobolectricTestRunner.class)
public class EventFeedTest {

    @Test
    public void tappedEventShowsFeedPagesAndPollsWhileResumed() throws Exception {
        TestSupport.signIn();
        ApiServer server = TestSupport.server();
        ActivityController<EventFeedActivity> controller = openFirstEvent();
        EventFeedActivity feed = controller.get();

        ActionBar actionBar = feed.getSupportActionBar();
        assertEquals("Las Vegas, NV", actionBar.getTitle());
        // The subtitle is today's date, formatted with numeric date and year, because this event
        // is live.
        assertEquals(DateUtils.formatDateTime(feed, System.currentTimeMillis(),
                DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_YEAR), actionBar.getSubtitle());

        // first page of 5, then offset 5 brings the rest (2, and any post added earlier in the run)
        BaseRecycleView list = feed.findViewById(R.id.recycle_view);
        // Paging is over once the adapter's last item has id 1017, the oldest of the known
        // updates.
        TestSupport.idleUntil("all pages", () -> list.getAdapter() != null && "1017".equals(last(list)));
        // The count can exceed 7 when earlier tests have added posts.
        int count = rows(list);
        RecyclerView recycler = CategoryDashboardTest.layout(list);
        // The seven known updates are the last rows, so the first of them sits at count - 7; with
        // nothing added, that is position 0.
        int top = count - 7;
        // 1011: photo with text
        View photo = row(recycler, top);
        assertEquals("Maya Chen", text(photo, R.id.user_name));
        // A relative time such as "5 minutes ago".
        assertTrue(text(photo, R.id.update_time).matches("\\d+ \\w+ ago"));
        assertEquals("Main stage is going off right now! #NeonNights", text(photo, R.id.update_text));
        // The flags are, in order: image, share, play and text visible.
        assertShown(photo, true, true, false, true);
        // 1012: video, 1013: text only, 1014: photo without text
        assertShown(row(recycler, top + 1), true, true, true, true);
        assertShown(row(recycler, top + 2), false, false, false, true);
        assertShown(row(recycler, top + 3), true, true, false, false);
        // red.png photo; the avatar is loaded (its resized bitmap draws blank under Robolectric)
        ImageView avatar = photo.findViewById(R.id.user_image);
        ImageView image = photo.findViewById(R.id.update_image);
        TestSupport.idleUntil("avatar and photo", () -> avatar.getDrawable() instanceof BitmapDrawable
                && CategoryDashboardTest.pixel(image) == 0xFFD32F2F);

        // a post made now comes with the next poll, 30 s later, on top; "new posts" shows
        View newPosts = feed.findViewById(R.id.new_posts_container);
        assertEquals(View.GONE, newPosts.getVisibility());
        server.addUpdate("101", "Just arrived");
        // Moves the main looper 30 seconds ahead so the poll fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The request itself runs off the main looper, so the test waits for the row rather than
        // asserting at once.
        TestSupport.idleUntil("polled update", () -> rows(list) == count + 1);
        assertTrue(server.getLastHeaders().containsKey("x-pul-auth-token"));
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("AppHttpClient");
        // The poll URL carries after= followed by exactly ten digits.
        assertTrue(sent.stream().anyMatch(log -> log.msg.matches(".*/v1/events/101/feed\\?after=\\d{10}")));
        assertEquals(View.VISIBLE, newPosts.getVisibility());
        // the rows in the window stay in place: the new post is above them
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
        // The new row went in at position 0, and the window still starts at the rows it showed
        // before.
        assertEquals(1, layoutManager.findFirstVisibleItemPosition());

        // "new posts" scrolls up to it and hides
        feed.findViewById(R.id.new_posts).performClick();
        // Gives the scroll to the top time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, newPosts.getVisibility());
        assertEquals(0, layoutManager.findFirstVisibleItemPosition());
        View added = row(recycler, 0);
        assertEquals("Just arrived", text(added, R.id.update_text));
        assertEquals("Alex Rivera", text(added, R.id.user_name));
        // A post created moments ago shows "now", not a count of units.
        assertEquals("now", text(added, R.id.update_time));

        // paused: no poll
        controller.pause();
        // Polls are counted by client log lines that mention the feed path, before and after the
        // wait.
        long polls = feedCalls();
        server.addUpdate("101", "While away");
        // 61 seconds spans two 30-second intervals; the sleep and the second idle let any request
        // started off the main thread reach the log.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Equal counts mean no feed request was made while paused.
        assertEquals("polled while paused", polls, feedCalls());
        assertEquals(count + 1, rows(list));

        // a feed whose view is made again, back from the back stack: the old polling helper lets go of it
        FragmentManager fragments = feed.getSupportFragmentManager();
        EventFeedFragment fragment = new EventFeedFragment();
        // A fresh feed fragment added to the activity's container, so its view lifecycle can be
        // driven by transactions.
        fragments.beginTransaction().add(R.id.container, fragment).commitNow();
        Field helper = EventFeedFragment.class.getDeclaredField("mEventPollingHelper");
        helper.setAccessible(true);
        // The helper held before the view is destroyed.
        Object old = helper.get(fragment);
        // Replacing the fragment and adding the change to the back stack destroys its view but
        // keeps the fragment; popping the stack builds the view again.
        fragments.beginTransaction().replace(R.id.container, new Fragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        fragments.popBackStackImmediate();
        // The rebuilt view has a new helper.
        assertNotSame(old, helper.get(fragment));
        Field listeners = EventPollingHelper.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        // The old helper's listener list must be empty, so it keeps no callbacks into the
        // destroyed view.
        assertTrue(((List<?>) listeners.get(old)).isEmpty());
    }

    /** Starts the app signed in and taps the first event of the dashboard. */
    static ActivityController<EventFeedActivity> openFirstEvent() throws Exception {
        // Signed in, so the activity started after the tour is the dashboard.
        android.app.Activity dashboard = TestSupport.next(TestSupport.launch());
        BaseRecycleView events = dashboard.findViewById(R.id.category_dashboard_fragment);
        // More than one row, because position 0 is the header.
        TestSupport.idleUntil("events", () -> rows(events) > 1);
        // Row 1 is the first event; the click starts the feed activity.
        row(CategoryDashboardTest.layout(events), 1).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // setup() runs the activity up to resumed, the state in which the feed polls.
        return Robolectric.buildActivity(EventFeedActivity.class, intent).setup();
    }

    private static long feedCalls() {
        return ShadowLog.getLogsForTag("AppHttpClient").stream()
                .filter(log -> log.msg.contains("/v1/events/101/feed")).count();
    }

    private static String last(BaseRecycleView list) {
        List<SocialUpdate> updates = ((EventFeedAdapter) list.getAdapter()).getItems();
        // Null while the adapter is empty, so the paging wait keeps polling.
        return updates.isEmpty() ? null : updates.get(updates.size() - 1).getId();
    }

    private static int rows(BaseRecycleView list) {
        // A missing adapter counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView recycler, int position) {
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertShown(View row, boolean image, boolean share, boolean play, boolean text) {
        assertEquals(image, row.findViewById(R.id.update_image).getVisibility() == View.VISIBLE);
        assertEquals(share, row.findViewById(R.id.share_button).getVisibility() == View.VISIBLE);
        assertEquals(play, row.findViewById(R.id.video_play_button).getVisibility() == View.VISIBLE);
        assertEquals(text, row.findViewById(R.id.update_text).getVisibility() == View.VISIBLE);
    }
}
