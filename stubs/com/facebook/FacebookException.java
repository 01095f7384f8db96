/*
 * Stand-in for the Facebook SDK; not the real SDK. It reaches no server: its login and share screens
 * are a plain activity of its own, and each call is written to the Android log.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
