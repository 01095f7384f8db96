package pop.ball.laser.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import java.time.Duration;
import java.util.Queue;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import pop.ball.laser.tools.NativeMethodsExecutorManager;

/**
 * Starts the app the way Android and the engine do: the manifest's application (Robolectric has
 * already created it), the startup provider, the launcher activity through create, start, resume
 * and focus, then optionally the engine's "game loaded" call.
 */
public final class AppHost {

    public final ActivityController<BubbleShooterOriginal> controller;
    public final BubbleShooterOriginal activity;
    /** What CarnivalApplication installed as the default uncaught-exception handler. */
    public final Thread.UncaughtExceptionHandler crashHandler;

    private AppHost(ActivityController<BubbleShooterOriginal> controller, Thread.UncaughtExceptionHandler crashHandler) {
        this.controller = controller;
        this.activity = controller.get();
        this.crashHandler = crashHandler;
    }

    /** Application, startup provider and activity up to focus; the game has not loaded yet. */
    public static AppHost start() {
        // Static state lives as long as the sandbox; a new app starts from a clean process.
        BubbleShooterOriginal.isCocos2dxLoaded = false;
        BubbleShooterOriginal.mOnCocosLoadedFinished.set(false);
        ReflectionHelpers.<Queue<?>>getStaticField(NativeMethodsExecutorManager.class, "_taskQueue").clear();
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);

        // Never let a crash in a test thread reach System.exit through the app's handler.
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);

        Robolectric.setupContentProvider(InitializationProvider.class, "pop.ball.laser.androidx-startup");
        ActivityController<BubbleShooterOriginal> controller = Robolectric.buildActivity(BubbleShooterOriginal.class).setup();
        controller.windowFocusChanged(true);
        idle(0);
        return new AppHost(controller, crashHandler);
    }

    /** The engine's "game loaded" call, then the queued callbacks' delay. */
    public AppHost gameLoaded() {
        BubbleShooterOriginal.onCocos2dxLoaded();
        idle(200);
        return this;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
