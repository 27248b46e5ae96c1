package com.seldalin.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.widget.BaseAdapter;

import com.seldalin.activity.CommonActivity;
import com.seldalin.fragment.CommonFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base adapter over a private copy of the items. The sort() hook reorders the copy on construction
 * and after add/addAll, but not after insert/insertAll, which keep the caller's index.
 */
public abstract class CommonArrayAdapter<T> extends BaseAdapter {

    protected final String TAG = getClass().getSimpleName();

    protected ArrayList<T> mList;

    protected Context mContext;
    protected String mAnalyticsTagName;



    public CommonArrayAdapter(Context context, List<? extends T> list, String analyticsTagName) {
        super();
        mContext = context;
        mAnalyticsTagName = analyticsTagName;
        if(list==null){
            mList = new ArrayList<T>();
        } else {
            // The list is copied, so later changes to the caller's list do not reach the adapter,
            // and the reverse.
            mList = new ArrayList<T>(list);
        }
        sort(mList);
        notifyDataSetChanged();
    }

    public CommonArrayAdapter(CommonFragment fragment) {
        this(fragment, null);
    }

    public CommonArrayAdapter(CommonFragment fragment, List<? extends T> list) {
        this(fragment.getActivity(), list, fragment.getAnalyticsTagName());
    }

    public Context getContext() {
        return mContext;
    }


    public CommonActivity getActivity() {
        if(mContext instanceof CommonActivity) {
            return (CommonActivity) mContext;
        }
        return null;
    }

    public void replaceAll(Collection<? extends T> list) {
        // Notifies on clearing only for a null list, so a non-null list triggers a single
        // notification from addAll instead of two.
        clear(list == null);
        addAll(list);
    }

    public void addAll(Collection<? extends T> list) {
        if (list!=null) {
            for(T itemToAdd: list) {
                // Duplicates are found with equals and skipped. This covers items already held and
                // repeats within the incoming collection, since each new item is checked after the
                // earlier ones are added.
                if(!contains(itemToAdd)) {
                    // Sorting and notifying are deferred until the whole collection has been
                    // added.
                    add(itemToAdd, false);
                }
            }
            sort(mList);
            notifyDataSetChanged();
        }
    }

    public void add(T object) {
        add(object, true);
    }

    protected void add(T object, boolean notify) {
        mList.add(object);
        if (notify) {
            sort(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Override to order items. The default keeps insertion order.
     */
    protected void sort(List<T> list){

    }

    public void remove(T object) {
        mList.remove(object);
        notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        insert(object, index, true);
    }

    public void insert(T object, int index, boolean notify) {
        // An item that is already present is not inserted again, but notify still fires.
        if(!mList.contains(object)) {
            mList.add(index, object);
        }
        if(notify) {
            notifyDataSetChanged();
        }
    }

    public void insertAll(List<? extends T> list, int index) {
        for(T toInsert : list) {
            if(!mList.contains(toInsert)) {
                // index only advances when an item is inserted, so the batch keeps its order:
                // inserting [a, b] at 2 puts a at 2 and b at 3.
                insert(toInsert, index++, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Return the list count
     * @return Count of items in the list
     */
    @Override
    public int getCount() {
        return  mList.size();
    }


    /**
     * Returns the item at the position given
     * @param index The position you want the item from.
     * @return The item at the position you asked for, or null if the position
     * is past the end of the list.
     */
    @Override
    public T getItem(int index) {
        return mList.size()>index?mList.get(index):null;
    }

    public boolean contains(T object){
        for(int i = 0;i<getCount();i++){
            if(object.equals(getItem(i))){
                return true;
            }
        }
        return false;
    }


    /**
     * Clear the list.
     */
    public void clear() {
        clear(true);
    }

    public void clear(boolean notify){
        mList.clear();
        if(notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Gets the ID for the item at a specific position, which is the position itself.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the position for the object specified.
     * @param object The object to return the position for.
     * @return The position the object is in the list. Returns -1 if the object is not found.
     */
    public int getPosition(T object) {
        return mList.indexOf(object);
    }


    /**
     * This is the backing list itself. Changes made through it do not notify observers or sort.
     */
    public ArrayList<T> getList(){
        return mList;
    }

    public String getFragmentClassName(){
        return null;
    }

    public void doPreloads(List<T> list){
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored, because DataSetObservable rejects null with an
        // IllegalArgumentException.
        if(observer!=null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    public List<T> getPreloadList(int start, int end) {
        // This is a subList view backed by mList: start inclusive, end exclusive. Structural
        // changes to mList invalidate it.
        return mList.subList(start, end);
    }

    public String getAnalyticsTagName() {return mAnalyticsTagName;}
}
