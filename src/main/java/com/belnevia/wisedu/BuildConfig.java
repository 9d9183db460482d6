package com.belnevia.wisedu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "org.apache.cordova.exampleFudan";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "360";
    public static final int VERSION_CODE = 18;
    public static final String VERSION_NAME = "4.6.1";
}
