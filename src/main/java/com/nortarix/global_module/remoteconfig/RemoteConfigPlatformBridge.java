/*
 * Exposes remote-configuration values through a flat set of static methods that keep no state of
 * their own. Most methods fetch the RemoteConfigManger singleton with getInstance() on each call
 * and return its answer unchanged. A few read public static fields of RemoteConfigManger directly,
 * one reads a constant from RemoteConfigDefaultValues, one returns a fixed 0, and one is gated by
 * ANRhandler.isActive. The log text in some methods describes the caller as C++ code asking Java.
 * Apart from setShownPromotionalDailod, which hands an id to the manager, each method forwards a
 * query.
 */
package com.nortarix.global_module.remoteconfig;

import com.nortarix.global_module.ANRhandler.ANRhandler;
import com.nortarix.global_module.Logger;

/**
 * All members are static and the class has no fields, so nothing is cached here. Each result
 * reflects what the manager returns at the moment of the call.
 */
public class RemoteConfigPlatformBridge {
	/**
	 * The int comes straight from the manager with no clamping or fallback here, so any range
	 * rules for it live in RemoteConfigManger.
	 */
	public static int getSuperBoostMaxStep() {
		return RemoteConfigManger.getInstance().getSuperBoostMaxStep();
	}
	/**
	 * No reference to the manager is stored, so each call uses whatever getInstance() returns at
	 * that moment.
	 */
	public static int getAutoDestroyTimeout()
	{
		return RemoteConfigManger.getInstance().getAutoDestroyTimeout();
	}
	public static boolean getIsMemoryBossActive() {
		return RemoteConfigManger.getInstance().getIsMemoryBossActive();
	}

	/**
	 * The super-booster flags, segment, mode and limits below are separate lookups. A caller
	 * reading several in a row may see values from different moments if the manager changes
	 * between calls.
	 */
	public static boolean getIsSuperBoosterEnabled() {
		return RemoteConfigManger.getInstance().getIsSuperBoosterEnabled();
	}
	public static boolean getIsSuperBoosterV2Enabled() {
		return RemoteConfigManger.getInstance().getIsSuperBoosterV2Enabled();
	}
	public static String getSuperBoosterSegment() {
		return RemoteConfigManger.getInstance().getSuperBoosterSegment();
	}
	public static String getSuperBoosterMode() {
		return RemoteConfigManger.getInstance().getSuperBoosterMode();
	}
	public static int getSuperBoostMaxTimesUsedPerLevel() {
		return RemoteConfigManger.getInstance().getSuperBoostMaxTimesUsedPerLevel();
	}
	public static int getSuperBoostMinActiveLevel() {
		return RemoteConfigManger.getInstance().getSuperBoostMinActiveLevel();
	}

	/**
	 * These three flags and the two max counts after them are independent lookups; nothing here
	 * ties a flag to its count.
	 */
	public static boolean getBombRvIsActive() {
		return RemoteConfigManger.getInstance().getBombRvIsActive();
	}

	public static boolean getFireballRvIsActive() {
		return RemoteConfigManger.getInstance().getFireballRvIsActive();
	}

	public static boolean getBoostRvIsActive() {
		return RemoteConfigManger.getInstance().getBoostRvIsActive();
	}

	public static int getBombMaxCount() {
		return RemoteConfigManger.getInstance().getBombMaxCount();
	}

	public static int getFireballMaxCount() {
		return RemoteConfigManger.getInstance().getFireballMaxCount();
	}

	/**
	 * Thresholds pass through as plain ints; zero or negative values are not filtered here.
	 */
	public static int getComboCountToGetBomb() {
		return RemoteConfigManger.getInstance().getComboCountToGetBomb();
	}

	public static int getHitsCountsToGetFireball() {
		return RemoteConfigManger.getInstance().getHitsCountsToGetFireball();
	}

	/**
	 * The ball speed settings are fetched one by one, with no checks on their relation to each
	 * other.
	 */
	public static int getBrickBreakerBallSpeed() {
		return RemoteConfigManger.getInstance().getBrickBreakerBallSpeed();
	}

