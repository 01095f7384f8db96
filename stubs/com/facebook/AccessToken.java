/*
 * Stand-in for the Facebook SDK; not the real SDK. It reaches no server: its login and share screens
 * are a plain activity of its own, and each call is written to the Android log.
 */
package com.facebook;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {

    private static AccessToken sCurrentAccessToken;

    private final String mToken;
    private final Set<String> mPermissions;

    public AccessToken(String token, Set<String> permissions) {
        mToken = token;
        mPermissions = Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        sCurrentAccessToken = accessToken;
    }

    public String getToken() {
        return mToken;
    }

    public Set<String> getPermissions() {
        return mPermissions;
    }
}
