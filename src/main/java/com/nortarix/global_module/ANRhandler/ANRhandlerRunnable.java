package com.nortarix.global_module.ANRhandler;

import android.os.Handler;
import android.os.Looper;

/**
 * Supervisor loop for one looper: every check interval it posts an ANRhandlerCallback and waits up
 * to the check time for the looper to run it. A callback that did not run means the looper is
 * blocked, and a report with the looper thread's stack is written and sent.
 */
public class ANRhandlerRunnable implements Runnable {

    private final Looper mLooper;
    private final Handler mHandler;
    private final long mTimeToCheckMillis;
    private final long mCheckIntervalMillis;
    private boolean mStopped = true;

    String mReport;
    boolean mReportSent;

    public ANRhandlerRunnable(Looper looper, int timeToCheck, int checkInterval) {
        mLooper = looper;
        mHandler = new Handler(looper);
        // The arguments are seconds, multiplied as long so large values cannot overflow int. For
        // example, 5 becomes 5000 ms.
        mTimeToCheckMillis = timeToCheck * 1000L;
        mCheckIntervalMillis = checkInterval * 1000L;
    }

    @Override
    public void run() {
        synchronized (this) {
            mStopped = false;
        }
        ANRhandler.Log("Supervisor running");
        try {
            while (!isStopped()) {
                ANRhandlerCallback callback = new ANRhandlerCallback();
                // wait needs the callback's monitor, so posting and waiting both happen while
                // holding it.
                synchronized (callback) {
                    mHandler.post(callback);
                    // The wait can end early or late, so only isCalled decides whether the looper
                    // answered.
                    callback.wait(mTimeToCheckMillis);
                    if (!callback.isCalled()) {
                        String report = buildReport();
                        // A new report replaces any earlier one; mReportSent false marks it as not
                        // yet handed out.
                        mReport = report;
                        mReportSent = false;
                        ANRhandler.Log(report);
                        ANRhandler.sendFirebaseEvent(report);
                        // One report per block: wait until the looper runs again.
                        while (!callback.isCalled() && !isStopped()) {
                            // stop() notifies this runnable, not the callback, so a stop is seen
                            // here only after up to one check interval.
                            callback.wait(mCheckIntervalMillis);
                        }
                    }
                }
                synchronized (this) {
                    if (!mStopped) {
                        // This waits on this runnable, so stop() and resume() cut the pause
                        // between checks short.
                        wait(mCheckIntervalMillis);
                    }
                }
            }
        } catch (InterruptedException e) {
            // An interrupt ends supervision and leaves the runnable marked stopped.
            stop();
        }
        ANRhandler.Log("Supervisor stopped");
    }

    private String buildReport() {
        Thread thread = mLooper.getThread();
        // The time in the report is the check time in ms; a 1 s check reads "1000 ms".
        StringBuilder report = new StringBuilder("ANR: thread ").append(thread.getName())
                .append(" did not answer for ").append(mTimeToCheckMillis).append(" ms");
        for (StackTraceElement element : thread.getStackTrace()) {
            report.append("\n\tat ").append(element);
        }
        return report.toString();
    }

    /**
     * Synchronized so the supervising thread sees stop() and resume() calls made from other
     * threads.
     */
    public synchronized boolean isStopped() {
        return mStopped;
    }

    public synchronized void resume() {
        mStopped = false;
        notifyAll();
    }

    public synchronized void stop() {
        mStopped = true;
        notifyAll();
    }
}
