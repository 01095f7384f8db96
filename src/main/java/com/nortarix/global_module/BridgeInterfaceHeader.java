/*
 * Declares what a host app must supply to shared modules: its activity, context, content view,
 * Firebase Analytics and shared preferences, callbacks that report interstitial, banner, video and
 * app-open ad events, and a way to queue a call to a named method with its parameter types and
 * arguments.
 */
package com.nortarix.global_module;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;

import com.google.firebase.analytics.FirebaseAnalytics;

public interface BridgeInterfaceHeader {

    public Activity getActivity();
    public Context getContext();
    public ViewGroup getActivityContentView();
    public FirebaseAnalytics getFireBaseAnalyticsInstance();

    SharedPreferences getSharedPreferncesInstance();


    boolean hasVideoAd();
    ActivityResultLauncher<String> getRequestPermissionLauncher();
    boolean isCocosLoaded();
    void reportEventInterstitialShown(String interAdUnitId);
    void reportEventInterstitialTap(String interAdUnitId);
    void reportEventBannerShown(String bannerId);
    void reportEventBannerTap(String bannerId);
    void reportVideoTap(String rvPlacement);
    void reportVideoStarted(String rvPlacement);
    void reportVideoEnded(String rvPlacement);
    void reportEventAdOpenTap();
    /**
     * parameterTypes and args are given as parallel arrays, one type per argument in the same
     * order.
     */
    void addToNativeMethodsQueue(String className, String methodName, Class[] parameterTypes, Object[] args);
    void trackEventAppsFlyerPaidEvent(String placement, long valueMicros, String currencyCode, int precisionType, String advertiser, String adSource);

    Drawable getBgDrawable();

}
