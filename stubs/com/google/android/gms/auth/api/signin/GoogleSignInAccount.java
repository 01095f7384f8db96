/*
 * Stand-in for Google Sign-In and Play Games; not the real services. No account or server is
 * reached: sign-in is answered by the stand-in's own sign-in screen (OK gives an account, anything
 * else a failure), a silent sign-in succeeds only for an account that signed in before, and each
 * client call is written to the Android log.
 */
package com.google.android.gms.auth.api.signin;

import android.os.SystemClock;

public class GoogleSignInAccount {

    /** A sign-in stays fresh for an hour, as Google's ID tokens do; a silent sign-in renews it. */
    private static final long LIFETIME_MILLIS = 60 * 60 * 1000L;

    private final String mId;
    private final long mExpiresAt = SystemClock.elapsedRealtime() + LIFETIME_MILLIS;

    GoogleSignInAccount(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public boolean isExpired() {
        return SystemClock.elapsedRealtime() >= mExpiresAt;
    }
}
