/*
 * Counts, per ad type, how many ads were shown and how many failed to show. The six counters are
 * kept as ints in the SharedPreferences obtained through AdsModule.sBridge. onAdShowed and
 * onAdCouldNotShow each add one to a counter. sendFireBaseReport reads all six into a Bundle and
 * passes it to FirebaseAnalytics as "ads_fill", then resets every counter to zero. Each public
 * method does nothing unless remote config enables real fill rate reporting, and that flag is read
 * once and cached.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This class is a helper class that provides some meaningful statistics about how realistic our mediation report is.
 * It basically counts every displayed the shows that should be displayed and every failed show and reports this to firebase.
 */
public class MonetizationStatsManager
{
	private static WeakReference<MonetizationStatsManager> sInstance;
	/**
	 * Three states: 0 means not yet read, 1 means active and -1 means inactive. Being static, it
	 * is fetched once per loaded class.
	 */
	private static byte                                    mIsActiveInFirebase;

	private final String         INTERSTITIAL_SHARED_PREFS_SHOWED               = "spk_interstitial_showed";
	private final String         INTERSTITIAL_SHARED_PREFS_FAILED_SHOWED        = "spk_interstitial_failed_showed";
	private final String         REWARDED_VIDEO_SHARED_PREFS_SHOWED             = "spk_rewarded_video_showed";
	private final String         REWARDED_VIDEO_SHARED_PREFS_FAILED_SHOWED      = "spk_rewarded_video_failed_showed";
	private final String         APP_OPEN_SHARED_PREFS_SHOWED                   = "spk_app_open_showed";
	private final String         APP_OPEN_SHARED_PREFS_FAILED_SHOWED            = "spk_app_open_failed_showed";
	/**
	 * An immutable set of all six keys, used by the reset and the report; a HashSet's iteration
	 * order is unspecified, but neither use depends on it.
	 */
	private final Set<String> mAllKeys;

	public MonetizationStatsManager()
	{
		// The key fields are compile-time String constants, so they already hold their values when
		// the anonymous subclass's initializer adds them.
		mAllKeys = Collections.unmodifiableSet(new HashSet<String>()
		{
			{
				add(INTERSTITIAL_SHARED_PREFS_SHOWED);
				add(INTERSTITIAL_SHARED_PREFS_FAILED_SHOWED);
				add(REWARDED_VIDEO_SHARED_PREFS_SHOWED);
				add(REWARDED_VIDEO_SHARED_PREFS_FAILED_SHOWED);
				add(APP_OPEN_SHARED_PREFS_SHOWED);
				add(APP_OPEN_SHARED_PREFS_FAILED_SHOWED);
			}
		});
	}

	public static MonetizationStatsManager getsInstance()
	{
		// The instance is held only weakly, so it can be collected and rebuilt at any time. That
		// is harmless because all counts live in SharedPreferences, not in the object. The local
		// keeps a new instance alive until it is returned.
		MonetizationStatsManager instance = sInstance == null ? null : sInstance.get();
		if (instance == null)
		{
			instance = new MonetizationStatsManager();
			sInstance = new WeakReference<>(instance);
		}

		return instance;
	}

	/**
	 * Selectors values other than the three listed give null, which callers catch through
	 * TextUtils.isEmpty and only log.
	 */
	private String getKeyForFailedToShow(RemoteConfigManger.Selectors type)
	{
		switch (type)
		{
			case Interstitial:
				return INTERSTITIAL_SHARED_PREFS_FAILED_SHOWED;
			case RewardedVideo:
				return REWARDED_VIDEO_SHARED_PREFS_FAILED_SHOWED;
			case AppOpen:
				return APP_OPEN_SHARED_PREFS_FAILED_SHOWED;
			default:
				return null;
		}
	}

	private String getKeyForShowed(RemoteConfigManger.Selectors type)
	{
		switch (type)
		{
			case Interstitial:
				return INTERSTITIAL_SHARED_PREFS_SHOWED;
			case RewardedVideo:
				return REWARDED_VIDEO_SHARED_PREFS_SHOWED;
			case AppOpen:
				return APP_OPEN_SHARED_PREFS_SHOWED;
			default:
				return null;
		}
	}

	/**
	 * apply() is called after every put on the one editor; the end state is all six keys at 0, and
	 * savedCount reaches 6.
	 */
	private void initializeAllValues()
	{
		if (!isActiveInFireBase())
			return;

		Logger.logmsg("real_fill_rate", "Monetization stats manger got a call to save all values to 0");
		BridgeInterfaceHeader bridge = AdsModule.sBridge;
		if (bridge != null)
		{
			SharedPreferences sharedPreferences = bridge.getSharedPreferncesInstance();

			if (sharedPreferences != null)
			{
				byte savedCount = 0;

				SharedPreferences.Editor editor = sharedPreferences.edit();

				for (String key: mAllKeys)
				{
					if (!TextUtils.isEmpty(key))
					{
						editor.putInt(key, 0).apply();
						++savedCount;
					}
				}
				Logger.logmsg("real_fill_rate", "Saved total of [%d] values to 0", savedCount);
			}
			else
			{
				Logger.logmsg("real_fill_rate", "Could not save all values to 0");
			}
		}
		else
		{
			Logger.logmsg("real_fill_rate", "Could not save all values to 0");
		}
	}

