package com.dratevik.plugin.mypush_module;

import static com.dratevik.plugin.mypush_module.JsSide.prefs;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        for (int i = 0; i < 100 && prefs().getString("token", null) == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(prefs().getString("token", null));
    }
}
