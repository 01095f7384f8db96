/*
 * Stand-in for the Cocos2d-x engine's helper; not the engine. It only hands out the running activity.
 */
package org.cocos2dx.lib;

import android.annotation.SuppressLint;
import android.app.Activity;

public class Cocos2dxHelper {

    @SuppressLint("StaticFieldLeak")
    private static Activity sActivity;

    static void init(Activity activity) {
        // Only keeps the activity, unlike the engine's fuller setup.
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }
}
