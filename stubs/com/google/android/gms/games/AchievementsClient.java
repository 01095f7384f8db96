/*
 * Stand-in for Google Sign-In and Play Games; not the real services. No account or server is
 * reached: sign-in is answered by the stand-in's own sign-in screen (OK gives an account, anything
 * else a failure), a silent sign-in succeeds only for an account that signed in before, and each
 * client call is written to the Android log.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient {

    private final Activity mActivity;
    private final GoogleSignInAccount mAccount;

    AchievementsClient(Activity activity, GoogleSignInAccount account) {
        mActivity = activity;
        mAccount = account;
    }

    public void unlock(String achievementId) {
        Log.i(GamesClient.TAG, "unlock " + achievementId + " for " + mAccount.getId());
    }

    public void increment(String achievementId, int steps) {
        Log.i(GamesClient.TAG, "increment " + achievementId + " by " + steps + " for " + mAccount.getId());
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(GamesScreenActivity.intent(mActivity, "Achievements"));
    }
}
