/*
 * Stand-in for the HeyTap (OPPO) push SDK and the push service behind it (the SDK is not served):
 * push is supported on OPPO devices; register computes a register id from the key, secret and
 * package, keeps it for getRegisterID and reports it, or reports an error for an empty key or secret.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HeytapPushManager {

    private static boolean debug;
    private static String registerID;

    public static boolean isSupportPush(Context context) {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void init(Context context, boolean debugMode) {
        debug = debugMode;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onError(-1, "appKey or appSecret is empty", packageName, null);
            return;
        }
        String seed = appKey + "/" + appSecret + "/" + packageName;
        registerID = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
        if (debug) {
            Log.d("HeytapPush", "registered " + packageName);
        }
        callback.onRegister(0, registerID, packageName, "success");
    }

    public static String getRegisterID() {
        return registerID;
    }
}
