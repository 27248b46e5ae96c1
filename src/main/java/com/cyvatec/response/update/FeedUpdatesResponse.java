/*
 * Extends the social updates feed by splicing extra modules into the parsed feed items.
 * doAfterParsing lets the parent fill mFeedItems, then builds id maps of places (events and places
 * together), sponsored posts, headlines and editorials. It links the similar and nearby tiles to
 * their places and inserts an item for each module at that module's position. Sponsored posts,
 * headlines and editorials are inserted only when their resource id resolves, while similar,
 * nearby and web modules are inserted as they are.
 */
package com.cyvatec.response.update;

import com.cyvatec.node.event.Place;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.node.tile.Tile;
import com.cyvatec.node.update.Editorial;
import com.cyvatec.node.update.FeedItem;
import com.cyvatec.node.update.FeedModule;
import com.cyvatec.node.update.Headline;
import com.cyvatec.node.update.SocialShare;
import com.cyvatec.node.update.SponsoredUpdate;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class FeedUpdatesResponse extends SocialUpdatesResponse {

    /**
     * Parsed from the "before" JSON field; separate from the numeric mBefore below, which has no
     * JSON name.
     */
    @SerializedName("before")
    Date mFeedBefore;

    @SerializedName("similar_resources")
    List<Tile> mSimilarResources;

    @SerializedName("nearby_resources")
    List<Tile> mNearbyResources;

    @SerializedName("modules")
    List<FeedModule> mModules;

    @SerializedName("headlines")
    List<Headline> mHeadlines;

    @SerializedName("editorial_posts")
    List<Editorial> mEditorials;

    @SerializedName("places")
    List<Place> mPlaces;

    @SerializedName("events")
    List<SocialEvent> mSocialEvents;

    @SerializedName("shares")
    List<SocialShare> mSocialShares;

    @SerializedName("sportscore_url")
    String mSportScoreUrl;

    @SerializedName("sponsored_posts")
    List<SponsoredUpdate> mSponsoredUpdates;
    
    /**
     * Paging bounds set by callers through the setters; 0.0 until set.
     */
    private double mBefore;
    private double mAfter;

    public double getBefore() {
        return mBefore;
    }

    public void setBefore(double before) {
        this.mBefore = before;
    }

    public double getAfter() {
        return mAfter;
    }

    public void setAfter(double after) {
        this.mAfter = after;
    }

    public Date getFeedBefore() {
        return mFeedBefore;
    }

    public String getShareMessage() {
        SocialShare socialShare = getSocialShare();
        return socialShare == null ? null : socialShare.getShareMessage();
    }

    public String getShareLabel() {
        SocialShare socialShare = getSocialShare();
        return socialShare == null ? null : socialShare.getShareLabel();
    }

    private SocialShare getSocialShare() {
        // Only the first share counts; with no shares both share getters return null.
        return NodeCollectionUtils.isNotEmpty(mSocialShares) ? mSocialShares.get(0) : null;
    }

    public String getSportScoreUrl() {
        return mSportScoreUrl;
    }

    public List<Headline> getHeadlines() {
        return mHeadlines;
    }

    public void doAfterParsing(String json) {

        // Must run first: the parent fills mFeedItems, which the rest of this method reads and
        // inserts into.
        super.doAfterParsing(json);

        // With no feed items, the tiles are not linked to places and no module is inserted.
        if (!NodeCollectionUtils.isEmpty(mFeedItems)) {

            // Events and places share one map keyed by id, so a tile can point at either kind.
            Map<String, Place> placeMap = Place.getPlaceMap(mSocialEvents, mPlaces);
            Map<String, SponsoredUpdate> sponsoredUpdateMap = SponsoredUpdate.getSponsoredUpdateMap(mSponsoredUpdates);
            Map<String, Headline> headlineMap = Headline.getHeadlineMap(mHeadlines);
            Map<String, Editorial> editorialMap = Editorial.getEditorialMap(mEditorials);

            if (NodeCollectionUtils.isNotEmpty(mSimilarResources)) {
                for (Tile tile : mSimilarResources) {
                    String resource = tile.getResource();
                    // A tile whose resource is not in the map gets a null place.
                    tile.setPlace(placeMap.get(resource));
                }
            }

            if (NodeCollectionUtils.isNotEmpty(mNearbyResources)) {
                for (Tile tile : mNearbyResources) {
                    String resource = tile.getResource();
                    tile.setPlace(placeMap.get(resource));
                }
            }

            if (NodeCollectionUtils.isNotEmpty(mModules)) {
                for (FeedModule feedModule : mModules) {

                    // Size is read again for each module because every insertion grows the list.
                    int size = mFeedItems.size();

                    // Clamps the index so a position past the end appends instead of throwing
                    // IndexOutOfBoundsException; e.g. with 5 items, position 9 becomes 5. Modules
                    // are inserted in list order, so an earlier insertion shifts the items a later
                    // module lands between.
                    int position = Math.min(size, feedModule.getPosition());
                    FeedItem.FeedItemType type = feedModule.getItemType();

                    if (type == FeedItem.FeedItemType.SIMILAR_EVENTS) {
                        // Collects the places linked to the similar tiles above, in tile order;
                        // this relies on the linking loop having run first.
                        List<Place> similarPlaces = NodeCollectionUtils.map(mSimilarResources, new NodeCollectionUtils.Function<Tile, Place>() {
                            @Override
                            public Place apply(Tile tile) {
                                return tile.getPlace();
                            }
                        });
                        feedModule.setPlaces(similarPlaces);
                        // The module itself, now holding the places, is what goes into the feed.
                        mFeedItems.add(position, feedModule);

                    } else if (type == FeedItem.FeedItemType.NEARBY_EVENTS) {
                        List<Place> nearbyPlaces = NodeCollectionUtils.map(mNearbyResources, new NodeCollectionUtils.Function<Tile, Place>() {
                            @Override
                            public Place apply(Tile tile) {
                                return tile.getPlace();
                            }
                        });
                        feedModule.setPlaces(nearbyPlaces);
                        mFeedItems.add(position, feedModule);

                    } else if (type == FeedItem.FeedItemType.WEB) {
                        // Web modules need no lookup and are inserted as they are.
                        mFeedItems.add(position, feedModule);
                    } else if (type == FeedItem.FeedItemType.SPONSORED_POST) {
                        // A sponsored module whose id is missing from the map is skipped and
                        // leaves the feed unchanged.
                        if (NodeCollectionUtils.isNotEmpty(sponsoredUpdateMap)) {
                            SponsoredUpdate sponsoredUpdate = sponsoredUpdateMap.get(feedModule.getResource());
                            if (sponsoredUpdate != null) {
                                sponsoredUpdate.setShouldAnchor(feedModule.shouldAnchor());
                                // Stores the module's raw position, not the clamped index used for
                                // insertion; e.g. position 9 in a 5-item feed is inserted at 5 but
                                // keeps 9.
                                sponsoredUpdate.setPosition(feedModule.getPosition());
                                mFeedItems.add(position, sponsoredUpdate);
                            }
                        }
                    } else if (type == FeedItem.FeedItemType.HEADLINE) {
                        Headline headline = headlineMap.get(feedModule.getResource());
                        if (headline != null) {
                            headline.setPosition(feedModule.getPosition());
                            headline.setShouldAnchor(feedModule.shouldAnchor());
                            mFeedItems.add(position, headline);
                        }
                    } else if (type == FeedItem.FeedItemType.EDITORIAL) {
                        Editorial editorial = editorialMap.get(feedModule.getResource());
                        if (editorial != null) {
                            editorial.setPosition(feedModule.getPosition());
                            editorial.setShouldAnchor(feedModule.shouldAnchor());
                            mFeedItems.add(position, editorial);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first module of the given type in parsed order, or null if none; modules that
     * doAfterParsing skipped are still found here.
     */
    public FeedModule getFeedModule(FeedItem.FeedItemType itemType) {
        if (NodeCollectionUtils.isNotEmpty(mModules)) {
            for (FeedModule feedModule : mModules) {
                if (feedModule.getItemType() == itemType) {
                    return feedModule;
                }
            }
        }

        return null;
    }

    public List<SponsoredUpdate> getSponsoredUpdates() {
        return mSponsoredUpdates;
    }
}
