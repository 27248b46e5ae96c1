// Stand-in for the old static FlurryAgent API (com.flurry.android); the served Flurry versions lack
// it. Not the real one: it sends nothing and only keeps what it is given.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlurryAgent {
    /** One logged event; params is null for logEvent(String). */
    public static class Event {
        public final String name;
        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }
    }

    public static String apiKey;
    public static int logLevel;
    public static boolean logEnabled;
    public static String userId;
    /** onStartSession calls minus onEndSession calls. */
    public static int openSessions;
    public static final List<Event> events = new ArrayList<>();

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void onStartSession(Context context) {
        openSessions++;
    }

    public static void onEndSession(Context context) {
        openSessions--;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void logEvent(String name) {
        events.add(new Event(name, null));
    }

    public static void logEvent(String name, Map<String, String> params) {
        events.add(new Event(name, params));
    }
}
