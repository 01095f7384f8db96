/*
 * Stand-in for Firebase Installations (FirebaseInstallations, shrunk names); not the real SDK. The
 * installation token is made on this machine.
 */
package com.google.firebase.installations;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class c_2 {

    private static c_2 sInstance;
    private f_2 mToken;

    /** getInstance */
    public static synchronized c_2 p() {
        if (sInstance == null) {
            sInstance = new c_2();
        }
        return sInstance;
    }

    /** getToken */
    public synchronized Task<f_2> a(boolean forceRefresh) {
        // This token never expires here; the real SDK renews a stale token even without
        // forceRefresh.
        if (mToken == null || forceRefresh) {
            mToken = new f_2(UUID.randomUUID().toString());
            Log.i("FirebaseInstallations", "new installation token");
        }
        return Tasks.forResult(mToken);
    }
}
