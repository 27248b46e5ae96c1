/*
 * Declares the name options, icon drawable and title an item must provide.
 */
package com.cyvatec.node.base;

public interface DrawerItem {
    public String[] getNameOptions();

    public int getIconDrawable();

    public String getTitle();
}
