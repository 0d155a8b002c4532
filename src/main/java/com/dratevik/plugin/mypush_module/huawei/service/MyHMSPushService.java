/*
 * Receives HMS push events by extending HmsMessageService and writes each one to the debug log
 * under the "com.dratevik.plugin" tag. The message and token callbacks pass the event to the
 * superclass first and then log it. onStartCommand logs the start flags and id and then delegates.
 * No state is kept and nothing is forwarded to the rest of the plugin.
 */
package com.dratevik.plugin.mypush_module.huawei.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * 运行于 HMS（HUAWEI Mobile Services）上的消息推送 service，继承自 HmsMessageService
 */
public class MyHMSPushService extends HmsMessageService {

    // 收到推送消息时回调
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("com.dratevik.plugin", String.format("onMessageReceived: %s", remoteMessage.toString()));
    }

    @Override
    public void onNewToken(String huaweiToken) {
        super.onNewToken(huaweiToken);
        Log.d("com.dratevik.plugin", String.format("onNewToken: %s", huaweiToken));

    }

    @Override
    public void onNewToken(String huaweiToken, Bundle bundle) {
        super.onNewToken(huaweiToken, bundle);
        // This overload logs only the token; the bundle's contents are never written out.
        Log.d("com.dratevik.plugin", String.format("onNewToken bundle: %s", huaweiToken));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("com.dratevik.plugin", String.format("onStartCommand: %d - %d", flags, startId));
        // Returns the superclass's restart mode unchanged, so logging does not alter how the
        // service is restarted.
        return super.onStartCommand(intent, flags, startId);
    }
}
