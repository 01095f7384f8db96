package pop.ball.laser.api;

import pop.ball.laser.api.google.GooglePlatformApi;
import pop.ball.laser.main.BubbleShooterOriginal;

/**
 * Hands out the one games platform of the app, created on first use for the running activity.
 */
public class Platform
{
	private static PlatformApi sApiInstance;

	public static synchronized PlatformApi getApiInstance()
	{
		if (sApiInstance == null)
		{
			// The instance keeps the activity current at its first call, so it must not be called
			// before onCreate sets _activity.
			sApiInstance = new GooglePlatformApi(BubbleShooterOriginal._activity);
		}
		return sApiInstance;
	}
}