	public static boolean getBrickBreakerBallSpeedGetFaster() {
		return RemoteConfigManger.getInstance().getBrickBreakerBallSpeedGetFaster();
	}

	public static int getBrickBreakerMaxLevelBuilderLoses() {
		return RemoteConfigManger.getInstance().getBrickBreakerMaxLevelBuilderLoses();
	}

	public static int getBrickBreakerScheduleBallGetFaster() {
		return RemoteConfigManger.getInstance().getBrickBreakerScheduleBallGetFaster();
	}

	public static boolean getFasterBallSpeed() {
		return RemoteConfigManger.getInstance().getFasterBallSpeed();
	}


	/**
	 * This one-line form behaves exactly like the multi-line forwarders.
	 */
	public static boolean getEndlessOutOfMovesPopup() { return RemoteConfigManger.getInstance().getEndlessOutOfMovesPopup(); }

	/**
	 * The String is returned as is, so a null or empty value reaches the caller unchanged.
	 */
	public static String getRemoveAdsPurchaseType() { return RemoteConfigManger.getInstance().getRemoveAdsPurchaseType(); }
	
	public static int getNumberOfCoinsToRewardShareRC(){
		return RemoteConfigManger.getInstance().getNumberOfCoinsToRewardShareRC();
	}
	public static int getShareButtonDailyLimitRC(){
		return RemoteConfigManger.getInstance().getShareButtonDailyLimitRC();
	}

	/**
	 * Returns the constant 0 on every call without consulting RemoteConfigManger, so no remote
	 * value affects the result.
	 */
	public static int getRoboOutMovesMoveAmount()
	{
		return 0;
	}

	public static int getInterstitialCoolDown()
	{
		return RemoteConfigManger.getInstance().getInterstitialCoolDown();
	}
	/**
	 * This getter and the next four read public static fields of RemoteConfigManger instead of
	 * calling getInstance(). They return whatever was last assigned to those fields, including
	 * their initial value if nothing has assigned them yet.
	 */
	public static int getRoboOutMovesCap(){
		return RemoteConfigManger.sOOMvideoFocusedCap;
	}
	public static boolean getIsVideoFocusedOOMon(){
		return RemoteConfigManger.sIsOOMvideoFocusedOn;
	}
	public static int getRoboOutMovesTimer(){
		return RemoteConfigManger.sOOMvideoFocusedTimer;
	}
	/**
	 * The method name differs from its source; the value comes from sOOMvideoFocusedCool.
	 */
	public static int getInterAfterRVcooldown(){
		return RemoteConfigManger.sOOMvideoFocusedCool;
	}
	/**
	 * Reads the static int RCStartPresentMove directly, with no getInstance() call.
	 */
	public static int getStartPresentMove(){
		return RemoteConfigManger.RCStartPresentMove;
	}
	
	/**
	 * Calls a static method on RemoteConfigManger rather than an instance method, so no singleton
	 * lookup happens here.
	 */
	public static int getUserABCategory(){
		return RemoteConfigManger.getUserABCategory();
	}	
	public static String getQuestActiveController() {
		return RemoteConfigManger.getInstance().getQuestActiveController();
	}
	
	public static String getDailyBonusActiveController() {
		return RemoteConfigManger.getInstance().getDailyBonusActiveController();
	}

	public static int getLevelToShowDailyBonusVideo() {
		return RemoteConfigManger.getInstance().getLevelToShowDailyBonusVideo();
	}
	
	/**
	 * Returns the static field popupArray, which is a String, directly without going through
	 * getInstance().
	 */
	public static String getVideoPopupPlaces() {
		return RemoteConfigManger.popupArray;
	}
	
	public static int getNumOfMaxLosses(){
		return RemoteConfigManger.getInstance().getNumOfMaxLosses();
	}
	
	/**
	 * The manager method behind this getter is getRateUsPopupActive; the two names differ.
	 */
	public static boolean getRateUsPopupFromRemoteConfig() {
		return RemoteConfigManger.getInstance().getRateUsPopupActive();
	}

