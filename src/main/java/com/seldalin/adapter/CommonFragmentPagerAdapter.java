/*
 * Serves pager pages from an ordered list of fragments copied from the constructor arguments, and
 * getItem also backs the title and icon lookups, so each page's label and icon come from the
 * fragment at that position. add appends one more fragment and notifies, so the page count grows
 * by one.
 */
package com.seldalin.adapter;

import android.support.v4.app.FragmentActivity;

import com.seldalin.adapter.listener.IconPagerAdapter;
import com.seldalin.fragment.CommonFragment;
import com.seldalin.util.CollectionUtils;
import com.seldalin.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonFragmentPagerAdapter extends AbsFragmentPagerAdapter implements IconPagerAdapter {

    private List<CommonFragment> mFragments;
    private final FragmentActivity mContext;

    public CommonFragmentPagerAdapter(FragmentActivity activity, CommonFragment... fragments) {
        super(activity.getSupportFragmentManager());
        mContext = activity;
        // The varargs array is copied into an ArrayList because the list from Arrays.asList has a
        // fixed size, and add would fail on it.
        mFragments = new ArrayList<CommonFragment>(Arrays.asList(fragments));
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override public int getIconResId(final int index) {
        return getItem(index).getIconResId();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title id of 0 means the fragment has no title, so an empty string is returned instead
        // of looking up resource 0.
        final int titleId = getItem(position).getTitleId();
        return titleId == 0 ? "" : StringUtils.upperCase(mContext.getString(titleId));
    }

    @Override public CommonFragment getItem(final int position) {
        return CollectionUtils.getItem(mFragments, position);
    }

    public void add(CommonFragment fragment) {
        mFragments.add(fragment);
        notifyDataSetChanged();
    }
}
