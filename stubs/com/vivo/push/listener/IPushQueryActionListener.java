/*
 * Stand-in for the vivo push SDK's query listener (the SDK is not served).
 */
package com.vivo.push.listener;

public interface IPushQueryActionListener {

    void onSuccess(String result);

    void onFail(Integer errorCode);
}
