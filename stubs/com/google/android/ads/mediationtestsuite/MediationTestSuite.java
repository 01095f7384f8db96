/*
 * Stand-in for Google's mediation test suite; not the real library. It shows nothing: it writes the
 * launch to the Android log.
 */
package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.util.Log;

public class MediationTestSuite {

    public static void launch(Context context) {
        Log.i("MediationTestSuite", "launch requested by " + context.getClass().getName());
    }
}
