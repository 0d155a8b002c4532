/*
 * Stand-in for the HeyTap push SDK's pass-through message (the SDK is not served).
 */
package com.heytap.msp.push.mode;

public class DataMessage {

    private final String title;
    private final String content;

    public DataMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "DataMessage{title=" + title + ", content=" + content + "}";
    }
}
