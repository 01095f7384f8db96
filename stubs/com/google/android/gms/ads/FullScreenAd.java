/*
 * Stand-in for the Google Mobile Ads SDK; not the real SDK. It reaches no ad server: a load succeeds
 * for a non-empty ad unit id and fails for an empty one, and each call is written to the Android log.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.function.Function;

/**
 * What the stand-in's full-screen formats share. An ad is shown as a full-screen placeholder screen;
 * closing that screen dismisses the ad. Each ad shows once.
 */
public abstract class FullScreenAd {

    public static final String TAG = "GoogleMobileAds";
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final String mAdUnitId;
    private FullScreenContentCallback mCallback;
    private boolean mShown;

    protected FullScreenAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    protected static <T extends FullScreenAd> void load(String adUnitId, AdRequest request, AdLoadCallback<T> callback, Function<String, T> create) {
        Log.i(TAG, "load " + adUnitId + " " + request);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                Log.i(TAG, "load failed: no ad unit id");
                callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id"));
            } else {
                callback.onAdLoaded(create.apply(adUnitId));
            }
        });
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return mCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    /**
     * The listener is dropped here, so no paid event ever fires; the real SDK keeps it and reports
     * ad revenue through it.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    protected void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        Log.i(TAG, "show " + getClass().getSimpleName() + " " + mAdUnitId);
        if (mShown) {
            if (mCallback != null) {
                mCallback.onAdFailedToShowFullScreenContent(new AdError(ERROR_CODE_INVALID_REQUEST, "The ad has already been shown"));
            }
            return;
        }
        mShown = true;
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4f));
        placeholder.setGravity(Gravity.CENTER);
        Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        screen.setContentView(placeholder);
        screen.setOnDismissListener(dialog -> {
            Log.i(TAG, "dismissed " + getClass().getSimpleName() + " " + mAdUnitId);
            if (mCallback != null) {
                mCallback.onAdDismissedFullScreenContent();
            }
        });
        screen.show();
        if (mCallback != null) {
            mCallback.onAdShowedFullScreenContent();
            mCallback.onAdImpression();
        }
        if (rewardListener != null) {
            Log.i(TAG, "reward earned " + mAdUnitId);
            // The reward comes as soon as the placeholder appears, always with amount 1; the real
            // SDK grants it only once the user has watched the ad.
            rewardListener.onUserEarnedReward(new RewardItem(1));
        }
    }
}