	/**
	 * Only the first call queries remote config; later calls return the cached answer even if the
	 * remote value changes.
	 */
	public static boolean isActiveInFireBase()
	{
		if (0 == mIsActiveInFirebase)
			mIsActiveInFirebase = (byte) (RemoteConfigManger.getInstance().isRealFillRateReportingActive() ? 1 : -1);

		return 1 == mIsActiveInFirebase;
	}

	public void onAdCouldNotShow(final RemoteConfigManger.Selectors type)
	{
		if (!isActiveInFireBase())
			return;

		Logger.logmsg("real_fill_rate", "Monetization stats manger was notified that an ad of type [%s] was failed to show", type.name());
		BridgeInterfaceHeader bridge = AdsModule.sBridge;
		if (bridge != null)
		{
			SharedPreferences sharedPreferences = bridge.getSharedPreferncesInstance();

			if (sharedPreferences != null)
			{
				String sharedPrefKey = getKeyForFailedToShow(type);
				if (!TextUtils.isEmpty(sharedPrefKey))
				{
					// Read, add one, write back: a stored 4 becomes 5, and 5 is what the log
					// shows. A missing key counts as 0.
					int currentStoredValue = sharedPreferences.getInt(sharedPrefKey, 0);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putInt(sharedPrefKey, ++currentStoredValue).apply();
					Logger.logmsg("real_fill_rate", "Saved the new value [%d] failed to show of ad type [%s]", currentStoredValue, type.name());
				}
				else
				{
					Logger.logmsg("real_fill_rate", "Tried to save the new value (failed to show) of ad type [%s] to disk but could not get shared pref key", type.name());
				}
			}
			else
			{
				Logger.logmsg("real_fill_rate", "Tried to save the new value (failed to show) of ad type [%s] to disk but could not get shared pref instance", type.name());
			}
		}
		else
		{
			Logger.logmsg("real_fill_rate", "Tried to save the new value (failed to show) of ad type [%s] to disk but the bridge is null", type.name());
		}
	}

	public void onAdShowed(final RemoteConfigManger.Selectors type)
	{
		if (!isActiveInFireBase())
			return;

		Logger.logmsg("real_fill_rate", "Monetization stats manger was notified that an ad of type [%s] was showed", type.name());
		BridgeInterfaceHeader bridge = AdsModule.sBridge;
		if (bridge != null)
		{
			SharedPreferences sharedPreferences = bridge.getSharedPreferncesInstance();

			if (sharedPreferences != null)
			{
				String sharedPrefKey = getKeyForShowed(type);
				if (!TextUtils.isEmpty(sharedPrefKey))
				{
					// Same read-increment-write as the failed counter, on the showed key for this
					// type.
					int currentStoredValue = sharedPreferences.getInt(sharedPrefKey, 0);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putInt(sharedPrefKey, ++currentStoredValue).apply();
					Logger.logmsg("real_fill_rate", "Saved the new value [%d] showed of ad type [%s]", currentStoredValue, type.name());
				}
				else
				{
					Logger.logmsg("real_fill_rate", "Tried to save the new value (showed) of ad type [%s] to disk but could not get shared pref key", type.name());
				}
			}
			else
			{
				Logger.logmsg("real_fill_rate", "Tried to save the new value (showed) of ad type [%s] to disk but could not get shared pref instance", type.name());
			}
		}
		else
		{
			Logger.logmsg("real_fill_rate", "Tried to save the new value (showed) of ad type [%s] to disk but the bridge is null", type.name());
		}
	}

	public void sendFireBaseReport(Activity activity)
	{
		if (!isActiveInFireBase())
			return;

		Logger.logmsg("real_fill_rate", "Monetization stats manger got a call to send firebase report");
		BridgeInterfaceHeader bridge = AdsModule.sBridge;
		if (bridge != null)
		{
			SharedPreferences sharedPreferences = bridge.getSharedPreferncesInstance();

			if (sharedPreferences != null)
			{
				int totalValue = 0;
				byte similarSize = 0;
				// Sized for the six keys; every key is put even when its count is 0, so the event
				// always has all six fields.
				Bundle bundle = new Bundle(mAllKeys.size());
				for (String prefKey: mAllKeys)
				{
					if (!TextUtils.isEmpty(prefKey))
					{
						int storedValue = sharedPreferences.getInt(prefKey, 0);
						bundle.putInt(prefKey, storedValue);
						totalValue += storedValue;
						++similarSize;
					}
				}

				// similarSize equals the key count only if every key was non-empty, and a total of
				// 0 means nothing happened since the last reset. Example: interstitial showed 3,
				// failed 1 and the rest 0 give a total of 4, so the bundle is sent and all six go
				// back to 0. If all are 0, nothing is sent or reset.
				if (mAllKeys.size() == similarSize && totalValue != 0)
				{
					FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
					mFirebaseAnalytics.a("ads_fill", bundle);
					Logger.logmsg("real_fill_rate", "Firebase event was sent successfully with following values [%s]", bundle.toString());

					// The reset follows the send, so the next report covers only events counted
					// after this one.
					initializeAllValues();
				}
				else
				{
					Logger.logmsg("real_fill_rate", "Could not send firebase report. Reason - not enough params or all values are 0");
				}
			}
			else
			{
				Logger.logmsg("real_fill_rate", "Could not send firebase report. Reason - sharedPreferences is null");
			}
		}
		else
		{
			Logger.logmsg("real_fill_rate", "Could not send firebase report. Reason - bridge is null");
		}
	}
}
