/*
 * Feeds vendor messages straight into the app's receivers and services, and checks only the log
 * lines they write. The messages are Xiaomi command results sent as broadcasts, direct calls on
 * the HMS message service, and an OPPO data message service started with title and content extras.
 * Unlike the other classes in this package, it runs without LazyApplication.
 */
package com.dratevik.plugin.mypush_module;

import static com.dratevik.plugin.mypush_module.JsSide.idle;
import static com.dratevik.plugin.mypush_module.MyPushModuleTest.logged;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.dratevik.plugin.mypush_module.huawei.service.MyHMSPushService;
import com.dratevik.plugin.mypush_module.oppo.service.MyOppoPushMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;

/**
 * What the push services hand the app's receivers and services.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /**
     * Wraps the command in a COMMAND_RESULT broadcast via PushMessageReceiver.intent. Draining the
     * main looper delivers it before the caller checks the log.
     */
    private static void commandResult(String command, long code, String reason, String... arguments) {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(PushMessageReceiver.intent(context, PushMessageReceiver.COMMAND_RESULT,
                new MiPushCommandMessage(command, code, reason, Arrays.asList(arguments))));
        idle();
    }

    @Test
    public void xiaomiCommandResultsLogTheirString() {
        // On a non-zero code, register logs "Register push fail" without the reason.
        commandResult("register", 70000001, "bad app id");
        assertTrue(logged("Register push fail"));
        // With code 0, accept-time puts both arguments, in order, into its success line.
        commandResult("accept-time", 0, null, "08:00", "22:00");
        assertTrue(logged("Set accept time 08:00 - 22:00 success"));
        // A failed set-alias appends the reason: "Set alias fail for alias too long".
        commandResult("set-alias", 22022, "alias too long");
        assertTrue(logged("Set alias fail for alias too long"));
        // An unknown command logs its reason as given.
        commandResult("unknown", 0, "no such command");
        assertTrue(logged("no such command"));
    }

    @Test
    public void hmsServiceLogsTheMessageAndTokenItGets() {
        ServiceController<MyHMSPushService> controller = Robolectric.buildService(MyHMSPushService.class).create();
        // Flags 0 and startId 1 appear in the log as "0 - 1".
        controller.startCommand(0, 1);
        controller.get().onMessageReceived(new RemoteMessage("{\"id\":3}"));
        controller.get().onNewToken("token-1");
        assertTrue(logged("onStartCommand: 0 - 1"));
        // The logged text embeds the RemoteMessage stub's toString.
        assertTrue(logged("onMessageReceived: RemoteMessage{data={\"id\":3}}"));
        assertTrue(logged("onNewToken: token-1"));
    }

    @Test
    public void oppoServiceLogsTheDataMessageItIsStartedWith() {
        Intent message = new Intent().putExtra("title", "hello").putExtra("content", "{\"id\":4}");
        // The stub service's onStartCommand turns these extras into the DataMessage passed to
        // processMessage. Its toString forms the expected log text.
        Robolectric.buildService(MyOppoPushMessageService.class, message).create().startCommand(0, 1);
        assertTrue(logged("Receive spt data message : DataMessage{title=hello, content={\"id\":4}}"));
    }
}
