/*
 * Shows one photo that can be zoomed, and offers meme-generator and share actions on it. On first
 * creation the photo URL and social event come from the fragment arguments; after that they come
 * from the saved state, which onSaveInstanceState writes under the same keys. onViewCreated
 * attaches zoom handling to the image view and has Picasso load the URL into it, and onDestroyView
 * releases that attacher.
 */
package com.zenmerex.android.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.seldalin.util.FragmentUtils;
import com.seldalin.util.IntentUtils;
import com.seldalin.util.ResourceUtils;
import com.seldalin.util.ShareHelper;
import com.cyvatec.node.event.SocialEvent;
import com.loopj.android.http.SyncHttpClient;
import com.zenmerex.android.R;
import com.zenmerex.android.activity.GenericFragmentActivity;
import com.zenmerex.android.analytics.AnalyticsEvent;
import com.zenmerex.android.util.ActionBarHelper;
import com.zenmerex.android.util.IntentExtra;
import com.zenmerex.android.util.analytics.PULAnalytics;
import com.zenmerex.android.view.SimpleShareListener;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FullImageFragment extends BaseFragment
{

    /**
     * Transition name given to the image view, so a shared-element transition that uses the same
     * name can animate into it.
     */
    public static final String TRANSITION = "full.image.transition";
    @InjectView(R.id.photo_view)
    ImageView mPhotoView;
    @Inject
    SyncHttpClient mSyncHttpClient;
    private PhotoViewAttacher mPhotoViewAttacher;
    private SocialEvent mSocialEvent;
    private String mUrl;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // When saved state exists it replaces the arguments entirely, so both values come from
        // what onSaveInstanceState wrote.
        Bundle extras = savedInstanceState == null ? FragmentUtils.getExtras(this) : savedInstanceState;
        mUrl = extras.getString(IntentExtra.EXTRA_PHOTO_URL);
        mSocialEvent = extras.getParcelable(IntentExtra.EXTRA_SOCIAL_EVENT);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ViewCompat.setTransitionName(mPhotoView, TRANSITION);

        // A new attacher is made for each created view and released in onDestroyView by cleanup,
        // so a recreated view never reuses an old one.
        mPhotoViewAttacher = new PhotoViewAttacher(mPhotoView);

        Picasso.with(getActivity())
               .load(mUrl)
               .error(R.drawable.no_image)
               .into(mPhotoView);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mPhotoViewAttacher.cleanup();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The title is set here and not in onCreate because it goes on the host activity's support
        // action bar, built from the social event.
        ActionBarHelper.setEventTitle(getActivity(), getBaseActivity().getSupportActionBar(), mSocialEvent);
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString(IntentExtra.EXTRA_PHOTO_URL, mUrl);
        outState.putParcelable(IntentExtra.EXTRA_SOCIAL_EVENT, mSocialEvent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_full_image;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {

        // Each menu is inflated only when its item is not in the menu yet, so a repeated call, or
        // a host that already added the same ids, does not create duplicate items.
        MenuItem memeGenerator = menu.findItem(R.id.menu_meme);
        if (memeGenerator == null)
        {
            inflater.inflate(R.menu.fullimage, menu);
        }
        MenuItem shareMenuItem = menu.findItem(R.id.menu_share);
        if (shareMenuItem == null)
        {
            inflater.inflate(R.menu.share, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        // Meme item: tags the click, then opens the meme generator screen with this fragment as
        // referrer and the same photo URL.
        if (itemId == R.id.menu_meme)
        {
            PULAnalytics.tag(getAnalyticsTagName(), AnalyticsEvent.KEY_ACTION, AnalyticsEvent.ACTION_CLICK,
                    AnalyticsEvent.KEY_TYPE, AnalyticsEvent.TAG_MEME_GENERATOR);
            new GenericFragmentActivity.Builder(getActivity(), R.layout.activity_meme_generator)
                    .withReferrer(getAnalyticsTagName())
                    .with(IntentExtra.EXTRA_PHOTO_URL, mUrl)
                    .start(getActivity());
        }
        else if (itemId == R.id.menu_share)
        {
            PULAnalytics.tag(getAnalyticsTagName(), AnalyticsEvent.KEY_ACTION, "Share");
            // Share item: the image view's bitmap, the photo URL and the injected HTTP client go
            // to ShareHelper, and a SimpleShareListener tied to the activity receives its
            // callbacks.
            Bitmap bitmap = ResourceUtils.getBitmapDrawable(mPhotoView);
            ShareHelper.ShareListener shareListener = new SimpleShareListener(getActivity());
            ShareHelper.share(getActivity(), mSyncHttpClient, shareListener, bitmap, mUrl, IntentUtils.INTENT_IMAGE_TYPE);
        }

        // Handled and unhandled items both end here, so the superclass result is returned to the
        // caller.
        return super.onOptionsItemSelected(item);
    }
}
