/*
 * Wraps each place from the parsed "results" wrapper in a SearchResult, keeping the wrapper's
 * order. doAfterParsing reads mPlaceSearchListWrapper without a null check, so the "results"
 * object is expected to be present.
 */
package com.cyvatec.response.search;

import com.cyvatec.node.event.Place;
import com.cyvatec.node.event.PlaceSearchListWrapper;
import com.cyvatec.node.event.SearchResult;
import com.cyvatec.response.BaseResponse;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaceSearchResponse extends BaseResponse {

    @SerializedName("results")
    private PlaceSearchListWrapper mPlaceSearchListWrapper;

    List<SearchResult> mSearchResults;

    public List<SearchResult> getSearchResults() {
        return mSearchResults;
    }

    public void doAfterParsing(String json) {
        super.doAfterParsing(json);
        // A fresh list on each run, so an empty or missing place list gives an empty result list
        // rather than null.
        mSearchResults = NodeCollectionUtils.newArrayList();

        List<Place> placeList = mPlaceSearchListWrapper.getPlaceList();
        if (NodeCollectionUtils.isNotEmpty(placeList)) {
            for (Place place : placeList) {
                mSearchResults.add(new SearchResult(place));
            }
        }
    }

}
