/*
 * Sends leaderboard displays and score submissions to the client from getClient. When there is no
 * client, a display request records the leaderboard id, sets a pending flag and starts sign-in,
 * and processPendingActions later opens that leaderboard once. Scores submitted with no client are
 * not stored anywhere.
 */
package pop.ball.laser.api;

import com.nortarix.crosspromotion.CrossPromotion;

public abstract class AbstractLeaderboardsApi implements LeaderboardsApi
{
	private boolean _isLeaderboardshowPending;
	// specified the ID of the leaderboard that shows when connected
	private String _pendingLeaderboardsId;

	@Override
	public boolean getIsLeaderboardshowPending()
	{
		return _isLeaderboardshowPending;
	}


	@Override
	public void processPendingActions()
	{
		if (_isLeaderboardshowPending)
		{
			_isLeaderboardshowPending = false;
			// Passing false stops a still-missing client from starting another sign-in.
			showLeaderboards(_pendingLeaderboardsId, false);
		}
	}

	@Override
	public void resetPendingActions()
	{
		_isLeaderboardshowPending = false;
		_pendingLeaderboardsId = null;
	}

	@Override
	public void showLeaderboards(String leadreboardId)
	{
		showLeaderboards(leadreboardId, true);
	}

	@Override
	public void submitScore(String leadreboardId, long score)
	{
		LeaderboardsClientApi clientApi = getClient();
		// Unlike achievements, a score is dropped when no client exists.
		if (clientApi != null)
		{
			clientApi.submitScore(leadreboardId, score);
		}
	}

	protected abstract LeaderboardsClientApi getClient();

	private void showLeaderboards(String leadreboardId, boolean needToWaitForConnection)
	{
		LeaderboardsClientApi clientApi = getClient();
		if (clientApi != null)
		{
			CrossPromotion.nativeOpened();
			clientApi.showLeaderboards(leadreboardId);
		}
		else
		{
			// without a client, only start sign-in and remember the request when asked to
			if (needToWaitForConnection)
			{
				_isLeaderboardshowPending = true;
				_pendingLeaderboardsId = leadreboardId;
				Platform.getApiInstance().signIn();
			}
		}
	}
}
