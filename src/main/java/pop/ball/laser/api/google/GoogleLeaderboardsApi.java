/*
 * Gives AbstractLeaderboardsApi a Play Games leaderboards client. The client is built for the last
 * Google account signed in on the platform's activity.
 */
package pop.ball.laser.api.google;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;

import pop.ball.laser.api.AbstractLeaderboardsApi;
import pop.ball.laser.api.LeaderboardsClientApi;
import pop.ball.laser.api.Platform;

/**
 * Leaderboards through Play Games, for the signed-in account.
 */
public class GoogleLeaderboardsApi extends AbstractLeaderboardsApi
{
	@Override
	protected LeaderboardsClientApi getClient()
	{
		Activity activity = Platform.getApiInstance().getActivity();
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
		// Builds a new client on every call. Returns null when no account has signed in on this
		// device, so callers must handle a missing client.
		return account == null ? null : new GoogleLeaderboardsClientApi(Games.getLeaderboardsClient(activity, account));
	}
}
