/*
 * Lays out one flat position space for a list: header views first, then the data items held by the
 * parent adapter's list, then footer views. getView, getItemViewType and isEnabled all split a
 * position by the same first and last item bounds, and only item rows are enabled and rendered
 * through a CommonListItem from createListItem. setLoadingHeaderVisible and
 * setLoadingFooterVisible swap a loading view in and out. Hiding it calls onLoadFinish, which adds
 * or removes an empty-text footer depending on whether the list is empty.
 */
package com.seldalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldalin.fragment.CommonFragment;
import com.seldalin.util.CollectionUtils;
import com.seldalin.util.StringUtils;
import com.seldalin.view.listitem.CommonListItem;
import com.seldalin.view.widget.CommonEmptyView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonHeaderFooterAdapter<T> extends CommonArrayAdapter<T> {

    /**
     * Headers and footers share type 1 because they are fixed views returned as they are, while
     * item rows of type 0 are recycled.
     */
    protected static final int VIEW_TYPE_LIST_HEADER = 1;
    protected static final int VIEW_TYPE_NORMAL = 0;


    private List<View> mHeaders;
    private List<View> mFooters;
    private View mLoadingHeader;
    private View mLoadingFooter;

    private String mEmptyText;

    private CommonEmptyView mEmptyView;

    protected CommonHeaderFooterAdapter(CommonFragment fragment) {
        super(fragment);
    }
    protected CommonHeaderFooterAdapter(CommonFragment fragment, List<? extends T> list) {
        super(fragment, list);
    }


    public CommonHeaderFooterAdapter(Context context, List<T> list) {
        this(context, list, null);
    }


    public CommonHeaderFooterAdapter(Context context, List<T> list, String analyticsTagName) {
        super(context, list, analyticsTagName);
    }


    /**
     * A non-null convertView can be cast here because getItemViewType gives headers and footers
     * their own type, so a recycled view passed for an item position is an item row.
     */
    protected View getView(int position, View convertView) {
        final CommonListItem<T> listItem;
        if(convertView==null) {
            listItem = createListItem();
            convertView = listItem;
        } else {
            listItem = (CommonListItem<T>) convertView;
        }
        listItem.render(getItem(position));
        return convertView;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final View view;

        // Example: with 2 headers, 3 items and 1 footer the count is 6; positions 0 and 1 are
        // headers, 2 to 4 are items (first 2, last 2+3-1=4), and position 5 gives footer index
        // 5-(2+3)=0.
        if(position>=getFirstItemIndex() && position<=getLastItemIndex()){
            // Subtracting the header count turns the adapter position into an index into mList,
            // which the parent's getItem reads.
            view = getView(position-getHeaderCount(), convertView);
        } else if(position<getFirstItemIndex()){
            view = mHeaders.get(position);
        } else {
            final int footerIndex = getFooterIndex(position);
            view = mFooters.get(footerIndex);
        }
        return view;
    }

    @Override
    public int getCount() {
        return super.getCount() + getHeaderCount() + getFooterCount();
    }

    public void addHeader(View header) {
        addHeader(getHeaderCount(), header);
    }

    /**
     * A view already present is ignored, so the same view is never shown twice; position must be
     * between 0 and the current header count or the list add throws.
     */
    public void addHeader(int position, View header) {
        if(!CollectionUtils.contains(mHeaders, header)) {
            if(mHeaders==null) {
                mHeaders = new ArrayList<View>();
            }
            mHeaders.add(position, header);
            notifyDataSetChanged();
        }
    }

    public void removeHeader(View header) {
        if(CollectionUtils.contains(mHeaders, header)) {
            mHeaders.remove(header);
            notifyDataSetChanged();
        }
    }

    protected int getHeaderCount() {
        return CollectionUtils.size(mHeaders);
    }

    public void addFooter(View footer) {
        addFooter(getFooterCount(), footer);
    }
    public void addFooter(int position, View footer){
        if(!CollectionUtils.contains(mFooters, footer)) {
            if(mFooters==null) {
                mFooters = new ArrayList<View>();
            }
            mFooters.add(position, footer);
            notifyDataSetChanged();
        }
    }

    public void removeFooter(View footer) {
        if(footer!=null && CollectionUtils.contains(mFooters, footer)) {
            mFooters.remove(footer);
            notifyDataSetChanged();
        }
    }

    private int getFooterCount() {
        return CollectionUtils.size(mFooters);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position>=getFirstItemIndex() && position<=getLastItemIndex() ?
                VIEW_TYPE_NORMAL:VIEW_TYPE_LIST_HEADER;
    }

    protected int getFooterIndex(int position) {
        return position - (getHeaderCount() + CollectionUtils.size(mList));
    }


    public int getFirstItemIndex() {
        return getHeaderCount();
    }

    public int getLastItemIndex() {
        // With an empty list this is the header count minus 1, below getFirstItemIndex, so no
        // position counts as an item and every row is a header or footer.
        return getHeaderCount() + CollectionUtils.size(mList) - 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return position>=getFirstItemIndex() && position<=getLastItemIndex();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }


    /**
     * Takes an adapter position, header rows included, unlike getItem, which takes an index into
     * the item list.
     */
    public T getListItem(final int position) {
        return getItem(position - getHeaderCount());
    }


    protected abstract CommonListItem<T> createListItem();

    /**
     * Showing the loading footer also drops the empty-text footer so both are never shown
     * together; hiding it hands over to onLoadFinish to decide whether the empty view belongs.
     */
    public void setLoadingFooterVisible(boolean visible){
        if(visible){
            if(mLoadingFooter==null){
                mLoadingFooter = createLoadingView();
            }
            addFooter(mLoadingFooter);
            removeFooter(mEmptyView);
        } else {
            removeFooter(mLoadingFooter);
            onLoadFinish();
        }
    }
    protected abstract View getLoadingFooter();

    public void setLoadingHeaderVisible(boolean visible){
        if(visible){
            if(mLoadingHeader==null){
                mLoadingHeader = createLoadingView();
            }
            addHeader(mLoadingHeader);
            removeFooter(mEmptyView);
        } else {
            removeHeader(mLoadingHeader);
            onLoadFinish();
        }
    }

    protected int getEmptyStringId(){return 0;}


    public void onLoadFinish() {
        // A nonzero string resource id wins over text set through setEmptyText. The empty view is
        // made once, gets its text refreshed on each call, and goes to footer index 0 so it sits
        // above other footers; addFooter skips it if it is already there.
        if(getEmptyStringId()!=0 || StringUtils.isNotEmpty(getEmptyString())) {
            if(CollectionUtils.isEmpty(getList())) {
                final String string;
                if (getEmptyStringId() != 0) {
                    string = getContext().getString(getEmptyStringId());
                } else {
                    string = getEmptyString();
                }
                if (mEmptyView == null) {
                    mEmptyView = createEmptyView(string);
                }
                mEmptyView.setText(string);
                addFooter(0, mEmptyView);
            } else {
                removeFooter(mEmptyView);
            }
        }
    }

    protected abstract CommonEmptyView createEmptyView(String text);


    protected abstract View createLoadingView();


    public String getEmptyString() {
        return mEmptyText;
    }

    public void setEmptyText(String string){
        mEmptyText = string;
    }
}
