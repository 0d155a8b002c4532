/*
 * Stand-in for the MiPush SDK's result codes (the SDK is not served).
 */
package com.xiaomi.mipush.sdk;

public class ErrorCode {

    public static final long SUCCESS = 0L;
}
