package com.dratevik.plugin.mypush_module.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * Each callback runs the base class handling first, then logs under the plugin tag.
 */
public class MyHMSPushService extends HmsMessageService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.d("com.dratevik.plugin", String.format("onMessageReceived: %s",message.toString()));
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d("com.dratevik.plugin", String.format("onNewToken: %s", s));
    }

    @Override
    public void onNewToken(String s, Bundle bundle) {
        super.onNewToken(s, bundle);
        Log.d("com.dratevik.plugin", String.format("onNewToken bundle: %s", s));
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i1) {
        Log.d("com.dratevik.plugin", String.format("onStartCommand: %d - %d",i,i1));
        // Returns the base result, so the service's restart behaviour is the base class's.
        return super.onStartCommand(intent, i, i1);
    }
}
