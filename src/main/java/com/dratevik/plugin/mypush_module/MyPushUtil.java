/*
 * Picks and instantiates the push module for the running phone by its maker. The lowercased
 * Build.MANUFACTURER is mapped to a class name, and that class is loaded by reflection so only the
 * matched vendor class is touched. Any failure yields null, which the caller treats as no push
 * support.
 */
package com.dratevik.plugin.mypush_module;

import android.os.Build;
import android.util.Log;

import com.dratevik.plugin.mypush_base.MyPushInterface;

public class MyPushUtil {
    private static String getPushModuleClass(String manufacturer){
        // Matching is exact on the lowercased maker: "HONOR" becomes "honor" and shares the Huawei
        // module, while any unlisted maker gets null.
        switch (manufacturer){
            case "huawei":
            case "honor":
                return "com.dratevik.plugin.mypush_module.huawei.MyHuaWeiPushModule";
            case "xiaomi":
                return "com.dratevik.plugin.mypush_module.mi.MyMiPushModule";
            case "vivo":
                return "com.dratevik.plugin.mypush_module.vivo.MyViVoPushModule";
            case "oppo":
                return "com.dratevik.plugin.mypush_module.oppo.MyOppoPushModule";
            default:
                return null;
        }
    }

    public  static MyPushInterface getMyPushImpl(){
        String manufacturer=Build.MANUFACTURER.toLowerCase();

        Log.i("com.dratevik.plugin",String.format("m-%s",manufacturer));
        String pushModuleClass=getPushModuleClass(manufacturer);

        if (pushModuleClass==null){
            Log.e("com.dratevik.plugin","no match push module.");
            return null;
        }

        try {
            Class<?> pushModuleClazz=Class.forName(pushModuleClass);
            // newInstance needs an accessible no-argument constructor on a concrete class;
            // otherwise the logged error branches below run and null is returned.
            Object instance=pushModuleClazz.newInstance();
            // A loaded class that does not implement MyPushInterface is also reported as null,
            // without a log line.
            return (instance instanceof MyPushInterface)?(MyPushInterface) instance:null;
        } catch (ClassNotFoundException e) {
            Log.e("com.dratevik.plugin","ok init error");
            Log.e("com.dratevik.plugin",e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("com.dratevik.plugin","ok init error a");
            Log.e("com.dratevik.plugin",e.getMessage());
        } catch (InstantiationException e) {
            Log.e("com.dratevik.plugin","ok init error b");
            Log.e("com.dratevik.plugin",e.getMessage());
        }

        return null;
    }



}
