package pop.ball.laser.api;

import android.app.Activity;
import android.content.Intent;

import com.nortarix.global_module.Logger;

/**
 * Holds the activity and both feature APIs, and routes the sign-in result to the subclass.
 */
public abstract class AbstractPlatformApi implements PlatformApi
{
	protected final Activity _activity;
	protected final LeaderboardsApi _leaderboardsApi;
	protected final AchievementsApi _achievementsApi;

	public AbstractPlatformApi(Activity activity, LeaderboardsApi leaderboardsApi, AchievementsApi achievementsApi)
	{
		_activity = activity;
		_leaderboardsApi = leaderboardsApi;
		_achievementsApi = achievementsApi;
	}

	@Override
	public AchievementsApi getAchievementsApi()
	{
		return _achievementsApi;
	}

	@Override
	public Activity getActivity()
	{
		return _activity;
	}

	@Override
	public LeaderboardsApi getLeaderboardsApi()
	{
		return _leaderboardsApi;
	}

	protected abstract void onSignInResult(int resultCode, Intent data);

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, Intent data)
	{
		// This logs the request code, not the result code, despite the message.
		Logger.logmsg("GeneralAllMsg", "resultCode code [%d]", requestCode);
		// Handling runs on the UI thread because the sign-in result may start UI such as the
		// achievements screen.
		_activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (requestCode == PlatformRequestCode.SIGN_IN.getId())
				{
					Logger.logmsg("GeneralAllMsg", "platform api handling request code [%d]", requestCode);
					onSignInResult(resultCode, data);
				}
			}
		});
	}

	protected void onSignInFailure(String reason)
	{
		Logger.logmsg("GeneralAllMsg", "platform API failed. Reason is [%s]", reason);
		// Clearing pending requests on failure keeps a later unrelated sign-in from opening a
		// screen the user asked for long before.
		_achievementsApi.resetPendingActions();
		_leaderboardsApi.resetPendingActions();
		Logger.logmsg("GeneralAllMsg",reason);
	}

	protected void onSignInSuccess()
	{
		Logger.logmsg("GeneralAllMsg", "platform API onSignInSuccess");
		// Only one branch runs: processing pending achievements also posts stored data, and a
		// pending leaderboard request posts it before the leaderboard opens.
		if (_achievementsApi.getIsAchievementShowPending())
		{
			// process any pending implementaion of starting showing the achievements API
			_achievementsApi.processPendingActions();
		}
		else if (_leaderboardsApi.getIsLeaderboardshowPending())
		{
			_achievementsApi.postPendingData();
			// process any pending implementaion of starting showing the leaderboards API
			_leaderboardsApi.processPendingActions();
		}
		else
		{
			// publish all previous reported achievements
			_achievementsApi.postPendingData();
		}
	}
}
