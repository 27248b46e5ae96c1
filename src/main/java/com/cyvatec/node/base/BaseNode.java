/*
 * Base for Parcelable model nodes identified by a JSON id. The id alone drives identity and
 * hashing, and it is the first parcel field.
 */
package com.cyvatec.node.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public abstract class BaseNode implements Parcelable {
    @SerializedName("id")
    private String mId;

    /**
     * Subclasses must call this before reading their own fields, since writeToParcel puts the id
     * first.
     */
    protected BaseNode(Parcel in) {
        mId = in.readString();
    }

    public BaseNode() {
    }

    public String getId() {
        return mId;
    }

    public BaseNode setId(String id) {
        mId = id;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so different subclasses never match even with the
        // same id; two null ids count as equal.
        if (o == null || getClass() != o.getClass()) return false;

        BaseNode baseNode = (BaseNode) o;

        return !(mId != null ? !mId.equals(baseNode.mId) : baseNode.mId != null);

    }

    @Override
    public int hashCode() {
        return mId != null ? mId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
    }
}
