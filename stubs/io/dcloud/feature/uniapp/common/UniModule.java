/*
 * Stand-in for the uni-app runtime's native module base class (the runtime is not served). The host
 * stand-in, DCloudApplication, sets both instance fields to the same SDK instance.
 */
package io.dcloud.feature.uniapp.common;

import android.content.Intent;

import io.dcloud.feature.uniapp.UniSDKInstance;

public class UniModule {

    public UniSDKInstance mUniSDKInstance;

    public UniSDKInstance mWXSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
