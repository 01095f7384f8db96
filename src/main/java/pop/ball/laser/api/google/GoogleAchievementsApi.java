/*
 * Gives AbstractAchievementsApi a Play Games achievements client. The client is built for the last
 * Google account signed in on the platform's activity.
 */
package pop.ball.laser.api.google;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;

import pop.ball.laser.api.AbstractAchievementsApi;
import pop.ball.laser.api.AchievementsClientApi;
import pop.ball.laser.api.Platform;

/**
 * Achievements through Play Games, for the signed-in account.
 */
public class GoogleAchievementsApi extends AbstractAchievementsApi
{
	@Override
	protected AchievementsClientApi getClient()
	{
		Activity activity = Platform.getApiInstance().getActivity();
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
		// Builds a new client on every call. Returns null when no account has signed in on this
		// device, so callers must handle a missing client.
		return account == null ? null : new GoogleAchievementsClientApi(Games.getAchievementsClient(activity, account));
	}
}
