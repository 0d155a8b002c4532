/*
 * Starts the app as a given maker through JsSide.start, which runs the plug-in hook, and checks
 * what each vendor module left behind. That is a token cached in the "mypush" preferences, the
 * Xiaomi reg id, an OPPO log line, or, for vivo, nothing until registerPush.
 */
package com.dratevik.plugin.mypush_module;

import static com.dratevik.plugin.mypush_module.JsSide.module;
import static com.dratevik.plugin.mypush_module.JsSide.prefs;
import static com.dratevik.plugin.mypush_module.JsSide.reply;
import static com.dratevik.plugin.mypush_module.MyPushModuleTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.dratevik.plugin.mypush_module.hook.MyPushHook;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Starting the app runs, through the plug-in's hook, the initPush of the module picked for the maker.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {

    @Test
    public void huaweiCachesItsTokenAtStart() throws Exception {
        JsSide.start("HUAWEI");
        // start only drains the main looper, so a token written from another thread can arrive
        // later. The loop waits at most 100 × 20 ms = 2 s and stops once the token appears.
        for (int i = 0; i < 100 && prefs().getString("token", null) == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(prefs().getString("token", null));
    }

    @Test
    public void xiaomiRegistersAtStart() {
        JsSide.start("Xiaomi");
        assertNotNull(prefs().getString("token", null));
        // The cached token must be the very reg id the Xiaomi client reports.
        assertEquals(MiPushClient.getRegId(RuntimeEnvironment.getApplication()), prefs().getString("token", null));
    }

    @Test
    public void oppoRegistersAtStart() {
        JsSide.start("OPPO");
        assertTrue(logged("ok, register ok"));
    }

    @Test
    public void vivoWithholdsConsentOnTheFirstLaunchAndRefreshesTheRegIdLater() throws Exception {
        MyPushModule push = module("vivo");
        // getBoolean defaults to true, so this passes only if start stored first=false.
        assertFalse(prefs().getBoolean("first", true));
        assertNull(prefs().getString("token", null));
        String token = ((JSONObject) reply(push::registerPush)).getString("token");
        // Removing the token and running the hook again acts as a second launch. The vivo
        // PushClient stub derives the reg id from the package alone, so the refreshed token equals
        // the one registerPush gave.
        prefs().edit().remove("token").commit();
        new MyPushHook().onCreate(RuntimeEnvironment.getApplication());
        assertEquals(token, prefs().getString("token", null));
    }
}
