/*
 * Xiaomi implementation of MyPush: registerPush starts registration with the configured app id and
 * key, and getDeviceToken returns the registration id held by the SDK.
 */
package com.dratevik.plugin.mypush_module.mi.push.impl;

import android.content.Context;

import com.dratevik.plugin.mypush_module.push.MyPush;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class MyMiPush implements MyPush {

    @Override
    public boolean registerPush(Context context, UniJSCallback uniJSCallback) {
        MiPushClient.registerPush(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        // The real outcome arrives later through MyMiMessageReceiver.onCommandResult, so the
        // method reports false.
        return false;
    }

    @Override
    public String getDeviceToken(Context context) {
        return MiPushClient.getRegId(context);
    }
}
