package com.torvelix.droid.config;

/**
 * Addresses the app talks to. The API base comes from BaseUrlManager (the current server line);
 * each outside host the code names is a setting whose default is the code's own value and which a
 * Java system property overrides (the start command and the tests point them at the local server).
 */
public class AppConfig {
    /** Host of the line-list files doman/bg.gif and doman/bg_back.gif (StartFragment). */
    public static final String ASSETS_HOST = "app.assets.host";
    /** Object storage endpoint the OSS SDK uploads to (OssUploadPresenter). */
    public static final String OSS_ENDPOINT = "app.oss.endpoint";
    /** Address of an uploaded object, host part: the post pictures and avatars stored through OssUploadPresenter. */
    public static final String UPLOAD_HOST = "app.upload.host";
    /** Host of the wap pages (WebEatFragment). */
    public static final String WAP_HOST = "app.wap.host";

    public static String getBaseUrl() {
        return BaseUrlManager.getBaseUrl();
    }

    public static String getAssetsHost() {
        return System.getProperty(ASSETS_HOST, "https://assets.example/");
    }

    public static String getOssEndpoint() {
        return System.getProperty(OSS_ENDPOINT, "https://oss-cn-hangzhou.aliyuncs.com");
    }

    public static String getUploadHost() {
        return System.getProperty(UPLOAD_HOST, "http://upload-bucket.example/");
    }

    public static String getWapHost() {
        return System.getProperty(WAP_HOST, "http://app.example/");
    }
}
