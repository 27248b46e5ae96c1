/*
 * Plays one video from a URL with a MediaController, keeps the playback position across pause and
 * recreation, and switches full-screen mode on touch. The URL comes from the newInstance arguments
 * or from the saved state. onViewCreated points the VideoView at it and starts playback, and the
 * progress view stays visible until the player reports it is prepared. onPause stores the
 * position, onResume seeks back to it, and onSaveInstanceState keeps the URL and position for
 * onCreate. A share menu item hands the URL to ShareHelper.
 */
package com.zenmerex.android.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.InjectView;

import com.seldalin.util.FragmentUtils;
import com.seldalin.util.ResourceUtils;
import com.seldalin.util.ShareHelper;
import com.loopj.android.http.SyncHttpClient;
import com.zenmerex.android.R;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.util.IntentExtra;
import com.zenmerex.android.util.analytics.PULAnalytics;
import com.zenmerex.android.view.SimpleShareListener;

import javax.inject.Inject;

public class VideoPlayerFragment extends BaseFragment {
    @InjectView(R.id.progress_bar)
    View mProgressView;
    @InjectView(R.id.video_player)
    VideoView mVideoView;
    @Inject
    SyncHttpClient mSyncHttpClient;
    /**
     * Position in milliseconds, as returned by VideoView.getCurrentPosition; 0 means start from
     * the beginning.
     */
    private int mCurrentPosition;
    private MediaController mController;
    private String mVideoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_player;
    }

    /**
     * The URL goes into the arguments bundle, which onCreate reads on a fresh start;
     * Fragment.instantiate attaches it.
     */
    public static Fragment newInstance(Context context, String videoUrl) {
        Bundle extras = new Bundle();
        extras.putString(IntentExtra.EXTRA_VIDEO_URL, videoUrl);
        return instantiate(context, VideoPlayerFragment.class.getName(), extras);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle extras = FragmentUtils.getExtras(this);
            mVideoUrl = extras.getString(IntentExtra.EXTRA_VIDEO_URL);
            mCurrentPosition = 0;
        } else {
            mVideoUrl = savedInstanceState.getString(IntentExtra.EXTRA_VIDEO_URL);
            // A missing position key falls back to 0, so the restored video starts from the
            // beginning.
            mCurrentPosition = savedInstanceState
                    .getInt(IntentExtra.EXTRA_VIDEO_POSITION, 0);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is read before pausing so onResume can seek to it; leaving at 42000 ms
        // resumes at 42000 ms.
        mCurrentPosition = mVideoView.getCurrentPosition();
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A video that is still playing is left alone. Otherwise the progress view is shown again
        // and stays until the prepared listener hides it.
        if (!mVideoView.isPlaying()) {
            mProgressView.setVisibility(View.VISIBLE);
            mVideoView.seekTo(mCurrentPosition);
            mVideoView.resume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(IntentExtra.EXTRA_VIDEO_URL, mVideoUrl);
        outState.putInt(IntentExtra.EXTRA_VIDEO_POSITION, mCurrentPosition);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is drawn on top while loading, then dropped back under the window once
        // prepared, and only then given a black background.
        mVideoView.setZOrderOnTop(true);
        mVideoView.setVideoURI(Uri.parse(mVideoUrl));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Keeps at least a 16:9 height for the screen width. A width of 1080 gives 1080/16 = 67,
        // times 9 = 603 px. Integer division drops the remainder first, so a width of 1000 gives
        // 62*9 = 558 instead of 562.5.
        mVideoView.setMinimumHeight((metrics.widthPixels / 16) * 9);
        mController = new MediaController(getActivity());
        mVideoView.setMediaController(mController);
        mVideoView.start();
        mVideoView.requestFocus();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mVideoView.setZOrderOnTop(false);
                mVideoView.setBackgroundColor(Color.BLACK);
                mProgressView.setVisibility(View.GONE);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the press toggles the controls; the release is passed on as a click through
                // performClick. Returning true consumes every event, so each tap toggles once.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    toggleControlVisibility();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.performClick();
                }

                return true;
            }
        });
    }

    /**
     * The action bar's visibility decides the state. When it is showing, the controller, action
     * bar and system bars are all hidden; otherwise all three are shown, and show(0) keeps the
     * controller up with no timeout.
     */
    private void toggleControlVisibility() {
        if (getBaseActivity().getSupportActionBar().isShowing()) {
            mController.hide();
            getBaseActivity().getSupportActionBar().hide();
            hideSystemUI();
        } else {
            mController.show(0);
            getBaseActivity().getSupportActionBar().show();
            showSystemUI();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void hideSystemUI() {
        // The system UI flags used here start at API 16, so older devices keep their bars. From
        // API 19 IMMERSIVE is added, so ordinary touches do not bring the hidden bars back.
        if (ResourceUtils.isApiGreaterThanOrEqual(Build.VERSION_CODES.JELLY_BEAN)) {
            int mask = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            if (ResourceUtils.isApiGreaterThanOrEqual(Build.VERSION_CODES.KITKAT)) {
                mask |= View.SYSTEM_UI_FLAG_IMMERSIVE;

            }

            getActivity().getWindow().getDecorView().setSystemUiVisibility(mask);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showSystemUI() {
        if (ResourceUtils.isApiGreaterThanOrEqual(Build.VERSION_CODES.JELLY_BEAN)) {
            // Only LAYOUT_STABLE is kept, which clears the hide and fullscreen flags set by
            // hideSystemUI.
            int mask = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(mask);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem shareMenuItem = menu.findItem(R.id.menu_share);
        // Share is inflated only if it is not already there, so a repeated call adds no duplicate
        // item.
        if (shareMenuItem == null) {
            inflater.inflate(R.menu.share, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            mVideoView.pause();
            PULAnalytics.tag(AnalyticsEvent.TAG_VIDEO_PLAYER_VIEW, AnalyticsEvent.KEY_ACTION, "Share");
            ShareHelper.ShareListener shareListener = new SimpleShareListener(getActivity());
            ShareHelper.shareUrl(getActivity(), mSyncHttpClient, mVideoUrl, shareListener, "video/*");
        }

        return super.onOptionsItemSelected(item);
    }
}
