/*
 * Stand-in for Firebase Analytics; not the real SDK. It sends nothing: it writes each event and user
 * property it receives to the Android log. a() and b() are the shrunk names the app also calls.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    public static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + " " + params);
    }

    /** logEvent under its shrunk name. */
    public void a(String name, Bundle params) {
        logEvent(name, params);
    }

    /** setUserProperty under its shrunk name. */
    public void b(String name, String value) {
        Log.i(TAG, "user property " + name + "=" + value);
    }
}
