package com.dratevik.plugin.mypush_module.pojo;

/**
 * vivo app id, app key and app secret read from the manifest meta-data.
 */
public class VivoApiConfig {

    private final String appId;
    private final String appKey;
    private final String appSecret;

    public VivoApiConfig(String appId, String appKey, String appSecret) {
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }
}
