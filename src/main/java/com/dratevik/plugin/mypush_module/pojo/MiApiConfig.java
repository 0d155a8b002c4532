package com.dratevik.plugin.mypush_module.pojo;

/**
 * Xiaomi app id and app key read from the manifest meta-data.
 */
public class MiApiConfig {

    private final String appId;
    private final String appKey;

    public MiApiConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Both values are needed to register.
     */
    public boolean isValid() {
        return appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
    }
}
