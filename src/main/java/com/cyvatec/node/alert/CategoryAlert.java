/*
 * Models a named category whose alert flag comes from JSON via Gson and which can be passed
 * between Android components as a Parcelable. Whether it alerts depends on its own flag and,
 * recursively, on every ancestor category attached with setAncestorCategories. The ancestor IDs
 * arrive from JSON, but the ancestor objects must be linked in separately.
 */
package com.cyvatec.node.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.base.BaseNode;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryAlert extends BaseNode {

    @SerializedName("name")
    String mName;
    @SerializedName("alert")
    boolean mAlert;
    @SerializedName("ancestor_category_ids")
    List<String> mAncestorCategoryIds;

    /**
     * Filled by setAncestorCategories or when rebuilt from a Parcel, not from the
     * ancestor_category_ids key.
     */
    List<CategoryAlert> mAncestorCategories;

    public String getName() {
        return mName;
    }

    /**
     * Returns false as soon as any ancestor, checked recursively, does not alert; with a null or
     * empty ancestor list only mAlert decides. Example: parent false and child true gives false
     * for the child.
     */
    public boolean shouldAlert() {
        if (NodeCollectionUtils.isNotEmpty(mAncestorCategories)) {
            for (CategoryAlert ancestorCategory : mAncestorCategories) {
                if (!ancestorCategory.shouldAlert()) {
                    return false;
                }
            }
        }
        return mAlert;
    }

    public void setAlert(boolean alert) {
        mAlert = alert;
    }

    public List<String> getAncestorCategoryIds() {
        return mAncestorCategoryIds;
    }

    public List<CategoryAlert> getAncestorCategories() {
        return mAncestorCategories;
    }

    public void setAncestorCategories(List<CategoryAlert> ancestorCategories) {
        mAncestorCategories = ancestorCategories;
    }

    protected CategoryAlert(Parcel in) {
        super(in);
        mName = in.readString();
        // True is stored as 0, matching writeToParcel. The list is created first so readTypedList
        // has a target to fill.
        mAlert = in.readInt() == 0;
        mAncestorCategories = NodeCollectionUtils.newArrayList();
        in.readTypedList(mAncestorCategories, CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mName);
        dest.writeInt(mAlert ? 0 : 1);
        dest.writeTypedList(mAncestorCategories);
    }

    public static final Parcelable.Creator<CategoryAlert> CREATOR = new Parcelable.Creator<CategoryAlert>() {
        public CategoryAlert createFromParcel(Parcel source) {
            return new CategoryAlert(source);
        }

        public CategoryAlert[] newArray(int size) {
            return new CategoryAlert[size];
        }
    };
}
