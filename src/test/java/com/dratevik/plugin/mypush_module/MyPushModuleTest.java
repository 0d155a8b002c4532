package com.dratevik.plugin.mypush_module;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MyPushModuleTest {

    @Test
    public void getPushPlatformAnswersTheMakersPlatform() {
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals(Integer.valueOf(1), new MyPushModule().getPushPlatform());
    }
}
