/*
 * Enumerates the supported social providers, each with the lowercase key used in account data and
 * a base URL. The from method maps a key back to a constant, and getDisplayName gives a label that
 * defaults to the key.
 */
package com.cyvatec.node.user;

public enum SocialProvider {
	TWITTER("twitter","https://api.twitter.com") {},
	FACEBOOK("facebook", "https://graph.facebook.com") {},
	/**
	 * Constants with an overriding body supply a label that differs from their key; the others,
	 * for example TWITTER, display their key as it is.
	 */
	GPLUS("google_plus", "https://plus.google.com") {
        @Override
        public String getDisplayName() {
            return "Google+";
        }
    },
    INSTAGRAM("instagram", "http://instagram.com"),
    VKONTAKTE("vkontakte", "https://vk.com/") {
        @Override
        public String getDisplayName() {
            return "VK (VKontakte)";
        }
    },
    SINA_WEIBO("weibo", "http://www.sina.com") {
        @Override
        public String getDisplayName() {
            return "Sina Weibo";
        }
    },
    FOURSQUARE("foursquare", "https://foursquare.com") {},
    LINKEDIN("linked_in", "https://www.linkedin.com") {
	    @Override
	    public String getDisplayName() {
	        return "LinkedIn";
	    }
    };

    private static final String CALLBACK_URL = "http://auth.callback";
    private static final String AUTH_URL_FORMAT = "/auth/authenticate?provider=%s&return_url=%s";

    private final String mName;
    private final String mUrl;

    SocialProvider(String name, String url) {
        mName = name;
        mUrl = url;
    }

    public static SocialProvider from(String name) {
        // Matches the key case-insensitively, so "Twitter" returns TWITTER; null input or an
        // unknown key yields null.
        if (null != name) {
            for (SocialProvider provider : values()) {
                if (name.equalsIgnoreCase(provider.getName())) return provider;
            }
            return null;
        } else {
            return null;
        }

    }

    public String getName() {
        return mName;
    }

    public String getDisplayName() { return getName(); }
}
