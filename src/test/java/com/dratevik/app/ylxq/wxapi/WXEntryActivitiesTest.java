/*
 * Checks that both WeChat callback activities are declared exported under package
 * com.dratevik.app.ylxq. It also checks that each, built from an explicit Intent and taken through
 * setup, is still running.
 */
package com.dratevik.app.ylxq.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The WeChat app starts the sign-in and pay callbacks by name.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivitiesTest {

    @Test
    public void weChatCallbacksOpenFromAnIntent() throws Exception {
        for (Class<? extends Activity> entry : Arrays.asList(WXEntryActivity.class, WXPayEntryActivity.class)) {
            ComponentName name = new ComponentName("com.dratevik.app.ylxq", entry.getName());
            // getActivityInfo throws NameNotFoundException when the activity is not declared,
            // which fails the test through its throws clause.
            assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).exported);
            Activity activity = Robolectric.buildActivity(entry, new Intent().setComponent(name)).setup().get();
            // An activity that finished itself during creation or resume would report true here.
            assertFalse(activity.isFinishing());
        }
    }
}
