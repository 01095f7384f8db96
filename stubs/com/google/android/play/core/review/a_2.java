/*
 * Stand-in for Google Play Core (in-app update and in-app review, under the shrunk names the app
 * calls); not the real library. No store is reached: an update is offered only when the system
 * property "playcore.update.offer" names one ("flexible", "immediate" or "downloaded"); the review
 * request succeeds unless "playcore.review.fail" is "true" and is answered after
 * "playcore.review.delay" milliseconds, and the review flow completes when the stand-in's review
 * screen closes. Each step is written to the Android log.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import c3.d_2;

/** ReviewManager */
public class a_2 {

    public static final String FAIL_PROPERTY = "playcore.review.fail";
    /** How many milliseconds the store takes to answer the review request; none when unset. */
    public static final String DELAY_PROPERTY = "playcore.review.delay";
    static final String TAG = "PlayCoreReview";
    private static d_2<Void> sOpenFlow;

    /** requestReviewFlow */
    public d_2<ReviewInfo> a() {
        boolean fail = Boolean.parseBoolean(System.getProperty(FAIL_PROPERTY));
        Log.i(TAG, "review flow requested: " + (fail ? "failed" : "granted"));
        d_2<ReviewInfo> task = new d_2<>();
        new Handler(Looper.getMainLooper()).postDelayed(() -> task.complete(!fail, fail ? null : new ReviewInfo()),
                Long.getLong(DELAY_PROPERTY, 0L));
        return task;
    }

    /** launchReviewFlow: completes when the review screen closes. */
    public d_2<Void> b(Activity activity, ReviewInfo reviewInfo) {
        Log.i(TAG, "review screen opened");
        d_2<Void> flow = new d_2<>();
        synchronized (a_2.class) {
            sOpenFlow = flow;
        }
        activity.startActivity(new Intent(activity, ReviewActivity.class));
        return flow;
    }

    static void onReviewScreenClosed() {
        d_2<Void> flow;
        synchronized (a_2.class) {
            flow = sOpenFlow;
            sOpenFlow = null;
        }
        Log.i(TAG, "review screen closed");
        if (flow != null) {
            flow.complete(true, null);
        }
    }
}
