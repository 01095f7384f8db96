/*
 * Stand-in for Google Sign-In and Play Games; not the real services. No account or server is
 * reached: sign-in is answered by the stand-in's own sign-in screen (OK gives an account, anything
 * else a failure), a silent sign-in succeeds only for an account that signed in before, and each
 * client call is written to the Android log.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleSignInClient {

    private final Activity mActivity;

    GoogleSignInClient(Activity activity) {
        mActivity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(mActivity, SignInActivity.class);
    }

    /** Answered on the main looper a moment later, as the service answers: a renewed account. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mActivity);
        TaskCompletionSource<GoogleSignInAccount> answer = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i(GoogleSignIn.TAG, "silent sign-in " + (account == null ? "needs the sign-in screen" : "succeeded"));
            if (account == null) {
                answer.setException(new IllegalStateException("Sign-in required"));
            } else {
                answer.setResult(GoogleSignIn.signedIn(account.getId()));
            }
        });
        return answer.getTask();
    }
}
