/*
 * Contract for a push channel: start registration with an optional script callback, and read back
 * its device token.
 */
package com.dratevik.plugin.mypush_module.push;

import android.content.Context;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public interface MyPush {

    boolean registerPush(Context context, UniJSCallback callback);

    String getDeviceToken(Context context);

}
