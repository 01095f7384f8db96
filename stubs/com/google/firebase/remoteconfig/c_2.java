/*
 * Stand-in for Firebase Remote Config (FirebaseRemoteConfig, under the shrunk names the app calls);
 * not the real SDK. The server is this machine: a fetch reads the key-value pairs of the JSON file
 * named by the system property "firebase.remoteconfig.file" and activates them. With no such
 * setting or file, the fetch fails.
 */
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class c_2 {

    public static final String CONFIG_FILE_PROPERTY = "firebase.remoteconfig.file";
    private static final String TAG = "FirebaseRemoteConfig";
    private static c_2 sInstance;

    private Map<String, e> mActivated = Collections.emptyMap();

    /** getInstance */
    public static synchronized c_2 k() {
        if (sInstance == null) {
            sInstance = new c_2();
        }
        return sInstance;
    }

    /** setConfigSettingsAsync */
    public void w(d_2 settings) {
        // Only logged: every fetch here reads the file, whatever the minimum interval, while the
        // real SDK serves recent fetches from its cache.
        Log.i(TAG, "minimum fetch interval " + settings.mMinimumFetchIntervalSeconds + " s");
    }

    /** fetchAndActivate: true when the activated values changed. */
    public synchronized Task<Boolean> i() {
        String path = System.getProperty(CONFIG_FILE_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            Log.i(TAG, "fetch failed: no config file " + path);
            return Tasks.forException(new IOException("no remote config file: " + path));
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            Map<String, e> fetched = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, new e(String.valueOf(json.get(key))));
            }
            boolean changed = !fetched.equals(mActivated);
            mActivated = Collections.unmodifiableMap(fetched);
            Log.i(TAG, "fetched and activated " + fetched.size() + " values from " + path);
            return Tasks.forResult(changed);
        } catch (Exception ex) {
            Log.i(TAG, "fetch failed: " + ex);
            return Tasks.forException(ex);
        }
    }

    /** getAll */
    public synchronized Map<String, e> j() {
        return mActivated;
    }

    /** getString: the activated value, or "" when there is none. */
    public synchronized String o(String key) {
        e value = mActivated.get(key);
        return value == null ? "" : value.a();
    }
}
