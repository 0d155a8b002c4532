package com.dratevik.plugin.mypush_module;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import io.dcloud.application.DCloudApplication;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * The JS side's part, for classes marked @LazyApplication(ON): the app starts on a device of the
 * given maker as the host starts it, and "MyPushModule" is taken by name.
 */
final class JsSide {

    static DCloudApplication start(String maker) {
        ShadowBuild.setManufacturer(maker);
        DCloudApplication app = (DCloudApplication) RuntimeEnvironment.getApplication();
        idle();
        return app;
    }

    static MyPushModule module(String maker) throws ReflectiveOperationException {
        return (MyPushModule) start(maker).requireNativePlugin("MyPushModule");
    }

    /** What the call hands its callback, or null when it hands nothing within two seconds. */
    static Object reply(Consumer<UniJSCallback> call) throws InterruptedException {
        Object[] reply = new Object[1];
        CountDownLatch replied = new CountDownLatch(1);
        call.accept(data -> {
            reply[0] = data;
            replied.countDown();
        });
        idle();
        replied.await(2, TimeUnit.SECONDS);
        idle();
        return reply[0];
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mypush", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
