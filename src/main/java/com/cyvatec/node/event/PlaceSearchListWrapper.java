/*
 * Holds place search results in a private list that starts empty; getPlaceList returns that same
 * list instance.
 */
package com.cyvatec.node.event;

import com.cyvatec.util.NodeCollectionUtils;

import java.util.List;

public class PlaceSearchListWrapper {
    private List<Place> mPlaceList;

    public PlaceSearchListWrapper() {
        mPlaceList = NodeCollectionUtils.newArrayList();
    }

    public void add (Place place) {
        mPlaceList.add(place);
    }

    public List<Place> getPlaceList() {
        return mPlaceList;
    }
}
