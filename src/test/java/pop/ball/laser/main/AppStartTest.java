/*
 * Robolectric tests check that AppHost brings up the manifest's application and launcher activity.
 * They also check that a callback queued through NativeMethodsExecutorManager is delivered only
 * after the game has loaded and the activity has window focus. The queued callback is dispatched
 * by class and method name to callBackFromGame here, which appends to the static received list.
 */
package pop.ball.laser.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pop.ball.laser.tools.NativeMethodsExecutorManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Static, so it outlives a single test; the queue test clears it first.
     */
    static final List<String> received = new ArrayList<>();

    /** Plays a native callback of the game. */
    public static void callBackFromGame(String value) {
        received.add(value);
    }

    @Test
    public void applicationAndLauncherActivityComeUp() {
        AppHost app = AppHost.start().gameLoaded();

        assertTrue(RuntimeEnvironment.getApplication() instanceof CarnivalApplication);
        assertSame(app.activity, BubbleShooterOriginal._activity);
        // The activity's stored content view must be the same view as the window's content frame.
        assertSame(app.activity.mActivityContentView, app.activity.findViewById(android.R.id.content));
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        assertTrue(BubbleShooterOriginal.isCocos2dxLoaded);
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", then " + app.activity.getClass().getName() + " (" + app.controller.get().getLifecycle().getCurrentState()
                + ", focused, game loaded)");
    }

    @Test
    public void queuedCallbackWaitsForFocusAndGameLoaded() throws InterruptedException {
        received.clear();
        AppHost app = AppHost.start();
        // Focus is removed before queuing, so the release below cannot deliver yet.
        app.controller.windowFocusChanged(false);
        NativeMethodsExecutorManager.addToQueue(AppStartTest.class.getName(), "callBackFromGame",
                new Class[]{String.class}, new Object[]{"hello"});

        BubbleShooterOriginal.onCocos2dxLoaded();
        // A release asked for while the activity is unfocused returns and keeps the queue.
        Thread release = new Thread(NativeMethodsExecutorManager::popAllCollectedCallbacks);
        release.setDaemon(true);
        release.start();
        release.join(2000);
        assertFalse("the release returned", release.isAlive());
        AppHost.idle(500);
        assertTrue(received.isEmpty());

        // Regaining focus must let the held queue run, and 200 ms of idle delivers the single
        // queued value.
        app.controller.windowFocusChanged(true);
        AppHost.idle(200);
        assertEquals(List.of("hello"), received);
    }
}
