/*
 * Holds one process-wide crash handler configuration. When that configuration enables it, the code
 * installs an AppCrashHandler as the default uncaught-exception handler for all threads.
 * getInstance creates the single instance lazily under the class lock. Until init runs,
 * getConfiguration returns null.
 */
package com.nortarix.global_module.crashhandler;

import com.nortarix.global_module.crashhandler.handlers.AppCrashHandler;

/**
 * Keeps the crash handler configuration and installs the app's uncaught-exception handler.
 */
public class CrashHandler {

    private static CrashHandler sInstance;
    private CrashHandlerConfiguration mConfiguration;

    public static synchronized CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    /**
     * Each call replaces the stored configuration. An enabled configuration also replaces the
     * default handler that is currently installed.
     */
    public void init(CrashHandlerConfiguration configuration) {
        mConfiguration = configuration;
        if (configuration.isAppCrashHandlerEnabled()) {
            Thread.setDefaultUncaughtExceptionHandler(new AppCrashHandler(configuration.getContext()));
        }
    }

    public CrashHandlerConfiguration getConfiguration() {
        return mConfiguration;
    }
}
