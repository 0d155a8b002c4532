/*
 * Stand-in for the uni-app runtime's JS callback (the runtime is not served): invoke hands a value
 * back to the JS side.
 */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {

    void invoke(Object data);
}
