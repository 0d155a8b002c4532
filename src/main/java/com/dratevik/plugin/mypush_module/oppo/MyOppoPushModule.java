/*
 * Bridges uni-app JS calls to OPPO push. registerPush opens the system notification settings when
 * notifications are off, then hands registration to a MyOppoPush instance. It replies with code 0
 * itself only if that instance is missing, throws, or returns false. Otherwise MyOppoPush answers
 * the same callback later with the token or an error. Registration at application start goes
 * through MyPushHook instead, and the device token is read from the OPPO push manager through
 * MyOppoPush.
 */
package com.dratevik.plugin.mypush_module.oppo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.dratevik.plugin.mypush_base.BaseMyPushModule;
import com.dratevik.plugin.mypush_base.MyPushInterface;
import com.dratevik.plugin.mypush_module.PushPlatform;
import com.dratevik.plugin.mypush_module.push.MyPush;
import com.dratevik.plugin.mypush_module.util.MyUtil;
import com.dratevik.plugin.mypush_module.oppo.hook.MyPushHook;
import com.dratevik.plugin.mypush_module.oppo.push.impl.MyOppoPush;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class MyOppoPushModule extends BaseMyPushModule implements MyPushInterface{
    public static int REQUEST_CODE = 1000;
    /**
     * One MyOppoPush per module. It keeps the callback from the latest registerPush call, so later
     * SDK events are answered to that caller.
     */
    private MyPush myPush = new MyOppoPush();

    @Override
    public Integer getPushPlatform() {
        return PushPlatform.ANDROID_PUSH_TYPE_OPPO;
    }

    @Override
    public void registerPush(UniJSCallback callback) {
        Context context = getRealModule().mUniSDKInstance.getContext();
        if(!MyUtil.isNotificationEnabled(context)){
            MyUtil.goToNotificationSetting(context);
        }
        boolean res = false;
        try {
            if(myPush != null){
                res = myPush.registerPush(context, callback);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // MyOppoPush.registerPush returns true on both of its branches, so this fallback reply
        // only fires when that call throws.
        if (callback != null && !res){
            JSONObject result = new JSONObject();
            result.put("code", 0);
            callback.invoke(result);
        }

        // Clears the "first" flag in the shared private "mypush" prefs that the vivo
        // initPush reads. It is written after every attempt, including failed ones.
        SharedPreferences sp = context.getSharedPreferences("mypush", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("first", false);
        editor.apply();
    }

    @Override
    public String getNotificatAuthStatus() {
        // Maps the system notification switch to one of the two strings returned to JS.
        boolean flag = MyUtil.isNotificationEnabled(getRealModule().mWXSDKInstance.getContext());
        return flag ? "authorized" : "denied";
    }

    @Override
    public void getDeviceToken(UniJSCallback callback) {
        if (myPush != null){
            // Returns the register ID the OPPO SDK holds. Nothing is sent to the callback when
            // myPush is null.
            String deviceToken = myPush.getDeviceToken(getRealModule().mUniSDKInstance.getContext());
            if (callback != null){
                callback.invoke(deviceToken);
            }
        }
    }

    @Override
    public void initPush(Application application) {
        MyPushHook.initOppoPush(application);
    }

    @Override
    public void setBadgeNum(int badgeNum) {

    }
}
