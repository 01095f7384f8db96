/*
 * Achievement calls for the game, plus pending actions that can be processed, posted or reset.
 */
package pop.ball.laser.api;

public interface AchievementsApi
{
	boolean getIsAchievementShowPending();

	void increment(String achievementId, int steps);

	void postPendingData();

	void processPendingActions();

	void resetPendingActions();

	void showAchievements();

	void unlock(String achievementId);
}
