/*
 * Static helpers for the push plugin that check whether notifications or a single channel are
 * enabled, open the system notification settings screen, read push keys from the app manifest's
 * meta-data into config objects, and detect MIUI through a hidden system property. The helpers
 * share no state.
 */
package com.dratevik.plugin.mypush_module.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.dratevik.plugin.mypush_module.pojo.MiApiConfig;
import com.dratevik.plugin.mypush_module.pojo.VivoApiConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MyUtil {


    /**
     * On Android 8.0 and later the answer is per channel: an empty id gives false, a missing
     * channel gives false, and a channel set to importance none counts as blocked. Older versions
     * have no channels, so the app-wide switch decides.
     */
    public static boolean isNotificationChannelEnabled(Context context, String channelId) {
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(channelId)) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = manager.getNotificationChannel(channelId);
                return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }
            return false;
        } else {
            return isNotificationEnabled(context);
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }


    /**
     * Picks the settings intent by API level because the package extras differ between 8.0 and
     * later and 5.0 to 7.1, while older versions only get the generic app details page.
     */
    public static void goToNotificationSetting(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0-7.1
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Each value stays null when its meta-data key is absent or the package cannot be found; a
     * MiApiConfig is returned in either case.
     */
    public static MiApiConfig getMiConfig(Context context)
    {
        String appId=null;
        String appKey=null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if(info.metaData.containsKey("com.xiaomi.mipush.app_id"))
            {
                appId= info.metaData.getString("com.xiaomi.mipush.app_id");
                appId=parseMiVal(appId);
            }
            if(info.metaData.containsKey("com.xiaomi.mipush.app_key"))
            {
                appKey=info.metaData.getString("com.xiaomi.mipush.app_key");
                appKey=parseMiVal(appKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return new MiApiConfig(appId,appKey);
    }

    /**
     * Strips one trailing dollar sign, so "12345$" becomes "12345"; a lone "$" is returned as is
     * because of the length check.
     */
    public static String parseMiVal(String val)
    {
        if(val.endsWith("$") && val.length()>1)
        {
            return val.substring(0,val.length()-1);
        }
        return val;
    }

    public static VivoApiConfig getVivoConfig(Context context)
    {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt yields 0 when the key is missing, so a manifest without app_id gives
            // appId "0" rather than null.
            Integer app_id=info.metaData.getInt("app_id");
            String appId=null;
            if(app_id!=null)
                appId=String.format("%d",app_id);
            String appKey=info.metaData.getString("api_key");
            String appSecret=info.metaData.getString("com.vivo.push.app_secret");

            return new VivoApiConfig(appId,appKey,appSecret);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only when the package lookup fails.
        return null;
    }

    /**
     * Reads ro.miui.ui.version.code through the hidden SystemProperties.get by reflection. Any
     * non-empty value means MIUI, while an empty value or a reflection failure gives false.
     */
    public static boolean isMIUI()
    {
        try {
            final Class<?> clz = Class.forName("android.os.SystemProperties");
            //反射通过key获取value
            final Method method = clz.getMethod("get", String.class);
            final String value = (String) method.invoke(clz, "ro.miui.ui.version.code");
            //判空
            if (value != null && !value.isEmpty()) {
                return true;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        return false;
    }
}
