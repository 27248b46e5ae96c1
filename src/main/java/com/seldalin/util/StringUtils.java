package com.seldalin.util;

import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class StringUtils {

    private static final String UTF_8 = "UTF-8";

    /**
     * Null counts as empty. CharSequence covers both String and Editable.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * False for null, empty or whitespace-only text.
     */
    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() != 0;
    }

    /**
     * URL-encodes as UTF-8, e.g. "a b/c" gives "a+b%2Fc".
     */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, UTF_8);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, UTF_8);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The extension without the dot, e.g. "jpg" for "http://a/b.jpg?c=1"; "" when there is none.
     */
    public static String getFileExtension(String url) {
        return MimeTypeMap.getFileExtensionFromUrl(url);
    }

    public static String upperCase(String text) {
        return text.toUpperCase();
    }

    public static String lowerCase(String text) {
        return text.toLowerCase();
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String fromStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IOUtils.copyStream(in, out);
        return out.toString(UTF_8);
    }
}
