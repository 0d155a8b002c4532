/*
 * Stand-in for the uni-app runtime's WeChat sign-in callback activity (the runtime and WeChat's SDK
 * are not served): a plain activity.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;

public class AbsWXCallbackActivity extends Activity {
}
