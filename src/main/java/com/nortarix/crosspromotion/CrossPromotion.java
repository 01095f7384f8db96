package com.nortarix.crosspromotion;

import android.app.Activity;

import com.nortarix.global_module.Logger;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Cross-promotion screens; none is opened by this app, so isCPOpened stays false.
 */
public class CrossPromotion {

    public static boolean isCPOpened = false;
    private static CrossPromotion sInstance;

    public static synchronized CrossPromotion getInstance() {
        if (sInstance == null) {
            sInstance = new CrossPromotion();
        }
        return sInstance;
    }

    /**
     * Called just before a native full-screen screen opens.
     */
    public static void nativeOpened() {
        Logger.logmsg(Logger.CAROUSEL, "native screen opened, cross promotion open [%b]", isCPOpened);
    }

    public Activity getCurrRunningActivity() {
        return Cocos2dxHelper.getActivity();
    }
}
