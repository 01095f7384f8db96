/*
 * Stand-in for Google Play Core (in-app update and in-app review, under the shrunk names the app
 * calls); not the real library. No store is reached: an update is offered only when the system
 * property "playcore.update.offer" names one ("flexible", "immediate" or "downloaded"); the review
 * request succeeds unless "playcore.review.fail" is "true", and the review flow completes when the
 * stand-in's review screen closes. Each step is written to the Android log.
 */
package s2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import c3.d_2;

import com.google.android.play.core.install.InstallState;

import java.util.ArrayList;
import java.util.List;

/** AppUpdateManager. Once an update flow starts, the update downloads and listeners hear of it. */
public class b_2 {

    public static final String OFFER_PROPERTY = "playcore.update.offer";
    static final String TAG = "PlayCoreUpdate";
    private static final int DOWNLOADING = 2;
    private static final int DOWNLOADED = 11;

    private final List<w2.a_2> mListeners = new ArrayList<>();

    /** registerListener */
    public synchronized void a(w2.a_2 listener) {
        mListeners.add(listener);
    }

    /** unregisterListener */
    public synchronized void b(w2.a_2 listener) {
        mListeners.remove(listener);
    }

    /** completeUpdate */
    public void c() {
        Log.i(TAG, "complete update: the app restarts into the new version");
    }

    /** getAppUpdateInfo */
    public d_2<a_2> d() {
        String offer = System.getProperty(OFFER_PROPERTY);
        Log.i(TAG, "update info asked: " + (offer == null ? "no update" : offer));
        d_2<a_2> task = new d_2<>();
        task.complete(true, new a_2(offer));
        return task;
    }

    /** startUpdateFlowForResult */
    public boolean e(a_2 info, int updateType, Activity activity, int requestCode) {
        Log.i(TAG, "update flow started, type " + updateType);
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW).setPackage("com.android.vending"), requestCode);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> notifyListeners(DOWNLOADING));
        main.post(() -> notifyListeners(DOWNLOADED));
        return true;
    }

    private void notifyListeners(int installStatus) {
        List<w2.a_2> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(mListeners);
        }
        Log.i(TAG, "install status " + installStatus);
        for (w2.a_2 listener : listeners) {
            listener.a(new InstallState(installStatus));
        }
    }
}
