/*
 * Stand-in for the ironSource ads SDK; not the real SDK. It serves no ads: it writes the lifecycle
 * calls it receives to the Android log.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

public class IronSource {

    private static final String TAG = "IronSource";

    public enum AD_UNIT {
        REWARDED_VIDEO
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getSimpleName());
    }
}
