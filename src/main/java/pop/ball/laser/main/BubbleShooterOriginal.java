/*
 * Hosts the Cocos2d-x game and wires up the Java services the engine calls. onCreate first
 * publishes the activity in the static _activity, then starts remote config, ads, billing,
 * Facebook, the games platform sign-in and the update check. Queued native callbacks are released
 * only once the engine has loaded and the window also has focus. The release happens in
 * onCocos2dxLoaded or onWindowFocusChanged, whichever sees the second of those conditions become
 * true. Lifecycle calls are forwarded to the ANR supervisor and to AdsModule, and every activity
 * result is passed to each component that may have opened a screen.
 */
package pop.ball.laser.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.facebook.CallbackManager;
import com.nortarix.global_module.ANRhandler.ANRhandler;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.MemoryBoss;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.global_module.utils.MyWebViewClient;
import com.nortarix.global_module.utils.SystemInfo;
import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.monetization.ads.AdsModule;

import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.lib.Cocos2dxActivity;

import pop.ball.laser.api.Platform;
import pop.ball.laser.outsource.Facebook;
import pop.ball.laser.outsource.InAppPurchases;
import pop.ball.laser.outsource.gamecenter.UpdateManager;
import pop.ball.laser.outsource.notifications.NotificationPublisher;
import pop.ball.laser.tools.NativeMethodsExecutorManager;
import pop.ball.laser.tools.NativeSound;

/**
 * The launcher activity. It hosts the game and creates each Java part that the game calls.
 */
public class BubbleShooterOriginal extends Cocos2dxActivity {

    private static final String TAG = "BubbleShooterOriginal";

    /**
     * Set at the start of onCreate. The static helpers read it and throw NullPointerException if
     * they run before then.
     */
    public static BubbleShooterOriginal _activity;
    public static boolean isCocos2dxLoaded = false;
    /**
     * Set by onCocos2dxLoaded and read by onWindowFocusChanged to decide whether regaining focus
     * releases the queued callbacks. isCocos2dxLoaded is set alongside it.
     */
    public static AtomicBoolean mOnCocosLoadedFinished = new AtomicBoolean(false);
    public static CallbackManager callbackManager;

    public ViewGroup mActivityContentView;
    public Facebook facebook;
    private ActivityResultLauncher<String> mRequestPermissionLauncher;
    /**
     * Last focus state. onCocos2dxLoaded reads it to decide whether it may release the callbacks
     * itself.
     */
    private boolean mHasWindowFocus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        mActivityContentView = (ViewGroup) findViewById(android.R.id.content);

        // Registered in onCreate because AndroidX result launchers must be registered before the
        // activity starts. Only a denial is stored, so a later grant never clears that preference.
        mRequestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            Logger.logmsg(TAG, "notification permission granted [%b]", isGranted);
            if (!isGranted) {
                SharedPreferncesManager.setBool(NotificationPublisher.SHARED_PREFERENCE_KEY_HAS_DENIED_NOTIFICATION_PERMISSION, true);
            }
        });

        registerComponentCallbacks(new MemoryBoss());
        SystemInfo.determineDevice(this);
        new NativeSound(this);

        BridgeInterfaceMethods bridge = new BridgeInterfaceMethods();
        // The same bridge object serves remote config and ads. The fetch outcome is only logged
        // here.
        RemoteConfigManger.getInstance(bridge).fetchFireBaseRemoteConfig(this,
                success -> Logger.logmsg(TAG, "remote config fetch completed, success [%b]", success));
        // The module built here is not kept. The lifecycle methods below reach ads through
        // AdsModule.getInstance().
        new AdsModule(bridge).initializeAds(null);

        new InAppPurchases(this);

        // Must exist before any activity result arrives, because onActivityResult calls it without
        // a null check.
        callbackManager = CallbackManager.Factory.create();
        facebook = new Facebook();

        // Platform.getApiInstance() creates the platform on first use from _activity, which is why
        // it is set at the top of onCreate.
        Platform.getApiInstance().silentSignIn();

        UpdateManager.getInstance().checkForUpdate(this);
    }

    /**
     * Returns true only when an active network exists and reports itself connected. With no active
     * network the info is null and the answer is false.
     */
    public static boolean HasInternetConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public ActivityResultLauncher<String> getRequestPermissionLauncher() {
        return mRequestPermissionLauncher;
    }

    /**
     * Called by the engine when the game starts: the welcome-back gift days of the notification that
     * opened the game, or 0 when it was not opened from a notification.
     */
    public static int getWelcomeBackGiftDays() {
        // Reads the intent the activity currently holds, which is the launch intent unless
        // setIntent has replaced it.
        return _activity.getIntent().getIntExtra(NotificationPublisher.WELCOME_BACK_GIFT, 0);
    }

    /**
     * Called by the engine once the game has finished loading; releases the queued native
     * callbacks when the activity is focused (otherwise the next focus releases them).
     */
    public static void onCocos2dxLoaded() {
        // Both flags and AdsModule are marked loaded first, so the video callback and the release
        // below already see the engine as loaded.
        isCocos2dxLoaded = true;
        mOnCocosLoadedFinished.set(true);
        AdsModule.getInstance().setIsCocosLoaded(true);
        // A video-available answer that AdsModule holds pending is delivered now as true.
        if (AdsModule.getInstance().getIsShouldCallVideoAvailable()) {
            AdsModule.callBackVideoAvailableInternal(true);
        }
        if (_activity != null && _activity.mHasWindowFocus) {
            NativeMethodsExecutorManager.popAllCollectedCallbacks();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus is recorded first, so onCocos2dxLoaded and NativeMethodsExecutorManager see the
        // current state. Losing focus releases nothing.
        mHasWindowFocus = hasFocus;
        NativeMethodsExecutorManager.setActivityOnFocus(hasFocus);
        if (hasFocus && mOnCocosLoadedFinished.get()) {
            NativeMethodsExecutorManager.popAllCollectedCallbacks();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The supervisor runs only while the activity is resumed: it starts here with this
        // activity as the live one and stops in onPause.
        ANRhandler.setLiveActivity(this);
        ANRhandler.start();
        AdsModule.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ANRhandler.stop();
        AdsModule.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        InAppPurchases.onStop();
    }

    @Override
    protected void onDestroy() {
        // Ads are torn down before super.onDestroy runs.
        AdsModule.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each component receives every result and filters by its own request code. AdsModule is
        // given only the code.
        AdsModule.getInstance().onActivityResult(requestCode);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        Platform.getApiInstance().onActivityResult(requestCode, resultCode, data);
        UpdateManager.getInstance().onActivityResult(requestCode, resultCode, data);
        // Handles web view file-chooser results. A cancelled pick or one with no data sends null;
        // a pick sends a one-element array. The callback is then cleared so it is answered only
        // once.
        if (requestCode == MyWebViewClient.REQUEST_SELECT_FILE && MyWebViewClient.uploadMessage != null) {
            Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
            MyWebViewClient.uploadMessage.onReceiveValue(picked == null ? null : new Uri[]{picked});
            MyWebViewClient.uploadMessage = null;
        }
    }
}
