/*
 * Initialises the push client with the privacy statement accepted, turns push on and, when the
 * reported state counts as success, fetches the registration id. The id goes to the script
 * callback as {token} and into the shared preferences file under "token"; failures reach the
 * callback as {code, error}. getDeviceToken starts a new asynchronous fetch but returns the stored
 * value at once, so a fresh id shows up only on a later call.
 */
package com.dratevik.plugin.mypush_module.push.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dratevik.plugin.mypush_module.CommonConfig;
import com.dratevik.plugin.mypush_module.push.MyPush;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class MyVivoPush implements MyPush {

    @Override
    public boolean registerPush(Context context, UniJSCallback callback) {
        // An initialization failure is printed and returns false, without turning push on.
        try {
            PushClient pushClient = PushClient.getInstance(context);
            PushConfig config = new PushConfig.Builder().agreePrivacyStatement(true).build();
            pushClient.initialize(config);
            // checkManifest runs inside the same try, so a VivoPushException from it also ends in
            // false.
            pushClient.checkManifest();
        } catch (VivoPushException e) {
            e.printStackTrace();
            return false;
        }

        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {

                Log.d(CommonConfig.TAG, "turnOnPush state= " + state);

                // States 0 and 1002 are both treated as success and lead to the id fetch.
                if (state == 0 || state == 1002) {
                    // 获取RegId
                    PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {
                        @Override
                        public void onSuccess(String regId) {
                            // Here the callback fires before the id is saved, the reverse of the
                            // order in MyHuaweiPush.
                            JSONObject ret = new JSONObject();
                            ret.put("token", regId);
                            if (callback != null) {
                                callback.invoke(ret);
                            }
                            SharedPreferences.Editor editor = context.getSharedPreferences(CommonConfig.SPNAME, Context.MODE_PRIVATE).edit();
                            editor.putString("token", regId);
                            editor.apply();

                            Log.e(CommonConfig.TAG, "ok vivo regid is get");
                        }

                        @Override
                        public void onFail(Integer errState) {
                            // The failing state becomes the code; the error text is fixed.
                            JSONObject ret = new JSONObject();
                            ret.put("code", errState);
                            ret.put("error", "get regid fail");
                            if (callback != null) {
                                callback.invoke(ret);
                            }
                        }
                    });
                } else {
                    // Any other state is logged and answered to the callback with its code.
                    String err = String.format("error code: %d", state);
                    // State 10003 gets its own log text, but the callback still receives only the
                    // state and the generic message.
                    if (state == 10003) {
                        err = "app包名与配置不匹配";
                    }
                    Log.e(CommonConfig.TAG, "turnOnPush state error " + err);
                    JSONObject ret = new JSONObject();
                    ret.put("code", state);
                    ret.put("error", "turn on push fail");
                    if (callback != null) {
                        callback.invoke(ret);
                    }
                }
            }
        });
        // true means turning push on was requested; the outcome arrives only through the callback.
        return true;
    }

    @Override
    public String getDeviceToken(Context context) {
        // Refreshes the stored id in the background; this call's return value never reflects that
        // refresh.
        PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {
            @Override
            public void onSuccess(String regId) {
                SharedPreferences.Editor editor = context.getSharedPreferences(CommonConfig.SPNAME, Context.MODE_PRIVATE).edit();
                editor.putString("token", regId);
                editor.apply();
            }

            @Override
            public void onFail(Integer errState) {
                Log.e(CommonConfig.TAG, "get regid fail :" + errState);
            }
        });
        // Returns the value stored by an earlier fetch, or null if none has succeeded.
        return context.getSharedPreferences(CommonConfig.SPNAME, Context.MODE_PRIVATE)
                .getString("token", null);
    }
}
