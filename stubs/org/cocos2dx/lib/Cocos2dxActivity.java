/*
 * Stand-in for the Cocos2d-x engine's activity. It is not the engine: it renders nothing and shows a
 * plain content view; the game's own Java code runs on top of it.
 */
package org.cocos2dx.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

public class Cocos2dxActivity extends ComponentActivity {

    private static final String TAG = "Cocos2dxActivity";
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        Cocos2dxHelper.init(this);
        // Shows an empty view, unlike the engine, which renders through a GL surface.
        setContentView(new FrameLayout(this));
        Log.i(TAG, "engine stand-in created for " + getClass().getName());
    }
}
