/*
 * Stand-in for the HeyTap push SDK's result callback (the SDK is not served).
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {

    void onRegister(int responseCode, String registerID, String packageName, String message);

    void onUnRegister(int responseCode, String packageName, String message);

    void onSetPushTime(int responseCode, String content);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onError(int responseCode, String message, String packageName, String extra);
}
