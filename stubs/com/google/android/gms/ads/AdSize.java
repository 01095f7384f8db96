/*
 * Stand-in for the Google Mobile Ads SDK; not the real SDK. It reaches no ad server: a load succeeds
 * for a non-empty ad unit id and fails for an empty one, and each call is written to the Android log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    /**
     * Fixed at 50 dp high here; the real smart banner sizes its height to the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int mWidthDp;
    private final int mHeightDp;

    private AdSize(int widthDp, int heightDp) {
        mWidthDp = widthDp;
        mHeightDp = heightDp;
    }

    /** Anchored adaptive banners are about a sixth of their width high, between 50 and 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp, Math.max(50, Math.min(90, widthDp / 6)));
    }

    public int getHeightInPixels(Context context) {
        return toPixels(context, mHeightDp);
    }

    /** A full-width size (width -1) spans the screen. */
    public int getWidthInPixels(Context context) {
        return mWidthDp < 0 ? context.getResources().getDisplayMetrics().widthPixels : toPixels(context, mWidthDp);
    }

    private static int toPixels(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public String toString() {
        return mWidthDp + "x" + mHeightDp;
    }
}
