/*
 * Bridges uni-app calls to vivo push through the PushClient singleton. registerPush initializes
 * the client with the privacy statement agreed and turns push on. When the state is accepted, it
 * fetches the reg id, replies to JS with {token} and caches it under "token" in the private
 * "mypush" prefs; every failure path replies with {code, error} instead. initPush runs at
 * application start and reads a "first" flag in the same prefs, which the OPPO module also clears.
 * That flag decides whether the privacy statement counts as agreed and whether the reg id is
 * queried and cached.
 */
package com.dratevik.plugin.mypush_module.vivo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dratevik.plugin.mypush_base.BaseMyPushModule;
import com.dratevik.plugin.mypush_base.MyPushInterface;
import com.dratevik.plugin.mypush_module.PushPlatform;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class MyViVoPushModule extends BaseMyPushModule implements MyPushInterface{
    @Override
    public Integer getPushPlatform() {
        return PushPlatform.ANDROID_PUSH_TYPE_VIVO;
    }

    @Override
    public void registerPush(UniJSCallback callback) {
        Context context = getRealModule().mUniSDKInstance.getContext();
        // A VivoPushException from initialize or checkManifest is only printed, and turnOnPush
        // below still runs.
        try {
            PushClient pushClient = PushClient.getInstance(context);
            pushClient.initialize(new PushConfig.Builder().agreePrivacyStatement(true).build());
            pushClient.checkManifest();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        // The JS callback is answered from inside this listener, never from registerPush's return.
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                Log.d("com.dratevik.plugin","turnOnPush state= " + state);
                // Only states 0 and 1002 go on to fetch the reg id. Any other state is logged and
                // answered to the JS callback with its code.
                if(state == 0 || state ==1002 ) {
                    // 后台开关推送成功
                    PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {
                        // Replies to JS first, then stores the same reg id under the "token" key
                        // that initPush also writes.
                        @Override
                        public void onSuccess(String regId) {
                            JSONObject data = new JSONObject();
                            data.put("token", regId);
                            if (callback != null){
                                callback.invoke(data);
                            }
                            SharedPreferences.Editor editor = context.getSharedPreferences("mypush", Context.MODE_PRIVATE).edit();
                            editor.putString("token", regId);
                            editor.apply();
                            Log.e("com.dratevik.plugin", "ok vivo regid is get");
                        }

                        @Override
                        public void onFail(Integer errState) {
                            JSONObject data = new JSONObject();
                            data.put("code", errState);
                            data.put("error", "get regid fail");
                            if (callback != null){
                                callback.invoke(data);
                            }
                        }
                    });
                } else {
                    // For example, state 10003 is logged with a package-name mismatch note, while
                    // the JS reply carries the raw code and a generic message.
                    String errorMessage = String.format("error code: %d", state);
                    Log.e("com.dratevik.plugin", "turnOnPush state error " + (state == 10003 ? "app包名与配置不匹配" :  errorMessage));
                    JSONObject data = new JSONObject();
                    data.put("code", state);
                    data.put("error", "turn on push fail");
                    if (callback != null){
                        callback.invoke(data);
                    }
                }
            }
        });
    }

    @Override
    public void getDeviceToken(UniJSCallback callback) {
        PushClient.getInstance(getRealModule().mUniSDKInstance.getContext()).getRegId(new IPushQueryActionListener() {
            @Override
            public void onSuccess(String regId) {
                if (callback != null){
                    // Replies with the bare reg id string; a failure is answered as in registerPush.
                    callback.invoke(regId);
                }
            }

            @Override
            public void onFail(Integer errState) {
                Log.e("com.dratevik.plugin", "get regid fail :" + errState);
                JSONObject data = new JSONObject();
                data.put("code", errState);
                data.put("error", "get regid fail");
                if (callback != null){
                    callback.invoke(data);
                }
            }
        });
    }

    @Override
    public void initPush(Application application) {
        Context context = application.getApplicationContext();
        SharedPreferences sp = application.getSharedPreferences("mypush", Context.MODE_PRIVATE);
        // Defaults to true when the key is absent, so a fresh install takes the first-run branch.
        Boolean isFirst = sp.getBoolean("first", true);
        try {
            // On first run checkManifest is skipped, and initialize still runs with the privacy
            // statement marked as not agreed.
            if(!isFirst){
                PushClient.getInstance(context).checkManifest();
            }
            PushClient.getInstance(context).initialize(new PushConfig.Builder().agreePrivacyStatement(!isFirst).build()); //用户同意时填写
        } catch (VivoPushException e) {
            e.printStackTrace();
        }

        // Later runs fetch the reg id and cache it under "token" without telling JS. A failure is
        // only logged.
        if(!isFirst){
            PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {

                @Override
                public void onSuccess(String regId) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", regId);
                    editor.apply();
                }

                @Override
                public void onFail(Integer errState) {
                    Log.e("com.dratevik.plugin", "get regid fail :" + errState);
                }
            });
        }else{
            // First run only flips the flag. The next launch therefore initializes with agreement
            // true and fetches the reg id, even if registerPush never ran.
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("first", false);
            editor.apply();
        }
    }

    @Override
    public void setBadgeNum(int badgeNum) {

    }
}