	/**
	 * Forwards to getRateUsPopupMinLevel, whose name differs from this getter's.
	 */
	public static int getRateUsWinLevelFromRemoteConfig() {
		return RemoteConfigManger.getInstance().getRateUsPopupMinLevel();
	}

	/**
	 * The three package-data getters return raw Strings; no parsing or validation happens here.
	 */
	public static String getPackagesData() { return RemoteConfigManger.getInstance().getPackagesData(); }
	public static String getPackagesDataCpi() { return RemoteConfigManger.getInstance().getPackagesDataCpi(); }
	public static String getPackagesDataRoi() { return RemoteConfigManger.getInstance().getPackagesDataRoi(); }
	
	public static String getGroupForSpecialConsecOOM(){
	return RemoteConfigManger.getInstance().getGroupForSpecialConsecOOM();
	}
	
	/**
	 * The boolean is decided wholly inside the manager and is returned unchanged.
	 */
	public static boolean isUserExpectedToSpendInTop25Percentage(){
		return RemoteConfigManger.getInstance().isUserExpectedToSpendInTop25Percentage();
	}
	
	public static boolean isRvScaleActiveFromRemoteConfig(){
		return RemoteConfigManger.getInstance().isRvScaleActiveFromRemoteConfig();
	}
	/**
	 * The interval is returned unchanged, so zero passes through. A caller using it as a divisor
	 * or modulus must guard against that.
	 */
	public static int rvScaleShowOnEveryXWins(){
		return RemoteConfigManger.getInstance().rvScaleShowOnEveryXWins();
	}
	public static boolean isServeyButtonActive(){
		return  RemoteConfigManger.getInstance().isServeyButtonActive();
	}
	/**
	 * Keeps the answer in a local so it can be logged under the fbRemoteConfig tag with %d before
	 * returning. The log line is written on every call.
	 */
	public static int getMinimumLevelToShowInterstitialFrom(){
		int res = RemoteConfigManger.getInstance().getMinimumLevelToShowInterFrom();
		Logger.logmsg("fbRemoteConfig","Cpp code asks java for MinimumLevelToShowInterstitialFrom. Answer is %d.",res);
		return res;
	}

	public static int getInactiveUserInterSessionLimit(){
		return RemoteConfigManger.getInstance().getInactiveUserInterSessionLimit();
	}

	public static boolean getNativeRateUsIsActive(){
		return RemoteConfigManger.getInstance().getNativeRateUsIsActive();
	}

	public static boolean getCanShowNonTargetedAds(){
		return RemoteConfigManger.getInstance().getCanShowNonTargetedAds();
	}
	
	/**
	 * The per-session count and the minimum level after it are separate values. Any combination of
	 * the two happens outside this method.
	 */
	public static int getNoOfTimesToShowRVonStartEachSession() {
		return RemoteConfigManger.getInstance().getNoOfTimesToShowRVonStartEachSession();
	}
	
	public static int getMinLevelToShowRVonStartEachSession() {
		return RemoteConfigManger.getInstance().getMinLevelToShowRVonStartEachSession();
	}
	
	//RV Store additions
	public static boolean isRvStoreActiveFromRemoteConfig(){
		// This and the RV store getters below forward to the manager one value at a time.
		return RemoteConfigManger.getInstance().isRvStoreActiveFromRemoteConfig();
	}
	
	public static int getRvStoreBegginerVideoNum(){
		return RemoteConfigManger.getInstance().getRvStoreBegginerVideoNum();
	}
	
	public static int getRvStoreSuperVideoNum(){
		return RemoteConfigManger.getInstance().getRvStoreSuperVideoNum();
	}
	
	public static int getRvStoreShooterVideoNum(){
		return RemoteConfigManger.getInstance().getRvStoreShooterVideoNum();
	}

	/**
	 * A one-line forwarder; the int strategy value is returned unchanged.
	 */
	public static int getPauseStrategy(){return RemoteConfigManger.getInstance().getPauseStrategy();}

