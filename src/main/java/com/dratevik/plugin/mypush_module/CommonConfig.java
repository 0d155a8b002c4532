/*
 * Holds shared constants: the preferences file name, the tapped-content key, the log tag and a
 * debug flag.
 */
package com.dratevik.plugin.mypush_module;

public class CommonConfig {

    public static final String SPNAME = "mypush";

    public static final String ClickNotifyContentKey = "click_push_content";

    public static final String TAG = "com.dratevik.plugin";

    public static final Boolean DEBUG = true;

}
