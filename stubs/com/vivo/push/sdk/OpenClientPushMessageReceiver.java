/*
 * Stand-in for the vivo push SDK's receiver (the SDK is not served). The push service stand-in
 * sends ACTION to the app's package with the callback to call and its message; onReceive calls it.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

import java.io.Serializable;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";
    public static final String REG_ID = "reg_id";
    public static final String TRANSMISSION = "transmission";
    public static final String NOTIFICATION_CLICKED = "notification_clicked";

    public static Intent intent(Context context, String callback, Serializable message) {
        return new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("callback", callback).putExtra("message", message);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra("message");
        switch (intent.getStringExtra("callback")) {
            case REG_ID:
                onReceiveRegId(context, (String) message);
                break;
            case TRANSMISSION:
                onTransmissionMessage(context, (UnvarnishedMessage) message);
                break;
            case NOTIFICATION_CLICKED:
                onNotificationMessageClicked(context, (UPSNotificationMessage) message);
                break;
            default:
                break;
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
