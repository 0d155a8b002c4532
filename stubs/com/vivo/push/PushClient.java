/*
 * Stand-in for the vivo push SDK's client and the push service behind it (the SDK is not served).
 * initialize records the privacy consent; turnOnPush turns push on once consent was given;
 * getRegId answers a reg id computed from the package once push is on. The state is kept in the
 * app's "vivo_push" preferences, as the service keeps it across launches.
 */
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.vivo.push.util.VivoPushException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushClient {

    private static final int STATE_NO_CONSENT = 101;
    private static final int STATE_PUSH_OFF = 102;

    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    private SharedPreferences state() {
        return context.getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
    }

    public void initialize(PushConfig config) throws VivoPushException {
        state().edit().putBoolean("agreed", config.isAgreePrivacyStatement()).apply();
    }

    public void checkManifest() throws VivoPushException {
        try {
            ActivityInfo[] receivers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            for (ActivityInfo receiver : receivers == null ? new ActivityInfo[0] : receivers) {
                if (OpenClientPushMessageReceiver.class.isAssignableFrom(Class.forName(receiver.name))) {
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new VivoPushException(e.getMessage());
        }
        throw new VivoPushException("no OpenClientPushMessageReceiver is declared");
    }

    public void turnOnPush(IPushActionListener listener) {
        boolean agreed = state().getBoolean("agreed", false);
        state().edit().putBoolean("on", agreed).apply();
        listener.onStateChanged(agreed ? 0 : STATE_NO_CONSENT);
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (state().getBoolean("on", false)) {
            byte[] seed = context.getPackageName().getBytes(StandardCharsets.UTF_8);
            listener.onSuccess(UUID.nameUUIDFromBytes(seed).toString());
        } else {
            listener.onFail(STATE_PUSH_OFF);
        }
    }
}
