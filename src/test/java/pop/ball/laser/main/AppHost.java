package pop.ball.laser.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.arch.core.internal.FastSafeIterableMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.remoteconfig.c_2;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.MemoryBoss;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.global_module.utils.SystemInfo;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.MonetizationStatsManager;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobAppOpenManager;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Queue;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import pop.ball.laser.api.Platform;
import pop.ball.laser.outsource.InAppPurchases;
import pop.ball.laser.outsource.gamecenter.UpdateManager;
import pop.ball.laser.outsource.notifications.NotificationPublisher;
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

    /** As start(), with this JSON as what the remote config server answers. */
    public static AppHost startWithRemoteConfig(String json) {
        try {
            // Delete the temp file when the JVM exits; the path is set as a system property for
            // the launch to read.
            File file = File.createTempFile("remote-config", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
            System.setProperty(c_2.CONFIG_FILE_PROPERTY, file.getPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return launch();
    }

    /** Application, startup provider and activity up to focus; the game has not loaded yet. */
    public static AppHost start() {
        // Clear any file a previous startWithRemoteConfig left set, so this launch gets no remote
        // JSON.
        System.clearProperty(c_2.CONFIG_FILE_PROPERTY);
        return launch();
    }

    /** As start(), with the activity opened by this intent, such as a tapped notification's. */
    public static AppHost startFrom(Intent intent) {
        System.clearProperty(c_2.CONFIG_FILE_PROPERTY);
        return launch(intent);
    }

    private static AppHost launch() {
        return launch(null);
    }

    private static AppHost launch(Intent intent) {
        // Static state lives as long as the sandbox; a new app starts from a clean process.
        NativeCalls.calls.clear();
        // Nulled before init, so init binds the preferences of this launch's application.
        ReflectionHelpers.setStaticField(SharedPreferncesManager.class, "sSharedPrefs", null);
        SharedPreferncesManager.init(RuntimeEnvironment.getApplication());
        Logger.setLoggingEnabled(false);
        ReflectionHelpers.setStaticField(RemoteConfigManger.class, "sInstance", null);
        RemoteConfigManger.mAppModulesBridge = null;
        AdsModule.sIsPremium = false;
        AdsModule.sIsCocosLoaded = false;
        AdsModule.sShouldCallVideoAvailable = false;
        // A flag left set from an earlier app-open ad would keep holding interstitials back.
        AdMobAppOpenManager.getIsShowingAd().set(false);
        BillingClient.clearPurchases();
        ReflectionHelpers.setStaticField(Platform.class, "sApiInstance", null);
        ReflectionHelpers.setStaticField(SystemInfo.class, "sIsLowDevice", false);
        MemoryBoss.setIsMemoryLow(false);
        ReflectionHelpers.setStaticField(QaTool.class, "mIsQaDevice", (byte) 0);
        ReflectionHelpers.setStaticField(NotificationPublisher.class, "welcomeBackGiftDays", 0);
        ReflectionHelpers.setStaticField(GoogleSignIn.class, "sLastSignedInAccount", null);
        ReflectionHelpers.setStaticField(UpdateManager.class, "instance", null);
        ReflectionHelpers.setStaticField(MonetizationStatsManager.class, "mIsActiveInFirebase", (byte) 0);
        BubbleShooterOriginal.isCocos2dxLoaded = false;
        BubbleShooterOriginal.mOnCocosLoadedFinished.set(false);
        ReflectionHelpers.<Queue<?>>getStaticField(NativeMethodsExecutorManager.class, "_taskQueue").clear();
        // Nulled so the startup provider below runs its initializers again.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);

        // Never let a crash in a test thread reach System.exit through the app's handler.
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);

        // The process lifecycle starts again with no activity started.
        ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(process, "startedCounter", 0);
        ReflectionHelpers.setField(process, "resumedCounter", 0);
        // Marked as already paused and stopped, so the first activity start sends ON_START again.
        ReflectionHelpers.setField(process, "pauseSent", true);
        ReflectionHelpers.setField(process, "stopSent", true);
        // A new observer map drops observers added by earlier launches.
        ReflectionHelpers.setField(process.getLifecycle(), "observerMap", new FastSafeIterableMap<>());
        ((LifecycleRegistry) process.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        // The authority must match the startup provider declared for this app.
        Robolectric.setupContentProvider(InitializationProvider.class, "pop.ball.laser.androidx-startup");
        // setup() takes the activity through create, start and resume to visible.
        ActivityController<BubbleShooterOriginal> controller = Robolectric.buildActivity(BubbleShooterOriginal.class, intent).setup();
        // InAppPurchases reads the activity when its class loads, so it is reset once the activity exists.
        InAppPurchases.needToResponseToCpp.set(false);
        // Focus is given after setup; queued callbacks to the game wait for it.
        controller.windowFocusChanged(true);
        // Run the work posted during start before the test sees the app.
        idle(0);
        return new AppHost(controller, crashHandler);
    }

    /**
     * The engine's "game loaded" call, then the queued callbacks' delay. What the game heard at load
     * (the video availability found before it) is then cleared, so a test reads what follows.
     */
    public AppHost gameLoaded() {
        BubbleShooterOriginal.onCocos2dxLoaded();
        idle(200);
        NativeCalls.calls.clear();
        return this;
    }

    public static void idle(long millis) {
        // Advances the main looper's clock by this much and runs what falls due; 0 runs only what
        // is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
