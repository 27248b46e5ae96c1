/*
 * Holds a contact's numeric id and display name plus a mutable selection flag. Equality and the
 * string id from getId both come only from the numeric id, so two instances with different names
 * or selection states still compare equal.
 */
package com.cyvatec.node.user;

import com.cyvatec.node.base.BaseNode;

import java.io.Serializable;

public class BaseContact extends BaseNode implements Serializable{
    private long mContactId;
    private String mDisplayName;
    private boolean isSelected;

    /**
     * The id is unboxed on assignment, so a null contactId throws NullPointerException.
     */
    public BaseContact(Long contactId, String displayName) {
        mContactId = contactId;
        mDisplayName = displayName;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BaseContact) {
            BaseContact contact = (BaseContact) o;
            return contact.getContactId() == mContactId;
        } else {
            return false;
        }
    }

    public long getContactId() {
        return mContactId;
    }

    @Override
    public String getId() {
        return String.valueOf(mContactId);
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
