/*
 * Stand-in for the Google Mobile Ads SDK; not the real SDK. It reaches no ad server: a load succeeds
 * for a non-empty ad unit id and fails for an empty one, and each call is written to the Android log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner: a placeholder bar that says "Ad" once loaded. */
public class AdView extends FrameLayout {

    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoading;
    private ResponseInfo mResponseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        // The size can be set again here; the real AdView throws IllegalStateException on a second
        // set.
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public ResponseInfo getResponseInfo() {
        return mResponseInfo;
    }

    public void loadAd(AdRequest request) {
        Log.i(FullScreenAd.TAG, "load banner " + mAdUnitId + " " + mAdSize + " " + request);
        mLoading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoading = false;
            // An empty ad unit id fails through onAdFailedToLoad here, and a missing ad size goes
            // unchecked; the real AdView throws IllegalStateException at loadAd when either one is
            // unset.
            if (TextUtils.isEmpty(mAdUnitId)) {
                Log.i(FullScreenAd.TAG, "banner load failed: no ad unit id");
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(new LoadAdError(FullScreenAd.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id"));
                }
                return;
            }
            mResponseInfo = new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
            if (getChildCount() == 0) {
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Ad");
                placeholder.setTextColor(Color.BLACK);
                placeholder.setBackgroundColor(Color.rgb(0xff, 0xca, 0x28));
                placeholder.setGravity(Gravity.CENTER);
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            if (mAdListener != null) {
                mAdListener.onAdLoaded();
                mAdListener.onAdImpression();
            }
        });
    }

    public void pause() {
        Log.i(FullScreenAd.TAG, "pause banner " + mAdUnitId);
    }

    public void resume() {
        Log.i(FullScreenAd.TAG, "resume banner " + mAdUnitId);
    }

    public void destroy() {
        Log.i(FullScreenAd.TAG, "destroy banner " + mAdUnitId);
        mAdListener = null;
        removeAllViews();
    }
}
