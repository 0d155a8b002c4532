/*
 * Hooks application start-up so that Xiaomi push registers only on launches after the user has
 * gone through registerPush once. onCreate loads the "mypush" preferences and reads the "first"
 * flag. initMiPush then registers only when that flag is false. MyMiPushModule.registerPush is
 * what clears the flag, so on a fresh install registration waits for the JS call.
 */
package com.dratevik.plugin.mypush_module.mi.hook;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.xiaomi.mipush.sdk.MiPushClient;

import io.dcloud.feature.uniapp.UniAppHookProxy;

/**
 * 应用启动时的钩子，用于初始化推送
 */
public class MyPushHook implements UniAppHookProxy {


    private boolean isFirst;
    private ApplicationInfo ai;
    private SharedPreferences sp;

    @Override
    public void onCreate(Application application) {
        sp = application.getSharedPreferences("mypush", Context.MODE_PRIVATE);
        // 读取 metaData 需要 PackageManager.GET_META_DATA
        try {
            // If the package lookup fails, the exception is only printed, ai stays null and
            // start-up continues.
            ai = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Defaults to true, so an install with no stored flag skips registration here.
        isFirst = sp.getBoolean("first", true);
        initMiPush(application);
    }

    /**
     * Sub-processes get no push initialisation.
     */
    @Override
    public void onSubProcessCreate(Application application) {
    }

    /**
     * 初始化小米推送
     *
     * @param application 应用
     */
    private void initMiPush(Application application) {
        if (!isFirst) {
            MiPushClient.registerPush(application.getApplicationContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }
    }

}
