/*
 * Robolectric tests of MyPushModule's JS-facing calls per maker. They cover platform numbers,
 * register and token replies, notification permission status and the settings screen, and the
 * one-shot launch payload from a clicked notification. They also cover activity results and the
 * Huawei and vivo failure replies. Most tests start the app through JsSide so the hook has already
 * run. logged is shared with the other test classes and searches Robolectric's log under the
 * "com.dratevik.plugin" tag.
 */
package com.dratevik.plugin.mypush_module;

import static com.dratevik.plugin.mypush_module.JsSide.idle;
import static com.dratevik.plugin.mypush_module.JsSide.module;
import static com.dratevik.plugin.mypush_module.JsSide.prefs;
import static com.dratevik.plugin.mypush_module.JsSide.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dratevik.plugin.mypush_module.huawei.push.impl.MyHuaweiPush;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import io.dcloud.application.DCloudApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyPushModuleTest {

    static boolean logged(String message) {
        // Compares whole messages with equals, so a line with extra text does not match.
        return ShadowLog.getLogsForTag("com.dratevik.plugin").stream().anyMatch(item -> message.equals(item.msg));
    }

    @Test
    public void getPushPlatformAnswersTheMakersPlatform() {
        // The arrays pair by index: Xiaomi 1, HUAWEI and HONOR both 2, vivo 4, OPPO 5, and samsung
        // null.
        String[] makers = {"Xiaomi", "HUAWEI", "HONOR", "vivo", "OPPO", "samsung"};
        Integer[] platforms = {1, 2, 2, 4, 5, null};
        for (int i = 0; i < makers.length; i++) {
            ShadowBuild.setManufacturer(makers[i]);
            // A fresh module is built after each manufacturer change, so every answer reflects the
            // current maker. The maker name labels any failure.
            assertEquals(makers[i], platforms[i], new MyPushModule().getPushPlatform());
        }
    }

    /** Registers on the maker's module, which answers {"token": ...}; getDeviceToken then answers it. */
    private static String registeredToken(String maker) throws Exception {
        MyPushModule push = module(maker);
        String token = ((JSONObject) reply(push::registerPush)).getString("token");
        assertNotNull(token);
        // getDeviceToken answers the bare string, while registerPush answers a JSONObject, hence
        // the two kinds of comparison.
        assertEquals(token, reply(push::getDeviceToken));
        // "first" defaults to true when absent, so registration must have stored false.
        assertFalse(prefs().getBoolean("first", true));
        return token;
    }

    @Test
    public void huaweiRegistersFromItsThreadAndAnswersTheToken() throws Exception {
        registeredToken("HUAWEI");
    }

    @Test
    public void xiaomiAnswersAtOnceAndItsReceiverCachesTheRegId() throws Exception {
        MyPushModule push = module("Xiaomi");
        // Xiaomi replies with code 0 rather than a token. The token arrives separately through its
        // receiver, so it is read from prefs.
        assertEquals(0, ((JSONObject) reply(push::registerPush)).getIntValue("code"));
        String token = prefs().getString("token", null);
        assertNotNull(token);
        assertEquals(token, reply(push::getDeviceToken));
        assertFalse(prefs().getBoolean("first", true));
    }

    @Test
    public void oppoRegistersAndAnswersTheRegisterId() throws Exception {
        registeredToken("OPPO");
    }

    @Test
    public void vivoTurnsPushOnAndCachesTheRegId() throws Exception {
        assertEquals(registeredToken("vivo"), prefs().getString("token", null));
    }

    @Test
    public void notificationsOffAreDeniedAndRegisterOpensTheirSettings() throws Exception {
        MyPushModule push = module("Xiaomi");
        // Robolectric's NotificationManager starts with notifications enabled.
        assertEquals("authorized", push.getNotificatAuthStatus());
        notificationsEnabled(false);
        assertEquals("denied", push.getNotificatAuthStatus());
        // With notifications off, registerPush must start the app-notification settings screen.
        // reply gives up after two seconds if no callback comes.
        reply(push::registerPush);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
    }

    @Test
    public void oppoAnswersTheAuthStatusItself() throws Exception {
        MyPushModule push = module("OPPO");
        assertEquals("authorized", push.getNotificatAuthStatus());
        notificationsEnabled(false);
        assertEquals("denied", push.getNotificatAuthStatus());
    }

    /**
     * The NotificationManagerCompat stub reads areNotificationsEnabled from this same platform
     * manager, so flipping the shadow changes what the module sees.
     */
    private static void notificationsEnabled(boolean enabled) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(enabled);
    }

    @Test
    public void aClickedNotificationIsLaunchedOnceAndOpensTheEntry() throws Exception {
        DCloudApplication app = JsSide.start("Xiaomi");
        MyPushModule push = (MyPushModule) app.requireNativePlugin("MyPushModule");
        assertNull(push.getLaunchWFC());
        // One Xiaomi click and one vivo click, both sent to this app. Each vendor's receiver must
        // feed the same launch payload.
        Intent[] clicks = {
            PushMessageReceiver.intent(app, PushMessageReceiver.NOTIFICATION_CLICKED, new MiPushMessage("{\"id\":1}")),
            OpenClientPushMessageReceiver.intent(app, OpenClientPushMessageReceiver.NOTIFICATION_CLICKED,
                    new UPSNotificationMessage("{\"id\":2}"))};
        // id runs 1 to 2 and picks clicks[id - 1], so each payload is expected to carry its own
        // id.
        for (int id = 1; id <= clicks.length; id++) {
            app.sendBroadcast(clicks[id - 1]);
            idle();
            assertEquals(id, push.getLaunchWFC().getIntValue("id"));
            // The second read is null, so one read consumes the payload.
            assertNull(push.getLaunchWFC());
            // Each click also opens io.dcloud.PandoraEntry carrying the raw JSON text as the
            // click_push_content extra.
            Intent entry = shadowOf(app).getNextStartedActivity();
            assertEquals("io.dcloud.PandoraEntry", entry.getComponent().getClassName());
            assertEquals("{\"id\":" + id + "}", entry.getStringExtra("click_push_content"));
        }
        // Writing straight to prefs shows getLaunchWFC reads click_push_content from there. Text
        // that is not JSON gives null and a log line instead of an exception.
        prefs().edit().putString("click_push_content", "not json").commit();
        assertNull(push.getLaunchWFC());
        assertTrue(logged("push content is not a json"));
    }

    @Test
    public void onActivityResultLogsTheRespondExtraAndTakesBackWithoutOne() throws Exception {
        MyPushModule push = module("Xiaomi");
        push.onActivityResult(1000, 0, new Intent().putExtra("respond", "ok"));
        assertTrue(logged("原生页面返回----ok"));
        // A null Intent must not throw. The test has no assertion after this call, so passing
        // means no exception.
        push.onActivityResult(1000, 0, null);
    }

    @Test
    public void huaweiAnswersAnErrorWhenTheTokenCallFails() throws Exception {
        Context context = JsSide.start("HUAWEI");
        // An empty app id makes the HmsInstanceId stub throw ApiException("app id is empty"). The
        // module must report that message under "error".
        JSONObject reply = (JSONObject) reply(callback -> new MyHuaweiPush("").registerPush(context, callback));
        assertEquals("app id is empty", reply.getString("error"));
    }

    @Test
    public void vivoTokenBeforePushIsOnAnswersTheFailure() throws Exception {
        MyPushModule push = module("vivo");
        // 102 is what the vivo PushClient stub's getRegId reports while push is not on. No
        // registerPush ran first here.
        assertEquals(102, ((JSONObject) reply(push::getDeviceToken)).getIntValue("code"));
    }
}
