package pop.ball.laser.api;

/**
 * The signed-in platform client for leaderboards.
 */
public interface LeaderboardsClientApi
{
	/**
	 * Opens the platform's screen for the given leaderboard.
	 */
	void showLeaderboards(String leadreboardId);

	void submitScore(String leaderboardId, long score);
}
