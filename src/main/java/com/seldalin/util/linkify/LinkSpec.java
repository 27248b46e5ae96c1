package com.seldalin.util.linkify;

/**
 * Container to hold link info from an autolink
 */
class LinkSpec {
    /**
     * url is the link target; start and end mark its range in the text.
     */
    String url;
    int start;
    int end;
}
