/*
 * Stand-in for the HMS SDK's ApiException (the SDK is not served).
 */
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
