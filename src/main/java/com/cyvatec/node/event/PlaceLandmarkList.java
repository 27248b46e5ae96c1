/*
 * Collects places in a list that starts empty; getPlaces returns that same list, so changes made
 * through it show here.
 */
package com.cyvatec.node.event;

import com.cyvatec.util.NodeCollectionUtils;

import java.util.List;

public class PlaceLandmarkList {

    List<Place> mPlaces;

    public PlaceLandmarkList() {
        mPlaces = NodeCollectionUtils.newArrayList();
    }

    public void add(Place place) {
        mPlaces.add(place);
    }

    public List<Place> getPlaces() {
        return mPlaces;
    }

}
