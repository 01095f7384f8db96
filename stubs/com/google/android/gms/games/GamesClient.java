/*
 * Stand-in for Google Sign-In and Play Games; not the real services. No account or server is
 * reached: sign-in is answered by the stand-in's own sign-in screen (OK gives an account, anything
 * else a failure), a silent sign-in succeeds only for an account that signed in before, and each
 * client call is written to the Android log.
 */
package com.google.android.gms.games;

import android.util.Log;
import android.view.View;

public class GamesClient {

    static final String TAG = "PlayGames";

    public void setViewForPopups(View view) {
        Log.i(TAG, "popups shown over " + (view == null ? null : view.getClass().getSimpleName()));
    }
}