	public static int getMinLevelToShowRvStore(){
		return RemoteConfigManger.getInstance().getMinLevelToShowRvStore();
	}
	
	public static String getSegmentToShowRvStore() {
		return RemoteConfigManger.getInstance().getSegmentToShowRvStore();
	}

	/**
	 * The popup id is passed through unchanged. This query and setShownPromotionalDailod below are
	 * keyed by the same int id.
	 */
	public static boolean shouldShowPromotionalDialog(final int popupid) {
		return RemoteConfigManger.getInstance().shouldShowPromotionalDialog(popupid);
	}

	/**
	 * Forwards the same id to setShouldShowPromotionalDialog. It is the only method here that
	 * passes data into the manager rather than asking for a value.
	 */
	public static void setShownPromotionalDailod(final int popup_id) {
		RemoteConfigManger.getInstance().setShouldShowPromotionalDialog(popup_id);
	}

	public static String getMissionsActiveController() {
		return RemoteConfigManger.getInstance().getMissionsActiveController();
	}

	public static String getJoltStreakActiveController() {
		return RemoteConfigManger.getInstance().getJoltStreakActiveController();
	}
	
	public static int getLoosesBeforeEase(){
		return RemoteConfigManger.getInstance().getLoosesBeforeEase();
	}
	
	/**
	 * The ease flags are returned separately; this class does not combine them with each other or
	 * with the V2 config string.
	 */
	public static boolean isEaseMechanismActive() {
		return RemoteConfigManger.getInstance().isEaseMechanismActive();
	}

	public static boolean isEaseMechanismBestColor() {
		return RemoteConfigManger.getInstance().isEaseMechanismBestColor();
	}

	public static boolean isEaseMechanismColorsDecreasing() {
		return RemoteConfigManger.getInstance().isEaseMechanismColorsDecreasing();
	}
	
	/**
	 * The V2 config comes back as a String, with no parsing done here.
	 */
	public static String getEaseMechanismV2Config() {
		return RemoteConfigManger.getInstance().getEaseMechanismV2Config();
	}
	
	/**
	 * The save-level flag, switch usage and coin amount are independent lookups.
	 */
	public static boolean isSaveLevelActive() {
		return RemoteConfigManger.getInstance().isSaveLevelActive();
	}
	
	public static boolean isShareButtonActiveRC() {
		return RemoteConfigManger.getInstance().isShareButtonActiveRC();
	}
	
	public static int getSaveLevelMaxSwitchUsage() {
		return RemoteConfigManger.getInstance().getSaveLevelMaxSwitchUsage();
	}
	
	public static int getSaveLevelCoinsAmount() {
		return RemoteConfigManger.getInstance().getSaveLevelCoinsAmount();
	}
	
	public static int getMinLevelCooldownInt() {
		return RemoteConfigManger.getInstance().getMinLevelCooldownInt();
	}
	
	/**
	 * The manager's boolean is returned as is.
	 */
	public static boolean isReorderLevels() {
		return RemoteConfigManger.getInstance().isReorderLevels();
	}
	
	public static int getMaxLevelRowsNum() {
		return RemoteConfigManger.getInstance().getMaxLevelRowsNum();
	}
	
	
	public static boolean isOfflineGiftsFromRemoteConfig() {
		return RemoteConfigManger.getInstance().isOfflineGiftsFromRemoteConfig();
	}
	
	
	/**
	 * The race and royal race controller values are both Strings passed through untouched.
	 */
	public static String getRaceControllerValue(){
		return RemoteConfigManger.getInstance().getRaceControllerValue();
	}
	public static String getRoyalRaceControllerValue(){
		return RemoteConfigManger.getInstance().getRoyalRaceControllerValue();
	}

	// RV ON START GAME
	public static boolean isShowRvOnStartGameActiveRM() {
		// Kept in a local so the %b log line under the fireball_on_start tag records the exact
		// value that is then returned.
		boolean res = RemoteConfigManger.getInstance().isShowRvOnStartGameActiveRM();
		Logger.logmsg("fireball_on_start","Java got a question - is fire ball on start active? Answer is [%b]",res);
		return res;
	}

