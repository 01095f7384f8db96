/*
 * Stand-in for Google Play Core (in-app update and in-app review, under the shrunk names the app
 * calls); not the real library. No store is reached: an update is offered only when the system
 * property "playcore.update.offer" names one ("flexible", "immediate" or "downloaded"); the review
 * request succeeds unless "playcore.review.fail" is "true", and the review flow completes when the
 * stand-in's review screen closes. Each step is written to the Android log.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

/** The stand-in's review screen: closing it completes the review flow. */
public class ReviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button close = new Button(this);
        close.setText("Rate and close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.rgb(0x01, 0x87, 0x5f));
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(view -> finish());
        setContentView(close);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        a_2.onReviewScreenClosed();
    }
}
