/*
 * Registers with OPPO push at application start, separately from the JS-driven path in MyOppoPush.
 * The callback passed to the SDK only logs each event: the register ID from onRegister is neither
 * stored nor forwarded, and errors are logged at debug level. Registration happens only when
 * HeytapPushManager reports that the device supports push, and the SDK debug flag comes from
 * CommonConfig.DEBUG.
 */
package com.dratevik.plugin.mypush_module.oppo.hook;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.dratevik.plugin.mypush_module.CommonConfig;

public class MyPushHook {

    public static void initOppoPush(Application application){
        Context applicationContext = application.getApplicationContext();
        // Built on every call, even when push turns out to be unsupported and the listener is
        // never handed to the SDK.
        ICallBackResultService callBack = new ICallBackResultService() {
            @Override
            public void onRegister(int responseCode, String registerID,String packageName, String message) {
                // A response code of 0 is logged as success, and any other code as a failure.
                if (responseCode == 0) {
                    Log.d("com.dratevik.plugin","ok, register ok");
                }else {
                    Log.e("com.dratevik.plugin","register fail");
                }
            }
            @Override
            public void onUnRegister(int responseCode, String packageName,String message) {
                Log.d("com.dratevik.plugin", String.format("on unregister %d ", responseCode));
            }

            @Override
            public void onSetPushTime(int responseCode, String content) {
                Log.d("com.dratevik.plugin", String.format("on set push time %d - %s", responseCode, content));
            }

            @Override
            public void onGetPushStatus(final int responseCode, final int status) {
                Log.d("com.dratevik.plugin", String.format("on get push status %d - %d", responseCode, status));
            }

            @Override
            public void onGetNotificationStatus(final int responseCode, final int status) {
                Log.d("com.dratevik.plugin", String.format("on get notification status %d - %d", responseCode, status));
            }

            @Override
            public void onError(int responseCode, String message, String packageName, String extra) {
                Log.d("com.dratevik.plugin", String.format("on get error %d - %s", responseCode, message));
            }

        };
        // On a device without support, the method returns without init or register and logs
        // nothing.
        if (HeytapPushManager.isSupportPush(applicationContext)) {
            HeytapPushManager.init(applicationContext,CommonConfig.DEBUG);
            HeytapPushManager.register(applicationContext,"YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", callBack);

        }
    }
}
