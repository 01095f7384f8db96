/*
 * Implements the shared bridge header by forwarding each query to the running game activity, the
 * ads module, the Cocos2d-x context or the shared-preferences manager. The report and track
 * methods have empty bodies, so those events are accepted and dropped here. Every accessor that
 * dereferences BubbleShooterOriginal._activity throws if that static has not been set yet, and
 * isCocosLoaded lets callers check the engine state first.
 */
package pop.ball.laser.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.monetization.ads.AdsModule;

import org.cocos2dx.lib.Cocos2dxActivity;

import pop.ball.laser.R;
import pop.ball.laser.tools.NativeMethodsExecutorManager;

public class BridgeInterfaceMethods implements BridgeInterfaceHeader {
    @Override
    public void reportEventAdOpenTap() {
    }

    @Override
    public void reportEventInterstitialShown(String placement) {
    }

    @Override
    public void reportEventInterstitialTap(String placement) {
    }

    @Override
    public void reportVideoStarted(String placement) {
    }

    @Override
    public void reportVideoEnded(String placement) {
    }

    @Override
    public void reportVideoTap(String placement) {
    }

    @Override
    public void reportEventBannerShown(String placement) {
    }

    @Override
    public void reportEventBannerTap(String placement) {
    }

    @Override
    public void trackEventAppsFlyerPaidEvent(String eventName, long price, String currencyCode, int screenCode, String categoryName, String mtxScreenName) {
    }

    @Override
    public boolean isCocosLoaded() {
        return BubbleShooterOriginal.isCocos2dxLoaded;
    }

    @Override
    public void addToNativeMethodsQueue(String classPath, String methodName , Class[] params, Object[] paramsObjs) {

        Log.i("CallBackExecutorManager", "addToNativeMethodsQueue !");

        // The call is not run here; its class path, method name, parameter types and argument
        // objects go unchanged onto NativeMethodsExecutorManager's queue.
        NativeMethodsExecutorManager.addToQueue(classPath, methodName, params, paramsObjs);

    }

    @Override
    public Activity getActivity() {
        return BubbleShooterOriginal._activity;
    }

    @Override
    public ViewGroup getActivityContentView() {
        return BubbleShooterOriginal._activity.mActivityContentView;
    }

    @Override
    public ActivityResultLauncher<String> getRequestPermissionLauncher() {
        return BubbleShooterOriginal._activity.getRequestPermissionLauncher();
    }

    @Override
    public boolean hasVideoAd()
    {
        return AdsModule.hasVideoAd();
    }

    @Override
    public Context getContext() {
        return Cocos2dxActivity.getContext();
    }

    @Override
    public FirebaseAnalytics getFireBaseAnalyticsInstance() {
        // The analytics object is looked up through the game activity on every call rather than
        // kept in a field.
        return FirebaseAnalytics.getInstance(BubbleShooterOriginal._activity);
    }

    @Override
    public SharedPreferences getSharedPreferncesInstance() {

        // If the manager has not been initialised yet, it is initialised here with the Cocos2d-x
        // context. When it already has been, init is skipped and the existing instance is
        // returned.
        if(!SharedPreferncesManager.isInitialised())
        {
            SharedPreferncesManager.init(getContext());
        }

        return SharedPreferncesManager.getInstance();
    }
    @Override
    public Drawable getBgDrawable() {
        // The background drawable is loaded from the activity's resources on every call; nothing
        // is cached.
        return BubbleShooterOriginal._activity.getResources().getDrawable(R.drawable.bg);
    }
}