	// checks if user is subject to get special consecutive out of moves video offer.
	public static boolean isConsecutiveOOMSpecialActiveFromFB() {
		return RemoteConfigManger.getInstance().isConsecutiveOOMSpecialActiveFromFB();
	}

	//checks RC value only
	public static boolean isConsecutiveOOMActive() {
		return RemoteConfigManger.getInstance().isConsecutiveOOMActive();
	}

	/**
	 * This is a separate lookup from the two consecutive-offer checks above.
	 */
	public static boolean isConsecutiveOOMForCpiActive() {
		return RemoteConfigManger.getInstance().isConsecutiveOOMForCpiActive();
	}

	/**
	 * This is the only getter here that returns a double; the value passes through with no
	 * rounding.
	 */
	public static double getMoveBoardUp() {
		return RemoteConfigManger.getInstance().getMoveBoardUp();
	}

	public static boolean getInactiveUserInter() {
		return RemoteConfigManger.getInstance().getInactiveUserInter();
	}

	// Reports 0 when the ANR handler is inactive.
	public static int getAnrHandlerType()
	{
		// ANRhandler.isActive is read on every call, so a change to it takes effect at once. With
		// isActive true and the manager returning 0, the caller also gets 0, so the result alone
		// cannot tell an inactive handler from a configured 0.
		if (!ANRhandler.isActive)
		{
			return 0;
		}
		// Reached only while ANRhandler.isActive is true.
		return RemoteConfigManger.getInstance().getAnrHandlerType();
	}

	public static int getVidVideoPerLevel()
	{
		return RemoteConfigManger.getInstance().getVidVideoPerLevel();
	}

	public static String getORGLevelSetUserType() {
		return RemoteConfigManger.getInstance().getORGLevelSetUserType();
	}
	
	/**
	 * The GDPR session count, video count and popup quantity are three independent ints from the
	 * manager.
	 */
	public static int getSessionsQuantityBeforeRepeatingGdprPopup() {
		return RemoteConfigManger.getInstance().getSessionsQuantityBeforeRepeatingGdprPopup();
	}

	public static int getVideoQuantityBeforeRepeatingGdprPopup() {
		return RemoteConfigManger.getInstance().getVideoQuantityBeforeRepeatingGdprPopup();
	}
	
	public static int getGdprPopupsQuantity() {
		return RemoteConfigManger.getInstance().getGdprPopupsQuantity();
	}

	/**
	 * The level set value is returned as a String, unchanged.
	 */
	public static String getDynamicAbcTestingLevelSet() {
		return RemoteConfigManger.getInstance().getDynamicAbcTestingLevelSet();
	}

	/**
	 * The unlimited-boosters time, flag, video count and minimums below are separate calls, so
	 * they can come from different manager states.
	 */
	public static int getUnLimitedBoostersTime() {
		return RemoteConfigManger.getInstance().getUnLimitedBoostersTime();
	}

	public static boolean getIsUnLimitedBoostersActive() {
		return RemoteConfigManger.getInstance().getIsUnLimitedBoostersActive();
	}

	public static int getUnLimitedBoostersVideoCount() {
		return RemoteConfigManger.getInstance().getUnLimitedBoostersVideoCount();
	}

	public static int getUnLimitedBoostersMinLoosesInLevel() {
		return RemoteConfigManger.getInstance().getUnLimitedBoostersMinLoosesInLevel();
	}

	public static int getUnLimitedBoostersMinShotsUsed() {
		return RemoteConfigManger.getInstance().getUnLimitedBoostersMinShotsUsed();
	}

	public static String getRvScaleRmSegment() {
		return RemoteConfigManger.getInstance().getRvScaleRmSegment();
	}

	/**
	 * The two tournament button animation flags are independent lookups.
	 */
	public static boolean getTournamentBtnAnimActive() {
		return RemoteConfigManger.getInstance().getTournamentBtnAnimActive();
	}

