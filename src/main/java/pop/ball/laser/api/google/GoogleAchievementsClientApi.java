/*
 * Adapts the Play Games AchievementsClient to AchievementsClientApi. Unlock and increment pass
 * straight through. Showing achievements fetches the UI intent asynchronously and launches it from
 * the platform activity with the ACHIEVEMENTS_UI request code.
 */
package pop.ball.laser.api.google;

import android.content.Intent;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.tasks.OnSuccessListener;

import pop.ball.laser.api.AchievementsClientApi;
import pop.ball.laser.api.Platform;
import pop.ball.laser.api.PlatformRequestCode;

public class GoogleAchievementsClientApi implements AchievementsClientApi
{

	private final AchievementsClient _achievementsClient;

	public GoogleAchievementsClientApi(AchievementsClient achievementsClient)
	{
		_achievementsClient = achievementsClient;
	}

	@Override
	public void increment(String achievementId, int steps)
	{
		_achievementsClient.increment(achievementId, steps);
	}

	@Override
	public void showAchievements()
	{
		// Only the success listener is attached, so if fetching the intent fails, no view opens.
		_achievementsClient.getAchievementsIntent()
				.addOnSuccessListener(new OnSuccessListener<Intent>()
				{
					@Override
					public void onSuccess(Intent intent)
					{
						Platform.getApiInstance().getActivity().startActivityForResult(intent, PlatformRequestCode.ACHIEVEMENTS_UI.getId());
					}
				});
	}

	@Override
	public void unlock(String achievementId)
	{
		_achievementsClient.unlock(achievementId);
	}
}
