package com.example.easychatgpt;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.aiastrologer.astrologychart.astrologyguide.horoscopereading";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 21;
    public static final String VERSION_NAME = "1.7.1";
}