	public static boolean getCupAnimActiveOnTournamentBtn() {
		return RemoteConfigManger.getInstance().getCupAnimActiveOnTournamentBtn();
	}

	// region Daily features
	public static boolean shouldPlayCoinsAnimationOnArcade() {
		// Both daily-feature flags in this region forward directly to the manager.
		return RemoteConfigManger.getInstance().shouldPlayCoinsAnimationOnArcade();
	}

	public static boolean shouldShowCoinsBarOnArcade() {
		return RemoteConfigManger.getInstance().shouldShowCoinsBarOnArcade();
	}
	// endregion

	public static int getDuplicateLevelFromLevelNum() {
		// The level number is returned as an int with no range check here.
		return RemoteConfigManger.getInstance().getDuplicateLevelFromLevelNum();
	}

	public static boolean isChallengeModeActive() {
		return RemoteConfigManger.getInstance().isChallengeModeActive();
	}

	public static boolean nativeAdsRemoteConfigValueEnabled() {
		// Returns the constant RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS directly, so the
		// result comes from that default and not from the manager's fetched values.
		return RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS;
	}

	public static boolean isAnzuAdsActive() {
		return RemoteConfigManger.getInstance().isAnzuAdsActive();
	}

	public static boolean offlineAdsActiveFireBase() {
		// Forwards to offlineAdsActive, whose name differs from this getter's.
		return RemoteConfigManger.getInstance().offlineAdsActive();
	}

	public static boolean isGotAnswerFromRemote() {
		// The answer is whatever valuesMapIsValid decides inside the manager; this method adds no
		// logic of its own.
		return RemoteConfigManger.getInstance().valuesMapIsValid();
	}

	/**
	 * Level fails and level moves are both returned as raw Strings.
	 */
	public static String getLevelFails() {
		return RemoteConfigManger.getInstance().getLevelFails();
	}

	public static String getLevelMoves() {
		return RemoteConfigManger.getInstance().getLevelMoves();
	}

	/**
	 * The per-level max count and the segment String are separate lookups.
	 */
	public static int getBoostRvMaxCountPerLevel() {
		return RemoteConfigManger.getInstance().getBoostRvMaxCountPerLevel();
	}

	public static String getBoostRvSegmentEnable() {
		return RemoteConfigManger.getInstance().getBoostRvSegmentEnable();
	}

	/**
	 * The update type comes back as an int, passed through unchanged.
	 */
	public static int getInAppUpdateType() {
		return RemoteConfigManger.getInstance().getInAppUpdateType();
	}

	public static boolean shouldShowInterstitialOnStart() {
		// Forwards to isInterstitialOnStartActive, whose name differs from this method's.
		return RemoteConfigManger.getInstance().isInterstitialOnStartActive();
	}

	public static boolean shouldShowInterstitialOnExit() {
		return RemoteConfigManger.getInstance().shouldShowInterstitialOnExit();
	}

	public static boolean shouldShowStaticInterstitial() {
		return RemoteConfigManger.getInstance().shouldShowStaticInterstitial();
	}

	/**
	 * A one-line forwarder for the remove-ads flag.
	 */
	public static boolean isRemoveAdsPurchaseActive() { return RemoteConfigManger.getInstance().isRemoveAdsPurchaseActive(); }

	public static boolean shouldShowCoinsProgressOnGameEndPopUp() {
		return RemoteConfigManger.getInstance().shouldShowCoinsProgressOnGameEndPopUp();
	}

	/**
	 * Returns a String, not a boolean, so callers must interpret the text themselves.
	 */
	public static String getIsHolidayChallengeActive() {
		return RemoteConfigManger.getInstance().getIsHolidayChallengeActive();
	}

	/**
	 * The holiday reward bounds below are also Strings, each fetched in a separate call.
	 */
	public static String getHolidayChallengeMinRew1() {
		return RemoteConfigManger.getInstance().getHolidayChallengeMinRew1();
	}

