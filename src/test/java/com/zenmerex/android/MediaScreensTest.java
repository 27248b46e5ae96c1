/*
 * Covers the screens reached from an event feed: full-size photo, video player, a web page for
 * video links that are not direct files, the meme maker, and sharing. All media comes from the
 * local API server. Before each test, openFeed signs in, fetches the category with the same
 * request the dashboard uses, picks event 101 and opens its feed activity. Tests find rows with
 * row, which scrolls and waits until the update's row is bound, and follow started screens with
 * TestSupport.next. Shares are checked through sharedFile, which reads the chooser intent and the
 * file it sends, and pixels are compared against the media file decoded from disk.
 */
package com.zenmerex.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.request.OnResponseListener;
import com.cyvatec.response.event.EventCategoryResponse;
import com.seldalin.activity.CommonActivity;
import com.seldalin.util.IntentBuilder;
import com.zenmerex.android.activity.EventFeedActivity;
import com.zenmerex.android.activity.FullImageActivity;
import com.zenmerex.android.activity.GenericFragmentActivity;
import com.zenmerex.android.activity.VideoPlayerActivity;
import com.zenmerex.android.adapter.EventFeedAdapter;
import com.zenmerex.android.fragment.CreateMemeFragment;
import com.zenmerex.android.fragment.WebViewFragment;
import com.zenmerex.android.http.request.EventCategoryRequest;
import com.zenmerex.android.view.listitem.SocialUpdateListItem;
import com.zenmerex.android.view.widget.BaseRecycleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Full image, video, meme and share, reached from the feed of the live event 101.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    /** Updates of event 101 in the server's data.json: red.png, clip.mp4, clip.html. */
    private static final String PHOTO = "1011", VIDEO = "1012", VIDEO_PAGE = "1015";

    /**
     * Feed activity built in openFeed; every test starts from it.
     */
    private Activity mFeed;

    @Before
    public void openFeed() throws Exception {
        TestSupport.signIn();
        // One-element array so the anonymous listener can hand back the event it finds.
        final SocialEvent[] event = new SocialEvent[1];
        // the event as the dashboard gets it, sent the way its list does
        new EventCategoryRequest(TestSupport.app().getString(R.string.app_category_id))
                .get(new OnResponseListener<EventCategoryResponse>() {
                    @Override public void onResponseSuccess(EventCategoryResponse response) {
                        for (SocialEvent e : response.getSocialEvents()) {
                            // Keeps the last event with id 101; if none matches, the element stays
                            // null and the wait below is never satisfied.
                            if (e.getId().equals("101")) event[0] = e;
                        }
                    }

                    // Errors are left unhandled here; a failed fetch shows up only as the wait
                    // below never being met.
                    @Override public void onResponseError(EventCategoryResponse response) {
                    }
                });
        TestSupport.idleUntil("event 101", () -> event[0] != null);
        // The feed is opened directly with the fetched event as its extra, without clicking
        // through the dashboard.
        Intent intent = new IntentBuilder(TestSupport.app(), EventFeedActivity.class)
                .with("extra.social.event", event[0]).build();
        mFeed = Robolectric.buildActivity(EventFeedActivity.class, intent).setup().get();
    }

    private Activity openPhoto() throws Exception {
        SocialUpdateListItem photo = row(PHOTO);
        // The click waits for the row's image to load, so the tap reaches a fully bound row.
        TestSupport.idleUntil("row image", photo::isLoadImageSuccessed);
        photo.performClick();
        return TestSupport.next(mFeed);
    }

    @Test
    public void photoOpensFullImageWithMenu() throws Exception {
        Activity full = openPhoto();
        assertTrue(full instanceof FullImageActivity);
        ImageView view = full.findViewById(R.id.photo_view);
        TestSupport.idleUntil("photo", () -> view.getDrawable() instanceof BitmapDrawable);
        // Pixel (1,1) of the bitmap on screen must equal the same pixel of red.png decoded from
        // disk.
        assertEquals(pixel("red.png"), ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1));
        // A MATRIX scale type is what PhotoViewAttacher sets for zooming.
        assertEquals(ImageView.ScaleType.MATRIX, view.getScaleType()); // PhotoViewAttacher's zoom
        assertEquals("Las Vegas, NV", ((AppCompatActivity) full).getSupportActionBar().getTitle());
        Menu menu = menu(full);
        assertEquals("Meme", menu.findItem(R.id.menu_meme).getTitle());
        assertEquals("Share", menu.findItem(R.id.menu_share).getTitle());
        menu.performIdentifierAction(R.id.menu_share, 0);
        assertTrue(sharedFile(full, "image/*").getName().endsWith(".jpg"));

        // a photo that fails to load shows no_image
        Intent broken = new Intent(full.getIntent()).putExtra("extra.photo.url", baseUrl() + "/media/missing.png");
        // A copy of the same intent whose photo extra points at a path the server does not serve,
        // opened as a fresh activity.
        Activity failed = Robolectric.buildActivity(FullImageActivity.class, broken).setup().get();
        ImageView failedView = failed.findViewById(R.id.photo_view);
        // The fallback drawable is recognised by the resource id it was created from.
        TestSupport.idleUntil("no_image", () -> failedView.getDrawable() != null
                && shadowOf(failedView.getDrawable()).getCreatedFromResId() == R.drawable.no_image);
    }

    @Test
    public void videoPlaysDirectLinkElseWebPage() throws Exception {
        row(VIDEO).performClick();
        Activity player = TestSupport.next(mFeed);
        assertTrue(player instanceof VideoPlayerActivity);
        VideoView video = player.findViewById(R.id.video_player);
        ShadowVideoView shadow = shadowOf(video);
        // A direct .mp4 link goes to the VideoView as its URI, and playback starts.
        assertEquals(baseUrl() + "/media/clip.mp4", shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        ActionBar actionBar = ((AppCompatActivity) player).getSupportActionBar();
        View screen = (View) video.getParent();
        // Each tap on the video's parent toggles the action bar: the first tap hides it and the
        // second shows it again.
        touch(screen);
        assertFalse(actionBar.isShowing());
        touch(screen);
        assertTrue(actionBar.isShowing());
        menu(player).performIdentifierAction(R.id.menu_share, 0);
        // Sharing pauses playback before the file is sent.
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        assertTrue(sharedFile(player, "video/*").getName().endsWith(".mp4"));
        // A second player built from the same intent and recreated, as on rotation, must still
        // hold exactly one fragment, so recreation adds none.
        ActivityController<VideoPlayerActivity> turned =
                Robolectric.buildActivity(VideoPlayerActivity.class, player.getIntent()).setup().recreate();
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().size());

        // any other link: the web view shows the page, and the VIEW intent goes out
        row(VIDEO_PAGE).performClick();
        // A .html link opens a screen that both starts an ACTION_VIEW for the URL and loads it in
        // a WebViewFragment.
        Activity page = TestSupport.next(mFeed);
        String url = baseUrl() + "/media/clip.html";
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(url), view.getData());
        assertTrue(((AppCompatActivity) page).getSupportFragmentManager().getFragments().get(0) instanceof WebViewFragment);
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void memeDrawsTextAfterPauseAndShares() throws Exception {
        Activity full = openPhoto();
        menu(full).performIdentifierAction(R.id.menu_meme, 0);

        // Robolectric records the meme screen's intent instead of launching it, so the activity is
        // built here from that intent.
        ActivityController<GenericFragmentActivity> controller = Robolectric
                .buildActivity(GenericFragmentActivity.class, shadowOf(full).getNextStartedActivity()).setup();
        Activity meme = controller.get();
        // The generic activity gets its layout through the layout id extra.
        assertEquals(R.layout.activity_meme_generator, meme.getIntent().getIntExtra(IntentBuilder.EXTRA_LAYOUT_ID, 0));
        assertTrue(((AppCompatActivity) meme).getSupportFragmentManager().getFragments().get(0) instanceof CreateMemeFragment);
        ImageView preview = meme.findViewById(R.id.preview_image);
        TestSupport.idleUntil("meme photo", () -> preview.getDrawable() instanceof BitmapDrawable);
        Bitmap source = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(pixel("red.png"), source.getPixel(1, 1));

        ((EditText) meme.findViewById(R.id.top_text)).setText("top");
        // The two edits are 200 ms apart; rendering waits for 300 ms with no new edit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((EditText) meme.findViewById(R.id.bottom_text)).setText("bottom");
        // At 499 ms after the first edit, its own 300 ms mark has passed, yet the preview still
        // holds the source. So the second edit restarted the delay, and the render is due at 500
        // ms, which is 300 ms after the second edit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        // assertSame requires the very same bitmap object, not merely equal pixels.
        assertSame(source, ((BitmapDrawable) preview.getDrawable()).getBitmap());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The render may finish later, so the test waits until the preview holds a different
        // bitmap object.
        TestSupport.idleUntil("rendered meme", () -> ((BitmapDrawable) preview.getDrawable()).getBitmap() != source);
        Bitmap rendered = ((BitmapDrawable) preview.getDrawable()).getBitmap();

        // turned: the saved state holds no bitmap, and the restored texts render the meme again
        Bundle state = new Bundle();
        // The saved state is written to a parcel to measure it; being smaller than the source
        // bitmap's byte count shows the bitmap is not stored in it.
        controller.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() < source.getByteCount());
        // After recreation the preview must be rendered again from the restored texts, at the same
        // width as before.
        meme = controller.recreate().get();
        ImageView restored = meme.findViewById(R.id.preview_image);
        TestSupport.idleUntil("meme rendered again", () -> restored.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) restored.getDrawable()).getBitmap().getWidth() == rendered.getWidth()
                && ((BitmapDrawable) restored.getDrawable()).getBitmap() != source);

        menu(meme).performIdentifierAction(R.id.menu_share, 0);
        File file = sharedFile(meme, "image/*");
        assertTrue(file.getName().endsWith(".jpg"));
        Bitmap shared = BitmapFactory.decodeFile(file.getPath());
        // The shared JPEG decodes to the rendered meme's width.
        assertEquals(rendered.getWidth(), shared.getWidth());
    }

    @Test
    public void shareButtonsSendFiles() throws Exception {
        // video: downloaded from its URL
        row(VIDEO).findViewById(R.id.share_button).performClick();
        // Sharing a video shows a progress dialog while the file downloads; the dialog must be
        // closed once the chooser appears.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        File video = sharedFile(mFeed, "video/*");
        assertFalse(progress.isShowing());
        assertTrue(video.getName().startsWith("share") && video.getName().endsWith(".mp4"));
        // The shared file must be byte-for-byte the server's clip on disk.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/media/clip.mp4").toPath()), Files.readAllBytes(video.toPath()));

        // photo: the bitmap the row shows
        SocialUpdateListItem photo = row(PHOTO);
        TestSupport.idleUntil("row image", photo::isLoadImageSuccessed);
        photo.findViewById(R.id.share_button).performClick();
        File image = sharedFile(mFeed, "image/*");
        // Channels are compared within 8 because JPEG encoding shifts colours slightly; only red
        // and green are checked.
        int red = pixel("red.png"), sent = BitmapFactory.decodeFile(image.getPath()).getPixel(1, 1);
        assertEquals(Color.red(red), Color.red(sent), 8); // JPEG
        assertEquals(Color.green(red), Color.green(sent), 8);
    }

    /** The feed row of the given update, scrolled to (other tests may have put posts on top). */
    private SocialUpdateListItem row(String updateId) throws Exception {
        // BaseRecycleView wraps the RecyclerView that holds the rows.
        RecyclerView list = ((BaseRecycleView) mFeed.findViewById(R.id.recycle_view)).getRecyclerView();
        // Array so the lambda can record the found position across retries.
        int[] position = {-1};
        TestSupport.idleUntil("row " + updateId, () -> {
            EventFeedAdapter adapter = (EventFeedAdapter) list.getAdapter();
            // The adapter may not be set yet; then the count is 0 and the scroll goes to position
            // 0.
            int count = adapter == null ? 0 : adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                // If an id appears more than once, the last position wins.
                if (adapter.getItem(i) != null && updateId.equals(adapter.getItem(i).getId())) position[0] = i;
            }
            // scrolling to the end loads the next page
            list.scrollToPosition(position[0] >= 0 ? position[0] : Math.max(count - 1, 0));
            // Done only when the row is found and its view holder is laid out; the holder is null
            // for positions not yet bound.
            return position[0] >= 0 && list.findViewHolderForAdapterPosition(position[0]) != null;
        });
        return (SocialUpdateListItem) list.findViewHolderForAdapterPosition(position[0]).itemView;
    }

    /** The toolbar's menu, made once the main looper has run. */
    private static Menu menu(Activity activity) {
        // The menu is built by posted work, so the looper runs first.
        shadowOf(Looper.getMainLooper()).idle();
        return ((CommonActivity) activity).getToolbar().getMenu();
    }

    private static void touch(View view) {
        // A down and an up at the same point, both at time 0, make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Waits for the share chooser and returns the file it sends. */
    static File sharedFile(Activity from, String type) throws Exception {
        // peek leaves the intent in the queue so the next line can take it.
        TestSupport.idleUntil("share chooser", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // The path of the EXTRA_STREAM URI is read as a local file, which must not be empty.
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(file.length() > 0);
        return file;
    }

    private static int pixel(String media) {
        // Pixel (1,1) of the file as it lies in the server's media folder.
        return BitmapFactory.decodeFile("stubs/server/media/" + media).getPixel(1, 1);
    }

    private static String baseUrl() {
        return TestSupport.app().getString(R.string.base_url);
    }
}
