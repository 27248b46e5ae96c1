/*
 * A named section of social events that can hold nested subcategories, filled from JSON by Gson
 * and passed between Android components as a Parcelable. The items are the category's own events,
 * and subcategories sit in a separate list; removeEvent searches both, depth first. The flat
 * marker has three states: unset counts as flat, and parceling keeps the unset state by writing a
 * presence byte before the value. writeToParcel and the Parcel constructor share one field order,
 * and the two must stay in step.
 */
package com.cyvatec.node.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.node.section.BaseListSection;
import com.cyvatec.node.tile.DashboardTile;
import com.cyvatec.util.NodeCollectionUtils;
import com.cyvatec.util.NodeStringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventCategory extends BaseListSection<SocialEvent> {
    public static final Parcelable.Creator<EventCategory> CREATOR = new Parcelable.Creator<EventCategory>() {
        @Override
        public EventCategory createFromParcel(Parcel source) {
            return new EventCategory(source);
        }

        @Override
        public EventCategory[] newArray(int size) {
            return new EventCategory[size];
        }
    };
    @SerializedName("name")
    String mName;
    /**
     * Boxed so that null means the JSON gave no value; isFlat treats null as true, and isFlatSet
     * tells the two cases apart.
     */
    @SerializedName("flat")
    Boolean mFlat;
    @SerializedName("events")
    List<SocialEvent> mSocialEvents;
    @SerializedName("icon_url")
    String mIconUrl;
    @SerializedName("active_icon_url")
    String mActiveIconUrl;
    @SerializedName("event_categories")
    List<EventCategory> mEventCategories;
    @SerializedName("short_name")
    String mShortName;
    @SerializedName("acronym_name")
    String mAcronymName;
    /**
     * Not mapped to JSON; it is set through setHighlightedTile or restored from a parcel.
     */
    private DashboardTile mHighlightedTile;
    /**
     * Lazily built cache for getNameOptions; once filled it is never cleared.
     */
    private String[] mNameOptions;

    public EventCategory() {
    }

    public EventCategory(String sectionTitle, List<SocialEvent> items) {
        mName = sectionTitle;
        mSocialEvents = items;
    }

    /**
     * Read order must match writeToParcel exactly: base fields, events, subcategories, highlighted
     * tile, name, icon URLs, short and acronym names, then the flat marker.
     */
    protected EventCategory(Parcel in) {
        super(in);
        mSocialEvents = NodeCollectionUtils.newArrayList();
        in.readTypedList(mSocialEvents, SocialEvent.CREATOR);
        mEventCategories = NodeCollectionUtils.newArrayList();
        in.readTypedList(mEventCategories, EventCategory.CREATOR);
        mHighlightedTile = in.readParcelable(DashboardTile.class.getClassLoader());
        mName = in.readString();
        mIconUrl = in.readString();
        mActiveIconUrl = in.readString();
        mShortName = in.readString();
        mAcronymName = in.readString();
        // A presence byte of 1 means a second byte holds the flag. With 0 no second byte was
        // written, so mFlat stays null and isFlat reports true.
        boolean flatSet = in.readByte() == 1;
        if (flatSet) {
            mFlat = in.readByte() == 1;
        }
    }

    @Override
    public List<SocialEvent> getItems() {
        return mSocialEvents;
    }

    @Override
    public void setItems(List<SocialEvent> items) {
        mSocialEvents = items;
    }

    public List<EventCategory> getEventCategories() {
        return mEventCategories;
    }

    public EventCategory setEventCategories(List<EventCategory> eventCategories) {
        mEventCategories = eventCategories;
        return this;
    }

    @Override
    public String getSectionTitle() {
        // Falls back to the base section title when mName is null or empty.
        return NodeStringUtils.isNotEmpty(mName) ? mName : super.getSectionTitle();
    }

    public String getShortName() {
        return mShortName;
    }

    public String getAcronymName() {
        return mAcronymName;
    }

    @Override
    public int getCount() {
        // Counts direct events only; events inside subcategories are not included.
        return NodeCollectionUtils.size(mSocialEvents);
    }

    public String getName() {
        return mName;
    }

    public EventCategory setName(String name) {
        mName = name;
        return this;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getActiveIconUrl() {
        return mActiveIconUrl;
    }

    public boolean isFlat() {
        return mFlat == null || mFlat;
    }

    public boolean isFlatSet() {
        return mFlat != null;
    }

    @Override
    public EventCategory setId(String id) {
        super.setId(id);
        return this;
    }

    public String[] getNameOptions() {
        // Built on the first call and then reused, so later changes to the name, short name or
        // acronym do not show in the returned array. The full name always comes first; e.g. name
        // "Music", short name "Mus" and no acronym give ["Music", "Mus"].
        if (mNameOptions == null) {
            ArrayList<String> names = NodeCollectionUtils.newArrayList();
            names.add(getName());
            if (NodeStringUtils.isNotEmpty(mShortName)) {
                names.add(mShortName);
            }
            if (NodeStringUtils.isNotEmpty(mAcronymName)) {
                names.add(mAcronymName);
            }
            mNameOptions = names.toArray(new String[names.size()]);
        }
        return mNameOptions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(mSocialEvents);
        dest.writeTypedList(mEventCategories);
        dest.writeParcelable(mHighlightedTile, flags);
        dest.writeString(mName);
        dest.writeString(mIconUrl);
        dest.writeString(mActiveIconUrl);
        dest.writeString(mShortName);
        dest.writeString(mAcronymName);
        // The presence byte comes first so the reader knows whether a value byte follows; e.g.
        // mFlat == false writes 1 then 0, and mFlat == null writes a single 0.
        dest.writeByte((byte) (isFlatSet() ? 1 : 0));
        if (isFlatSet()) {
            dest.writeByte((byte) (mFlat ? 1 : 0));
        }
    }

    /**
     * Checks this category's own events first and removes and returns the first whose id equals
     * resource. It then recurses into each subcategory in order, and returns null when nothing in
     * the tree matches.
     */
    public SocialEvent removeEvent(String resource) {
        if (mSocialEvents != null) {
            for (Iterator<SocialEvent> iterator = mSocialEvents.iterator(); iterator.hasNext(); ) {
                SocialEvent event = iterator.next();
                if (event.getId().equals(resource)) {
                    iterator.remove();
                    return event;
                }
            }
        }
        if (mEventCategories != null) {
            for (Iterator<EventCategory> iterator = mEventCategories.iterator(); iterator.hasNext(); ) {
                EventCategory eventCategory = iterator.next();
                SocialEvent event = eventCategory.removeEvent(resource);
                if (event != null) {
                    return event;
                }
            }
        }
        return null;
    }

    public DashboardTile getHighlightedTile() {
        return mHighlightedTile;
    }

    public EventCategory setHighlightedTile(DashboardTile highlightedTile) {
        mHighlightedTile = highlightedTile;
        return this;
    }

    public void putSubcategory(EventCategory eventSubcategory) {
        // Creates the subcategory list on first use, so a category read without subcategories can
        // still take one.
        if (mEventCategories == null) {
            mEventCategories = NodeCollectionUtils.newArrayList();
        }
        mEventCategories.add(eventSubcategory);
    }

    public static EventCategory copy(EventCategory category) {
        // The copy keeps only the resolved section title, the id and the same item list instance,
        // so changes to that list show in both. Subcategories, icons, short names, the flat marker
        // and the highlighted tile are not carried over.
        EventCategory copy = new EventCategory(category.getSectionTitle(), category.getItems());
        copy.setId(category.getId());
        return copy;
    }
}
