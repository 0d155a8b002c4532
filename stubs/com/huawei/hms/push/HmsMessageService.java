/*
 * Stand-in for the HMS push SDK's message service (the SDK is not served): a Service whose
 * callbacks HMS Core calls; they do nothing here.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onNewToken(String token, Bundle bundle) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
