package com.seldalin.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.seldalin.activity.CommonActivity;
import com.seldalin.fragment.CommonFragment;

public class FragmentUtils {
	/**
	 * @param fragment
	 * @return Arguments and extras linked with a fragment
	 */
	public static Bundle getExtras(final Fragment fragment) {
		Bundle fragmentArguments = fragment.getArguments();
		// The fragment must be attached, since its activity's intent is read.
		Bundle intentExtras = fragment.getActivity().getIntent().getExtras();
		Bundle extras;
		// When both bundles exist, a copy of the intent extras is made and fragment arguments
		// override on key clashes. Otherwise the existing bundle is returned as is, so edits to
		// the result change it. The result is never null.
		if (null != fragmentArguments && null != intentExtras) {
			extras = new Bundle(intentExtras);
			extras.putAll(fragmentArguments);
		} else if (null != fragmentArguments) {
			extras = fragmentArguments;
		} else if (null != intentExtras) {
			extras = intentExtras;
		} else {
			extras = new Bundle();
		}
		return extras;
	}

	/**
	 * Get a fragment source tag.
	 * <p>
	 * Try and grab a referrer through the arguments. Otherwise, get the current {@link CommonActivity} and grab its source.
	 *
	 * @param fragment
	 * @return A String representing the current source
	 */
	public static String getSourceTag(CommonFragment fragment) {
		Bundle args = fragment.getArguments();
		if (null != args) {
			// If the key is present, its value is returned even when null, without falling back to
			// the activity.
			if (args.containsKey(IntentBuilder.EXTRA_REFERRER)) {
				return args.getString(IntentBuilder.EXTRA_REFERRER);
			}
		}

		CommonActivity baseActivity = fragment.getBaseActivity();
		return null != baseActivity ? baseActivity.getSourceTag() : null;
	}
}
