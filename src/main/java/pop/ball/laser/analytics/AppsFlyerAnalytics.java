package pop.ball.laser.analytics;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.nortarix.global_module.Logger;

import pop.ball.laser.R;

/**
 * The app's wrapper around the AppsFlyer SDK. It is enabled when the app ships a dev key in
 * R.string.appsflyer_dev_key; as shipped the key is empty.
 */
public class AppsFlyerAnalytics {

    private static final String TAG = "nortarix_appsflyer";
    private static AppsFlyerAnalytics sInstance;

    public static synchronized AppsFlyerAnalytics getInstance() {
        if (sInstance == null) {
            sInstance = new AppsFlyerAnalytics();
        }
        return sInstance;
    }

    private static String getDevKey() {
        // Runs from Application.onCreate, before any activity exists.
        Context context = ActivityThread.currentApplication();
        return context == null ? "" : context.getString(R.string.appsflyer_dev_key);
    }

    public boolean isEnabled() {
        return !TextUtils.isEmpty(getDevKey());
    }

    public void initAppsFlyer(Application application) {
        Logger.logmsg(TAG, "Starting AppsFlyer SDK");
        AppsFlyerLib.getInstance().init(getDevKey(), application).start(application);
    }
}
