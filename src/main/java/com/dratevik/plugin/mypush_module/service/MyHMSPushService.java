/*
 * Receives push SDK callbacks by extending HmsMessageService. Each override first hands the event
 * to the superclass and then writes a debug entry under the "com.dratevik.plugin" tag, so the base
 * behaviour is kept and logging only adds a trace.
 */
package com.dratevik.plugin.mypush_module.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class MyHMSPushService extends HmsMessageService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.d("com.dratevik.plugin", String.format("onMessageReceived: %s",message.toString()));
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("com.dratevik.plugin", String.format("onNewToken: %s", token));
    }

    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
        Log.d("com.dratevik.plugin", String.format("onNewToken bundle: %s", token));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("com.dratevik.plugin", String.format("onStartCommand: %d - %d",flags,startId));
        // The superclass's return value is passed through unchanged, so its restart behaviour for
        // the service stays in force.
        return super.onStartCommand(intent, flags, startId);
    }
}
