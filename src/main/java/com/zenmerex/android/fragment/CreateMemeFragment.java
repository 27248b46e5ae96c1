/*
 * Lets the user type top and bottom captions over a photo and share the result. The photo arrives
 * as a bitmap in the arguments or is loaded from a URL with Picasso. Each edit of either caption
 * sends a delayed MSG_TEXT_CHANGED message, and handling it renders both captions onto the source
 * bitmap in a background task and shows the result. The share item sends the latest render, or the
 * source when nothing has been rendered yet. Only the URL and the analytics flags are saved, so a
 * recreated fragment loads the photo again.
 */
package com.zenmerex.android.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.ShareActionProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.seldalin.util.DelayHandler;
import com.seldalin.util.FragmentUtils;
import com.seldalin.util.ShareHelper;
import com.seldalin.util.StringUtils;
import com.seldalin.util.concurrency.AsyncOperation;
import com.seldalin.util.concurrency.AsyncRunner;
import com.zenmerex.android.R;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.transformation.MemeTransformation;
import com.zenmerex.android.util.IntentExtra;
import com.zenmerex.android.util.PULToastUtils;
import com.zenmerex.android.util.analytics.PULAnalytics;
import com.zenmerex.android.view.SimpleShareListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class CreateMemeFragment extends BaseFragment implements
    ShareActionProvider.OnShareTargetSelectedListener, TextWatcher, DelayHandler.MessageHandler {

  /**
   * Delay in milliseconds the preview handler is built with; afterTextChanged sends
   * MSG_TEXT_CHANGED through it.
   */
  private static final long DELAY_MILLIS = 300;

  public static final int MSG_TEXT_CHANGED = 10;

  /**
   * Saved-state keys of the analytics "entered text" flags, not of the typed text.
   */
  private static final String STATE_ENTERED_TOP_TEXT = "state.text.top";

  private static final String STATE_ENTERED_BOTTOM_TEXT = "state.text.bottom";

  @InjectView(R.id.preview_image)
  ImageView mPreviewImage;

  @InjectView(R.id.top_text)
  EditText mTopText;

  @InjectView(R.id.bottom_text)
  EditText mBottomText;

  private String mUrl;

  private Bitmap mSourceImage;

  private Bitmap mEditedImage;

  private DelayHandler mPreviewHandler;

  // Analytic fields
  private boolean mEnteredTopText;

  private boolean mEnteredBottomText;

  @Override protected int getLayoutId() {
    return R.layout.fragment_create_meme;
  }

  @Override public void onViewCreated(View view, Bundle savedState) {
    super.onViewCreated(view, savedState);

    Bundle bundle;
    // On first creation state comes from the fragment arguments; on recreation it comes from the
    // saved state, which holds no bitmaps, so mSourceImage is null there and the photo is loaded
    // again.
    if (savedState == null) {
      bundle = FragmentUtils.getExtras(this);
    } else {
      bundle = savedState;
    }

    mUrl = bundle.getString(IntentExtra.EXTRA_PHOTO_URL);
    mSourceImage = bundle.getParcelable(IntentExtra.EXTRA_BITMAP);
    mEditedImage = bundle.getParcelable(IntentExtra.EXTRA_BITMAP_EDITED);
    mEnteredTopText = bundle.getBoolean(STATE_ENTERED_TOP_TEXT);
    mEnteredBottomText = bundle.getBoolean(STATE_ENTERED_BOTTOM_TEXT);

    // Prefer a rendered meme handed in with the arguments. Both bitmaps can be null, which leaves
    // the view empty until the load below finishes.
    final Bitmap initialImage = mEditedImage == null ? mSourceImage : mEditedImage;

    mPreviewImage.setImageBitmap(initialImage);
    mPreviewHandler = new DelayHandler(DELAY_MILLIS, this);

    // The photo is loaded from mUrl only when no source bitmap was passed in; once the load
    // succeeds it replaces whatever the view shows.
    if (mSourceImage == null) {
      loadSourceImage();
    }

    // Both fields share one watcher, so an edit in either schedules a render that reads both
    // texts.
    mTopText.addTextChangedListener(this);
    mBottomText.addTextChangedListener(this);

    // Without this call onCreateOptionsMenu is not invoked and the share item never appears.
    setHasOptionsMenu(true);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    ActionBar actionBar = getBaseActivity().getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();

    // Drops pending text-change messages, so no render is scheduled after the fragment is
    // destroyed.
    if (mPreviewHandler != null) {
      mPreviewHandler.removeCallbacksAndMessages(null);
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // These keys must match the ones read in onViewCreated, or state is lost on recreation.
    // The bitmaps stay out: a full-size photo would pass the saved-state size limit. The photo is
    // loaded again from mUrl, and the restored texts render the meme again.
    outState.putString(IntentExtra.EXTRA_PHOTO_URL, mUrl);
    outState.putBoolean(STATE_ENTERED_TOP_TEXT, mEnteredTopText);
    outState.putBoolean(STATE_ENTERED_BOTTOM_TEXT, mEnteredBottomText);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    final MenuItem shareItem = menu.findItem(R.id.menu_share);

    // The share menu is inflated only when its item is not already in the menu, so repeated calls
    // do not add a second share item.
    if (shareItem == null) {
      inflater.inflate(R.menu.share, menu);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_share) {
      PULAnalytics.tag(getAnalyticsTagName(), AnalyticsEvent.KEY_ACTION, AnalyticsEvent.ACTION_POST);

      final ShareHelper.ShareListener shareListener = new SimpleShareListener(getActivity());

      // Shares the latest render if one exists, else the unedited photo.
      final Bitmap initialImage = mEditedImage == null ? mSourceImage : mEditedImage;
      ShareHelper.shareBitmap(getActivity(), initialImage, shareListener);
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public boolean shouldTagAnalyticsEvent() {
    return true;
  }

  @Override public String getAnalyticsTagName() {
    return AnalyticsEvent.TAG_MEME_GENERATOR;
  }

  /**
   * Picasso puts the loaded image into mPreviewImage; on success the bitmap is read back from the
   * view's drawable and kept as mSourceImage, the input for every later render. Until then
   * generateNewImage does nothing.
   */
  private void loadSourceImage() {
    Picasso.with(getActivity()).load(mUrl).into(mPreviewImage, new Callback() {
      @Override public void onSuccess() {
        if (mPreviewImage != null) {
          mSourceImage = ((BitmapDrawable) mPreviewImage.getDrawable()).getBitmap();

          mPreviewImage.setImageBitmap(mSourceImage);
        }
      }

      @Override public void onError() {
        PULToastUtils.showErrorToast();
      }
    });
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  /**
   * Runs for edits in either field. Each caption is tagged to analytics at most once: when the top
   * field holds "a" and its flag is false, one tag is sent and the flag becomes true, so later
   * edits skip it. The flags are saved, so recreation does not tag again, and clearing a field
   * never resets its flag.
   */
  @Override public void afterTextChanged(Editable s) {
    if (mPreviewHandler != null) {
      mPreviewHandler.sendEmptyDelayedMessage(MSG_TEXT_CHANGED);
    }

    // An edit that leaves the edited field empty tags nothing, even if the other field has text.
    if (StringUtils.isNotEmpty(s)) {
      if (!mEnteredTopText && StringUtils.isNotEmpty(mTopText.getText())) {
        PULAnalytics.tag(getAnalyticsTagName(), AnalyticsEvent.ACTION_ENTER_TEXT, "top");
        mEnteredTopText = true;
      }

      if (!mEnteredBottomText && StringUtils.isNotEmpty(mBottomText.getText())) {
        PULAnalytics.tag(getAnalyticsTagName(), AnalyticsEvent.ACTION_ENTER_TEXT, "bottom");
        mEnteredBottomText = true;
      }
    }
  }

  // ---------------------------------------------------
  // Implements ShareActionProvider.OnShareTargetSelectedListener
  // ---------------------------------------------------

  @Override public boolean onShareTargetSelected(ShareActionProvider shareActionProvider,
      Intent intent) {
    // Resolves which app receives the share intent and tags its package name; nothing is tagged
    // when no activity resolves.
    if (intent != null && getActivity() != null) {
      ComponentName name = intent.resolveActivity(getActivity().getPackageManager());
      if (name != null) {
        final String packageName = name.getPackageName();
        PULAnalytics.tag(getAnalyticsTagName(), "Share", packageName);
      }
    }

    return false; // False for fall back to Intent
  }

  // ---------------------------------------------------
  // Implements DelayHandler.MessageHandler
  // ---------------------------------------------------

  @Override public void onMessage(int type, Object obj) {
    // Only MSG_TEXT_CHANGED is handled; other types are ignored.
    switch (type) {
      case MSG_TEXT_CHANGED:
        generateNewImage();
        break;
    }
  }

  /**
   * Does nothing until mSourceImage exists. Both texts are read before the task is submitted, so
   * the background work uses only the copied strings and the source bitmap.
   */
  private void generateNewImage() {
    if (mSourceImage != null) {
      final String topString = mTopText.getText().toString();
      final String bottomString = mBottomText.getText().toString();

      AsyncRunner.submit(new AsyncOperation<Bitmap>() {
        @Override public Bitmap doInBackground() {
          final MemeTransformation memeTransformation =
              new MemeTransformation(getActivity(), topString, bottomString);
          return memeTransformation.transform(mSourceImage);
        }

        @Override public void runOnUiThread(Bitmap bitmap) {
          if (mPreviewImage != null) {
            mPreviewImage.setImageBitmap(bitmap);
          }

          // Stored even when the view is gone, so the share item sends the newest render.
          mEditedImage = bitmap;
        }
      });
    }
  }
}