	public static String getHolidayChallengeMinRew2() {
		return RemoteConfigManger.getInstance().getHolidayChallengeMinRew2();
	}

	public static String getHolidayChallengeMinRew3() {
		return RemoteConfigManger.getInstance().getHolidayChallengeMinRew3();
	}

	public static String getHolidayChallengeMaxRew1() {
		return RemoteConfigManger.getInstance().getHolidayChallengeMaxRew1();
	}

	public static String getHolidayChallengeMaxRew2() {
		return RemoteConfigManger.getInstance().getHolidayChallengeMaxRew2();
	}

	public static String getHolidayChallengeMaxRew3() {
		return RemoteConfigManger.getInstance().getHolidayChallengeMaxRew3();
	}

	public static String getHolidayChallengeItemsToCollect() {
		return RemoteConfigManger.getInstance().getHolidayChallengeItemsToCollect();
	}

	/**
	 * The bundle flag, minimum level, max coins and cooldown are independent manager values.
	 */
	public static boolean getOOMBundleActive()
	{
		return RemoteConfigManger.getInstance().getOOMBundleActive();
	}

	public static int getOOMBundleMinLevel()
	{
		return RemoteConfigManger.getInstance().getOOMBundleMinLevel();
	}

	public static int getOOMBundleMaxCoins()
	{
		return RemoteConfigManger.getInstance().getOOMBundleMaxCoins();
	}

	public static int getOOMBundleLevelsCooldown()
	{
		return RemoteConfigManger.getInstance().getOOMBundleLevelsCooldown();
	}

	public static int getStonesQuantity()
	{
		return RemoteConfigManger.getInstance().getStonesQuantity();
	}

	public static int getUndoFeatureAmount() {
		return RemoteConfigManger.getInstance().getUndoFeatureAmount();
	}

	/**
	 * The three bucket getters each return their own int; nothing here orders or compares them.
	 */
	public static int getBucketVid1() {
		return RemoteConfigManger.getInstance().getBucketVid1();
	}

	public static int getBucketVid2() {
		return RemoteConfigManger.getInstance().getBucketVid2();
	}

	public static int getBucketVid3() {
		return RemoteConfigManger.getInstance().getBucketVid3();
	}

	/**
	 * The one-line flags here behave like the multi-line forwarders.
	 */
	public static boolean isLoadingInterOnMagicTimeActive(){return RemoteConfigManger.getInstance().isLoadingInterOnMagicTimeActive();}

	public static boolean isMapRvActive(){return RemoteConfigManger.getInstance().isMapRvActive();}

	public static boolean isBubbleHeroActiveInFB(){
		return RemoteConfigManger.getInstance().isBubbleHeroActiveInFB();
	}
	public static boolean isBubbleQuestActiveInFB() {return RemoteConfigManger.getInstance().isBubbleQuestActiveInFB();}
	static public boolean shouldValidateDynamicAssets() {
		// Keeps the manager's answer in a local so it can be logged by string concatenation, with
		// no format arguments, before being returned.
		boolean resFromRn = RemoteConfigManger.getInstance().shouldValidateDynamicAssets();
		Logger.logmsg("Dynamic assets,","JNI JAVA shouldValidateDynamicAsset " + resFromRn);
		return resFromRn;
	}
	static public boolean getIfInviteFriendsActive() {
		// Forwards to shouldUseInviteFriends, whose name differs from this method's.
		return RemoteConfigManger.getInstance().shouldUseInviteFriends();
	}
	static public boolean getIfSpecificAdLocationIsActive(String adLocation, String adType) {
		// Passes adLocation and adType in that order. Nothing here checks them for null or empty
		// values, so whatever the caller sends reaches the manager unchanged.
		return RemoteConfigManger.getInstance().shouldUseAdsOnSpecialLocationsForAdType(adLocation, adType);
	}
	// region Magic Offers
	public static boolean showInterAfterLevelFinishPop() {
		// The manager's boolean is returned without logging or gating.
		return RemoteConfigManger.getInstance().showInterAfterLevelFinishPop();
	}
	// endregion
}
