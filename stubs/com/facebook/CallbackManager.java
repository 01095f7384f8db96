/*
 * Stand-in for the Facebook SDK; not the real SDK. It reaches no server: its login and share screens
 * are a plain activity of its own, and each call is written to the Android log.
 */
package com.facebook;

import android.content.Intent;

/** Hands the results of the SDK's screens to the callbacks registered for them. */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
