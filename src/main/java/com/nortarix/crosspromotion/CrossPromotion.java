package com.nortarix.crosspromotion;

import com.nortarix.global_module.Logger;

/**
 * Cross-promotion screens; none is opened by this app, so isCPOpened stays false.
 */
public class CrossPromotion {

    /**
     * Nothing in this class sets this to true; only the log line below reads it.
     */
    public static boolean isCPOpened = false;

    /**
     * Called just before a native full-screen screen opens.
     */
    public static void nativeOpened() {
        // Only logs the flag. Opening a native screen changes no state here.
        Logger.logmsg(Logger.CAROUSEL, "native screen opened, cross promotion open [%b]", isCPOpened);
    }
}
