/*
 * Stand-in for the Facebook SDK; not the real SDK. It reaches no server: its login and share screens
 * are a plain activity of its own, and each call is written to the Android log.
 */
package com.facebook;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public final class FacebookSdk {

    static final String TAG = "FacebookSdk";
    static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

    /** Initialized once the app names its Facebook app id in the manifest's meta-data. */
    public static boolean isInitialized() {
        // This stub reads the app id from the manifest; the real SDK reports whether it has been
        // initialized.
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            return false;
        }
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null && !TextUtils.isEmpty(metaData.getString(APPLICATION_ID_PROPERTY));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
