/*
 * Holds one app-wide rewarded interstitial in a static field so it can stand in where a video ad
 * is wanted. createVideoInterstitial builds it on the UI thread and loadVideoInterstitial starts
 * its load there. hasValidInterstitial tells callers whether it can be shown now, and
 * showInterstitial shows it. With no ad held, showInterstitial still queues the native finish
 * callback.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;

import com.nortarix.global_module.Logger;
import com.nortarix.monetization.ads.infrastructure.interfaces.IAdInterface;
import com.nortarix.monetization.ads.infrastructure.interfaces.IInterstitialInterface;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobRewardedInterstitial;

public class InterstitialInsteadVideoManager
{
	/**
	 * Null until the runnable posted by createVideoInterstitial has run; loadVideoInterstitial and
	 * showInterstitial both check for null before using it.
	 */
	private static IInterstitialInterface mVideoInterstitial;

	public static void createVideoInterstitial(final Activity activity, final AdsModule adsModule)
	{
		// Creation happens at most once per held instance; later calls return at once while an ad
		// is held.
		if (mVideoInterstitial != null)
			return;

		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				mVideoInterstitial = AdFactory.createInterstitialRewarded(activity, adsModule, false);
				Logger.logmsg(InterstitialInsteadVideoManager.class, getLogTagsList(), "Video ads created interstitial");
			}
		});
	}

	public static String[] getLogTagsList()
	{
		return new String[] {"rewarded_interstitial", "interForRv"};
	}

	static boolean hasValidInterstitial()
	{
		// The cast requires the held ad to be an AdMobRewardedInterstitial, since
		// canShowRewardedInterstitial is not on the interface.
		boolean hasValid = mVideoInterstitial != null && (((AdMobRewardedInterstitial)mVideoInterstitial).canShowRewardedInterstitial());
		Logger.logmsg(InterstitialInsteadVideoManager.class, getLogTagsList(), "Asking is has a valid rewarded interstitial. Answer is [%b]", hasValid);
		return hasValid;
	}

	static void loadVideoInterstitial(Activity activity)
	{
		Logger.logmsg(InterstitialInsteadVideoManager.class, getLogTagsList(), "Loading rewarded interstitial");
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (mVideoInterstitial != null)
				{
					mVideoInterstitial.load();
					Logger.logmsg(InterstitialInsteadVideoManager.class, getLogTagsList(), "Video ads starting to load interstitial");
				}
				else
					Logger.logmsg(InterstitialInsteadVideoManager.class, getLogTagsList(), "Video ads Interstitial ad is alreadu loaded or being loaded");

			}
		});
	}

	static void showInterstitial(Activity activity)
	{
		// Reading the field into a local means the null check and the show() call see the same
		// object.
		IAdInterface ad = mVideoInterstitial;
		if (ad != null)
			ad.show();
		else
			AdsModule.sBridge.addToNativeMethodsQueue(AdsModule.class.getName(), "callBackAdFinished", null, null);
	}

}
