/*
 * Implements MyPush for OPPO by forwarding SDK results to a JS callback. registerPush stores the
 * callback in a field, then initializes and registers with the Heytap SDK. The shared listener
 * later answers that stored callback with {token} from onRegister or {code, error} from onError. A
 * later registerPush replaces the field, so events that arrive afterwards go to the newer caller.
 */
package com.dratevik.plugin.mypush_module.oppo.push.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.dratevik.plugin.mypush_module.push.MyPush;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class MyOppoPush implements MyPush {

    private String appKey = "YOUR_OPPO_APP_KEY";
    private String appSecret = "YOUR_OPPO_APP_SECRET";

    /**
     * Written by registerPush and read by the listener on each SDK callback. It is null until the
     * first registration, and the listener then skips the reply.
     */
    private UniJSCallback callback;

    private ICallBackResultService iCallBackResultService = new ICallBackResultService() {
        @Override
        public void onRegister(int responseCode, String registerID,String packageName, String message) {
            // The token is sent whatever the response code is, so a failed registration still
            // replies with whatever registerID the SDK passes.
            Log.d("com.dratevik.plugin", String.format("on register %d ", responseCode));
            JSONObject data = new JSONObject();
            data.put("token", registerID);
            if (callback != null){
                callback.invoke(data);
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
            JSONObject data = new JSONObject();
            data.put("code", responseCode);
            data.put("error", message);
            if (callback != null){
                callback.invoke(data);
            }
        }

    };
    @Override
    public boolean registerPush(Context context, UniJSCallback callback) {
        this.callback = callback;
        if (HeytapPushManager.isSupportPush(context)) {
            // SDK debug mode is always on here, unlike MyPushHook, which passes
            // CommonConfig.DEBUG.
            HeytapPushManager.init(context,true);
            HeytapPushManager.register(context,appKey, appSecret, iCallBackResultService);
        }else {
            Log.e("com.dratevik.plugin", "oppo appKey or appSecret not configure");
        }
        // True on both branches, so for an unsupported device MyOppoPushModule sends no code-0
        // reply and the callback is not invoked.
        return true;
    }


    @Override
    public String getDeviceToken(Context context) {

        return HeytapPushManager.getRegisterID();

    }
}
