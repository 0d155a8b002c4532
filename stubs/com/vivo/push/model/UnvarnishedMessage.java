/*
 * Stand-in for the vivo push SDK's pass-through message (the SDK is not served).
 */
package com.vivo.push.model;

import java.io.Serializable;

public class UnvarnishedMessage implements Serializable {

    private final String message;

    public UnvarnishedMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "UnvarnishedMessage{message=" + message + "}";
    }
}
