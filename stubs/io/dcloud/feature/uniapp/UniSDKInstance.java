/*
 * Stand-in for the uni-app runtime's SDK instance (the runtime is not served): it hands a module the
 * context that it runs in.
 */
package io.dcloud.feature.uniapp;

import android.content.Context;

public class UniSDKInstance {

    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
