package pop.ball.laser.api;

import android.app.Activity;
import android.content.Intent;

/**
 * A games platform: its achievements and leaderboards, and its sign-in.
 */
public interface PlatformApi
{
	AchievementsApi getAchievementsApi();

	LeaderboardsApi getLeaderboardsApi();

	Activity getActivity();

	/**
	 * BubbleShooterOriginal forwards every activity result here, whatever its request code.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);

	void signIn();

	void silentSignIn();
}
