package pop.ball.laser.api;

/**
 * The signed-in platform client for achievements.
 */
public interface AchievementsClientApi
{
	void increment(String achievementId, int steps);

	void showAchievements();

	/**
	 * The achievement is named by the platform's achievement id.
	 */
	void unlock(String achievementId);
}
