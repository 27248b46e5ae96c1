/*
 * Gson target whose "items" array becomes the category list the getter returns.
 */
package com.zenmerex.android.debug;

import com.cyvatec.node.event.EventCategory;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DebugCategoryWrapper {

    @SerializedName("items")
    List<EventCategory> mEventCategories;

    public List<EventCategory> getEventCategories() {
        return mEventCategories;
    }
}
