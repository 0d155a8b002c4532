/*
 * Shared base for vendor push modules, holding the uni-app module that owns it; each method
 * reaches the Android context through that module's SDK instance. Notification status comes from
 * MyUtil, and the pending launch payload comes from the private "mypush" preferences.
 */
package com.dratevik.plugin.mypush_base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dratevik.plugin.mypush_module.util.MyUtil;

import io.dcloud.feature.uniapp.common.UniModule;

public class BaseMyPushModule {

    /**
     * Set by the owning module right after construction. Every method here dereferences it, so
     * calling one before setRealModule throws NullPointerException.
     */
    private UniModule realModule;
    public static int REQUEST_CODE = 1000;


    public UniModule getRealModule() {
        return realModule;
    }

    public void setRealModule(UniModule realModule) {
        this.realModule = realModule;
    }

    public String getNotificatAuthStatus() {

        boolean notificationEnabled = MyUtil.isNotificationEnabled(realModule.mUniSDKInstance.getContext());
        if (notificationEnabled) {
            return "authorized";
        } else {
            return "denied";
        }
    }


    public JSONObject getLaunchWFC() {

        // The entry is removed before parsing, so each payload is handed out once: a stored
        // "{\"id\":1}" returns that object and the next call returns null, and stored text that is
        // not JSON is discarded as well.
        SharedPreferences preferences = realModule.mUniSDKInstance.getContext().getSharedPreferences("mypush", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String push = preferences.getString("click_push_content", "");
        editor.remove("click_push_content");
        editor.apply();
        if (push == null || push.isEmpty()) {
            return null;
        } else {
            try {
                return JSONObject.parseObject(push);
            } catch (JSONException e) {
                Log.e("com.dratevik.plugin", "push content is not a json");
                return null;
            }
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("com.dratevik.plugin", "原生页面返回----");

        // Only results for REQUEST_CODE that carry a "respond" extra have that extra logged.
        if (requestCode == REQUEST_CODE && data != null && data.hasExtra("respond")) {
            Log.d("com.dratevik.plugin", "原生页面返回----" + data.getStringExtra("respond"));
        }
    }
}
