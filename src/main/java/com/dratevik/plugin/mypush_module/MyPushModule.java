/*
 * Bridges uni-app JavaScript calls to a push implementation chosen for the device. The constructor
 * asks MyPushUtil for the implementation matching the phone maker and, when there is one, hands it
 * this module so the base class can reach the SDK context. Each exposed method then forwards to
 * that implementation. When none was found, methods that return a value yield null and methods
 * taking a callback never invoke it.
 */
package com.dratevik.plugin.mypush_module;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dratevik.plugin.mypush_base.BaseMyPushModule;
import com.dratevik.plugin.mypush_base.MyPushInterface;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class MyPushModule extends UniModule {

    /**
     * Null on devices whose maker has no mapped module, which is why every method checks it before
     * use.
     */
    MyPushInterface pushInterface;

    public MyPushModule() {
        super();
        Log.d("com.dratevik.plugin","ok init plugin");
        Log.d("com.dratevik.plugin", String.format("plugin build type %s", "allin"));
        pushInterface= MyPushUtil.getMyPushImpl();
        if (pushInterface !=null){
            ((BaseMyPushModule)pushInterface).setRealModule(this);
            Log.i("com.dratevik.plugin","push module init success");
        }
    }

    @UniJSMethod(uiThread = false)
    public Integer getPushPlatform(){
        if (pushInterface !=null){
            return pushInterface.getPushPlatform();
        }
        else {
            return null;
        }
    }


    /**
     * 注册第三方推送 比如 小米
     * @param callback
     */
    @UniJSMethod(uiThread = false)
    public void registerPush(UniJSCallback callback) {
        if (pushInterface !=null){
            pushInterface.registerPush(callback);
        }
    }

    /**
     * 获取通知权限状态
     * @return
     */
    @UniJSMethod(uiThread = false)
    public String getNotificatAuthStatus() {

        if (pushInterface !=null){
            return pushInterface.getNotificatAuthStatus();
        }
        else {
            return null;
        }
    }

    /**
     * 获取设备推送token
     *
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    public void getDeviceToken(UniJSCallback callback) {

        // Declared with uiThread = true, unlike the other bridged methods here, so the
        // implementation's token lookup is asked to run on the UI thread.
        if (pushInterface !=null){
            pushInterface.getDeviceToken(callback);
        }
    }
    /**
     * 设置角标数
     *
     */
    @UniJSMethod(uiThread = false)
    public void setBadgeNum(int num) {

        if (pushInterface !=null){
            pushInterface.setBadgeNum(num);
        }
    }


    /**
     * 获取启动IM 的push参数
     *
     * @return
     */
    @UniJSMethod(uiThread = false)
    public JSONObject getLaunchWFC() {
        if (pushInterface !=null){
            return pushInterface.getLaunchWFC();
        }
        else {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results reach the implementation only through this override, so
        // BaseMyPushModule.onActivityResult runs only when an implementation was loaded.
        if (pushInterface !=null){
            pushInterface.onActivityResult(requestCode, resultCode, data);
        }
    }
}
