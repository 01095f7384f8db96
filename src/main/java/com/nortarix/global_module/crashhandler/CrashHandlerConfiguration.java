/*
 * Holds crash-handler settings: the Application, a home Activity class, a crash threshold and
 * three enable flags. It can only be made through the nested Builder, because the constructor is
 * private and exposes getters with no setters. The Builder starts with a threshold of 5000 and
 * every flag on, and the constructor copies each Builder field once at build().
 */
package com.nortarix.global_module.crashhandler;

import android.app.Activity;
import android.app.Application;

public class CrashHandlerConfiguration {

    /**
     * Default for both the field and the Builder; the constructor always replaces the field with
     * the Builder's value.
     */
    private static final int DEFAULT_CRASH_THRESHOLD = 5000;

    private long crashThreshold = DEFAULT_CRASH_THRESHOLD;
    private boolean enableAppCrashHandler;
    private boolean enableFirebaseEvent;
    private boolean enableCrashlyticsEvent;
    private Application context;
    private Class<?> homeActivity;

    public Application getContext() {
        return context;
    }

    public long getCrashThreshold() {
        return crashThreshold;
    }

    public Class<?> getHomeActivity() {
        return homeActivity;
    }

    public boolean isAppCrashHandlerEnabled() {
        return enableAppCrashHandler;
    }

    public boolean isCrashlyticsEventEnabled() {
        return enableCrashlyticsEvent;
    }

    public boolean isEnableFirebaseEventEnabled() {
        return enableFirebaseEvent;
    }

    /**
     * Copies values at build time, so one Builder can produce several configurations, and changes
     * made to it later do not reach one already built; homeActivity stays null unless
     * setHomeActivity was called.
     */
    private CrashHandlerConfiguration(Builder builder) {
        this.context = builder.application;
        this.homeActivity = builder.homeActivity;
        this.crashThreshold = builder.defaultCrashThreshold;
        this.enableAppCrashHandler = builder.enableAppCrashHandler;
        this.enableFirebaseEvent = builder.enableFirebaseEvent;
        this.enableCrashlyticsEvent = builder.enableCrashlyticsEvent;
    }

    public static class Builder {

        private Application application;
        private long defaultCrashThreshold = DEFAULT_CRASH_THRESHOLD;
        private Class<?> homeActivity;

        /**
         * All three features start enabled, so callers switch them off rather than on.
         */
        private boolean enableAppCrashHandler = true;
        private boolean enableFirebaseEvent = true;
        private boolean enableCrashlyticsEvent = true;

        public Builder(Application application) {
            this.application = application;
        }

        public CrashHandlerConfiguration build() {
            return new CrashHandlerConfiguration(this);
        }

        public Builder enableAppCrashHandler(boolean enableAppCrashHandler) {
            this.enableAppCrashHandler = enableAppCrashHandler;
            return this;
        }

        public Builder enableCrashlyticsEvent(boolean enableCrashlyticsEvent) {
            this.enableCrashlyticsEvent = enableCrashlyticsEvent;
            return this;
        }

        public Builder enableFirebaseEvent(boolean enableFirebaseEvent) {
            this.enableFirebaseEvent = enableFirebaseEvent;
            return this;
        }

        /**
         * Takes an int that is widened to long, so the Builder cannot set a threshold beyond the
         * int range.
         */
        public Builder setCrashThreshold(int defaultCrashThreshold) {
            this.defaultCrashThreshold = defaultCrashThreshold;
            return this;
        }

        /**
         * The bounded wildcard lets only Activity subclasses in, although the stored field is
         * Class<?>.
         */
        public Builder setHomeActivity(Class<? extends Activity> homeActivity) {
            this.homeActivity = homeActivity;
            return this;
        }
    }
}
