/*
 * Huawei and Honor push support built on HMS. It reports the Huawei platform code and delegates
 * registration and token lookup to a MyHuaweiPush created with the module's app ID. Both
 * registerPush and initPush fetch a token on a background thread and store it under "token" in the
 * private "mypush" preferences, where getDeviceToken reads it back. Methods that use the context
 * need the owning module set first through setRealModule.
 */
package com.dratevik.plugin.mypush_module.huawei;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.dratevik.plugin.mypush_base.BaseMyPushModule;
import com.dratevik.plugin.mypush_base.MyPushInterface;
import com.dratevik.plugin.mypush_module.PushPlatform;
import com.dratevik.plugin.mypush_module.push.MyPush;
import com.dratevik.plugin.mypush_module.util.MyUtil;
import com.dratevik.plugin.mypush_module.huawei.push.impl.MyHuaweiPush;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class MyHuaWeiPushModule extends BaseMyPushModule implements MyPushInterface {

    //华为推送类
    private MyPush myPush;

    /* 申请Push Token时使用的App ID */
    private final String appId = "YOUR_HMS_APP_ID";
    public MyHuaWeiPushModule() {
        myPush = new MyHuaweiPush(appId);
    }

    @Override
    public Integer getPushPlatform() {
        return PushPlatform.ANDROID_PUSH_TYPE_HUAWEI;
    }

    /**
     *  注册华为推送服务
     *
     * @param callback
     */
    @Override
    public void registerPush(UniJSCallback callback) {
        boolean registerPush = false;
        Context context = getRealModule().mUniSDKInstance.getContext();

        // Opening notification settings does not wait for the user; registration continues
        // immediately, whatever the user chooses there.
        if (!MyUtil.isNotificationEnabled(context)) {
            MyUtil.goToNotificationSetting(context);
        }

        try {
            if (myPush != null) {
                registerPush = myPush.registerPush(context, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback {"code":0} is sent only if myPush is null or registerPush threw, because
        // MyHuaweiPush.registerPush returns true and reports to the callback itself from its
        // thread.
        if (callback != null && !registerPush) {
            JSONObject data = new JSONObject();
            data.put("code", 0);
            callback.invoke(data);
        }

        // The "first" flag is written false after every registration attempt, whether or not a
        // token is later obtained.
        SharedPreferences preferences = context.getSharedPreferences("mypush", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("first", false);
        editor.apply();
    }

    @Override
    public void getDeviceToken(UniJSCallback callback) {
        // Returns whatever token is already stored, or null if no fetch has finished, so calling
        // this right after registerPush can give null.
        String token=myPush.getDeviceToken(getRealModule().mUniSDKInstance.getContext());
        if (callback!=null){
            callback.invoke(token);
        }
    }

    /**
     * Badge counts are not applied on this platform; the call does nothing.
     */
    @Override
    public void setBadgeNum(int num) {

    }

    @Override
    public void initPush(final Application application) {
        // The token request runs off the calling thread and its failures are only logged. A
        // successful result overwrites any token that registerPush stored.
        new Thread() {
            @Override
            public void run() {
                try {
                    String token = HmsInstanceId.getInstance(application).getToken(appId, "HMS");
                    Log.e("com.dratevik.plugin","ok get token");
                    SharedPreferences preferences = application.getSharedPreferences("mypush", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", token);
                    editor.apply();
                } catch (ApiException e) {
                    Log.e("com.dratevik.plugin","api exception, ok get token error "+e.getMessage());
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.e("com.dratevik.plugin","get token error "+e.getMessage());
                    e.printStackTrace();
                }

            }
        }.start();
    }
}
