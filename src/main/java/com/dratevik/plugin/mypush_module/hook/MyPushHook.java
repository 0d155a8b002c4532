/*
 * At application create, asks MyPushUtil for the vendor push module and, if it returns one, lets
 * it initialise with the Application. Sub-process creation does nothing. AppStartTest drives this
 * path.
 */
package com.dratevik.plugin.mypush_module.hook;

import android.app.Application;

import com.dratevik.plugin.mypush_base.MyPushInterface;
import com.dratevik.plugin.mypush_module.MyPushUtil;

import io.dcloud.feature.uniapp.UniAppHookProxy;

/**
 * 应用启动时的钩子：交给本机厂商的推送模块初始化
 */
public class MyPushHook implements UniAppHookProxy {

    @Override
    public void onCreate(Application application) {
        MyPushInterface pushInterface = MyPushUtil.getMyPushImpl();
        if (pushInterface != null) {
            pushInterface.initPush(application);
        }
    }

    @Override
    public void onSubProcessCreate(Application application) {
    }
}
