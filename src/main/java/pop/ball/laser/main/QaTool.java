/*
 * Decides whether the current device may use QA cheats by matching its Android ID against a
 * built-in table and a remote-config check, and shows a dialog when it may not. The ID is read
 * through the game activity. While that activity is missing, destroyed or finishing, the lookup
 * returns a placeholder instead of failing. isQaDevice caches its answer in a static byte, while
 * the tool itself is held only weakly and is rebuilt on demand.
 */
package pop.ball.laser.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.nortarix.global_module.remoteconfig.RemoteConfigManger;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import pop.ball.laser.R;

public class QaTool {

    private static final Map<String, String> DEVICES =
            Collections.unmodifiableMap(
                    new HashMap<String, String>() {
                        {
                            put("0b13a95b3154e408", "Tester One" );
                            put("0d48276fc9c23a46", "Tester Two" );
                            put("72fed27c4ecfbee7", "Tester One" );
                        }
                    });
    /**
     * Three states: 0 means not yet decided, 1 means a QA device, 2 means not one. Once it is set
     * to 1 or 2, it is never recomputed for the life of the process.
     */
    private static byte mIsQaDevice;

    /**
     * The instance is held weakly, so it can be collected between calls; getInstance then builds a
     * new one.
     */
    private static WeakReference<QaTool> sInstance;

    private static Activity getActivity() {
        return BubbleShooterOriginal._activity;
    }

    private String getAndroidId() {
        if (   getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()   ) { return "Unknown_android_id"; }
        Context context = getActivity().getApplicationContext();
        if ( context == null ) { return "Unknown_android_id"; }
        ContentResolver cr = context.getContentResolver(); if ( cr == null ) { return "Unknown_android_id"; }
        return Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
    }

    public static QaTool getInstance() {
        if (   sInstance == null  ||  sInstance.get() == null   ) {
            sInstance = new WeakReference<>(   new QaTool()   );
        }
        return sInstance.get();
    }

    public void logDeviceId() {
        Log.i("nortarix_android_id", String.format(Locale.getDefault(), "Device id is [%s]", getAndroidId()));
    }

    public static boolean isQaDevice() {
        if ( mIsQaDevice == 0 ) {
            QaTool tool = getInstance();
            String androidId = tool == null ? null : tool.getAndroidId();
            // An unreadable ID returns false without writing the cache. For example, a call made
            // before the activity exists returns false and leaves the cache at 0, so a later call
            // can still decide.
            if ( androidId == null || "Unknown_android_id".equals(androidId) ) {
                return false;
            }
            // A match in either the local table or remote config gives 1, and anything else gives
            // 2. The remote answer is therefore fixed at the first successful lookup.
            mIsQaDevice = (byte) ( DEVICES.containsKey(androidId) || RemoteConfigManger.getInstance().isQaDevice(androidId) ? 1 : 2 );
        }
        return mIsQaDevice == 1;
    }

    public static void showToastNotQa() {
        // The dialog is built and shown on the UI thread, and getActivity() must be non-null at
        // this point or the call throws.
        getActivity().runOnUiThread(new Runnable() { public void run(    ) {
            new AlertDialog.Builder(getActivity())
                    .setTitle( "Device not authorized for cheats" )
                    .setMessage("This device is not authorized for cheats.\nAdd device id in Firebase to enable it")
                    .setNegativeButton("NO", null)
                    .setIcon(R.drawable.ic_launcher)
                    .setCancelable(false)
                    .show();
        }});

    }

}
