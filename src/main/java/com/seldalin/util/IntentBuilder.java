/*
 * Fluent builder around one Intent. Each setter either stores extras, flags, action, type or data
 * on it, or records which Fragment class, tag and container to show and how (animations, back
 * stack, popping), and returns this for chaining. The start methods first try startFragment, which
 * replaces the fragment in the container when the activity's current layout has that view and
 * passes the Intent's extras as the fragment's arguments. When no fragment is configured or the
 * container is missing, they launch the Intent as an activity instead. build and getIntent hand
 * out the same live Intent, so later setter calls still change it.
 */
package com.seldalin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.seldalin.fragment.CommonFragment;

import java.io.Serializable;
import java.util.ArrayList;

public class IntentBuilder {

    /**
     * Keys written by withLayoutId, withReferrer and withDialogMode respectively.
     */
    public static final String EXTRA_LAYOUT_ID = "extra.layout.id";
    public static final String EXTRA_REFERRER = "extra.referrer";
    public static final String EXTRA_DIALOG_MODE = "extra.dialog.mode";

    /**
     * Fade in and fade out are the defaults for fragment replacement; setCustomAnimations
     * overrides them, and disableTransition passes 0, which means no animation.
     */
    private int mEnterAnimation = android.R.anim.fade_in;
    private int mExitAnimation = android.R.anim.fade_out;
    /**
     * Used by every start method and returned as is by build and getIntent.
     */
    private final Intent mIntent;
    private Class<? extends Fragment> mFragmentClass;
    private String mFragmentTag;
    /**
     * 0 means no container. with() ignores a fragment whose container id is 0, so mFragmentClass
     * can stay null and the starts fall back to an activity.
     */
    private int mContainerId;
    private boolean mAddToBackstack;
    /**
     * When set, a visible fragment with the same tag is replaced instead of getting onNewIntent,
     * and the back stack is popped before the replacement.
     */
    private boolean mPopBackstack;

    /**
     * The Intent has no target component, so an activity start depends on the action, data or type
     * set later; a fragment start uses only its extras.
     */
    public IntentBuilder(){
        mIntent = new Intent();
    }

    public IntentBuilder(Context context, Class<? extends FragmentActivity> cls) {
        mIntent = new Intent(context, cls);
    }

    //  --------------------------------------
    //      FragmentManager
    //  --------------------------------------
    public IntentBuilder popBackstack() {
        mPopBackstack = true;
        return this;
    }

    public IntentBuilder addToBackstack() {
        mAddToBackstack = true;
        return this;
    }

    public IntentBuilder setCustomAnimations(@AnimRes int enter, @AnimRes int exit) {
        mEnterAnimation = enter;
        mExitAnimation = exit;
        return this;
    }

    public IntentBuilder disableTransition() {
        return setCustomAnimations(0, 0);
    }

    //  --------------------------------------
    //      Extras
    //  --------------------------------------
    public IntentBuilder withLayoutId(@LayoutRes int layoutId) {
        return with(EXTRA_LAYOUT_ID, layoutId);
    }

    public IntentBuilder with(Class<? extends Fragment> fragment, @IdRes int containerId) {
        return with(fragment, null, containerId);
    }

    /**
     * A containerId of 0 discards the whole call and keeps any fragment set earlier. A null tag
     * skips the tagged-fragment reuse in startFragment and adds the fragment untagged.
     */
    public IntentBuilder with(Class<? extends Fragment> fragment, String tag, @IdRes int containerId) {
        if(containerId != 0) {
            mFragmentClass = fragment;
            mFragmentTag = tag;
            mContainerId = containerId;
        }

        return this;
    }

    public IntentBuilder with(@NonNull String extra, @NonNull Parcelable value) {
        mIntent.putExtra(extra, value);
        return this;
    }

    public IntentBuilder with(@NonNull String extra, @NonNull ArrayList<? extends Parcelable> value) {
        mIntent.putParcelableArrayListExtra(extra, value);
        return this;
    }

    public IntentBuilder with(@NonNull String extra, int value) {
        mIntent.putExtra(extra, value);
        return this;
    }

    public IntentBuilder with(@NonNull String extra, double value) {
        mIntent.putExtra(extra, value);
        return this;
    }

    public IntentBuilder with(@NonNull String extra, float value) {
        mIntent.putExtra(extra, value);
        return this;
    }

    public IntentBuilder with(@NonNull String extra, @NonNull String value) {
        mIntent.putExtra(extra, value);
        return this;
    }

    public IntentBuilder with(@NonNull String extra, boolean value) {
        mIntent.putExtra(extra, value);
        return this;
    }

    public IntentBuilder with(@NonNull String extra, @NonNull Serializable value) {
        mIntent.putExtra(extra, value);
        return this;
    }

