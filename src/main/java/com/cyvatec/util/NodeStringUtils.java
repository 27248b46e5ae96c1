package com.cyvatec.util;

public class NodeStringUtils {

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * Null-safe: two nulls are equal, null and non-null are not.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * False when either argument is null.
     */
    public static boolean containsIgnoreCase(String text, String searchText) {
        return text != null && searchText != null
                && text.toLowerCase().contains(searchText.toLowerCase());
    }
}
