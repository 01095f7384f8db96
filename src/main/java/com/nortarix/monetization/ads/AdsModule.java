/*
 * Connects a native game layer to the ad SDKs. The native side calls the static entry points,
 * which forward to the single instance in sInstance, and results go back either through the
 * bridge's native-method queue or through the declared native methods. The constructor must run
 * first, because it stores the bridge and instance that every static method dereferences.
 * initializeAds then picks a mediator for each ad type from remote config, and
 * initializeMobileAdsSdk, once the SDK finishes initializing, creates each ad object and then
 * loads it. Ads live in instance fields (main, fallback, static, exit and rewarded variants) that
 * getAdsObjectsSet collects for lifecycle forwarding and show checks. Show requests try a fixed
 * order of loaded objects, and when none can show they still send the dismissed or finished
 * callback.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.EAdType;
import com.nortarix.global_module.ELifeCycle;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigDefaultValues;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.global_module.utils.Interval;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;
import com.nortarix.monetization.ads.infrastructure.interfaces.IAdInterface;
import com.nortarix.monetization.ads.infrastructure.interfaces.IBannerInterface;
import com.nortarix.monetization.ads.infrastructure.interfaces.ICallBacksToCpp;
import com.nortarix.monetization.ads.infrastructure.interfaces.IInterstitialInterface;
import com.nortarix.monetization.ads.infrastructure.interfaces.IRewardedVideoInterface;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobAppOpenManager;
import com.ironsource.mediationsdk.IronSource;

import d3.c_2;
import d3.d_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdsModule implements ICallBacksToCpp {

	/**
	 * Request codes that onActivityResult treats as the end of an interstitial; both lead to the
	 * same finished callback to native.
	 */
	public static final int ACTIVITY_NATIVE_INTERSTITIAL_REUEST_CODE = 562;
	public static final int ACTTVITY_NATIVE_SESSTION_AD_REUEST_CODE = 5466;



	public static final String KEY_TAG_FOR_IS_LOCATION_IN_EAA = "is_location_in_EAA";
	public static final String KEY_NON_PERSONOLIZED_ADS = "npa";
	public static final long PRE_INTERSTITIAL_CONFIG_FETCH_TIME_OUT = 10000;
	public static final String LAST_AVERAGE_DOWN_SPEED = "last_average_down_spped";
	public static final String KEY_TAG_FOR_CHILDREN = "tag_children";

	public static final long DELAY_MILLIS_ON_LOAD_FAIL = 20000;
	/**
	 * While false, callBackVideoAvailableChanged does not call native and instead records a
	 * pending availability in sShouldCallVideoAvailable.
	 */
	public static boolean sIsCocosLoaded;

	/**
	 * Set by the constructor. Every callback to native and every shared-preferences access goes
	 * through it, so static entry points called before construction dereference null.
	 */
	public static BridgeInterfaceHeader sBridge;
	/**
	 * Placement name stored by showVideo and sent back to native with the video-finished callback,
	 * so it must be set before any show attempt.
	 */
	private static String mVideoZone;
	public static boolean sIsPremium = false;
	private boolean mIsLocationSaved;
	/**
	 * Set to true when a video became available before Cocos was loaded. Callers read it through
	 * getIsShouldCallVideoAvailable; nothing in this class resets it to false.
	 */
	public static boolean sShouldCallVideoAvailable;
	private static boolean mHasInternetConnection;
	/**
	 * Sent with the video-finished callback. It starts true and is forced back to true whenever
	 * showVideo cannot show anything or throws.
	 */
	private static boolean mIsVideoSkipped = true;
	/**
	 * Mediator chosen for each ad type. The default is ADMOB, SetMediatorPriority overwrites it
	 * from remote config, and the constructor converts it into the remote-config default
	 * priorities.
	 */
	public static EMediators mBannerMediator = EMediators.ADMOB;
	public static EMediators mInterstitialMediator = EMediators.ADMOB;
	public static EMediators mRvMediator = EMediators.ADMOB;
	private IBannerInterface mSelectedBanner;
	private IInterstitialInterface mSelectedInterstitial;
	/**
	 * Primary rewarded interstitial, created only when remote config enables showing an
	 * interstitial instead of a video on no-fill; otherwise it stays null.
	 */
	private IInterstitialInterface mRewardedInterstitial;
	/**
	 * Secondary rewarded interstitial, created unconditionally by createRewardedInterstitial and
	 * counted as a video source by every availability check.
	 */
	private IInterstitialInterface mRewardedInterstitialFallBack;
	private IRewardedVideoInterface mSelectedRV;
	/**
	 * Secondary rewarded video, created only when the rewarded-video waterfall is active in remote
	 * config.
	 */
	private IRewardedVideoInterface mFallBackRv;
	private IInterstitialInterface mSelectedInterstitialFallBack;
	private IInterstitialInterface mSelectedInterstitialFallBackStatic;
	private IInterstitialInterface mInterExit;
	private IInterstitialInterface mInterStatic;
	/**
	 * Makes createAds run its body once; later calls return immediately even if premium status has
	 * changed since.
	 */
	private boolean mHasCreatedAds;
	/**
	 * Wall-clock milliseconds of the last pause. It stays 0 until the first pause, and
	 * showInactiveInter reads 0 as never paused.
	 */
	private long mTimeThatGoOnPause;
	private AdMobAppOpenManager mAdsOpenManager;
	private InterstitialPreLayer mPreInterstitialLayer;
	private static AdsModule sInstance;
	/**
	 * compareAndSet on this flag lets only the first initializeMobileAdsSdk call start the SDK,
	 * even if calls race across threads.
	 */
	private final AtomicBoolean mIsAdMobSDKInitializeCalled = new AtomicBoolean(false);

	/**
	 * sInstance and sBridge are assigned before anything else because getActivity and the static
	 * helpers read them. The default priorities are derived from the current static mediator
	 * fields, which are ADMOB unless changed earlier, giving 1 for each type.
	 */
	public AdsModule(BridgeInterfaceHeader bridge) {
		sInstance = this;
		sBridge = bridge;
		startInitialization(getActivity());
		RemoteConfigDefaultValues.Ads.MEDIATOR_BANER_PREORITY = getDefaultMediatorPraiorityAsInt(mBannerMediator);
		RemoteConfigDefaultValues.Ads.MEDIATOR_INTERSTITIAL_PREORITY = getDefaultMediatorPraiorityAsInt(mInterstitialMediator);
		RemoteConfigDefaultValues.Ads.MEDIATOR_RV_PREORITY = getDefaultMediatorPraiorityAsInt(mRvMediator);
		MonetizationStatsManager.getsInstance().sendFireBaseReport(getActivity());
		fetchConsentInfo();
	}


	/**
	 * Forces each byte to three hex digits by OR-ing 0x100 and keeps the last two, so byte 0x0A
	 * becomes "10a" and then "0a". Returns lowercase hex, or null if MD5 is unavailable.
	 */
	private static String MD5(String md5) {
		try {
			java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
			byte[] array = md.digest(md5.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : array) {
				sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException ignored) {
		}
		return null;
	}

	/**
	 * Produces the same lowercase hex as MD5 by left-padding single digits with "0" (0x0A gives
	 * "a" and then "0a"), but returns an empty string instead of null when MD5 is unavailable.
	 */
	public static String md5(String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte[] messageDigest = digest.digest();
			StringBuilder hexString = new StringBuilder();
			for (byte b : messageDigest) {
				StringBuilder hex = new StringBuilder(Integer.toHexString(b & 0xFF));
				while (hex.length() < 2) {
					hex.insert(0, "0");
				}
				hexString.append(hex);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	private void Reskinner_AOL() {
	}

	private void Reskinner_Flurry() {
	}

	private void Reskinner_MoPub() {
	}

	private void Reskinner_Smaato() {
	}

	public void startInitialization(Activity activity) {
		if (EMediators.ADMOB == mInterstitialMediator || EMediators.ADMOB == mRvMediator || EMediators.ADMOB == mBannerMediator) {
			Reskinner_Flurry();
			Reskinner_AOL();
			Reskinner_MoPub();
			Reskinner_Smaato();
		}
	}

	/**
	 * ADMOB maps to 1, IRONSOURCE to 2 and MOPUB to 3. Any other mediator also maps to 1, which
	 * SetMediatorPriority turns back into ADMOB.
	 */
	private int getDefaultMediatorPraiorityAsInt(EMediators mediator) {
		if (EMediators.ADMOB == mediator) {
			return 1;
		}
		if (EMediators.IRONSOURCE == mediator) {
			return 2;
		}
		if (EMediators.MOPUB == mediator) {
			return 3;
		}
		return 1;
	}


	/**
	 * Reverses the mapping for one ad type using the priority from remote config. A priority other
	 * than 1, 2 or 3, or a type other than banner, interstitial or video, leaves the current
	 * mediator unchanged.
	 */
	private void SetMediatorPriority(EAdType type) {

		Logger.logmsg("mediator_priority","Setting mediator priority for ad of type [%s]", type.name());

		int priority = RemoteConfigManger.getInstance().getMediatorPriority(type);
		Logger.logmsg("mediator_priority", "Priority received from firebase for ad of type [%s] is [%d]", type.name(), priority);

		switch (priority) {
			case 1:
				if (EAdType.BANNER == type) {
					mBannerMediator = EMediators.ADMOB;
					Logger.logmsg("mediator_priority", "Setting mediator of banner to [%s]", mBannerMediator.name());
				} else if (EAdType.INTERSTITIAL == type) {
					mInterstitialMediator = EMediators.ADMOB;
					Logger.logmsg("mediator_priority", "Setting mediator of interstitial to [%s]", mInterstitialMediator.name());
				} else if (EAdType.VIDEO == type) {
					mRvMediator = EMediators.ADMOB;
					Logger.logmsg("mediator_priority", "Setting mediator of RV to [%s]", mRvMediator.name());
				}
				break;

			case 2:
				if (EAdType.BANNER == type) {
					mBannerMediator = EMediators.IRONSOURCE;
					Logger.logmsg("mediator_priority", "Setting mediator of Banner to [%s]", mBannerMediator.name());
				} else if (EAdType.INTERSTITIAL == type) {
					mInterstitialMediator = EMediators.IRONSOURCE;
					Logger.logmsg("mediator_priority", "Setting mediator of interstitial to [%s]", mInterstitialMediator.name());
				} else if (EAdType.VIDEO == type) {
					mRvMediator = EMediators.IRONSOURCE;
					Logger.logmsg("mediator_priority", "Setting mediator of RV to [%s]", mRvMediator.name());
				}
				break;

			case 3:
				if (EAdType.BANNER == type) {
					mBannerMediator = EMediators.MOPUB;
					Logger.logmsg("mediator_priority", "Setting mediator of Banner to [%s]", mBannerMediator.name());
				} else if (EAdType.INTERSTITIAL == type) {
					mInterstitialMediator = EMediators.MOPUB;
					Logger.logmsg("mediator_priority", "Setting mediator of interstitial to [%s]", mInterstitialMediator.name());
				} else if (EAdType.VIDEO == type) {
					mRvMediator = EMediators.MOPUB;
					Logger.logmsg("mediator_priority", "Setting mediator of RV to [%s]", mRvMediator);
				}
				break;
		}
	}


	/**
	 * These native methods are not called directly from Java. The bridge queue looks them up by
	 * their name strings, so renaming one breaks the matching addToNativeMethodsQueue call.
	 */
	public native static void callBackVideoAvailable(boolean isVideoAvailable);

	public native static void callBackVideoFinished(String videoZone, boolean isSkipped);

	public native static void callBackAdFinished();

	/**
	 * Queues callBackAdFinished on the bridge with null type and argument arrays because the
	 * native method takes no parameters.
	 */
	public static void callBackInterstitialAdFinished() {
		Logger.logmsg(new String[] { "AdMobAds", "AdMobAds_Interstitial", Logger.INTER_STATIC, Logger.INTER_EXIT, "nortarix_clock_work_inter" },
				"Calling back to C++ interstitial ad finished");
		sBridge.addToNativeMethodsQueue(AdsModule.class.getName(), "callBackAdFinished", null, null);
	}

	/**
	 * Queues callBackVideoAvailable with one boolean argument. The Class array and the Object
	 * array must stay the same length and in the same order as the native signature.
	 */
	public static void callBackVideoAvailableInternal(boolean isAvailable) {
		Logger.logmsg(new String[] { "AdMobAds", "Rewarded_Videos", "MediatorIRSO" },
				"Calling back to C++ video available is [%b]. Placement is [%s]. is skipped is [%b]",
				isAvailable, AdsModule.getVideoZone(), AdsModule.getVideoSkipped());
		sBridge.addToNativeMethodsQueue(AdsModule.class.getName(), "callBackVideoAvailable", new Class[] { boolean.class },
				new Object[] { isAvailable });
	}

	/**
	 * Stores the flag under the same key string as KEY_TAG_FOR_IS_LOCATION_IN_EAA and then tells
	 * native; apply() writes to disk asynchronously.
	 */
	public static void setLocationToEEA(boolean locationInEea) {
		sBridge.getSharedPreferncesInstance().edit().putBoolean("is_location_in_EAA", locationInEea).apply();
		setUserInEea(locationInEea);
	}

	public native static void setUserInEea(boolean locationInEea);

	/**
	 * Reads the zone and skip flag when the entry is queued, so a later setVideoZone or
	 * setVideoSkipped does not change a callback that is already queued.
	 */
	private static void callBackVideoFinishedInternal() {
		Logger.logmsg(new String[] { "AdMobAds", "Rewarded_Videos", "MediatorIRSO", "rewarded_interstitial" },
				"Calling back to C++ video finished. Placement is [%s]. is skipped is [%b]",
				AdsModule.getVideoZone(), AdsModule.getVideoSkipped());
		sBridge.addToNativeMethodsQueue(AdsModule.class.getName(), "callBackVideoFinished", new Class[] { String.class,  boolean.class },
				new Object[] { AdsModule.getVideoZone(), getVideoSkipped() });
	}

	private static boolean getVideoSkipped() {
		return mIsVideoSkipped;
	}

	/**
	 * The premium check lives here rather than in showBanner, so instance callers of showBanner
	 * bypass it.
	 */
	public static void showAdPopup() {
		if (sIsPremium) {
			return;
		}
		sInstance.showBanner();
	}

	public static void removeAds() {
		sInstance.removeBanner();
	}

	public static void setUseNonPersonalizedAds(boolean useNonPersonalizedAds) {
		sInstance.setUseNonPersonalizedAdsOnInstance(useNonPersonalizedAds);
	}

	public static String getVideoZone() {
		return mVideoZone;
	}
	private static c_2 consentInformation = null;

	/**
	 * Both consent entry points create the ConsentManager on first use through getConsentManager.
	 */
	public static void showAdmobConsentForm() {
		getInstance().getConsentManager().showPrivacyFormCalledFromSettingsPopUp();
	}

	public static void showAdmobConsentFormOnStart() {
		getInstance().getConsentManager().loadAndShowConsentFormIfRequired();
	}

	/**
	 * Hashes ANDROID_ID with both helpers and uppercases the results. The two helpers format bytes
	 * identically, so the list normally holds the same ID twice. The builder starts from the
	 * current configuration, so other request settings are kept.
	 */
	public static void startAdmobMediationTestMenu() {
		String deviceId = Settings.Secure.getString(getInstance().getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		String md5 = md5(deviceId).toUpperCase();
		String hash = null;
		if (!TextUtils.isEmpty(MD5(deviceId))) {
			hash = MD5(deviceId).toUpperCase();
		}
		List<String> testDeviceIds = new ArrayList<>(2);
		if (!TextUtils.isEmpty(md5)) {
			testDeviceIds.add(md5);
		}
		if (!TextUtils.isEmpty(hash)) {
			testDeviceIds.add(hash);
		}
		if (!testDeviceIds.isEmpty()) {
			RequestConfiguration config = MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(testDeviceIds).build();
			MobileAds.setRequestConfiguration(config);
		}

		MediationTestSuite.launch(getInstance().getActivity());
	}

	public static void updateIsPremium(boolean isPremium) {
		sInstance.setIsPremium(isPremium);
	}

	@NonNull
	private static d_2 getConsentRequestParameters() {
		return new d_2
				.a_2()
				.b(false)
				.a();
	}

	/**
	 * Static entry point for native callers; isExit is always false on this path.
	 */
	public static void showFullScreenAdPopup(boolean isStatic) {
		Logger.logmsg(getTagsForAllInters(), "Java AdsModule is calling to show interstitial. is static [%b]", isStatic);
		sInstance.showInterstitialAd(isStatic);
	}

	public static void showExitFullScreenAdPopup(boolean isStatic) {
		Logger.logmsg(getTagsForAllInters(), "Java AdsModule is calling to show interstitial exit. is static [%b]", isStatic);
		sInstance.showExitFullScreenAdPopupOnInstance(isStatic);
	}

	/**
	 * The variant without parameters uses the main chain: not exit and not static.
	 */
	public static void showFullScreenAdPopup() {
		Logger.logmsg(getTagsForAllInters(), "Java AdsModule is calling to show interstitial. is static param empty");
		sInstance.showInterstitialAd(false, false);
	}

	public static void showExitFullScreenAdPopup() {
		Logger.logmsg(getTagsForAllInters(), "Java AdsModule is calling to show interstitial exit is static param is empty");
		sInstance.showExitFullScreenAdPopupOnInstance(false);
	}

	/**
	 * Posts to the UI thread before showing an ordinary, non-static interstitial.
	 */
	public static void moreGamesClicked() {
		sInstance.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sInstance.cppCalledMoreGamesInter();
			}
		});
	}

	/**
	 * Volume 0 mutes ad audio and 1 restores full volume; any exception from the SDK is swallowed.
	 */
	public static void setMobileAdsMute(boolean isMute) {
		try {
			if (isMute) {
				MobileAds.setAppVolume(0.0f);
			} else {
				MobileAds.setAppVolume(1.0f);
			}
		} catch (Exception ignored) {
		}
	}


	public void setUseNonPersonalizedAdsOnInstance(boolean useNonPersonalizedAds) {
		sBridge.getSharedPreferncesInstance().edit().putBoolean(KEY_NON_PERSONOLIZED_ADS, useNonPersonalizedAds).apply();
	}

	/**
	 * Three-state result: -1 when the user never chose, 1 when non-personalized ads were chosen, 0
	 * otherwise. getUserUsePersonalizedAds returns the inverse for the two stored cases and the
	 * same -1.
	 */
	public int getUserUseNonPersonalizedAds() {
		SharedPreferences prefs = sBridge.getSharedPreferncesInstance();
		if (prefs.contains(KEY_NON_PERSONOLIZED_ADS)) {
			return prefs.getBoolean(KEY_NON_PERSONOLIZED_ADS, true) ? 1 : 0;
		}
		return -1;
	}

	public int getUserUsePersonalizedAds() {
		SharedPreferences prefs = sBridge.getSharedPreferncesInstance();
		if (prefs.contains(KEY_NON_PERSONOLIZED_ADS)) {
			return prefs.getBoolean(KEY_NON_PERSONOLIZED_ADS, true) ? 0 : 1;
		}
		return -1;
	}

	/**
	 * Maps true to 1 and false to 0 for child-directed treatment, building on the current request
	 * configuration so other settings are kept.
	 */
	private void setSdkToTagForChildren(boolean tagForChildren) {
		MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
				.setTagForChildDirectedTreatment(tagForChildren ? 1 : 0).build());
	}

	/**
	 * Package-private. Its completion listener is the point where ads are first created and loaded
	 * after SDK start.
	 */
	void initializeMobileAdsSdk() {
		if (mIsAdMobSDKInitializeCalled.compareAndSet(false, true)) {


			// A new Builder is used here rather than toBuilder, so this replaces any request
			// configuration set earlier, including test IDs and the child-directed tag.
			final List<String> testDeviceIds = Arrays.asList("B79971B09CD56AA96F25073707FFF5B8");
			RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
			MobileAds.setRequestConfiguration(configuration);
			// The adapter map is only iterated for logging. createAds must run before loadAllAds
			// because the load methods skip objects that are still null.
			MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
					Logger.logmsg("nortarix_admob_init", "initializeAds ADMOB completed");
					Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
					if (!statusMap.isEmpty()) {
						for (String adapterClass : statusMap.keySet()) {
							AdapterStatus adapterStatus = statusMap.get(adapterClass);
							if (Logger.isLoggingEnabled()) {
								Logger.logmsg("nortarix_admob_init", "Adapter name: [%s], Description: [%s], Latency: [%s], Initialization state: [%s]"
										, getAdNetworkNameFromAdapterClass(adapterClass), (null == adapterStatus) ? "Unknown" : adapterStatus.getDescription()
										, (null == adapterStatus) ? "Unknown" : adapterStatus.getLatency()
										, (null == adapterStatus) ? "Unknown" : adapterStatus.getInitializationState().name()
								);
							}
						}
					}
					AdsModule.this.createAds();
					AdsModule.this.loadAllAds();
				}
			});
		}
	}

	/**
	 * Strips "Mediation" and "Adapter" anywhere in the string, case-sensitively, and keeps the
	 * last dot-separated part. For example, com.example.FooMediationAdapter becomes
	 * com.example.Foo and then Foo. A string made only of dots splits into zero parts, which gives
	 * COULD NOT RESOLVE.
	 */
	public static String getAdNetworkNameFromAdapterClass(String adapterClass) {
		if (TextUtils.isEmpty(adapterClass)) {
			return "COULD NOT RESOLVE";
		}
		adapterClass = adapterClass.replace("Mediation", "");
		adapterClass = adapterClass.replace("Adapter", "");
		String splittedParts[] = adapterClass.split("[.]");
		int length = splittedParts.length;
		if (0 == length) {
			return "COULD NOT RESOLVE";
		}
		return splittedParts[length - 1];
	}


	public static AdsModule getInstance() {
		return sInstance;
	}

	@NonNull
	private static String[] getTagsForAllInters() {
		return new String[] {
				"AdMobAds",
				Logger.INTER_STATIC,
				Logger.INTER_EXIT,
				"MediatorIRSO",
				"nortarix_inter_on_start",
				"AdMobAds_Interstitial"};
	}

	/**
	 * Lazily creates the manager on first use and keeps it in mConsentManager for every later
	 * consent call.
	 */
	private ConsentManager getConsentManager() {
		if (null == mConsentManager) {
			mConsentManager = new ConsentManager(this);
		}
		return mConsentManager;
	}

	private void fetchConsentInfo() {
		getConsentManager().fetchConsentInfoFromAdMob();
	}

	public IAdInterface getInterOnExit(){
		return mInterExit;
	}

	public void cppCalledMoreGamesInter() {
		showInterstitialAd(false);
	}

	public ViewGroup getActivityContentView() {
		return sBridge.getActivityContentView();
	}

	private String getClassSimpleName() {
		return AdsModule.class.getSimpleName();
	}


	/**
	 * Requires that createBanner has already run, because mSelectedBanner is dereferenced without
	 * a check.
	 */
	public void refreshBanner() {
		mSelectedBanner.refresh(getActivityContentView());
	}


	/**
	 * Premium users get 0. Without a banner object the height is estimated as either adaptive or
	 * smart-banner size; otherwise the banner reports its own height. The remote percentage is
	 * then added: with height 150 and 20 percent, 150 + 150 * 0.2 = 180, and the int cast
	 * truncates any fraction.
	 */
	public int getBannerHeightFromInstance() {
		if (sIsPremium) {
			return 0;
		}
		float percentToAdd = RemoteConfigManger.getInstance().getPercentOfBannerHeightToAdd() / 100f;
		int bannerHeight = (null == mSelectedBanner)
				? (RemoteConfigManger.getInstance().shouldUseAdaptiveBanners()) ? getCurrentOrientationAnchoredAdaptiveBannerAdSizeHeight() : AdSize.SMART_BANNER.getHeightInPixels(getActivity())
				: mSelectedBanner.getHeight();
		return (int)(bannerHeight + bannerHeight * percentToAdd);
	}

	/**
	 * Converts the screen width from pixels to dp, truncating the result; for example, 1080 /
	 * 2.625 = 411.4 gives 411. That width is used to size the anchored adaptive banner, and its
	 * height is returned in pixels.
	 */
	private int getCurrentOrientationAnchoredAdaptiveBannerAdSizeHeight() {
		final Display display = getActivity().getWindowManager().getDefaultDisplay();
		final DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth).getHeightInPixels(getActivity());

	}

	/**
	 * When remote config allows it, the app-open ad is created and loaded here, before the SDK
	 * initializes. Otherwise createAds and loadAllAds handle it after initialization. Mediator
	 * priorities are always applied afterwards.
	 */
	public void initializeAds(String encodedAdMobAppId) {
		boolean loadBeforeInit = RemoteConfigManger.getInstance().shouldLoadAppOpenAdBeforeInitSdk();
		if (loadBeforeInit) {
			Logger.logmsg("nortarix_app_open_ad", "Load app open before sdk init is open in FB");
			createAppOpenAdIfNeeded(this);
			loadAppOpenAd();
		} else {
			Logger.logmsg("nortarix_app_open_ad", "Load app open before sdk init is closed in FB. Will load it after SDK init");
		}
		setMediatorPriority();
		Logger.logmsg("nortarix_admob_init", "Staring ADMOB Ads initialization");
	}

	/**
	 * Applies remote priorities to the three ad types in turn; each call overwrites only its own
	 * static mediator field.
	 */
	private void setMediatorPriority() {
		Logger.logmsg("nortarix_admob_init", "Setting mediator priorities");
		Logger.logmsg("Nortarix_Huawei_log","Manufacturer is [%s]", Build.MANUFACTURER);

		SetMediatorPriority(EAdType.BANNER);
		SetMediatorPriority(EAdType.INTERSTITIAL);
		SetMediatorPriority(EAdType.VIDEO);
	}

	public Activity getActivity() {
		return sBridge.getActivity();
	}


	public void setIsCocosLoaded(boolean isCocosLoaded) {
		sIsCocosLoaded = isCocosLoaded;
	}

	public void setIsPremium(boolean isPremium) {
		sIsPremium = isPremium;
	}


	@Override
	public void callBackVideoAvailableChanged(IAdInterface adInterface, final boolean is_video_available) {
		// Fake no-fill suppresses only the main rewarded video. The secondary video and both
		// rewarded interstitials still count toward availability.
		boolean fakeRV = RemoteConfigManger.getInstance().isFakeNoFillForRv();

		boolean canShowRV = !fakeRV && null != mSelectedRV && mSelectedRV.isLoaded();

		boolean canShowFallBackRV = null != mFallBackRv && mFallBackRv.isLoaded();

		Logger.logmsg("Rewarded_Videos", "Fake no fill for rv is [%b]", fakeRV);
		Logger.logmsg("Rewarded_Videos", "Main Rewarded video is available [%b]", canShowRV);
		Logger.logmsg("Rewarded_Videos","Secondary Rewarded video is available [%b]",
				canShowFallBackRV);

		boolean isRewardedInterstitialLoaded = false;
		if (null != mRewardedInterstitial) {
			isRewardedInterstitialLoaded = mRewardedInterstitial.isLoaded();
		}

		if (mRewardedInterstitial == null) {
			Logger.logmsg("Rewarded_Videos","Rewarded interstitial is null");
		} else if (mRewardedInterstitial.isLoaded()) {
			Logger.logmsg("Rewarded_Videos", "Rewarded interstitial is loaded");
		} else {
			Logger.logmsg("Rewarded_Videos", "Rewarded interstitial is NOT loaded");
		}

		// Availability is the OR of four sources. For example, when the main video is unloaded and
		// only the secondary rewarded interstitial is loaded, the result is still true.
		boolean isRewardedInterstitialFallBackLoaded = mRewardedInterstitialFallBack != null
				&& mRewardedInterstitialFallBack.isLoaded();

		// Before Cocos loads, a false result is not recorded, so only a positive availability is
		// kept as pending.
		if (sIsCocosLoaded) {
			callBackVideoAvailableInternal(isRewardedInterstitialLoaded || canShowRV || canShowFallBackRV || isRewardedInterstitialFallBackLoaded);
			Logger.logmsg("rewarded_interstitial", "Calling back to C++ video available is  [%b]", (isRewardedInterstitialLoaded || canShowRV || canShowFallBackRV || isRewardedInterstitialFallBackLoaded));
		} else {
			if (isRewardedInterstitialLoaded || canShowRV || canShowFallBackRV || isRewardedInterstitialFallBackLoaded) {
				sShouldCallVideoAvailable = true;
			}
		}
	}

	@Override
	public void callBackDismissInterstitialAd() {
		try {
			if (null != getActivityContentView()) {
				getActivityContentView().postDelayed(new Runnable() {
					@Override
					public void run() {
						callBackInterstitialAdFinished();
					}
				}, 200);
			} else {
				callBackInterstitialAdFinished();
			}
		} catch (Exception e) {
			callBackInterstitialAdFinished();
		}
	}

	@Override
	public void callBackVideoEnded() {
		Activity activity = getActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdsModule.callBackVideoFinishedInternal();
			}
		});
	}

	/**
	 * Unlike callBackVideoAvailableChanged, the primary rewarded interstitial counts here only
	 * when the remote no-fill flag is on, and fake no-fill is not applied.
	 */
	public boolean canShowVideoAd() {
		boolean canShowRewardedInterstitialOnNoFill = false;
		boolean rewardedInterstitialIsActive = (null != mRewardedInterstitial);
		boolean rewardedInterstitialWhenNoFillIsEnabledInFireBase = RemoteConfigManger.getInstance().shouldUseInterstitialInsteadOfRvWhenNoFill();
		boolean isRewardedInterstitialLoaded = rewardedInterstitialIsActive && mRewardedInterstitial.isLoaded();
		if (rewardedInterstitialIsActive && isRewardedInterstitialLoaded && rewardedInterstitialWhenNoFillIsEnabledInFireBase) {
			canShowRewardedInterstitialOnNoFill = true;
		}

		boolean canShowFallBackRewardedInterstital = mRewardedInterstitialFallBack != null && mRewardedInterstitialFallBack.isLoaded();

		return canShowFallBackRewardedInterstital || canShowRewardedInterstitialOnNoFill || hasAvaialbleRewardedVideo();
	}

	/**
	 * True when either the main or the secondary rewarded video reports loaded; null objects count
	 * as not loaded.
	 */
	private boolean hasAvaialbleRewardedVideo() {
		boolean canShow;
		boolean canShowWaterFall = (null != mFallBackRv && mFallBackRv.isLoaded()) ? true : false;
		boolean canShowNormal = false;
		if (null != mSelectedRV) {
			canShowNormal = mSelectedRV.isLoaded();
		}
		canShow = canShowNormal || canShowWaterFall;
		return canShow;
	}

	public boolean getAdsInititlized() {
		return mHasCreatedAds;
	}
	private ConsentManager mConsentManager;

	public boolean getIsLocationSaved() {
		return mIsLocationSaved;
	}

	/**
	 * Uses MD5, so it gives the same uppercase ID that startAdmobMediationTestMenu registers.
	 */
	public String getTestDeviceId() {
		return MD5(Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase();
	}

	/**
	 * Rewarded objects are created before the premium check, so premium users still get videos,
	 * while interstitials, banners and app-open ads are skipped.
	 */
	public void createAds() {
		if (mHasCreatedAds) {
			return;
		}
		mHasCreatedAds = true;
		Logger.logmsg("AdMobAds", "Creating ads");
		createRewardedVideo();
		createRewardedInterstitial();
		if (sIsPremium) {
			return;
		}
		// If the app-open ad was already created in initializeAds, it is not created again here.
		boolean loadBeforeInit = RemoteConfigManger.getInstance().shouldLoadAppOpenAdBeforeInitSdk();
		if (!loadBeforeInit) {
			createAppOpenAdIfNeeded(this);
		}
		createInterstitialAds();
		createBanner();
		createMiscAds();
	}

	/**
	 * Creates the app-open manager only on Android 10 or later, when remote config enables it and
	 * the user is not premium. The manager is passed adsModule so that it can call back into this
	 * module.
	 */
	private void createAppOpenAdIfNeeded(AdsModule adsModule) {
		final boolean shouldShow = RemoteConfigManger.getInstance().isAppOpenIsActiveOnRemote();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
			Logger.logmsg("nortarix_app_open_ad", "Android version is equal or above 10. App open is supported");
			if (shouldShow) {
				Logger.logmsg("nortarix_app_open_ad", "Firebase value for app open is [%b]", true);
				if (sIsPremium) {
					Logger.logmsg("nortarix_app_open_ad", "User is premium. not creating add");
				} else {
					Logger.logmsg("nortarix_app_open_ad", "User is not premium. creating ad and");
					mAdsOpenManager = new AdMobAppOpenManager(getActivity(), adsModule);
				}

			} else {
				Logger.logmsg("nortarix_app_open_ad", "Firebase value for app open is [%b]", false);
			}
		} else {
			Logger.logmsg("nortarix_app_open_ad", "Android version is below 10. App open is not supported");
		}

	}

	/**
	 * Creates the banner lazily. A null result from the factory leaves the field null, so
	 * showBanner tries again on its next call.
	 */
	private void createBanner() {
		if (null == mSelectedBanner) {
			mSelectedBanner = AdFactory.createBanner(getActivity(), this, false);
			if (null != mSelectedBanner) {
				mSelectedBanner.create();
			}
		}
	}

	private void createInterstitialAds() {
		createInterstitial();
		createInterOnExit();
		createStaticInterstitial();
		boolean isWaterFallActive = RemoteConfigManger.getInstance().isInterstitialWaterFallActiveOnRemote();
		if (isWaterFallActive) {
			createFallBackInterstitials();
		}
	}

	/**
	 * When called off the UI thread, the field is assigned later, once the posted task runs. A
	 * loadAllAds call made before then finds it null and skips it.
	 */
	private void createInterstitial() {
		Logger.logmsg("Nortarix_Huawei_interstitial", "createInterstitial start");
		Activity activity = getActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (null == mSelectedInterstitial) {
					mSelectedInterstitial = AdFactory.createInterstitial(getActivity(), AdsModule.this, false, false, false);
				}
				Logger.logmsg("Nortarix_Huawei_interstitial", "createInterstitial method when no waterfall. Selected interstitial is [%s]",
						mSelectedInterstitial.getClass().getSimpleName());
			}
		});
	}

	/**
	 * Of the factory flags, only the second is true for the exit object, while the static
	 * interstitial sets only the first. The exit object is also marked on-exit explicitly.
	 */
	private void createInterOnExit(){

		Logger.logmsg(Logger.INTER_EXIT, "Got a call to create interstitial on exit");
		final boolean shouldInterstitialOnExit = RemoteConfigManger.getInstance().shouldShowInterstitialOnExit();
		Logger.logmsg(Logger.INTER_EXIT, "Interstitial on exit active in FireBase = [%b]", shouldInterstitialOnExit);
		if (shouldInterstitialOnExit) {
			if (null == mInterExit) {
				mInterExit = AdFactory.createInterstitial(getActivity(), this, false, true,false);
				mInterExit.setIsOnExit(true);
				Logger.logmsg(Logger.INTER_EXIT, "Creating interstitial on exit with ad unit id [%s]", getActivity().getString(R.string.admob_interstitial_exit_id));
			}

		} else {
			Logger.logmsg(Logger.INTER_EXIT, "Not creating interstitial on exit");
		}
	}

	/**
	 * Checks the waterfall flag itself, so calling it directly while the waterfall is off creates
	 * nothing. Of the two fallback objects, only the second gets a true static flag.
	 */
	private void createFallBackInterstitials() {
		Logger.logmsg("nortarix_interstitial_waterfall","Got a call to create interstitials waterfall objects");
		RemoteConfigManger rc = RemoteConfigManger.getInstance();
		boolean fbInterWaterFallIsActive = rc.isInterstitialWaterFallActiveOnRemote();
		if (fbInterWaterFallIsActive) {

			Logger.logmsg("nortarix_interstitial_waterfall","Interstitial waterfall is active in remote config");
			if (null == mSelectedInterstitialFallBack) {
				mSelectedInterstitialFallBack = AdFactory.createInterstitialForWaterFall(getActivity(), this, false);
				Logger.logmsg("nortarix_interstitial_waterfall","Creating interstitial object for fall back with ad unit id [%s]", mSelectedInterstitialFallBack.getAdUnitId());
			}
			if (null == mSelectedInterstitialFallBackStatic) {
				mSelectedInterstitialFallBackStatic = AdFactory.createInterstitialForWaterFall(getActivity(), this, true);
				Logger.logmsg("nortarix_interstitial_waterfall","Creating static interstitial object for fall back with ad unit id [%s]", mSelectedInterstitialFallBackStatic.getAdUnitId());
			}
		} else {
			Logger.logmsg("nortarix_interstitial_waterfall","Interstitial waterfall is disabled in remote config");
		}

	}

	private void createMiscAds() {
	}

	/**
	 * Only the primary depends on the remote no-fill flag; the secondary passes true to the
	 * factory and is always created.
	 */
	private void createRewardedInterstitial() {
		boolean shouldShowRewardedInterstitialOnNoFill = RemoteConfigManger.getInstance().shouldUseInterstitialInsteadOfRvWhenNoFill();
		if (shouldShowRewardedInterstitialOnNoFill) {
			Logger.logmsg(new String[] { "rewarded_interstitial", "Rewarded_Videos" },"Rewarded inter when no fill for rv is active in Firebase, Creating object");
			mRewardedInterstitial = AdFactory.createInterstitialRewarded(getActivity(), this, false);
		} else {
			Logger.logmsg(new String[] { "rewarded_interstitial", "Rewarded_Videos" },"Rewarded inter when no fill for rv is not active in Firebase");
		}
		mRewardedInterstitialFallBack = AdFactory.createInterstitialRewarded(getActivity(), this, true);
	}

	/**
	 * The main rewarded video is always created; the secondary one only when the rewarded-video
	 * waterfall flag is on.
	 */
	public void createRewardedVideo() {
		Logger.logmsg("Rewarded_Videos", "Creating rv object");
		Logger.logmsg("Rewarded_Videos", "Video Ads water fall is OFF");
		mSelectedRV = AdFactory.createRewardedVideo(getActivity(), this, false);
		boolean shouldCreateFallBackRV = RemoteConfigManger.getInstance().isRvWaterFallActiveOnRemote();
		if (shouldCreateFallBackRV) {
			mFallBackRv = AdFactory.createRewardedVideo(getActivity(), this, true);
		}
	}

	private void createStaticInterstitial() {
		Logger.logmsg(Logger.INTER_STATIC, "Got a call to create static interstitial");
		final boolean shouldShowStatic = RemoteConfigManger.getInstance().shouldShowStaticInterstitial();
		if (shouldShowStatic) {
			Logger.logmsg(Logger.INTER_STATIC, "Static interstitial is active in firebase, creating static inter");
			if (null == mInterStatic) {
				mInterStatic = AdFactory.createInterstitial(getActivity(), this, true, false,false);
			}
		} else {
			Logger.logmsg(Logger.INTER_STATIC, "Static interstitial is not active in firebase");
		}
	}

	/**
	 * Native interstitial activities return through here; any other request code is ignored.
	 */
	public void onActivityResult(int requestCode) {
		switch (requestCode) {
			case ACTIVITY_NATIVE_INTERSTITIAL_REUEST_CODE:
			case ACTTVITY_NATIVE_SESSTION_AD_REUEST_CODE:
				callBackInterstitialAdFinished();
				break;

			default:
				break;
		}
	}

	public boolean getIsShouldCallVideoAvailable() {
		return sShouldCallVideoAvailable;
	}

	/**
	 * Follows the same order and premium cut-off as createAds: rewarded ads load for everyone,
	 * everything else only for non-premium users.
	 */
	public void loadAllAds() {
		loadRv();
		loadRewardedInterstitialIfNeeded();
		if (sIsPremium) {
			return;
		}
		loadInterstitialAd();
		loadInterstitialOnExitIfNeeded();
		if (null != mInterStatic) {
			mInterStatic.load();
		}

		boolean loadAppOpenBeforeSdk = RemoteConfigManger.getInstance().shouldLoadAppOpenAdBeforeInitSdk();
		if (!loadAppOpenBeforeSdk) {
			loadAppOpenAd();
		}
		boolean waterFallEnabled = RemoteConfigManger.getInstance().isInterstitialWaterFallActiveOnRemote();
		if (waterFallEnabled) {
			loadInterstitialsForFallBack();
		}

	}

	/**
	 * Loads only when the exit object exists and remote config still enables it at load time.
	 */
	private void loadInterstitialOnExitIfNeeded(){

		Logger.logmsg(Logger.INTER_EXIT, "Got a msg to Load inter exit");
		if (null != mInterExit && RemoteConfigManger.getInstance().shouldShowInterstitialOnExit()) {
			Logger.logmsg(Logger.INTER_EXIT, "Inter on exit is active in FB");
			Logger.logmsg(Logger.INTER_EXIT, "Loading inter exit with ad unit id [%s]");
			mInterExit.load();
		} else {
			Logger.logmsg(Logger.INTER_EXIT, "Want to load inter exit but firebase value is false");
		}
	}

	private void loadAppOpenAd() {
		if (null != mAdsOpenManager) {
			mAdsOpenManager.fetchAd();
		}
	}

	public void loadInterstitialAd() {
		try {
			if (null != mSelectedInterstitial) {
				mSelectedInterstitial.load();
			}
		} catch (IllegalStateException exception) {
			Logger.logmsg("interstitial ad", "Crash in loadInterstitialAd 1");
		} catch (Exception exception) {
			Logger.logmsg("interstitial ad", "Crash in loadInterstitialAd 2");
		}
	}

	public void onInterstitialOpened() {
		getPreInterstitialPreLayer().showPreInterstitial(getActivityContentView(), mSelectedInterstitial, getActivity(), this);
	}

	public InterstitialPreLayer getPreInterstitialPreLayer() {
		if (null == mPreInterstitialLayer) {
			mPreInterstitialLayer = new InterstitialPreLayer();
		}
		return mPreInterstitialLayer;
	}

	/**
	 * Skips any fallback object that is already loading or loaded, so repeated calls do not start
	 * a second request.
	 */
	private void loadInterstitialsForFallBack() {
		if (null != mSelectedInterstitialFallBack
				&& !mSelectedInterstitialFallBack.isLoading()
				&& !mSelectedInterstitialFallBack.isLoaded()) {

			mSelectedInterstitialFallBack.load();
		}
		if (null != mSelectedInterstitialFallBackStatic
				&& !mSelectedInterstitialFallBackStatic.isLoading()
				&& !mSelectedInterstitialFallBackStatic.isLoaded()) {

			mSelectedInterstitialFallBackStatic.load();
		}
	}

	/**
	 * Skips the primary when it is null or already loaded. The secondary is reloaded on every call
	 * without checking its state.
	 */
	private void loadRewardedInterstitialIfNeeded() {

		boolean shouldLoadRewardedInterstitialOnNoFill = RemoteConfigManger.getInstance().shouldUseInterstitialInsteadOfRvWhenNoFill();
		if (shouldLoadRewardedInterstitialOnNoFill) {
			Logger.logmsg("rewarded_interstitial", "Rewarded interstitial when no fill for RV is active in Firebase");
			if (null == mRewardedInterstitial || mRewardedInterstitial.isLoaded()) {
				Logger.logmsg("rewarded_interstitial", "Rewarded interstitial when no fill Object is null...WTF? aborting load");
			} else {
				Logger.logmsg("rewarded_interstitial", "Initiating load sequence now");
				mRewardedInterstitial.load();
			}
		} else {
			Logger.logmsg("rewarded_interstitial", "Rewarded interstitial when no fill for RV is not active in Firebase");
		}
		if (null != mRewardedInterstitialFallBack) {
			mRewardedInterstitialFallBack.load();
		}
	}

	private void loadRv() {
		if (null != mSelectedRV) {
			mSelectedRV.load();
		}

		if (null != mFallBackRv) {
			mFallBackRv.load();
		}
	}

	/**
	 * Ad objects receive each lifecycle event before the SDK-level handlers.
	 */
	public void onDestroy(Activity activity) {
		handleLifeCycleForAds(ELifeCycle.DESTROY);
		handleLifeCycleForSDKS(ELifeCycle.DESTROY);
	}

	public void onPause(Activity activity) {
		handleLifeCycleForAds(ELifeCycle.PAUSE);
		handleLifeCycleForSDKS(ELifeCycle.PAUSE);
	}

	public void onResume(Activity activity) {
		handleLifeCycleForAds(ELifeCycle.RESUME);
		handleLifeCycleForSDKS(ELifeCycle.RESUME);
	}

	/**
	 * Tries the main interstitial, then the fallback, then the static fallback. When none is
	 * loaded it records a could-not-show stat and still sends the dismiss callback so native
	 * continues.
	 */
	private void handleShowInterstitialMain() {
		if (!canShowAnyInterstitialAd()) {
			callBackDismissInterstitialAd();
			return;
		}
		if (null != mSelectedInterstitial && mSelectedInterstitial.isLoaded()) {
			Logger.logmsg("nortarix_interstitial_waterfall", "Main interstitial is loaded");
			Logger.logmsg("AdMobAds", "AdsModule calling interstitial to show itself");
			mSelectedInterstitial.show();
		} else if (null != mSelectedInterstitialFallBack && mSelectedInterstitialFallBack.isLoaded()) {
			Logger.logmsg("nortarix_interstitial_waterfall", "Main interstitial is NOT loaded");
			Logger.logmsg("nortarix_interstitial_waterfall", "Fallback interstitial is loaded ");
			mSelectedInterstitialFallBack.show();
		} else if (null != mSelectedInterstitialFallBackStatic && mSelectedInterstitialFallBackStatic.isLoaded()) {
			Logger.logmsg("nortarix_interstitial_waterfall", "Fallback interstitial is NOT loaded ");
			Logger.logmsg("nortarix_interstitial_waterfall", "Fallback static interstitial is loaded ");
			mSelectedInterstitialFallBackStatic.show();
		} else {
			Logger.logmsg("nortarix_interstitial_waterfall", "None of the 3 types of interstitials is loaded");
			MonetizationStatsManager.getsInstance().onAdCouldNotShow(RemoteConfigManger.Selectors.Interstitial);
			callBackDismissInterstitialAd();
		}
	}

	/**
	 * Static requests skip the main and non-static fallback objects: the static interstitial
	 * first, then the static fallback.
	 */
	private void handleShowInterstitialStatic() {
		if (!canShowAnyInterstitialAd()) {
			callBackDismissInterstitialAd();
			return;
		}
		if (null != mInterStatic && mInterStatic.isLoaded()) {
			mInterStatic.show();
		} else if (null != mSelectedInterstitialFallBackStatic && mSelectedInterstitialFallBackStatic.isLoaded()) {
			mSelectedInterstitialFallBackStatic.show();
		} else {
			MonetizationStatsManager.getsInstance().onAdCouldNotShow(RemoteConfigManger.Selectors.Interstitial);
			callBackDismissInterstitialAd();
		}
	}

	/**
	 * Exit requests try the exit interstitial, then both fallbacks in the same order as the main
	 * chain.
	 */
	private void handleShowInterstitialExit() {
		if (!canShowAnyInterstitialAd()) {
			callBackDismissInterstitialAd();
			return;
		}
		if (null != mInterExit && mInterExit.isLoaded()) {
			mInterExit.show();
		} else if (null != mSelectedInterstitialFallBack && mSelectedInterstitialFallBack.isLoaded()) {
			mSelectedInterstitialFallBack.show();
		} else if (null != mSelectedInterstitialFallBackStatic && mSelectedInterstitialFallBackStatic.isLoaded()) {
			mSelectedInterstitialFallBackStatic.show();
		} else {
			MonetizationStatsManager.getsInstance().onAdCouldNotShow(RemoteConfigManger.Selectors.Interstitial);
			callBackDismissInterstitialAd();
		}
	}

	private boolean shouldShowInterAfterOfferWall() {
		return true;
	}

	private boolean shouldShowOfflineInterstitial() {
		return false;
	}

	public void showInterstitialAd(boolean isStatic) {
		showInterstitialAd(false, isStatic);
	}

	/**
	 * When remote config disables the exit interstitial, this sends the dismiss callback
	 * immediately instead of showing anything.
	 */
	public void showExitFullScreenAdPopupOnInstance(boolean isStatic) {
		boolean shouldInterstitialOnExit = RemoteConfigManger.getInstance().shouldShowInterstitialOnExit();
		if (shouldInterstitialOnExit) {
			Logger.logmsg(Logger.INTER_EXIT, "Java wants to show exit on inter. Firebase value is true.");
			showInterstitialAd(true, isStatic);
		} else {
			Logger.logmsg(Logger.INTER_EXIT, "Want to show inter on exit but firebase value os false");
			callBackDismissInterstitialAd();
		}

	}

	/**
	 * Precedence: isStatic wins over isExit.
	 */
	public void showInterstitialAd(boolean isExit, boolean isStatic) {
		Logger.logmsg(getTagsForAllInters(), "Java invoking show interstitial is static [%b]. is exit [%b]", isStatic, isExit);
		if (!canShowAnyInterstitialAd()) {
			Logger.logmsg(getTagsForAllInters(), "Can not show interstitial. User is premium or activity not valid or Cp is open");
			callBackDismissInterstitialAd();
			return;
		}
		// With the two helpers fixed at true and false, this gate never blocks in the code here;
		// only canShowAnyInterstitialAd can stop the request.
		boolean showInterAfterOffers = shouldShowInterAfterOfferWall();


		if (!showInterAfterOffers || shouldShowOfflineInterstitial()) {
			Logger.logmsg(getTagsForAllInters(), "Can not show interstitial. Just showed offerwall or need To Show Native Interstitial or should Show Offline Interstitial");
			callBackDismissInterstitialAd();
			return;
		}


		// Each handler repeats the canShowAnyInterstitialAd check before choosing from its own
		// order.
		if (isStatic) {
			handleShowInterstitialStatic();
		} else if (isExit) {
			handleShowInterstitialExit();
		} else {
			handleShowInterstitialMain();
		}
	}

	/**
	 * When remote config enables it, a blocking dialog is shown on the UI thread. Its dismiss
	 * listener shows the exit or main interstitial, so the ad appears only after the delayed
	 * dismiss.
	 */
	private void showProgressDialogAndInterstitial(final boolean isExit, boolean isStatic) {
		if (RemoteConfigManger.getInstance().shouldShowProgressDialogBeforeInter()) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final ProgressDialog progressDialog = ProgressDialog.show(getActivity(),
							"Just a second...", "Ad is loading", true, false);
					progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							if (isExit) {
								mInterExit.show();
								return;
							}
							mSelectedInterstitial.show();
						}
					});
					// close the dialog after two seconds, which then shows the ad
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
						}
					}, Interval.getMillisecondsFromSeconds(2.0f));
				}
			});
		} else {
			if (isExit) {
				mInterExit.show();
				return;
			}
			mSelectedInterstitial.show();
		}
	}


	/**
	 * Elapsed time is in whole seconds. For example, a pause at 1,000,000 ms and a check at
	 * 1,095,000 ms give 95 s, which shows an ad when the cooldown is 60; the comparison is strict,
	 * so 60 s against 60 does not.
	 */
	private void showInactiveInter(final Activity activity) {
		if (0 == mTimeThatGoOnPause) {
			return;
		}
		final long timePassed = (System.currentTimeMillis() - mTimeThatGoOnPause) / 1_000;
		if (timePassed > RemoteConfigManger.getInstance().getInactiveInterstitialCoolDown()) {
			showInterstitialAd(false);
		} else {
			Logger.logmsg("inactive ad", "inactive time limit didn't pass");
		}
	}

	/**
	 * Runs the check 200 ms after resume and only when the inactive-interstitial flag is on; the
	 * Handler uses the looper of the calling thread.
	 */
	private void showInactiveInterOnResume(final Activity activity) {
		final boolean inactive = RemoteConfigManger.getInstance().isInactiveInterstitialEnabled();
		if (inactive) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					showInactiveInter(activity);
				}
			}, 200);
		}
	}

	private void handleLifeCycleForAds(ELifeCycle lifeCycle) {
		if (ELifeCycle.PAUSE == lifeCycle) {
			mTimeThatGoOnPause = System.currentTimeMillis();
		} else if (ELifeCycle.RESUME == lifeCycle) {
			// The inactive interstitial is scheduled only below Android 10, where
			// createAppOpenAdIfNeeded never creates the app-open ad.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				showInactiveInterOnResume(getActivity());
			}
		}
		// Null slots are skipped. On resume, expired non-banner ads are reloaded right after
		// onResume; banners are left to handle their own refresh.
		Set<IAdInterface> adObjects = getAdsObjectsSet();
		for (IAdInterface object : adObjects) {
			if (null == object) {
				continue;
			}
			switch (lifeCycle) {
				case RESUME:
					object.onResume();
					if (object.isExpired() && !(object instanceof IBannerInterface)) {
						object.load();
					}
					break;

				case PAUSE:
					object.onPause();
					break;

				case DESTROY:
					object.destroy();
					break;

			}
		}
	}

	/**
	 * Only pause and resume are forwarded to IronSource; destroy and the other events are ignored.
	 */
	private void handleLifeCycleForSDKS(ELifeCycle lifeCycle) {
		switch (lifeCycle) {
			case RESUME:
				IronSource.onResume(getActivity());
				break;
			case PAUSE:
				IronSource.onPause(getActivity());
				break;
		}
	}

	/**
	 * Filters the current ad set by type, so it returns at most the single banner field, or an
	 * empty list when the banner is null.
	 */
	private List<IBannerInterface> getAllBanners() {
		List<IBannerInterface> banners = new ArrayList<>();
		Set<IAdInterface> allAdsObjects = getAdsObjectsSet();
		for (IAdInterface object : allAdsObjects) {
			if (object instanceof IBannerInterface) {
				banners.add((IBannerInterface) object);
			}
		}
		return banners;
	}

	/**
	 * The set is rebuilt from the fields on every call, so ads created after an earlier call are
	 * included. It may contain null, and HashSet keeps a single null.
	 */
	private Set<IAdInterface> getAdsObjectsSet() {
		// An anonymous HashSet subclass whose initializer adds all ten fields. If two fields refer
		// to the same object, it appears once.
		HashSet<IAdInterface> set = new HashSet<IAdInterface>() {
			{
				add(mSelectedBanner);
				add(mSelectedInterstitial);
				add(mSelectedInterstitialFallBack);
				add(mSelectedInterstitialFallBackStatic);
				add(mInterExit);
				add(mInterStatic);
				add(mSelectedRV);
				add(mFallBackRv);
				add(mRewardedInterstitial);
				add(mRewardedInterstitialFallBack);
			}
		};
		return set;
	}

	/**
	 * Checks in order: a usable activity, not premium, cross-promotion closed, and no
	 * interstitial-type object currently showing. A null entry fails the instanceof test and is
	 * skipped.
	 */
	private boolean canShowAnyInterstitialAd() {

		if (null == getActivity() || getActivity().isFinishing() || getActivity().isDestroyed()) {
			Logger.logmsg(getTagsForAllInters(), "Activity is invalid can't show any interstitial");
			return false;
		}

		if (sIsPremium) {
			Logger.logmsg(getTagsForAllInters(), "User is premium aborting interstitial show");
			return false;
		}

		if (CrossPromotion.isCPOpened) {
			Logger.logmsg(getTagsForAllInters(), "Cp is opened aborting interstitial show");
			return false;
		}

		Set<IAdInterface> adsObjectsSet = getAdsObjectsSet();
		for (IAdInterface adObject : adsObjectsSet) {
			if (adObject instanceof IInterstitialInterface) {
				if (adObject.isShowing()) {
					return false;
				}
			}
		}
		return true;
	}

	public native static void resetLastInterstitialTime();

	/**
	 * The connection flag is static and starts false. Only onNetWorkConnected and
	 * onNetWorkDisconnected change it, and hasInternet reports it.
	 */
	private static boolean getNetWorkStateBoolean() {
		return mHasInternetConnection;
	}

	private static void setNetWorkStateBoolean(boolean networkState) {
		mHasInternetConnection = networkState;
	}

	public static boolean hasInternet() {
		return getNetWorkStateBoolean();
	}

	public static void onNetWorkConnected() {
		setNetWorkStateBoolean(true);
	}

	public static void onNetWorkDisconnected() {
		setNetWorkStateBoolean(false);
	}

	/**
	 * Stores the zone first, so every later callback reports the requested placement.
	 */
	public static void showVideo(String zone) {
		setVideoZone(zone);

		boolean shown = false;
		try {
			// In the video branch, cross-promotion is notified before the main video, or else the
			// secondary one, is shown.
			if (getInstance().hasAvaialbleRewardedVideo()) {
				shown = true;
				CrossPromotion.nativeOpened();
				if (sInstance.mSelectedRV.isLoaded()) {
					sInstance.mSelectedRV.show();
				} else if (sInstance.mFallBackRv != null && sInstance.mFallBackRv.isLoaded()) {
					sInstance.mFallBackRv.show();
				}
			} else {
				Logger.logmsg("rewarded_interstitial", "Does not have a simple RV to show. Trying to show rewarded interstitial instead");
				boolean hasRewardedInterstitial = false;
				if (null != sInstance.mRewardedInterstitial) {
					hasRewardedInterstitial = true;
				}
				if (!hasRewardedInterstitial) {
					Logger.logmsg("rewarded_interstitial", "Rewarded interstitial object is null aborting show");
				}

				boolean shouldShowRewardedInterstitialOnNoFill = RemoteConfigManger.getInstance().shouldUseInterstitialInsteadOfRvWhenNoFill();

				if (!shouldShowRewardedInterstitialOnNoFill) {
					Logger.logmsg("rewarded_interstitial", "Rewarded interstitial instead rv is closed in FB. Aborting");
				}
				boolean isLoaded = false;
				if (null != getInstance().mRewardedInterstitial) {
					isLoaded = getInstance().mRewardedInterstitial.isLoaded();
				}
				if (!isLoaded) {
					Logger.logmsg("rewarded_interstitial", "Rewarded interstitial is not loaded. Aborting");
				}

				// The primary rewarded interstitial is used only when it exists, the remote
				// no-fill flag is on and it is loaded. Otherwise the secondary rewarded
				// interstitial is tried.
				hasRewardedInterstitial = (hasRewardedInterstitial && shouldShowRewardedInterstitialOnNoFill && isLoaded);
				if (hasRewardedInterstitial) {
					sInstance.mRewardedInterstitial.show();
					shown = true;
				} else {
					if (null != sInstance.mRewardedInterstitialFallBack && sInstance.mRewardedInterstitialFallBack.isLoaded()) {
						sInstance.mRewardedInterstitialFallBack.show();
						shown = true;
					}
				}
			}
			// When nothing was shown, the request is reported to native as finished and skipped,
			// so the caller does not give a reward.
			if (!shown) {
				setVideoSkipped(true);
				callBackVideoFinishedInternal();
				MonetizationStatsManager.getsInstance().onAdCouldNotShow(RemoteConfigManger.Selectors.RewardedVideo);
			}
		} catch (Exception e) {
			Logger.logmsg("Rewarded_Videos","Exception raised while trying to show rv");
			setVideoSkipped(true);
			callBackVideoFinishedInternal();
		}

	}

	public static void notifyCanNotShowVideo() {
		MonetizationStatsManager.getsInstance().onAdCouldNotShow(RemoteConfigManger.Selectors.RewardedVideo);
	}

	/**
	 * Delegates to canShowVideoAd, which applies the remote no-fill flag but not fake no-fill.
	 */
	public static boolean hasVideoAd() {
		return sInstance.canShowVideoAd();
	}

	public static int getBannerHeight() {
		if (!isWaterFallActiveInFB(EAdType.BANNER)) {
			return sInstance.getBannerHeightFromInstance();
		} else {
			return sInstance.getBannerHeightFromInstance();
		}
	}

	/**
	 * Maps an ad type to its remote waterfall flag; any other type returns false.
	 */
	public static boolean isWaterFallActiveInFB(EAdType adType) {
		switch (adType) {
			case BANNER:
				return RemoteConfigManger.getInstance().isBannerWaterFallActiveInFireBase();

			case VIDEO:
				return RemoteConfigManger.getInstance().isRvWaterFallActiveOnRemote();

			case INTERSTITIAL:
				return RemoteConfigManger.getInstance().isInterstitialWaterFallActiveOnRemote();

			default:
				return false;
		}
	}


	/**
	 * Marks every known banner as requested by native, creates the main banner lazily and shows it
	 * in the activity content view. A null result from the factory makes the following calls
	 * throw.
	 */
	public void showBanner() {


		for (IBannerInterface banner : getAllBanners()) {
			banner.setShouldShowFromCpp(true);
		}
		if (null == mSelectedBanner) {
			createBanner();
		}
		mSelectedBanner.setShouldShowFromCpp(true);
		mSelectedBanner.show(getActivityContentView());
	}

	/**
	 * Clears the native-request flag on every banner before removing the main one, so later
	 * refreshes do not show it again.
	 */
	public void removeBanner() {


		for (IBannerInterface banner : getAllBanners()) {
			banner.setShouldShowFromCpp(false);
		}

		if (null != mSelectedBanner) {
			mSelectedBanner.remove(getActivity());
		}
	}

	/**
	 * The skip flag and the zone are static and shared by every video path;
	 * callBackVideoFinishedInternal reads both.
	 */
	public static void setVideoSkipped(boolean isSkipped) {
		mIsVideoSkipped = isSkipped;
	}

	public static void setVideoZone(String zone) {
		mVideoZone = zone;
	}

	public boolean onBackPressed() {
		return false;
	}

	public void onCreate() {
	}

	public void onRestart() {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public IInterstitialInterface getSelectedInterstitial() {
		return mSelectedInterstitial;
	}

	/**
	 * Requires the banner to exist; this is not null-checked, unlike getBannerHeightFromInstance.
	 */
	public boolean isBannerAdLoaded(){
		return mSelectedBanner.isLoaded();
	}

	private boolean mPopUpIsShowing;

	/**
	 * Set only through setRequestLocationInEAAOrUnknown and returned as stored; no logic in this
	 * class reads it.
	 */
	private boolean mIsRequestLocationInEAAOrUnknown;

	public boolean isRequestLocationInEAAOrUnknown() {
		return mIsRequestLocationInEAAOrUnknown;
	}

	public void setRequestLocationInEAAOrUnknown(boolean isRequestLocationInEAAOrUnknown) {
		mIsRequestLocationInEAAOrUnknown = isRequestLocationInEAAOrUnknown;
	}

	public void handleRequestLocationInEuropeanEconomicAreaOrUnknown() {
		consentRequestByGoogle();
	}

	public void consentRequestByGoogle() {
	}
}
