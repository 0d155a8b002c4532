/*
 * Fetches and caches the HMS push token for one app ID. registerPush starts a background thread
 * that requests the token, saves it under "token" in the private "mypush" preferences and passes
 * it to the JavaScript callback. getDeviceToken reads that saved value synchronously.
 */
package com.dratevik.plugin.mypush_module.huawei.push.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.dratevik.plugin.mypush_module.push.MyPush;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class MyHuaweiPush implements MyPush {

    private final String appId;
    public MyHuaweiPush(String appId) {
        this.appId = appId;
    }

    @Override
    public boolean registerPush(final Context context, final UniJSCallback callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    Log.e("com.dratevik.plugin","ok get token ");
                    SharedPreferences preferences = context.getSharedPreferences("mypush", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // The token is saved before the callback fires, so a getDeviceToken call made
                    // once JavaScript receives the token already sees it.
                    editor.putString("token", token);
                    editor.apply();
                    JSONObject data = new JSONObject();
                    data.put("token", token);
                    if (callback != null) {
                        callback.invoke(data);
                    }
                } catch (ApiException e) {
                    Log.e("com.dratevik.plugin", "module get token error " + e.getMessage());
                    e.printStackTrace();
                    JSONObject data = new JSONObject();
                    data.put("error", e.getMessage());
                    if (callback != null) {
                        callback.invoke(data);
                    }
                }

            }
        }.start();

        return true;
    }

    @Override
    public String getDeviceToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("mypush", Context.MODE_PRIVATE);
        // Null when no token has been saved yet.
        return preferences.getString("token", null);
    }
}
