/*
 * Handles the push SDK's receiver events. The registration id and pass-through messages are only
 * logged, while a notification tap saves its content in the shared preferences file. The tap also
 * launches the app's entry activity with the content as an extra, as MyMiMessageReceiver does.
 */
package com.dratevik.plugin.mypush_module.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.dratevik.plugin.mypush_module.CommonConfig;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class MyVivoMessageReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onReceiveRegId(Context context, String regId) {
        super.onReceiveRegId(context, regId);
        // The id is not stored here; MyVivoPush saves it from its own getRegId listeners.
        Log.d(CommonConfig.TAG, String.format("ok receive reg id: %s", regId));

    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
        super.onTransmissionMessage(context, message);
        Log.d(CommonConfig.TAG, String.format("onTransmissionMessage: %s", message.toString()));
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        super.onNotificationMessageClicked(context, message);
        Log.d(CommonConfig.TAG, String.format("onTransmissionMessage: %s", message.toString()));
        // The content goes both to preferences and to the intent extra, under the same key.
        SharedPreferences.Editor editor = context.getSharedPreferences(CommonConfig.SPNAME, Context.MODE_PRIVATE).edit();
        editor.putString(CommonConfig.ClickNotifyContentKey, message.getContent());
        editor.apply();

        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "io.dcloud.PandoraEntry");
        intent.putExtra(CommonConfig.ClickNotifyContentKey, message.getContent());
        // NEW_TASK is required when starting an activity from a receiver context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

    }
}
