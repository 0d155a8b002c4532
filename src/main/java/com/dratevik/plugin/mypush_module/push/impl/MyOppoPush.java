/*
 * Reads an app key and secret from the manifest meta-data and, when the device supports this push
 * service, initialises it and registers with a shared listener. The listener forwards the
 * registration result or any error to the script callback saved by registerPush; all other events
 * are only logged. The callback lives in a field, so each registerPush call replaces the callback
 * that later events answer.
 */
package com.dratevik.plugin.mypush_module.push.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.dratevik.plugin.mypush_module.CommonConfig;
import com.dratevik.plugin.mypush_module.push.MyPush;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class MyOppoPush implements MyPush {

    /**
     * Set by registerPush and read by the listener; while it is null, results are dropped.
     */
    private UniJSCallback callback;

    /**
     * One listener per instance, reused by every registration made through this object.
     */
    private ICallBackResultService iCallBackResultService = new ICallBackResultService() {
        @Override
        public void onRegister(int code, String token) {
            // The token is reported whatever the code is; the code only reaches the log.
            Log.d(CommonConfig.TAG, String.format("on register %d ", code));
            JSONObject ret = new JSONObject();
            ret.put("token", token);
            if (callback != null) {
                callback.invoke(ret);
            }
        }

        @Override
        public void onUnRegister(int code) {
            Log.d(CommonConfig.TAG, String.format("on unregister %d ", code));
        }

        @Override
        public void onSetPushTime(int code, String content) {
            Log.d(CommonConfig.TAG, String.format("on set push time %d - %s", code, content));
        }

        @Override
        public void onGetPushStatus(int code, int status) {
            Log.d(CommonConfig.TAG, String.format("on get push status %d - %d", code, status));
        }

        @Override
        public void onGetNotificationStatus(int code, int status) {
            Log.d(CommonConfig.TAG, String.format("on get notification status %d - %d", code, status));
        }

        @Override
        public void onError(int code, String message) {
            Log.d(CommonConfig.TAG, String.format("on get error %d - %s", code, message));
            // Reports {code, error}, which scripts can tell apart from the {token} reply of
            // onRegister.
            JSONObject ret = new JSONObject();
            ret.put("code", code);
            ret.put("error", message);
            if (callback != null) {
                callback.invoke(ret);
            }
        }
    };

    @Override
    public boolean registerPush(Context context, UniJSCallback callback) {

        // Saved before register is called, because results reach the script only through this
        // field and not through a parameter.
        this.callback = callback;

        String appSecret = null;
        String appKey = null;
        Bundle bundle = null;

        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            bundle = applicationInfo.metaData;
            appKey = bundle.getString("com.oppo.push.app_key");
            appSecret = bundle.getString("com.oppo.push.app_secret");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A missing key, a missing secret or an unsupported device skips registration, and the
        // callback is never invoked.
        if (appKey != null && appSecret != null && HeytapPushManager.isSupportPush(context)) {
            HeytapPushManager.init(context, true);
            HeytapPushManager.register(context, appKey, appSecret, iCallBackResultService);
        } else {
            Log.e(CommonConfig.TAG, "oppo appkey or appSecret not configure");
        }

        // true regardless of whether registration actually started.
        return true;
    }

    @Override
    public String getDeviceToken(Context context) {
        // Asks the SDK directly; this channel caches nothing in preferences.
        return HeytapPushManager.getRegisterID();
    }
}
