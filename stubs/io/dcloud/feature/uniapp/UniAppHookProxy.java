/*
 * Stand-in for the uni-app runtime's start-up hook (the runtime is not served). DCloudApplication
 * calls onCreate of each hook that assets/dcloud_uniplugins.json names.
 */
package io.dcloud.feature.uniapp;

import android.app.Application;

public interface UniAppHookProxy {

    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
