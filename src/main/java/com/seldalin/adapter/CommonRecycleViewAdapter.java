/*
 * Adapts a list of items for a RecyclerView, with header views placed before the items. An item
 * row has view type TYPE_ITEM, while a header's view type is its own position, so
 * onCreateViewHolder can use that type as an index into mHeaderViews. Only item positions are
 * bound, through render, which subclasses can extend via setItemClickListener. addAll and
 * insertAll skip items already present, and each change notifies a full data set change.
 */
package com.seldalin.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.seldalin.util.CollectionUtils;
import com.seldalin.view.listitem.CommonListItem;

import java.util.List;

/**
 * Base Recycle View adapter class. Header views are shown above the items; item views are
 * created by getListItemView and rendered with the item at their position.
 */
public abstract class CommonRecycleViewAdapter<T extends Parcelable, V extends CommonListItem> extends RecyclerView.Adapter{

    protected List<T> mItems;

    /**
     * Uses -1 so it cannot collide with header view types, which are the non-negative header
     * positions.
     */
    public static final int TYPE_ITEM = -1;

    private Context mContext;

    // Header views come first; a position below their count is a header and uses its position as view type
    protected List<View> mHeaderViews;

    private String mAnalyticsTagName;

    public CommonRecycleViewAdapter(Context context) {
        // The three-argument constructor keeps the given list itself, so this one passes a fresh
        // list that the adapter then owns.
        this(context, null, CollectionUtils.newArrayList());
    }

    public CommonRecycleViewAdapter(Context context, List<T> items) {
        this(context, null, items);
    }

    public CommonRecycleViewAdapter(Context context, String analyticsTagName, List<T> items) {
        mContext = context;
        mAnalyticsTagName = analyticsTagName;
        mItems = items;

        mHeaderViews = CollectionUtils.newArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // Anonymous subclasses are needed because RecyclerView.ViewHolder is abstract.
        return viewType == TYPE_ITEM
                ? new RecyclerView.ViewHolder(getListItemView()) {} //Item view
                : new RecyclerView.ViewHolder(mHeaderViews.get(viewType)) {}; //Header view
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header holders wrap fixed views that were built outside, so there is nothing to bind for
        // them.
        if (!isPositionHeader(position)) {
            render((V)viewHolder.itemView, getItem(position), position);
        }
    }

    protected void render(V itemView, T item, int position) {
        itemView.render(item);
        setItemClickListener(itemView, item, position);
    }

    protected void setItemClickListener(V itemView, T item, int position) {}

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 headers, positions 0 and 1 get view types 0 and 1, and position 2 gets
        // TYPE_ITEM.
        return !isPositionHeader(position) ? TYPE_ITEM : position;
    }

    public boolean isPositionHeader(int position) {
        return mHeaderViews.size() > position;
    }

    public T getItem(int position) {
        // Example: with 2 headers, position 3 maps to item index 1; header positions and positions
        // past the end return null.
        int itemsPosition = position - getHeaderCount();
        if(itemsPosition>=0 && mItems.size()>itemsPosition) {
            return mItems.get(itemsPosition);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mItems.size() + getHeaderCount();
    }

    protected int getHeaderCount() { return mHeaderViews.size(); }

    protected View getHeaderView(int position) { return mHeaderViews.get(position); }

    public Context getContext() {
        return mContext;
    }

    protected abstract V getListItemView();

    /**
     * clear notifies once, and addAll notifies again only when the new list is non-empty.
     */
    public void replaceAll(List<T> list) {
        clear();
        addAll(list);
    }

    public void addAll(List<T> items) {
        if(items!=null && items.size()>0) {
            for (T item : items) {
                if (!mItems.contains(item)) {
                    mItems.add(item);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * position is an index into mItems, not an adapter position, so the header count is not added;
     * it is incremented after each insert so the items keep their given order.
     */
    public void insertAll(int position, List<T> items) {
        for(T item : items) {
            if (!mItems.contains(item)) {
                mItems.add(position++, item);
            }
        }
        notifyDataSetChanged();
    }

    public void clear(){
        mItems.clear();
        notifyDataSetChanged();
    }

    public void remove(T t) {
        mItems.remove(t);
        notifyDataSetChanged();
    }

    /**
     * Unlike addAll, this appends without a duplicate check, and it ignores null.
     */
    public void insert(T t) {
        if (t != null) {
            mItems.add(t);
            notifyDataSetChanged();
        }
    }

    public void addHeaderView(View headerView) {
        if(!CollectionUtils.contains(mHeaderViews, headerView)) {
            mHeaderViews.add(headerView);
            notifyDataSetChanged();
        }
    }

    public String getAnalyticsTagName() {return mAnalyticsTagName;}

    public List<T> getItems() {
        return mItems
                ;
    }
}
