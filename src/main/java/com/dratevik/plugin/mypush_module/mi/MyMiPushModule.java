/*
 * Bridges the uni-app JS layer to Xiaomi push. Each JS-facing method takes its context from the
 * owning uni SDK instance and delegates to the MyMiPush held in myPush. registerPush may first
 * open the notification settings, then registers. When the delegate reports false, it calls back
 * to JS with code 0. Afterwards it clears the "first" flag in the "mypush" preferences, which
 * MyPushHook reads at start-up to decide whether to register on launch.
 */
package com.dratevik.plugin.mypush_module.mi;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.dratevik.plugin.mypush_base.BaseMyPushModule;
import com.dratevik.plugin.mypush_base.MyPushInterface;
import com.dratevik.plugin.mypush_module.PushPlatform;
import com.dratevik.plugin.mypush_module.push.MyPush;
import com.dratevik.plugin.mypush_module.util.MyUtil;
import com.dratevik.plugin.mypush_module.mi.push.impl.MyMiPush;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class MyMiPushModule extends BaseMyPushModule implements MyPushInterface {

    private MyPush myPush;

    public MyMiPushModule() {
        myPush = new MyMiPush();
    }

    @Override
    public Integer getPushPlatform() {
        return PushPlatform.ANDROID_PUSH_TYPE_XIAOMI;
    }

    @Override
    public void registerPush(UniJSCallback uniJSCallback) {
        Context context = getRealModule().mUniSDKInstance.getContext();
        /* 如果没有打开通知权限，则先跳到权限开启设置项 */
        if (!MyUtil.isNotificationEnabled(context)) {
            MyUtil.goToNotificationSetting(context);
        }
        // Starts false, so an exception or a null myPush also ends in the code 0 callback below.
        boolean isResult = false;
        try {
            /* 注册推送服务 */
            if (null != myPush) {
                isResult = myPush.registerPush(context, uniJSCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != uniJSCallback) {
            // MyMiPush.registerPush always returns false, so with this delegate every call with a
            // callback receives {"code": 0}.
            if (!isResult) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", 0);
                uniJSCallback.invoke(jsonObject);
            }
        }
        // 停止引导用户开启通知
        SharedPreferences sp = context.getSharedPreferences("mypush",
                Context.MODE_PRIVATE);
        // Once "first" is false, the next application start registers automatically in
        // MyPushHook.initMiPush.
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("first", false);
        editor.apply();
    }

    @Override
    public void getDeviceToken(UniJSCallback uniJSCallback) {
        if (null != myPush) {
            Context context = getRealModule().mUniSDKInstance.getContext();
            // Whatever getRegId returns is passed straight to JS with no check.
            String deviceToken = myPush.getDeviceToken(context);
            if (null != uniJSCallback) {
                uniJSCallback.invoke(deviceToken);
            }
        }
    }

    /**
     * Deliberately empty, so JS calls to set the badge have no effect on this platform.
     */
    @Override
    public void setBadgeNum(int badgeNum) {
        // 小米通知栏角标暂时无法设置
    }

    /**
     * Registers directly with the application, without consulting the "first" flag that MyPushHook
     * checks.
     */
    @Override
    public void initPush(Application application) {
        // 注册push服务（appId和appKey在开发者站点获取）
        MiPushClient.registerPush(application, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
    }


}
