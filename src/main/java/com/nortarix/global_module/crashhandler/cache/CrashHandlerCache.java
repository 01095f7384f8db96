package com.nortarix.global_module.crashhandler.cache;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nortarix.global_module.crashhandler.CrashHandler;

public final class CrashHandlerCache {
    private static final String LAST_CRASH_DATE = "LAST_CRASH_DATE";

    private CrashHandlerCache() {
    }

    /**
     * Returns null until a CrashHandler instance with a configuration and context exists, so every
     * caller must handle a missing store.
     */
    private static SharedPreferences getPreferences() {
        if (CrashHandler.getInstance() != null) {
            if (CrashHandler.getInstance().getConfiguration() != null
                    && CrashHandler.getInstance().getConfiguration().getContext() != null) {
                return PreferenceManager.getDefaultSharedPreferences(CrashHandler.getInstance().getConfiguration().getContext());
            }
        }
        return null;
    }

    /**
     * Returns 0 when no preferences are reachable or nothing has been stored yet; callers treat 0
     * as "no previous crash".
     */
    public static long getLastCrashDate() {
        if (getPreferences() != null) {
            return getPreferences().getLong(LAST_CRASH_DATE, 0L);
        } else
            return 0L;

    }

    /**
     * Does nothing when preferences are unavailable. commit() writes before returning, because the
     * crash handler ends the process right after, and any exception is swallowed so a crash path
     * never throws from here.
     */
    public static void setLastCrashDate(long lastCrashDateMillis) {
        try {
            if (getPreferences() != null) {
                getPreferences().edit().putLong(LAST_CRASH_DATE, lastCrashDateMillis).commit();
            }
        } catch (Exception e) {
        }
    }
}
