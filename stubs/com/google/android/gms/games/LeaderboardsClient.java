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

public class LeaderboardsClient {

    private final Activity mActivity;
    private final GoogleSignInAccount mAccount;

    LeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        mActivity = activity;
        mAccount = account;
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i(GamesClient.TAG, "submit " + score + " to " + leaderboardId + " for " + mAccount.getId());
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(GamesScreenActivity.intent(mActivity, "Leaderboard " + leaderboardId));
    }
}
