/*
 * Stand-in for Firebase Installations' token result (InstallationTokenResult, shrunk name); not the
 * real SDK.
 */
package com.google.firebase.installations;

public class f_2 {

    final String mToken;

    f_2(String token) {
        mToken = token;
    }
}
