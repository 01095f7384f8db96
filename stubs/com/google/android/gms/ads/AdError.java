/*
 * Stand-in for the Google Mobile Ads SDK; not the real SDK. It reaches no ad server: a load succeeds
 * for a non-empty ad unit id and fails for an empty one, and each call is written to the Android log.
 */
package com.google.android.gms.ads;

public class AdError {

    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "AdError " + mCode + ": " + mMessage;
    }
}
