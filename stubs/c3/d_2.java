/*
 * Stand-in for Google Play Core (in-app update and in-app review, under the shrunk names the app
 * calls); not the real library. No store is reached: an update is offered only when the system
 * property "playcore.update.offer" names one ("flexible", "immediate" or "downloaded"); the review
 * request succeeds unless "playcore.review.fail" is "true", and the review flow completes when the
 * stand-in's review screen closes. Each step is written to the Android log.
 */
package c3;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Play Core's task. Listeners run on the main looper once the task completes. */
public class d_2<ResultT> {

    private final List<a_2<ResultT>> mCompleteListeners = new ArrayList<>();
    private final List<c_2<ResultT>> mSuccessListeners = new ArrayList<>();
    private boolean mComplete;
    private boolean mSuccessful;
    private ResultT mResult;

    /** Stand-in internal: the work behind the task finished. */
    public synchronized void complete(boolean successful, ResultT result) {
        mComplete = true;
        mSuccessful = successful;
        mResult = result;
        for (a_2<ResultT> listener : mCompleteListeners) {
            dispatch(listener);
        }
        if (successful) {
            for (c_2<ResultT> listener : mSuccessListeners) {
                dispatch(listener);
            }
        }
    }

    private void dispatch(a_2<ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }

    private void dispatch(c_2<ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.b(mResult));
    }

    /** addOnCompleteListener */
    public synchronized d_2<ResultT> a(a_2<ResultT> listener) {
        mCompleteListeners.add(listener);
        if (mComplete) {
            dispatch(listener);
        }
        return this;
    }

    /** addOnSuccessListener */
    public synchronized d_2<ResultT> c(c_2<ResultT> listener) {
        mSuccessListeners.add(listener);
        if (mComplete && mSuccessful) {
            dispatch(listener);
        }
        return this;
    }

    /** getResult */
    public synchronized ResultT f() {
        return mResult;
    }

    /** isComplete */
    public synchronized boolean g() {
        return mComplete;
    }

    /** isSuccessful */
    public synchronized boolean h() {
        return mComplete && mSuccessful;
    }
}
