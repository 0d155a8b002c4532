/*
 * Stand-in for the vivo push SDK's notification message (the SDK is not served).
 */
package com.vivo.push.model;

import java.io.Serializable;

public class UPSNotificationMessage implements Serializable {

    private final String content;

    public UPSNotificationMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{content=" + content + "}";
    }
}
