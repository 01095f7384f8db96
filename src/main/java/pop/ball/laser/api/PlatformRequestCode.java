package pop.ball.laser.api;

/**
 * Request codes of the platform's screens, apart from the app's other request codes.
 */
public enum PlatformRequestCode
{
	/**
	 * 9001 to 9003 must not clash with any other request code the activity receives.
	 */
	SIGN_IN(9001),
	ACHIEVEMENTS_UI(9002),
	LEADERBOARD_UI(9003);

	private final int _id;

	PlatformRequestCode(int id)
	{
		_id = id;
	}

	public int getId()
	{
		return _id;
	}
}
