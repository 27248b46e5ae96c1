/*
 * Lets a pager adapter give an icon resource ID for each page index.
 */
package com.seldalin.adapter.listener;

public interface IconPagerAdapter {
  public int getIconResId(int index);

  public int getCount();
}
