/*
 * Handles any uncaught exception. It optionally reports the exception to Firebase Analytics and
 * Crashlytics, relaunches the configured home activity unless the last crash was recent, stores
 * the crash time and ends the process. The constructor registers lifecycle callbacks that keep the
 * static liveActivity current, and both the relaunch and the analytics call depend on it. Crash
 * times go through CrashHandlerCache into shared preferences, so each threshold check compares
 * against the crash before this one across process restarts. All settings come from the
 * CrashHandler singleton.
 */
package com.nortarix.global_module.crashhandler.handlers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nortarix.global_module.crashhandler.CrashHandler;
import com.nortarix.global_module.crashhandler.cache.CrashHandlerCache;

public class AppCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String FIREBASE_EVENT_NAME = "crash_handler";
    @SuppressLint("StaticFieldLeak")
    public static Activity liveActivity;

    public AppCrashHandler(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                liveActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                liveActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                liveActivity = null;
            }
        });
    }

    public static void restartTheAppAndReport(Thread t, Throwable e) {
        long currentTimeInMillis = System.currentTimeMillis();
        // With no tracked activity or no home activity, reporting and relaunch are both skipped,
        // but the crash time is still saved and the process still exits.
        if (liveActivity != null && CrashHandler.getInstance().getConfiguration().getHomeActivity() != null) {

            if (e != null) {
                sendFirebaseEvent(e);
            }

            long lastCrashDate = CrashHandlerCache.getLastCrashDate();
            long crashThreshold = CrashHandler.getInstance().getConfiguration().getCrashThreshold();

            // A stored 0 means no earlier crash, because getLastCrashDate returns 0 when nothing
            // is saved or preferences are unavailable; e.g. threshold 5000, last crash at 1000,
            // now 4000 gives 3000 < 5000, so the activity is only finished and not relaunched.
            boolean isConsecutiveCrash = (int) lastCrashDate != 0 && currentTimeInMillis -
                    lastCrashDate < crashThreshold;

            if (!isConsecutiveCrash) {
                // Need to be called before restarting the app
                // The result depends on what's being stored by the crash handler configuration
                if (e != null && CrashHandler.getInstance().getConfiguration().isEnableFirebaseEventEnabled()) {
                    sendFirebaseEvent(e);
                }
                if (e != null && CrashHandler.getInstance().getConfiguration().isCrashlyticsEventEnabled()) { // Save the crash to the Crashlytics reporting tool
                    sendCrashlyticsEvent(e);
                }
                Intent mStartActivity = new Intent(CrashHandler.getInstance().getConfiguration().getContext(), CrashHandler.getInstance().getConfiguration().getHomeActivity());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // finish() does not destroy the activity at once, so it can still be used to start
                // the home activity on the next line.
                liveActivity.finish();
                liveActivity.startActivity(mStartActivity);
            } else {
                liveActivity.finish();
            }
        }

        // Save this crash as the last one for next crash - this will therefore overwrite the previous.
        CrashHandlerCache.setLastCrashDate(currentTimeInMillis);
        // Because the process exits here, no other uncaught-exception handler runs after this one,
        // and the exit code is 0 even on a crash.
        System.exit(0);
    }

    private static void sendCrashlyticsEvent(Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }


    private static void sendFirebaseEvent(Throwable e) {
        Bundle params = new Bundle(3);
        params.putString("message", e.toString() != null ? e.toString() : "null");
        StringBuilder stackTrace = new StringBuilder();
        for (StackTraceElement element : e.getStackTrace()) {
            stackTrace.append(element.toString()).append("\n");
        }
        params.putString("stacktrace", stackTrace.toString());

        // liveActivity serves as the Context here.
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(liveActivity);
        firebaseAnalytics.logEvent(FIREBASE_EVENT_NAME, params);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        restartTheAppAndReport(thread, throwable);
    }

}
