/*
 * Adapts the Play Games LeaderboardsClient to LeaderboardsClientApi. Score submission passes
 * straight through. Showing a leaderboard fetches its intent asynchronously and starts it with the
 * LEADERBOARD_UI request code.
 */
package pop.ball.laser.api.google;

import android.content.Intent;

import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnSuccessListener;

import pop.ball.laser.api.LeaderboardsClientApi;
import pop.ball.laser.api.Platform;
import pop.ball.laser.api.PlatformRequestCode;

public class GoogleLeaderboardsClientApi implements LeaderboardsClientApi
{
	private final LeaderboardsClient _leaderboardsClient;

	public GoogleLeaderboardsClientApi(LeaderboardsClient leaderboardsClient)
	{
		_leaderboardsClient = leaderboardsClient;
	}

	@Override
	public void showLeaderboards(String leadreboardId)
	{
		// The view opens only if fetching the intent succeeds; failures are not handled here.
		_leaderboardsClient.getLeaderboardIntent(leadreboardId)
				.addOnSuccessListener(new OnSuccessListener<Intent>()
				{
					@Override
					public void onSuccess(Intent intent)
					{
						Platform.getApiInstance().getActivity().startActivityForResult(intent, PlatformRequestCode.LEADERBOARD_UI.getId());
					}
				});
	}

	@Override
	public void submitScore(String leaderboardId, long score)
	{
		_leaderboardsClient.submitScore(leaderboardId, score);
	}
}
