/*
 * Registers with the push SDK using the app id and key from MyUtil.getMiConfig and ignores the
 * script callback. The registration result arrives in MyMiMessageReceiver.onCommandResult instead.
 */
package com.dratevik.plugin.mypush_module.push.impl;

import android.content.Context;
import android.util.Log;

import com.dratevik.plugin.mypush_module.CommonConfig;
import com.dratevik.plugin.mypush_module.pojo.MiApiConfig;
import com.dratevik.plugin.mypush_module.push.MyPush;
import com.dratevik.plugin.mypush_module.util.MyUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class MyMiPush implements MyPush {

    @Override
    public boolean registerPush(Context context, UniJSCallback callback) {
        MiApiConfig config = MyUtil.getMiConfig(context);
        if (config == null || !config.isValid()) {
            Log.e(CommonConfig.TAG, "appid or appkey is null");
            return false;
        } else {
            MiPushClient.registerPush(context, config.getAppId(), config.getAppKey());
        }
        // Both branches return false, so success is visible only through the receiver's command
        // result.
        return false;
    }

    @Override
    public String getDeviceToken(Context context) {
        // Asks the SDK for the id rather than reading the preferences copy that the receiver
        // stores.
        return MiPushClient.getRegId(context);
    }
}
