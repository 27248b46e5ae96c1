/*
 * Keeps only feed items that carry media, removing the rest from both mFeedItems and mUpdates
 * after the parent has parsed them.
 */
package com.cyvatec.response.update;

import com.cyvatec.node.update.FeedItem;
import com.cyvatec.util.NodeCollectionUtils;

import java.util.Iterator;

public class PhotoUpdatesResponse extends SocialUpdatesResponse {

    @Override
    public void doAfterParsing(String json) {
        super.doAfterParsing(json);
        if (!NodeCollectionUtils.isEmpty(mFeedItems)) {
            for (Iterator<FeedItem> it = mFeedItems.iterator(); it.hasNext(); ) {
                FeedItem item = it.next();
                // An item without media is removed through the iterator and then from mUpdates,
                // where List.remove matches it by equals.
                if (!item.hasMedia()) {
                    it.remove();
                    mUpdates.remove(item);
                }
            }
        }
    }
}
