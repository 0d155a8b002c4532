/*
 * Reads the channel's app id from the manifest meta-data, then fetches a device token on a
 * background task. The token is stored under "token" in the shared preferences file, and the
 * callback gets {token} or {error}. getDeviceToken only reads that stored value, so it returns
 * null until a fetch has succeeded. registerPush returns true even when no app id is found and
 * nothing starts.
 */
package com.dratevik.plugin.mypush_module.push.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.dratevik.plugin.mypush_module.CommonConfig;
import com.dratevik.plugin.mypush_module.push.MyPush;
import com.dratevik.plugin.mypush_module.task.HuaweiGetTokenTask;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class MyHuaweiPush implements MyPush {

    @Override
    public boolean registerPush(Context context, UniJSCallback callback) {
        String huaweiAppId = null;
        try {
            String metaAppId = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA)
                    .metaData
                    .getString("com.huawei.hms.client.appid");
            // the manifest value may carry an "appid=" prefix
            if (metaAppId != null && metaAppId.startsWith("appid=")) {
                // A value of exactly "appid=" leaves the id null, so no token is requested;
                // "appid=12345" becomes "12345".
                if (metaAppId.length() > 6) {
                    huaweiAppId = metaAppId.substring(6);
                }
            } else {
                huaweiAppId = metaAppId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing or empty id skips the token request entirely, and the callback is then never
        // invoked.
        if (huaweiAppId != null && !huaweiAppId.isEmpty()) {
            // run() reads the app id, the "HCM" token scope and the callback back through getters,
            // not through the outer parameters.
            new HuaweiGetTokenTask(huaweiAppId, "HCM", callback) {
                @Override
                public void run() {
                    try {
                        // getToken blocks until the service answers, which is why it sits inside
                        // the task's run() instead of on the caller's thread.
                        String token = HmsInstanceId.getInstance(context).getToken(getAppid(), getTokenSpace());

                        Log.e(CommonConfig.TAG, "ok get token ");

                        // The token is stored before the callback fires, so a getDeviceToken call
                        // made from the callback already sees it; apply() updates the in-memory
                        // copy at once and writes to disk later.
                        SharedPreferences.Editor editor = context.getSharedPreferences(CommonConfig.SPNAME, Context.MODE_PRIVATE).edit();
                        editor.putString("token", token);
                        editor.apply();

                        JSONObject ret = new JSONObject();
                        ret.put("token", token);
                        if (getCallback() != null) {
                            getCallback().invoke(ret);
                        }
                    } catch (ApiException e) {
                        Log.e(CommonConfig.TAG, "ok get token error " + e.getMessage());
                        e.printStackTrace();

                        // A failed request reports only {error: message}; nothing is stored, so
                        // any earlier token stays in preferences.
                        JSONObject ret = new JSONObject();
                        ret.put("error", e.getMessage());
                        if (getCallback() != null) {
                            getCallback().invoke(ret);
                        }
                    }
                }
            }.start();
        }
        // true only means registration was attempted or skipped, not that a token was obtained.
        return true;
    }

    @Override
    public String getDeviceToken(Context context) {
        // Returns the last stored token, or null; it never triggers a fetch.
        return context.getSharedPreferences(CommonConfig.SPNAME, Context.MODE_PRIVATE)
                .getString("token", null);
    }
}
