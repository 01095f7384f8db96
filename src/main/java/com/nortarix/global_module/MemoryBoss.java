/*
 * Keeps a process-wide low-memory flag that the system's trim callbacks set once this object is
 * registered as component callbacks; within this class only setIsMemoryLow(false) clears it.
 * Callers read it either raw through isLowOnMemory or through isMemoryLow, which also ORs in
 * RemoteConfigManger's isFakeLowOnMemory value.
 */
package com.nortarix.global_module;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.nortarix.global_module.remoteconfig.RemoteConfigManger;

public class MemoryBoss implements ComponentCallbacks2 {

    public static boolean sIsLowOnMemory;

    @Override
    public void onTrimMemory(int level) {

        // Every level listed, including UI_HIDDEN through freeMemory, ends with the flag true; an
        // unlisted level leaves it unchanged.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN: {
                Logger.logmsg(Logger.MEMORY_USAGE, "Do nothing -> case TRIM_MEMORY_UI_HIDDEN");
                freeMemory();
                break;
            }

            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_COMPLETE:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_BACKGROUND: {
                Logger.logmsg(Logger.MEMORY_USAGE, "freeMemory case is number"+level);
                setIsMemoryLow(true);
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        //Do nothing
    }

    @Override
    public void onLowMemory() {
        //Ignore
    }

    public static boolean isLowOnMemory() {
        return sIsLowOnMemory;
    }

    public void freeMemory() {
        sIsLowOnMemory = true;
        Logger.logmsg(Logger.MEMORY_USAGE, "Device running low on memory");
    }

    public static void setIsMemoryLow(boolean isMemoryLow) {
        sIsLowOnMemory = isMemoryLow;

        Logger.logmsg(Logger.MEMORY_USAGE, "Setting is memory low to %b", sIsLowOnMemory);
    }

    /**
     * Reads the remote value on every call and ORs it in, e.g. a real flag of false with fake true
     * returns true.
     */
    public static boolean isMemoryLow() {
        boolean isFakeLow = RemoteConfigManger.getInstance().isFakeLowOnMemory();
        Logger.logmsg(Logger.MEMORY_USAGE, "Determine if device is low. Fake low is [%b]. Actual memory is low is [%b]", isFakeLow, sIsLowOnMemory);
        return sIsLowOnMemory || isFakeLow;
    }
}