    /**
     * putExtras merges the bundle into the Intent, overwriting keys that are already present.
     */
    public IntentBuilder with(@NonNull Bundle bundle) {
        mIntent.putExtras(bundle);
        return this;
    }

    public IntentBuilder withReferrer(@NonNull String tagName) {
        return with(EXTRA_REFERRER, tagName);
    }

    //  --------------------------------------
    //      Intent config
    //  --------------------------------------
    public IntentBuilder withFlag(int flag) {
        mIntent.addFlags(flag);
        return this;
    }

    public IntentBuilder withAction(String action) {
        mIntent.setAction(action);
        return this;
    }

    public IntentBuilder setType(String type) {
        mIntent.setType(type);
        return this;
    }

    public IntentBuilder setData(Uri uri) {
        mIntent.setData(uri);
        return this;
    }

    //  --------------------------------------
    //      Start
    //  --------------------------------------
    public void startActivity(Context context) {
        context.startActivity(mIntent);
    }


    /**
     * Use this when using transitions between Activities linked by shared elements
     * @param activity
     * @param options
     */
    public void startActivity(Activity activity, ActivityOptionsCompat options) {
        // options.toBundle() is called directly, so a null options throws NullPointerException.
        ActivityCompat.startActivity(activity, mIntent, options.toBundle());
    }

    /**
     * Shows the configured fragment if its container exists in the activity,
     * otherwise starts the activity.
     * @param activity
     */
    public void start(FragmentActivity activity) {
        if(!startFragment(activity)) {
            startActivity(activity);
        }
    }

    /**
     * Follows the same fragment-first rule as start; the request code matters only when it falls
     * back to an activity, since showing a fragment returns no result.
     */
    public void startForResult(FragmentActivity activity, int requestCode) {
        if(!startFragment(activity)) {
            startActivityForResult(activity, requestCode);
        }
    }

    /**
     * A null fragment falls back to the activity-based call; otherwise the result is delivered to
     * that fragment.
     */
    public void startForResult(Fragment fragment, FragmentActivity activity, int requestCode) {
        if(fragment == null) {
            startForResult(activity, requestCode);
        } else {
            if(!startFragment(activity)) {
                startActivityForResult(fragment, requestCode);
            }
        }
    }

    /**
     * Returns true when it shows a fragment or updates the tagged one. It returns false when no
     * fragment class is set or the container view is absent from the activity's layout, which
     * tells callers to start an activity instead.
     */
    private boolean startFragment(FragmentActivity activity) {

        if(mFragmentClass == null) {
            return false;
        }

        View container = activity.findViewById(mContainerId);
        if(container == null) {
            return false;
        }

        FragmentManager.enableDebugLogging(false);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Custom animations are applied only on API 19 and above; older devices replace the
        // fragment without them.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            transaction.setCustomAnimations(mEnterAnimation, mExitAnimation);
        }

        if(StringUtils.isNotEmpty(mFragmentTag)) {
             // A fragment shown under a tag must extend CommonFragment, since the lookup result is
             // cast to it.
             CommonFragment taggedFragment = (CommonFragment) fragmentManager.findFragmentByTag(mFragmentTag);

            // A visible fragment with the same tag is reused: it gets the Intent through
            // onNewIntent, and the empty transaction is committed, so no new instance is made.
            // Example: tag "list" is already visible; without popBackstack it gets onNewIntent,
            // with popBackstack it is replaced.
            if(taggedFragment != null && taggedFragment.isVisible() && !mPopBackstack) {
                taggedFragment.onNewIntent(mIntent);
                transaction.commit();
                return true;
            }
        }

        if(mPopBackstack) {
            // popBackStack only enqueues the pop; it runs before the replace because it was queued
            // before the commit below.
            fragmentManager.popBackStack();
        }

        // The Intent's extras become the fragment's arguments; an Intent without extras gives null
        // arguments.
        Fragment fragment = Fragment.instantiate(activity, mFragmentClass.getName(), mIntent.getExtras());
        transaction.replace(mContainerId, fragment, mFragmentTag);

        if(mAddToBackstack) {
            // Pushed with a null name, so a back press reverses just this replace.
            transaction.addToBackStack(null);
        }

        transaction.commit();
        return true;
    }

    public void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(mIntent, requestCode);
    }

    public void startActivityForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(mIntent, requestCode);
    }

    public Intent build() {
        return mIntent;
    }

    /**
     * title is a string resource id, resolved through the context.
     */
    public void startChooser(Context context, int title) {
        context.startActivity(Intent.createChooser(mIntent, context.getString(title)));
    }

    public IntentBuilder withDialogMode() {
        return with(EXTRA_DIALOG_MODE, true);
    }

    public Intent getIntent() {
        return mIntent;
    }
}
