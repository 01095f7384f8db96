/*
 * Leaderboard calls for the game, plus pending actions processed or reset.
 */
package pop.ball.laser.api;

public interface LeaderboardsApi
{
	boolean getIsLeaderboardshowPending();

	void processPendingActions();

	void resetPendingActions();

	void showLeaderboards(String leadreboardId);

	void submitScore(String leadreboardId, long score);
}
