/*
 * Prepares process-wide services before any activity starts. attachBaseContext installs MultiDex
 * first. onCreate then initialises the shared-preferences manager, reads the logging flag from it,
 * registers the crash handler with the game activity as its home screen and starts ANR watching
 * only when that handler is active. Last, it initialises AppsFlyer only when the wrapper reports
 * that it is enabled.
 */
package pop.ball.laser.main;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.nortarix.global_module.ANRhandler.ANRhandler;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.crashhandler.CrashHandler;
import com.nortarix.global_module.crashhandler.CrashHandlerConfiguration;
import com.nortarix.global_module.utils.SharedPreferncesManager;

import pop.ball.laser.analytics.AppsFlyerAnalytics;

public class CarnivalApplication extends MultiDexApplication {

    private static final String TAG = "CarnivalApplication";
    public static int GENERAL_TRACKER;
    public AppsFlyerAnalytics _AppsFlyerAnalytics;

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This has to run before the two getBool reads below. Those reads turn logging off when
        // the key is absent.
        SharedPreferncesManager.init(this);

        Logger.setJavaLogFlagEnable(SharedPreferncesManager.getBool("logging_enabled", false));


        CrashHandlerConfiguration configuration = new CrashHandlerConfiguration.Builder(this).setHomeActivity(BubbleShooterOriginal.class).build();
        CrashHandler.getInstance().init(configuration);

        if (ANRhandler.isActive)
              ANRhandler.create();


        Logger.sLoggingEnabled = SharedPreferncesManager.getBool("logging_enabled", false);


        // The wrapper is stored even when it is disabled; initAppsFlyer is called with this
        // application only when it is enabled, and otherwise only a log line is written.
        _AppsFlyerAnalytics = AppsFlyerAnalytics.getInstance();
        if (_AppsFlyerAnalytics.isEnabled() ) {
            Logger.logmsg("nortarix_appsflyer", "Carnival app asking to init AppsFlyer SDK");
            _AppsFlyerAnalytics.initAppsFlyer(this);
        }
        else {
            Logger.logmsg("nortarix_appsflyer", "AppsFlyer is not enabled");
        }
    }
}
