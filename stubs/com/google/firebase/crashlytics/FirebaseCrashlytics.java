/*
 * Stand-in for Firebase Crashlytics; not the real SDK. It uploads nothing: it writes each recorded
 * exception to the Android log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    public static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.i(TAG, "recorded " + throwable);
    }
}
