/*
 * Drives the app's crash handler through two crashes while NoExit blocks process exit. After the
 * first crash the activity must be finishing and BubbleShooterOriginal must be restarted with
 * FLAG_ACTIVITY_CLEAR_TOP. A second crash right after, on a freshly started host, must only finish
 * the activity and start nothing.
 */
package com.nortarix.global_module.crashhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pop.ball.laser.main.AppHost;
import pop.ball.laser.main.BubbleShooterOriginal;
import pop.ball.laser.main.NoExit;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Before
    public void blockExit() {
        NoExit.block();
    }

    @After
    public void allowExit() {
        NoExit.allow();
    }

    /**
     * The handler is expected to end by exiting, which NoExit turns into ExitCalled. If the
     * handler returns normally, the test fails.
     */
    private static void crash(Thread.UncaughtExceptionHandler handler) {
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            fail("the handler ends the process");
        } catch (NoExit.ExitCalled expected) {
        }
    }

    @Test
    public void firstCrashRestartsHomeActivitySecondQuickCrashOnlyFinishes() {
        AppHost app = AppHost.start();
        assertNotNull(app.crashHandler);

        crash(app.crashHandler);
        assertTrue(app.activity.isFinishing());
        Intent restart = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(BubbleShooterOriginal.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        AppHost again = AppHost.start();
        // Crashes through the first host's handler again. The assertions expect it to act on the
        // newly started activity and, because this crash follows quickly, to start nothing.
        crash(app.crashHandler);
        assertTrue(again.activity.isFinishing());
        assertNull(shadowOf(again.activity).getNextStartedActivity());
    }
}
