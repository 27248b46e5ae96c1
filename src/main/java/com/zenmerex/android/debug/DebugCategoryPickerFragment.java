/*
 * Debug screen that loads event categories from the json/cids.json asset, shows them in a grid,
 * and filters them by word prefix as the user types in a search view. The load runs off the main
 * thread in onActivityCreated and keeps the full list in mSuperSetResults. Each query change or
 * submit stores the text in mQuery and posts MSG_SEARCH_POST through a DelayHandler built with
 * 300L. Its onMessage then filters the full list into the adapter. Closing the search finishes the
 * activity.
 */
package com.zenmerex.android.debug;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.seldalin.util.BaseJson;
import com.seldalin.util.CollectionUtils;
import com.seldalin.util.DelayHandler;
import com.seldalin.util.LoggerUtils;
import com.seldalin.util.ResourceUtils;
import com.seldalin.util.StringUtils;
import com.seldalin.util.concurrency.AsyncOperation;
import com.seldalin.util.concurrency.AsyncRunner;
import com.cyvatec.node.event.EventCategory;
import com.zenmerex.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

public class DebugCategoryPickerFragment extends BaseDebugFragment implements DelayHandler.MessageHandler {

    /**
     * The message code posted by both query listeners; onMessage ignores any other code.
     */
    private static final int MSG_SEARCH_POST = 1;

    @Inject
    BaseJson mBaseJson;

    private DebugCategoryPicker mAdapter;
    private SearchView mSearchView;
    private DelayHandler mDelayHandler;
    private String mQuery;

    /**
     * The unfiltered list, so each search starts from every category and deleting characters
     * widens the results again. It is null until the load finishes, or if the load failed.
     */
    private List<EventCategory> mSuperSetResults;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and no search menu appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean isLand = ResourceUtils.isLandscape(getActivity());
        // Two columns in landscape, one in portrait.
        mBaseRecycleView.setLayoutManager(new GridLayoutManager(getActivity(),
                isLand ? 2 : 1,
                GridLayoutManager.VERTICAL, false));
        mAdapter = new DebugCategoryPicker(getActivity());
        mBaseRecycleView.setAdapter(mAdapter);

        // Created here, so search messages can only be posted once the view exists.
        mDelayHandler = new DelayHandler(300L, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AsyncRunner.execute(new AsyncOperation<List<EventCategory>>() {

            @Override
            public List<EventCategory> doInBackground() {
                List<EventCategory> eventCategories = null;
                try {
                    // An IOException from opening or reading the asset is logged, and the result
                    // stays null.
                    InputStream inputStream = getActivity().getAssets().open("json/cids.json");
                    String json = StringUtils.fromStream(inputStream);
                    DebugCategoryWrapper categoryWrapper = mBaseJson.fromJson(json, DebugCategoryWrapper.class);
                    // Gson leaves this null if the JSON has no items array.
                    eventCategories = categoryWrapper.getEventCategories();
                } catch (IOException e) {
                    LoggerUtils.e("DebugItem", "", e);
                }
                return eventCategories;
            }

            @Override
            public void runOnUiThread(List<EventCategory> result) {
                super.runOnUiThread(result);
                // A null result is stored as-is, so the search view stays disabled.
                mSuperSetResults = result;
                mAdapter.replaceAll(result);

                // Search stays disabled if loading failed or found no categories. Without the
                // menu yet, onCreateOptionsMenu enables it.
                if (CollectionUtils.isNotEmpty(result) && mSearchView != null) {
                    mSearchView.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);
        MenuItem searchMenu = menu.findItem(R.id.menu_search);

        mSearchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
        // Covers the case where the load finished before the menu was created.
        mSearchView.setEnabled(CollectionUtils.isNotEmpty(mSuperSetResults));
        mSearchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // Shows the search field expanded right away instead of as an icon.
        mSearchView.setIconified(false);
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                mQuery = s;
                // The filter reads mQuery when the message runs, so it uses the text current at
                // that moment.
                mDelayHandler.sendEmptyDelayedMessage(MSG_SEARCH_POST);
                mSearchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                mQuery = s;
                mDelayHandler.sendEmptyDelayedMessage(MSG_SEARCH_POST);
                return true;
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                // Closing the search leaves the screen; returning false also lets SearchView run
                // its default close handling.
                getActivity().finish();
                return false;
            }
        });
    }

    @Override
    public void onMessage(int what, Object obj) {
        if (what == MSG_SEARCH_POST) {
            // Matches categories having a word that starts with the query, ignoring case
            List<EventCategory> searchResults = CollectionUtils.reject(mSuperSetResults,
                    new CollectionUtils.Function<EventCategory, Boolean>() {

                @Override
                public Boolean apply(EventCategory eventCategory) {
                    // Both sides are lowercased, e.g. the name "Live Music" with the query "MU"
                    // returns true through the word "music", while "Jazz" returns false.
                    for (String substring : eventCategory.getName().split(" ")) {
                        if (substring.toLowerCase()
                                .startsWith(mQuery.toLowerCase())) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            // Only the adapter's rows change; mSuperSetResults is left untouched.
            mAdapter.replaceAll(searchResults);
        }
    }
}
