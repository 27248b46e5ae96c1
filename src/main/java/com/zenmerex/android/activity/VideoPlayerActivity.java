/*
 * Shows a video for a social event over a translucent window. The URL and event come from the
 * intent on first creation and from the saved state after recreation, and onSaveInstanceState
 * writes them back. A fragment is added to the container only on first creation:
 * VideoPlayerFragment for a URL that VideoUtils reports as a direct link, otherwise a
 * WebViewFragment built from a WebViewInfo for the same URL. The translucent toolbar hides the
 * default title and shows the event's title instead.
 */
package com.zenmerex.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.seldalin.util.IntentUtils;
import com.seldalin.util.VideoUtils;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.node.web.WebViewInfo;
import com.zenmerex.android.R;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.fragment.VideoPlayerFragment;
import com.zenmerex.android.fragment.WebViewFragment;
import com.zenmerex.android.util.ActionBarHelper;
import com.zenmerex.android.util.IntentExtra;

public class VideoPlayerActivity extends BaseToolbarActivity {
    private SocialEvent mSocialEvent;
    private String mVideoUrl;

    //-------------------------------------------------------------------------------------//

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(R.color.black_translucent);

        // After recreation both fields come from the bundle that onSaveInstanceState wrote under
        // the same keys.
        if (null == savedInstanceState) {
            mVideoUrl = getIntent().getStringExtra(IntentExtra.EXTRA_VIDEO_URL);
            mSocialEvent = getIntent().getParcelableExtra(IntentExtra.EXTRA_SOCIAL_EVENT);
        } else {
            mVideoUrl = savedInstanceState.getString(IntentExtra.EXTRA_VIDEO_URL);
            mSocialEvent = savedInstanceState.getParcelable(IntentExtra.EXTRA_SOCIAL_EVENT);
        }
        setContentView(R.layout.actvitiy_video_player);
        // After recreation the fragment manager has put the retained fragment back.
        if (null == savedInstanceState) {
            startVideoPlayerFragment(mVideoUrl);
        }
    }

    @Override protected void setupActionBar(ActionBar toolbar) {
        super.setupActionBar(toolbar);
        // The title comes from mSocialEvent, so the fields must be set before the action bar is
        // set up.
        ActionBarHelper.setEventTitle(this, getSupportActionBar(), mSocialEvent);
    }

    @Override protected boolean isToolbarTranslucent() {
        return true;
    }

    @Override protected boolean isTitleEnabled() {
        return false;
    }

    //-------------------------------------------------------------------------------------//

    private void startVideoPlayerFragment(String videoUrl) {
        // Starts null so that a link that is not direct, or newInstance returning null, falls back
        // to the web view fragment.
        Fragment fragment = null;
        if (VideoUtils.isDirectVideoLink(videoUrl)) {
            fragment = VideoPlayerFragment.newInstance(this, videoUrl);
        }
        if (null == fragment) {
            IntentUtils.startWebView(this, videoUrl);
            Bundle args = new Bundle();
            args.putParcelable(IntentExtra.EXTRA_WEB_VIEW_INFO, new WebViewInfo(videoUrl));
            fragment = WebViewFragment.instantiate(this, WebViewFragment.class.getName(), args);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.video_player_container, fragment).commit();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(IntentExtra.EXTRA_VIDEO_URL, mVideoUrl);
        outState.putParcelable(IntentExtra.EXTRA_SOCIAL_EVENT, mSocialEvent);
    }

    @Override public String getAnalyticsTagName() {
        return AnalyticsEvent.TAG_VIDEO_PLAYER_VIEW;
    }
}
