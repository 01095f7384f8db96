/*
 * Stand-in for Google Sign-In and Play Games; not the real services. No account or server is
 * reached: sign-in is answered by the stand-in's own sign-in screen (OK gives an account, anything
 * else a failure), a silent sign-in succeeds only for an account that signed in before, and each
 * client call is written to the Android log.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final String TAG = "GoogleSignIn";
    private static GoogleSignInAccount sLastSignedInAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // The options are ignored here; the real client signs in with their scopes.
        return new GoogleSignInClient(activity);
    }

    /** The sign-in screen's answer: its result holds an account only when the user signed in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(SignInActivity.EXTRA_ACCOUNT_ID);
        if (id == null) {
            Log.i(TAG, "sign-in failed");
            return Tasks.forException(new IllegalStateException("Sign-in failed or was canceled"));
        }
        Log.i(TAG, "signed in " + id);
        return Tasks.forResult(signedIn(id));
    }

    /** Stand-in internal: a fresh account for this id becomes the last signed-in one. */
    static synchronized GoogleSignInAccount signedIn(String id) {
        sLastSignedInAccount = new GoogleSignInAccount(id);
        return sLastSignedInAccount;
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return sLastSignedInAccount;
    }

    /** Accounts of this stand-in always hold the games permissions they signed in with. */
    public static boolean hasPermissions(GoogleSignInAccount account) {
        // Any non-null account passes here; the real check compares the scopes the account was
        // granted.
        return account != null;
    }
}
