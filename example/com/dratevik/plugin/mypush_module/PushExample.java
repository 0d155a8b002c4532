/*
 * Runs the JS side's calls against MyPushModule on a Robolectric device whose maker comes from
 * -Dmaker, and prints each answer. It first prints the register and token replies, then for xiaomi
 * or vivo only it simulates a click on a notification and reads the launch payload twice. The
 * JsSide helpers supply app start, callback waiting and looper draining.
 */
package com.dratevik.plugin.mypush_module;

import static com.dratevik.plugin.mypush_module.JsSide.idle;
import static com.dratevik.plugin.mypush_module.JsSide.reply;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import io.dcloud.application.DCloudApplication;

/**
 * Does the JS side's part on a device of the maker given as -Dmaker: the app starts as the host
 * starts it, then "MyPushModule" is taken by name and called. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushExample {

    @Test
    public void run() throws Exception {
        // Falls back to "xiaomi" when -Dmaker is unset. The value is matched case-insensitively
        // below.
        String maker = System.getProperty("maker", "xiaomi");
        DCloudApplication app = JsSide.start(maker);
        MyPushModule push = (MyPushModule) app.requireNativePlugin("MyPushModule");
        System.out.println("maker: " + maker);
        System.out.println("getPushPlatform: " + push.getPushPlatform());
        System.out.println("getNotificatAuthStatus: " + push.getNotificatAuthStatus());
        // reply blocks up to two seconds for the callback and prints null when none arrives.
        System.out.println("registerPush -> " + reply(push::registerPush));
        System.out.println("getDeviceToken -> " + reply(push::getDeviceToken));
        System.out.println("getLaunchWFC: " + push.getLaunchWFC());
        String content = "{\"page\":\"chat\",\"id\":42}";
        if (maker.equalsIgnoreCase("xiaomi")) {
            app.sendBroadcast(PushMessageReceiver.intent(app, PushMessageReceiver.NOTIFICATION_CLICKED,
                    new MiPushMessage(content)));
        } else if (maker.equalsIgnoreCase("vivo")) {
            app.sendBroadcast(OpenClientPushMessageReceiver.intent(app,
                    OpenClientPushMessageReceiver.NOTIFICATION_CLICKED, new UPSNotificationMessage(content)));
        } else {
            // Other makers have no click intent here, so the run ends after the first block of
            // output.
            return;
        }
        // The broadcast is only queued on the main looper. Draining it lets the receiver run
        // before the payload is read.
        idle();
        System.out.println("notification clicked: " + content);
        System.out.println("getLaunchWFC: " + push.getLaunchWFC());
        // Reading twice shows whether the payload is consumed. MyPushModuleTest expects the
        // payload first and null after.
        System.out.println("getLaunchWFC: " + push.getLaunchWFC());
    }
}
