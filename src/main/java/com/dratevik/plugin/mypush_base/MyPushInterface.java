/*
 * Declares the calls each vendor push module answers: platform id, registration and token through
 * UniJSCallback replies, notification permission status, badge count, launch payload, activity
 * results and app-start initialisation.
 */
package com.dratevik.plugin.mypush_base;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * What MyPushModule forwards to the vendor module picked for this device.
 */
public interface MyPushInterface {

    Integer getPushPlatform();

    void registerPush(UniJSCallback callback);

    String getNotificatAuthStatus();

    void getDeviceToken(UniJSCallback callback);

    void setBadgeNum(int num);

    JSONObject getLaunchWFC();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void initPush(Application application);
}
