/*
 * Stand-in for Google Sign-In and Play Games; not the real services. No account or server is
 * reached: sign-in is answered by the stand-in's own sign-in screen (OK gives an account, anything
 * else a failure), a silent sign-in succeeds only for an account that signed in before, and each
 * client call is written to the Android log.
 */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {

    public static GamesClient getGamesClient(Activity activity, GoogleSignInAccount account) {
        return new GamesClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient(activity, account);
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(activity, account);
    }
}
