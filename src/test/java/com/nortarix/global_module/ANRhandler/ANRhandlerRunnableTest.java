/*
 * Runs the ANR supervisor on a single-thread executor against a HandlerThread named watched, with
 * a one-second check time and interval. One test blocks the looper on a latch and polls
 * ANRhandler.getReport until a report naming the thread and its blocked frame appears. The other
 * test leaves the looper free and expects no report and a supervisor that is still running.
 */
package com.nortarix.global_module.ANRhandler;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ANRhandlerRunnableTest {

    private HandlerThread watched;
    private ANRhandler handler;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        watched = new HandlerThread("watched");
        watched.start();
        // Built as ANRhandler.create builds it, on a looper the test can block.
        handler = new ANRhandler(watched.getLooper(), 1, 1);
        ANRhandler.instance = handler;
        // Reading once before the supervisor starts clears any report left from an earlier test.
        ANRhandler.getReport();
        executor.execute(handler.mSupervisorRunnable);
    }

    @After
    public void tearDown() throws InterruptedException {
        ANRhandler.stop();
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        watched.quit();
        ANRhandler.instance = null;
    }

    @Test
    public void reportsLooperBlockedPastCheckTime() throws InterruptedException {
        CountDownLatch release = new CountDownLatch(1);
        // Blocks the watched looper for up to ten seconds, far past the one-second check time, or
        // until the latch is released.
        new Handler(watched.getLooper()).post(() -> {
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        String report = null;
        // Polls every 100 ms for at most 50 tries, about five seconds, which covers a check
        // interval plus the check time.
        for (int i = 0; i < 50 && report == null; i++) {
            Thread.sleep(100);
            report = ANRhandler.getReport();
        }
        // The looper is released before the assertions, so a failing assertion does not leave it
        // blocked for ten seconds.
        release.countDown();

        assertNotNull(report);
        assertTrue(report, report.contains("watched"));
        assertTrue(report, report.contains("CountDownLatch.await"));
        assertNull("handed out once", ANRhandler.getReport());
    }

    @Test
    public void reportsNothingForLooperThatAnswers() throws InterruptedException {
        // 3.5 seconds span several one-second check cycles, each of which the free looper answers
        // in time.
        Thread.sleep(3500);
        assertNull(ANRhandler.getReport());
        assertTrue(!handler.mSupervisorRunnable.isStopped());
    }
}
