/*
 * Holds the inputs for a token request on a separate thread: an app id, a token space, and either
 * an Android context or a JS callback, exposed through read-only getters.
 */
package com.dratevik.plugin.mypush_module.task;

import android.content.Context;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public  class HuaweiGetTokenTask extends Thread {
    private String appid;
    private String tokenSpace;
    private Context context;
    private UniJSCallback callback;

    public String getAppid() {
        return appid;
    }

    public String getTokenSpace() {
        return tokenSpace;
    }

    public UniJSCallback getCallback() {
        return callback;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Leaves callback null, so getCallback returns null for tasks built this way.
     */
    public HuaweiGetTokenTask(Context context, String appid, String tokenSpace) {
        this.appid = appid;
        this.tokenSpace = tokenSpace;
        this.context = context;
    }

    /**
     * Leaves context null, so getContext returns null for tasks built this way.
     */
    public HuaweiGetTokenTask(String appid, String tokenSpace, UniJSCallback callback) {
        this.appid = appid;
        this.tokenSpace = tokenSpace;
        this.callback = callback;
    }
}
