/*
 * Stand-in for the AppsFlyer SDK; not the real SDK. It reaches no server: it writes what it is
 * asked to the Android log.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {

    public static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String mDevKey;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, Context context) {
        mDevKey = devKey;
        Log.i(TAG, "init with dev key of " + devKey.length() + " characters");
        return this;
    }

    public void start(Context context) {
        Log.i(TAG, mDevKey == null ? "start refused: not initialised" : "started");
    }
}
