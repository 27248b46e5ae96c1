package com.zenmerex.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zenmerex.android.edancemusic";
    public static final String BUILD_TYPE = "store";
    public static final String FLAVOR = "edancemusic";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0.0";
    // Fields from build type: store
    public static final boolean IS_DEBUG = false;
    public static final boolean IS_DEV = false;
    public static final String BUILD_TIME = "2015-04-03T23:15Z";
    public static final String GIT_BRANCH = "";
    public static final String GIT_SHA = "";
}
