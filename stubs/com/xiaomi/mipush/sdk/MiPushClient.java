/*
 * Stand-in for the MiPush SDK's client and the push service behind it (the SDK is not served):
 * registerPush computes a reg id from its input, keeps it for getRegId, and hands the app's
 * PushMessageReceiver a "register" command result by broadcast.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SET_ACCOUNT = "set-account";
    public static final String COMMAND_UNSET_ACCOUNT = "unset-account";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscibe-topic";
    public static final String COMMAND_SET_ACCEPT_TIME = "accept-time";

    public static void registerPush(Context context, String appId, String appKey) {
        String seed = appId + "/" + appKey + "/" + context.getPackageName();
        String regId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
        context.getSharedPreferences("mipush", Context.MODE_PRIVATE).edit().putString("regId", regId).apply();
        MiPushCommandMessage result = new MiPushCommandMessage(COMMAND_REGISTER, ErrorCode.SUCCESS, null,
                Collections.singletonList(regId));
        context.sendBroadcast(PushMessageReceiver.intent(context, PushMessageReceiver.COMMAND_RESULT, result));
    }

    public static String getRegId(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE).getString("regId", null);
    }
}
