/*
 * Stand-in for the uni-app runtime's WeChat pay callback activity (the runtime and WeChat's SDK are
 * not served): a plain activity.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;

public class AbsWXPayCallbackActivity extends Activity {
}
