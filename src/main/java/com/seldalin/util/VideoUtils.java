/*
 * Classifies video links: direct links by file extension, and YouTube links by host or embed path.
 * It also pulls a YouTube video id either from an embed path or from the "v" query parameter.
 */
package com.seldalin.util;

import android.net.Uri;
import android.text.TextUtils;

public class VideoUtils {

    private static final String YOUTUBE_SCHEME = "youtube.com";
    public static final String PATTERN_EMBED = "youtube.com/embed/";
    public static final String[] VIDEO_EXTENSIONS = new String[] { ".mp4", ".3gp" };

    /**
     * Matching is case-sensitive, so ".MP4" does not count. Empty or null content is always false.
     */
    public static boolean isDirectVideoLink(String content) {
        boolean isVideoUri = false;

        for (String videoExt : VIDEO_EXTENSIONS) {
            if (!TextUtils.isEmpty(content) && hasExtension(content, videoExt)) {
                isVideoUri = true;
                break;
            }
        }

        return isVideoUri;
    }

    /**
     * Checks the whole string and also the part before the first "?". For example, "a/b.mp4?x=1"
     * gives the path "a/b.mp4", which matches. A "?" at index 0 leaves path empty.
     */
    private static boolean hasExtension(String content, String ext) {
        String path = "";
        if (content.indexOf("?") > 0) {
            path = content.substring(0, content.indexOf("?"));
        }

        return (content.endsWith(ext) || path.endsWith(ext));
    }

    public static boolean isYoutubeUrl(String url) {
        boolean isYoutubeUrl = false;

        if(!StringUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (host != null && host.toLowerCase().endsWith(YOUTUBE_SCHEME)) {
                isYoutubeUrl = true;
            }
        }

        return isYoutubeUrl;
    }

    public static boolean isYoutubeEmbedUrl(String url) {
        return url != null && url.contains(PATTERN_EMBED);
    }

    /**
     * Expects a URL that passes isYoutubeEmbedUrl. Everything after the embed path is returned,
     * including any query string: ".../youtube.com/embed/abc?x=1" gives "abc?x=1".
     */
    public static String getVideoIdFromEmbedVideoUrl(String url) {
        if (url == null) {
            return null;
        }

        return url.substring(url.indexOf(PATTERN_EMBED) + PATTERN_EMBED.length());
    }

    public static String getVideoIdFromUrlParam(String url) {
        String videoId = null;
        if (!StringUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // Returns null when there is no "v" parameter.
            videoId =  uri.getQueryParameter("v");
        }

        return videoId;
    }
}
