/*
 * Assigns the integer codes 1 to 6 to the six supported push channels, as constants that any
 * implementing class inherits.
 */
package com.dratevik.plugin.mypush_module;

public interface PushPlatform {

    public static final int ANDROID_PUSH_TYPE_XIAOMI = 1;
    public static final int ANDROID_PUSH_TYPE_HUAWEI = 2;
    public static final int ANDROID_PUSH_TYPE_MEIZU = 3;
    public static final int ANDROID_PUSH_TYPE_VIVO = 4;
    public static final int ANDROID_PUSH_TYPE_OPPO = 5;
    public static final int ANDROID_PUSH_TYPE_FCM = 6;


}
