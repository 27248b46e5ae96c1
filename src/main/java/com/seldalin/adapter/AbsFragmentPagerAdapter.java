package com.seldalin.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Base of the app's fragment pager adapters; subclasses give getItem and getCount.
 */
public abstract class AbsFragmentPagerAdapter extends FragmentPagerAdapter {

    public AbsFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
