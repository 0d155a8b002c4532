/*
 * Stand-in for the MiPush SDK's receiver (the SDK is not served). The push service stand-in sends
 * ACTION to the app's package with the callback to call and its message; onReceive calls it.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String COMMAND_RESULT = "command_result";
    public static final String REGISTER_RESULT = "register_result";
    public static final String NOTIFICATION_CLICKED = "notification_clicked";
    public static final String NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String PASS_THROUGH = "pass_through";

    public static Intent intent(Context context, String callback, Serializable message) {
        return new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("callback", callback).putExtra("message", message);
    }

    /**
     * This stub's onReceive calls just the one callback named by the intent's "callback" extra and
     * casts the "message" extra to that callback's type. A missing "callback" extra throws
     * NullPointerException at the switch, and an unknown name is ignored. Nothing here calls
     * onReceiveMessage or onRequirePermissions.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra("message");
        switch (intent.getStringExtra("callback")) {
            case COMMAND_RESULT:
                onCommandResult(context, (MiPushCommandMessage) message);
                break;
            case REGISTER_RESULT:
                onReceiveRegisterResult(context, (MiPushCommandMessage) message);
                break;
            case NOTIFICATION_CLICKED:
                onNotificationMessageClicked(context, (MiPushMessage) message);
                break;
            case NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(context, (MiPushMessage) message);
                break;
            case PASS_THROUGH:
                onReceivePassThroughMessage(context, (MiPushMessage) message);
                break;
            default:
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
