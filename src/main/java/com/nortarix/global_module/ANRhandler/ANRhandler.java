/*
 * Keeps one process-wide instance that wraps an ANRhandlerRunnable bound to the main Looper, with
 * the check duration and interval read from RemoteConfigManger when create() runs. start() posts a
 * task to the main thread; on the first call only, that task waits a remote-configured delay. The
 * task then either submits the runnable to a single-thread executor, when the runnable reports
 * stopped, or resumes it; stop() passes straight to the runnable. getReport() hands out the
 * runnable's pending report once, and reportSent() flags the runnable. create() must run before
 * start() or the test method, because both read instance directly.
 */
package com.nortarix.global_module.ANRhandler;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.global_module.utils.Interval;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ANRhandler {

    public static Logger logger = Logger.getLogger("NORTARIX-ANR");
    public static Boolean isActive = true;
    /**
     * Package-private and false by default, so Log prints nothing until code in this package sets
     * it.
     */
    static boolean logTestingEnabled;
    static ANRhandler instance;
    /**
     * Cleared by the first start(), so only that call waits the remote-configured start delay.
     */
    static boolean isItFirstStart = true;
    /**
     * Context for FirebaseAnalytics; while it is null, sendFirebaseEvent does nothing.
     */
    private static Activity liveActivity = null;

    public final ANRhandlerRunnable mSupervisorRunnable;

    /**
     * Runs the supervisor runnable off the main thread; with one worker, a later execute() waits
     * in the queue until an earlier run returns.
     */
    private ExecutorService mExecutor = Executors.newSingleThreadExecutor();


    public ANRhandler(Looper looper, int maxTimeToCheck, int delayCheck) {
        mSupervisorRunnable = new ANRhandlerRunnable(looper, maxTimeToCheck, delayCheck);
    }

    /**
     * Catches OutOfMemoryError from building or logging the message, so a log call cannot raise it
     * to the caller.
     */
    public static void Log(Object object) {
        try {
            if (logTestingEnabled) {
                logger.log(Level.INFO, "[NORTARIX-ANR-HANDLER] " + object);
            }
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Not synchronized; after the first call it does nothing, so remote config values are read
     * once and later changes do not reach the existing instance.
     */
    public static void create() {
        if (instance == null) {
            Log("Creating Main Thread Supervisor");
            instance = new ANRhandler(Looper.getMainLooper(), getTimeToCheckDuration(), getCheckInterval());
        }
    }

    //Used to trigger an ANR during debugging
    public static synchronized void generateANROnMainThreadTEST() {
        Log("Creating mutext locked infinite thread");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This thread takes the instance monitor and never releases it, because the loop
                // never exits and an interrupt only prints the trace.
                synchronized (instance) {
                    while (true) {
                        Log("Sleeping for 60 seconds");
                        try {
                            Thread.sleep(Interval.INTERVAL_MINUTE_MILLIS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();

        //Generate callback on the main thread that tries to lock the mutext (but can't)
        Log("Running a callback on the main thread that tries to lock the mutex (but can't)");
        // After 1000 ms the main thread blocks on that same monitor, so the main Looper stops
        // handling messages and the lines inside the block are never reached.
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        Log("Trying to lock the mutex");
                        synchronized (instance) {
                            Log("This shouldn't happen");
                            throw new IllegalStateException();
                        }
                    }
                },
                1000
        );
        Log("End of generateANROnMainThreadTEST");
    }


    private static int getCheckInterval() {
        return RemoteConfigManger.getInstance().anrHandlerGetCheckInterval();
    }

    /**
     * Take-and-clear: a report is returned once, and later calls return null until the runnable
     * stores a new one.
     */
    public static String getReport() {
        if (instance != null) {
            ANRhandlerRunnable supervisor = instance.mSupervisorRunnable;
            if (supervisor != null) {
                String report = supervisor.mReport;
                if (report != null) {
                    supervisor.mReport = null;
                    return report;
                }
            }
        }
        return null;
    }

    private static int getTimeToCheckDuration() {
        return RemoteConfigManger.getInstance().anrHandlerGetTimeToCheckDuration();
    }

    public static int getTypeOfANRhandler() {
        return RemoteConfigManger.getInstance().getAnrHandlerType();
    }

    public static void reportSent() {
        if (instance != null) {
            ANRhandlerRunnable supervisor = instance.mSupervisorRunnable;
            if (supervisor != null) {
                supervisor.mReportSent = true;
            }
        }
    }

    public static void sendFirebaseEvent(String report) {
        if (liveActivity != null) {
            Bundle b = new Bundle(1);
            // A null report is sent as the text "null", so the event always carries a "report"
            // value.
            b.putString("report", report == null ? "null" : report);

            FirebaseAnalytics
                    .getInstance(liveActivity)
                    .logEvent("anr_handler_report", b);
        }
    }

    public static void setLiveActivity(Activity liveActivity) {
        ANRhandler.liveActivity = liveActivity;
    }

    /**
     * Holds both the class lock and the runnable's monitor while posting. For example, a remote
     * delay of 5 gives 5 * 1000 = 5000 ms on the first call and 0 ms on every later call.
     */
    public synchronized static void start() {
        synchronized (instance.mSupervisorRunnable) {

            int delayTime = 0;
            if (isItFirstStart) {
                isItFirstStart = false;
                delayTime = RemoteConfigManger.getInstance().getANRHandlerDelayOnStart() * 1000;
                Log("DelayTime Supervisor " + delayTime);
            }

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log("Starting Supervisor");
                    // Checked on the main thread when the post runs, not when start() is called.
                    if (instance.mSupervisorRunnable.isStopped()) {
                        instance.mExecutor.execute(instance.mSupervisorRunnable);
                    } else {
                        instance.mSupervisorRunnable.resume();
                    }
                }
            }, delayTime);
        }
    }

    public synchronized static void stop() {
        if (instance != null) {
            instance.mSupervisorRunnable.stop();
        }
    }
}
