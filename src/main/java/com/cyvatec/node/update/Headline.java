/*
 * Models a one-line headline with optional read-more text that appears in the feed as a HEADLINE
 * item with no media, images or coordinates. Position and anchor flag are held on the instance and
 * set by callers through the setters. getHeadlineMap indexes a list of headlines by id.
 */
package com.cyvatec.node.update;

import com.cyvatec.node.base.BaseNode;
import com.cyvatec.node.event.Anchorable;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * One line updates
 */
public class Headline extends BaseNode implements Anchorable, FeedItem {
    @SerializedName("text")
    String mText;
    @SerializedName("read_more_text")
    String mReadMoreText;
    private boolean mAnchor;
    /**
     * Starts at 0, unlike Editorial, which starts at a sentinel, so an unset headline position
     * cannot be told apart from position 0.
     */
    private int mPosition;

    public Headline() {
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getReadMoreText() {
        return mReadMoreText;
    }

    public void setReadMoreText(String readMoreText) {
        mReadMoreText = readMoreText;
    }

    @Override
    public FeedItemType getItemType() {
        return FeedItemType.HEADLINE;
    }

    @Override
    public String getUserImageUrl() {
        return null;
    }

    @Override
    public String getDisplayImageUrl() {
        return null;
    }

    @Override
    public boolean hasMedia() {
        return false;
    }

    @Override
    public LatLng getCoordinates() {
        return null;
    }

    @Override
    public boolean shouldAnchor() {
        return mAnchor;
    }

    public void setShouldAnchor(boolean anchor) {
        mAnchor = anchor;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public static HashMap<String, Headline> getHeadlineMap(List<Headline> headlines) {
        // Entries sharing an id overwrite one another, keeping the last in list order. A list that
        // isNotEmpty rejects yields an empty map.
        HashMap<String, Headline> headlineMap = NodeCollectionUtils.newHashMap();
        if (NodeCollectionUtils.isNotEmpty(headlines)) {
            for (Headline headline : headlines) {
                headlineMap.put(headline.getId(), headline);
            }
        }
        return headlineMap;
    }
}
