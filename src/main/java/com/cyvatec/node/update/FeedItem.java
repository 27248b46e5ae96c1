package com.cyvatec.node.update;

import com.google.android.gms.maps.model.LatLng;

/**
 * public interface used to abstract feeds plugged into the List
 */
public interface FeedItem {

    /**
     * Each constant's key is the string used in the data, and from() maps it back.
     */
    enum FeedItemType {
        SOCIAL_UPDATE("social_update"),
        WEB("web"),
        SPONSORED_POST("sponsored_post"),
        SIMILAR_EVENTS("similar_resource"),
        NEARBY_EVENTS("nearby_resource"),
        EDITORIAL("editorial"),
        HEADLINE("headline");
        private String mKey;

        public String getKey() {
            return mKey;
        }

        FeedItemType(String key) {
            mKey = key;
        }

        /**
         * Returns FeedItemType corresponding to given key
         *
         * @param key FeedItemType identifier key
         * @return FeedItemType matching key; else null
         */
        public static FeedItemType from(String key) {
            // Case-insensitive, and the first match wins. An unknown or null key gives null, since
            // equalsIgnoreCase(null) is false.
            FeedItemType matchedItemType = null;
            for (FeedItemType itemType : values()) {
                if (itemType.getKey().equalsIgnoreCase(key)) {
                    matchedItemType = itemType;
                    break;
                }
            }
            return matchedItemType;
        }

    }

    FeedItemType getItemType();

    String getUserImageUrl();

    String getDisplayImageUrl();

    LatLng getCoordinates();

    boolean hasMedia();

    boolean shouldAnchor();
}
