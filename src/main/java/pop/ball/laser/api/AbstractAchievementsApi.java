/*
 * Sends achievement unlocks and increments to the client that getClient returns, and queues them
 * in the default SharedPreferences when it returns null. Unlocked ids go in the "pubAch" set.
 * Incremented ids go in the "pubAchInc" set, and each one's running step total is stored under the
 * id itself. postPendingData replays this queue through the client and then empties it. A show
 * request made with no client sets a pending flag and starts sign-in; processPendingActions posts
 * the queue and then honours that flag.
 */
package pop.ball.laser.api;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nortarix.crosspromotion.CrossPromotion;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractAchievementsApi implements AchievementsApi
{
	private boolean _isAchievementShowPending;

	@Override
	public boolean getIsAchievementShowPending()
	{
		return _isAchievementShowPending;
	}

	@Override
	public void increment(String achievementId, int steps)
	{
		AchievementsClientApi clientApi = getClient();
		if (clientApi != null)
		{
			clientApi.increment(achievementId, steps);
		}
		else
		{
			// store the increment until a client is available
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Platform.getApiInstance().getActivity());
			// The stored set is copied before it is changed, because the set returned by
			// getStringSet must not be modified in place.
			Set<String> achs = new HashSet<>(pref.getStringSet("pubAchInc", new HashSet<>()));
			achs.add(achievementId);
			int prevIncrement = pref.getInt(achievementId, 0);

			SharedPreferences.Editor edit = pref.edit();
			edit.putStringSet("pubAchInc", achs);
			// Totals add up: offline calls with 3 and then 2 steps leave 5 under the id, and
			// postPendingData replays that as one increment of 5.
			edit.putInt(achievementId, prevIncrement + steps);
			edit.commit();
		}

	}

	@Override
	public void postPendingData()
	{
		AchievementsClientApi clientApi = getClient();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Platform.getApiInstance().getActivity());
		Set<String> achs = pref.getStringSet("pubAch", new HashSet<>());
		for (String achId : achs)
		{
			clientApi.unlock(achId);
		}

		Set<String> incAchs = pref.getStringSet("pubAchInc", new HashSet<>());
		for (String incAchId : incAchs)
		{
			int amount = pref.getInt(incAchId, 0);
			clientApi.increment(incAchId, amount);
		}

		SharedPreferences.Editor editor = pref.edit();
		// The id sets and the per-id counts are cleared, so a later replay sends only what was
		// stored after this one.
		editor.putStringSet("pubAch", new HashSet<String>());
		editor.putStringSet("pubAchInc", new HashSet<String>());
		for (String incAchId : incAchs)
		{
			editor.remove(incAchId);
		}
	    editor.commit();
	}

	@Override
	public void processPendingActions()
	{
		// publish all stored achievements first
		postPendingData();
		// then show the achievements if that was requested before sign-in
		showPendingAchievementsIntent();
	}

	private void showPendingAchievementsIntent()
	{
		if (_isAchievementShowPending)
		{
			// The flag is cleared first so the view opens only once, and passing false means a
			// missing client does not start another sign-in.
			_isAchievementShowPending = false;
			showAchievements(false);
		}
	}

	@Override
	public void resetPendingActions()
	{
		_isAchievementShowPending = false;
	}

	@Override
	public void showAchievements()
	{
		showAchievements(true);

	}

	@Override
	public void unlock(String achievementId)
	{
		AchievementsClientApi clientApi = getClient();
		if (clientApi != null)
		{
			clientApi.unlock(achievementId);
		}
		else
		{
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Platform.getApiInstance().getActivity());
			Set<String> achs = new HashSet<>(pref.getStringSet("pubAch", new HashSet<>()));
			achs.add(achievementId);
			SharedPreferences.Editor edit = pref.edit();
			edit.putStringSet("pubAch", achs);
			edit.commit();
		}
	}


	private void showAchievements(boolean needToWaitForConnection)
	{
		AchievementsClientApi clientApi = getClient();
		if (clientApi != null)
		{
			CrossPromotion.nativeOpened();
			clientApi.showAchievements();
		}
		else
		{
			// without a client, only start sign-in and remember the request when asked to
			if (needToWaitForConnection)
			{
				_isAchievementShowPending = true;
				Platform.getApiInstance().signIn();
			}
		}
	}

	/**
	 * A non-null result is used directly; null selects the queueing and sign-in paths in this
	 * class.
	 */
	protected abstract AchievementsClientApi getClient();
}
