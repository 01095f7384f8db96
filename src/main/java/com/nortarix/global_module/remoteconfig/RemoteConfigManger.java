/*
 * Serves remotely fetched configuration values to the rest of the app through one shared instance,
 * falling back first to values saved on the device and then to hard-coded defaults.
 * fetchFireBaseRemoteConfig starts a fetch. On success, setValues copies the results into the
 * sorted map mValues and mirrors every entry into the bridge's SharedPreferences as a string. The
 * promotional-dialog and out-of-moves JSON settings are then parsed into static fields. Most typed
 * getters resolve a key through getKeyToUse, which swaps in a qa_-prefixed key while logging is
 * enabled, then read mValues, then the saved preference under the same key, and last the passed
 * default. The static bridge mAppModulesBridge must be supplied through getInstance(bridge) before
 * preferences, analytics or package info can be reached; until then the preference readers just
 * return their defaults.
 */
package com.nortarix.global_module.remoteconfig;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.f_2;
import com.google.firebase.remoteconfig.c_2;
import com.google.firebase.remoteconfig.d_2;
import com.google.firebase.remoteconfig.e;
import com.nortarix.global_module.ANRhandler.ANRhandler;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.EAdType;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.PoorConnectionsReasons;
import com.nortarix.global_module.utils.Interval;
import com.nortarix.global_module.utils.SharedPreferncesManager;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigManger {
    public static final String DYNAMIC_AB_TESTING_EVENT_NAME = "p13n_choice";
    public static final String DYNAMIC_AB_TESTING_EVENT_PARAM_KEY_NAME = "p13n_name";
    public static final String DYNAMIC_AB_TESTING_EVENT_PARAM_KEY_CHOICE = "choice";
    /**
     * Preference key for the stored ad-mediation A/B category. initLocalABCategory reads it with
     * -1 as the absent value and writes -1 back when it resets.
     */
    public static final String KEY_AD_MEDIATION_AB = "ad_mediation_ab";
    /**
     * Set from the remote testparam string after each successful fetch, and reset to 4 when the
     * fetch fails or the string is not an integer. For example, "7" gives 7, while "7.5" or an
     * empty string gives 4.
     */
    static int RCStartPresentMove = 4;
    /**
     * User property name that setUserPropertyCPILevel4_23 writes, holding the string true or
     * false.
     */
    public static final String USER_PROPERTY_CPI_LEVEL_4_23 = "cpi_level_4_23";
    /**
     * Single shared instance, created lazily by whichever getInstance overload runs first.
     */
    private static RemoteConfigManger sInstance;
    /**
     * -1 until initLocalABCategory runs; getUserABCategory returns whatever that method last
     * stored here.
     */
    private static int localUserABCategory = -1;
    /**
     * Static, so it is shared by the instance and by static helpers such as initLocalABCategory.
     * While it is null, every preference reader returns its default, and analytics-dependent steps
     * are skipped or cannot run.
     */
    public static BridgeInterfaceHeader mAppModulesBridge;
    static String popupArray = "2/4/";
    /**
     * Out-of-moves video flow switch, written only by parseVideoFocusedOOMConfig. It becomes true
     * only when the remote flow name equals video_focused.
     */
    static boolean sIsOOMvideoFocusedOn = false;
    /**
     * Timer, cap and cooldown for the out-of-moves video flow. The initial 10, 3 and 0 match both
     * the empty-config JSON and the values restored when parsing fails.
     */
    static int sOOMvideoFocusedTimer = 10, sOOMvideoFocusedCap = 3, sOOMvideoFocusedCool = 0;
    /**
     * Campaign id from the promotional-dialog JSON. -1 is the value after an empty, NotInUsa or
     * unparsable config, and shouldShowPromotionalDialog compares it with the id it is asked
     * about.
     */
    private static int sPromotionalDialogCampaignId = -1;
    /**
     * True only after a promotional-dialog JSON with "on" equal to 1 has parsed fully.
     */
    private static boolean sShowPromotionalDialog;
    private final String CLASS_NAME = RemoteConfigManger.class.getSimpleName();

    /**
     * Snapshot of fetched values ordered by key, null until the first successful fetch. Every
     * getter treats a null or empty map the same way and goes straight to the preference fallback.
     */
    private Map<String, e> mValues;

    /**
     * Private, so instances come only from the getInstance methods. It writes the static bridge,
     * so the overload that creates the instance sets the bridge's first value, null for the
     * no-argument one.
     */
    private RemoteConfigManger(BridgeInterfaceHeader moduleBridge) {
        mAppModulesBridge = moduleBridge;
    }

    /**
     * Feeds parsePromotionalDialogConfig a JSON string in every case: a missing value and the
     * NotInUsa marker both become a JSON that turns the dialog off with campaign -1.
     */
    private void activatePromotionalDialogConfig(c_2 firebaseRemoteConfig) {
        // START promotional dialog configuration setup from firebase value
        String promotionalDialogConfig = firebaseRemoteConfig.o("promotional_dialog");
        if (TextUtils.isEmpty(promotionalDialogConfig) || "NotInUsa".contentEquals(promotionalDialogConfig)) {
            promotionalDialogConfig = "{\"on\":0,\"campaign_id\":-1}";
        }

        parsePromotionalDialogConfig(promotionalDialogConfig);
        // END promotional dialog configuration setup from firebase value
    }

    /**
     * Reads the raw JSON for the out-of-moves video flow and passes it to
     * parseVideoFocusedOOMConfig. An empty value is replaced by a JSON carrying the parser's own
     * fallback values, so both paths end with the flow off, timer 10, cap 3 and cool 0.
     */
    private void activateVideoFocusedOOM(c_2 firebaseRemoteConfig) {
        String videoFocusedParameters = firebaseRemoteConfig.o("video_focused_oom_non_payers_abstract");
        Logger.logmsg("FireBaseRemoteConfig", "FireBase OOM video focused fetched successful, configuration is " + videoFocusedParameters);
        if (TextUtils.isEmpty(videoFocusedParameters)) {
            videoFocusedParameters = "{\"out_of_moves_flow\":\"standard\",\"cap\":3,\"cool\":0,\"timer\":10}";
            Logger.logmsg("FireBaseRemoteConfig", "FireBase OOM video focused params receivied are empty, usign default config which is " + videoFocusedParameters);
        }
        parseVideoFocusedOOMConfig(videoFocusedParameters);
    }

    /**
     * Fallback step shared by the boolean getter's three failure branches. The result comes from
     * the saved preference or defValue, but the log line gets keyToUse and defValue as its format
     * arguments, so it shows the default rather than the value returned.
     */
    private Boolean getDefaultBoolVal(String keyToUse, boolean defValue, String loggingMessage) {
        final Boolean res = sharedPreferenceValuesAsBoolean(keyToUse, defValue);
        Logger.logmsg(getClass(), "fbRemoteConfig", loggingMessage, keyToUse, defValue);
        return res;
    }

    /**
     * Float twin of getDefaultBoolVal. It reads the saved preference under the resolved key, logs
     * the default it was given, and returns the preference result.
     */
    private float getDefaultFloatVal(String keyToUse, float defValue, String loggingMessage) {
        final float res = sharedPreferenceValuesAsFloat(keyToUse, defValue);
        Logger.logmsg(getClass(), "fbRemoteConfig", loggingMessage, keyToUse, defValue);
        return res;
    }

    /**
     * Int twin of getDefaultBoolVal, used by getParameterFromFirebaseAsInt when the map, the
     * bridge or the entry is unusable.
     */
    private int getDefaultIntVal(String keyToUse, int defValue, String loggingMessage) {
        final int res = sharedPreferenceValuesAsInteger(keyToUse, defValue);
        Logger.logmsg(getClass(), "fbRemoteConfig", loggingMessage, keyToUse, defValue);
        return res;
    }

    /**
     * String twin of getDefaultBoolVal. A null defValue passes through, so getStringForKey can
     * return null.
     */
    private String getDefaultStringVal(String keyToUse, String defValue, String loggingMessage) {
        final String res = sharedPreferenceValuesAsString(keyToUse, defValue);
        Logger.logmsg(getClass(), "fbRemoteConfig", loggingMessage, keyToUse, defValue);
        return res;
    }

    /**
     * Supplies the default for getIncreaseAdCachingAmountForOfflineAds. Every banner or
     * interstitial case returns 0, and any other ad type, such as VIDEO, also reaches the final
     * return 0.
     */
    private int getDefaultValueForOfflineAdIncreaseCache(@NonNull final EAdType adType, @NonNull final PoorConnectionsReasons poorConnectionReason) {
        switch (adType) {

            case BANNER:
                switch (poorConnectionReason) {
                    case DISCONNECTIONS:
                        return 0;
                    case LOW_SPEED:
                        return 0;
                }
                break;
            case INTERSTITIAL:
                switch (poorConnectionReason) {
                    case DISCONNECTIONS:
                        return 0;
                    case LOW_SPEED:
                        return 0;
                }
                break;
        }
        return 0;
    }

    /**
     * Chooses the minimum fetch interval handed to the settings built in
     * fetchFireBaseRemoteConfig. With logging enabled, the value comes from
     * Interval.getSecondsFromSeconds(4); otherwise it comes from Interval.getSecondsFromHours(1).
     */
    private long getFetchTimeInterval() {
        long timeInSeconds;
        if (Logger.isLoggingEnabled()) {
            timeInSeconds = Interval.getSecondsFromSeconds(4L);
        } else {
            timeInSeconds = Interval.getSecondsFromHours(1L);
        }
        return timeInSeconds;
    }

    /**
     * Creates the instance with no bridge when none exists yet. A later getInstance(bridge) call
     * still fills the static bridge, because that overload checks the bridge separately from the
     * instance.
     */
    public static RemoteConfigManger getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteConfigManger(null);
        }
        return sInstance;
    }

    @Nullable
    private String getKeyForOfflineAdIncreaseCache(@NonNull final EAdType adType, @NonNull final PoorConnectionsReasons poorConnectionReason) {
        switch (adType) {
            case BANNER:
                switch (poorConnectionReason) {
                    case DISCONNECTIONS:
                        return "increase_banners_caching_amount_on_disconnections";
                    case LOW_SPEED:
                        return "increase_banners_caching_amount_on_lowspeed";
                }
                break;

            case INTERSTITIAL:
                switch (poorConnectionReason) {
                    case DISCONNECTIONS:
                        return "increase_interstitials_caching_amount_on_disconnections";
                    case LOW_SPEED:
                        return "increase_interstitials_caching_amount_on_lowspeed";
                }

                break;

        }
        return null;
    }

    /**
     * Resolves the key that the map and preference lookups use. With logging enabled, for example,
     * bomb_max_count becomes qa_bomb_max_count when that prefixed entry exists; otherwise, and
     * always without logging, the plain key is returned.
     */
    private String getKeyToUse(@NonNull final String key) {
        String keyToUse = key;
        if (Logger.isLoggingEnabled()) {
            final String koKey = "qa_".concat(key);
            // && binds tighter than ||, so this reads as (map holds the qa_ entry) or
            // (SharedPreferncesManager has the qa_ key). A qa_ key known only to the preferences
            // is still chosen even when mValues is null.
            if (mValues != null && mValues.get(koKey) != null || SharedPreferncesManager.containsKey(koKey)) {//if logging is enabled read from firebase qa_ start
                keyToUse = koKey;
            }
        }
        return keyToUse;
    }

    @NonNull
    private String getLogMessageForOfflineAdsIncreaseCache(@NonNull final EAdType adType, @NonNull final PoorConnectionsReasons poorConnectionReason) {
        return String.format(Locale.getDefault(), "%s increase amount on %s", adType.name(), poorConnectionReason.name());
    }

    /**
     * Resolution order: the entry's d() result from mValues under the resolved key, then the saved
     * preference under that same key, then defValue. The fallback is taken when d() throws
     * IllegalArgumentException, the entry is absent, the map is null or empty, or the bridge has
     * no preferences. A filled map is therefore ignored while no bridge is set.
     */
    private boolean getParameterFromFirebaseAsBoolean(String key, boolean defValue) {
        final String keyToUse = getKeyToUse(key);
        if (valuesMapIsValid() && modulesBridgeIsAndSharedPreferencesValid()) {
            final e firebaseValue = mValues.get(keyToUse);
            if (firebaseValue != null) {
                try {
                    final boolean firebaseValueAsBoolean = firebaseValue.d();
                    Logger.logmsg(getClass(), "fbRemoteConfig", "Succeed to parse firebase value as boolean for key [%s] with current firebase value is [%b]", keyToUse, firebaseValueAsBoolean);
                    return firebaseValueAsBoolean;
                } catch (IllegalArgumentException ignored) {
                    return getDefaultBoolVal(keyToUse, defValue, "Tried to parse firebase value as boolean for key [%s], but failed and got sharedPreference default value [%b]");
                }
            } else {
                return getDefaultBoolVal(keyToUse, defValue, "value from FireBase is null for key [%s], got sharedPreference default value [%b]");
            }
        } else
            return getDefaultBoolVal(keyToUse, defValue, "Tried to get firebase value for key [%s] with default value [%b], but map of values is invalid");

    }

    /**
     * Same order as the boolean getter, but it parses the entry's a() string with
     * Float.parseFloat. NumberFormatException extends IllegalArgumentException, so a value like
     * "abc" lands in the preference fallback instead of propagating.
     */
    private float getParameterFromFirebaseAsFloat(final String key, float defValue) {
        final String keyToUse = getKeyToUse(key);
        if (valuesMapIsValid() && modulesBridgeIsAndSharedPreferencesValid()) {
            final e firebaseValue = mValues.get(keyToUse);
            if (firebaseValue != null) {
                try {
                    final float firebaseValueAsfloat = Float.parseFloat(firebaseValue.a());
                    Logger.logmsg(getClass(), "fbRemoteConfig", "Succeed to parse firebase value as float for key [%s] with current firebase value is [%f]", keyToUse, firebaseValueAsfloat);
                    return firebaseValueAsfloat;
                } catch (IllegalArgumentException ignored) {
                    return getDefaultFloatVal(keyToUse, defValue, "Tried to parse firebase value as float for key [%s], but failed and got sharedPreference default value [%f]");
                }
            } else {
                return getDefaultFloatVal(keyToUse, defValue, "value from FireBase is null for key [%s], got sharedPreference default value [%f]");
            }
        } else
            return getDefaultFloatVal(keyToUse, defValue, "Tried to get firebase value for key [%s] with default value [%f], but map of values is invalid");


    }

    /**
     * Same order as the boolean getter, using the entry's b() result cast to int. Only
     * IllegalArgumentException sends the call to the saved preference and then the default.
     */
    private int getParameterFromFirebaseAsInt(final String key, final int defValue) {
        final String keyToUse = getKeyToUse(key);
        if (valuesMapIsValid() && modulesBridgeIsAndSharedPreferencesValid()) {
            final e firebaseValue = mValues.get(keyToUse);
            if (firebaseValue != null) {
                try {
                    final int firebaseValueAsInt = (int) firebaseValue.b();
                    Logger.logmsg(getClass(), "fbRemoteConfig", "Succeed to parse firebase value as int for key [%s] with current firebase value is [%d]", keyToUse, firebaseValueAsInt);
                    return firebaseValueAsInt;
                } catch (IllegalArgumentException ignored) {
                    return getDefaultIntVal(keyToUse, defValue, "Tried to parse firebase value as int for key [%s], but failed and got sharedPreference default value [%d]");
                }
            } else {
                return getDefaultIntVal(keyToUse, defValue, "value from FireBase is null for key [%s], got sharedPreference default value [%d]");
            }
        } else
            return getDefaultIntVal(keyToUse, defValue, "Tried to get firebase value for key [%s] with default value [%d], but map of values is invalid");

    }

    /**
     * Same order as the boolean getter, returning the entry's a() string unchanged. Unlike the
     * preference fallback, an empty remote string is returned as is rather than replaced by the
     * default.
     */
    private String getParameterFromFirebaseAsString(final String key, final String defValue) {
        final String keyToUse = getKeyToUse(key);
        if (valuesMapIsValid() && modulesBridgeIsAndSharedPreferencesValid()) {
            final e firebaseValue = mValues.get(keyToUse);
            if (firebaseValue != null) {
                try {
                    final String stringValueFromFireBaseParameter = firebaseValue.a();
                    Logger.logmsg(getClass(), "fbRemoteConfig", "Succeed to parse firebase value as String for key [%s] with current firebase value is [%s]", keyToUse, stringValueFromFireBaseParameter);
                    return stringValueFromFireBaseParameter;
                } catch (IllegalArgumentException ignored) {
                    return getDefaultStringVal(keyToUse, defValue, "Tried to parse firebase value as String for key [%s], but failed and got sharedPreference default value [%s]");
                }
            } else {
                return getDefaultStringVal(keyToUse, defValue, "value from FireBase is null for key [%s], got sharedPreference default value [%s]");
            }
        } else {
            return getDefaultStringVal(keyToUse, defValue, "Tried to get firebase value for key [%s] with default value [%s], but map of values is invalid");
        }
    }

    /**
     * Builds the version prefix used by the level getters by removing every dot from the version
     * name. For example, 1.2.3 gives _123, while a null version, from a missing bridge or package,
     * gives a lone underscore.
     */
    private String getPrefixWithVersionName() {
        String v = getVersionName();
        if (v != null) {
            v = v.replace(".", "");
        } else {
            return "_";
        }
        Log.v(v.replace(".", ""), "bentest2");
        return "_".concat(v);
    }

    @Nullable
    private String getRemoteConfigKeyForAdType(@NonNull final EAdType adType) {
        switch (adType) {
            case BANNER:
                return "mediator_banner_priority";
            case INTERSTITIAL:
                return "mediator_interstitial_priority";
            case VIDEO:
                return "mediator_rv_priority";
            case UNKNKOWN:
                return "";
        }
        return null;
    }

    /**
     * Joins the pieces with commas inside braces for logging. For example, {a,b} for two items,
     * and {} for an empty array.
     */
    private String getToStringFromStringArray(String[] stringArray) {
        StringBuilder tmpStr = new StringBuilder();
        tmpStr.append("{");
        int i = 0;
        for (String str : stringArray) {
            tmpStr.append(str);
            if (i < stringArray.length - 1)
                tmpStr.append(",");
            i++;
        }
        tmpStr.append("}");
        return tmpStr.toString();
    }

    /**
     * Static read of the category stored by initLocalABCategory; -1 before that method runs.
     */
    public static int getUserABCategory() {
        return localUserABCategory;
    }

    /**
     * Log dump of mValues, one "key ---> value" line per entry. The caller must ensure mValues is
     * non-null, since the loop iterates it directly.
     */
    private String getValuesAsString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append("{");
        for (Map.Entry<String, e> firebaseRemoteConfigValue : mValues.entrySet()) {
            stringBuilder.append("\n");
            stringBuilder.append("    ");
            final String key = firebaseRemoteConfigValue.getKey();
            stringBuilder.append(key);
            stringBuilder.append("  ");
            final int amountOfSpaces = key.length();
            // Pads each key with dashes to column 60. A 14-character key gets 46 dashes, and a key
            // of 60 characters or more gets none.
            for (int i = amountOfSpaces; i < 60; i++) {
                stringBuilder.append("-");
            }
            stringBuilder.append(">  ");
            final e value = firebaseRemoteConfigValue.getValue();
            // A value whose a() throws is written as a placeholder, so one bad entry does not
            // abort the whole dump.
            try {
                stringBuilder.append(value.a());
            } catch (Exception ignored) {
                stringBuilder.append("COULD NOT PARSE VALUE AS STRING");
            }
        }
        stringBuilder.append("\n");
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public static void initLocalABCategory(boolean overrideABCenabled) {//if overrideABCenabled is false, user will be taken from shared prefs
        // Loads the stored category first. With the override off, nothing else happens and the
        // stored value, or -1, is kept.
        localUserABCategory = SharedPreferncesManager.getInt(KEY_AD_MEDIATION_AB, -1);

        // Only a negative stored category with the override on leads to the reset and the
        // analytics event. A stored 0 or higher is kept as is.
        if (overrideABCenabled && localUserABCategory < 0) {
            localUserABCategory = -1;
            SharedPreferncesManager.setInt(KEY_AD_MEDIATION_AB, -1);

            // The event needs the bridge, its preferences and its analytics instance. If any of
            // them is missing, the reset still happens but nothing is reported.
            if (mAppModulesBridge != null && mAppModulesBridge.getSharedPreferncesInstance() != null && mAppModulesBridge.getFireBaseAnalyticsInstance() != null) {
                final Bundle bundle = new Bundle();
                final String choice;
                // Maps the category to a variant letter: 1 gives b, anything above 1 gives c, and
                // everything else gives a.
                if (localUserABCategory == 1) {
                    choice = "b";
                } else if (localUserABCategory > 1) {
                    choice = "c";
                } else {
                    choice = "a";
                }
                bundle.putString("variant", choice);
                // Sends the ads_on_start_ab event with the variant through the bridge's analytics
                // a() call.
                mAppModulesBridge.getFireBaseAnalyticsInstance().a("ads_on_start_ab", bundle);
            }
        }
    }

    // logs the fetch result for the share button feature only
    private void logSpecificFeature(String key, boolean succeed) {
        // Only the share_btn_active key produces output; every other key passed in is ignored, so
        // calling this for each saved entry is cheap.
        final boolean logShare = "share_btn_active".contentEquals(key);
        String succeedToStr = (succeed) ? "Succeeded" : "Failed";
        String extraMsg = succeed ? "" : "using default hard coded value ";
        if (logShare) {
            final Object valueObj;
            if (succeed) {
                // On success, the live getter runs, so the logged value already includes the map
                // and any qa_ override. On failure, the hard-coded KEY_VALUE entry is logged as a
                // string.
                valueObj = getInstance().isShareButtonActiveRC();
            } else {
                valueObj = ((Boolean) RemoteConfigKeys.KEY_VALUE.get("share_btn_active")).toString();
            }

            Logger.logmsg("share_button", "%s to get firebase param. %s %s", succeedToStr, extraMsg, valueObj);
        }
    }

    /**
     * Runs before every fetch, so an installation token lookup is started even when the config
     * instance later cannot be obtained.
     */
    private void logTokens() {
        logFirebaseInstallationToken();
    }

    /**
     * True only when a bridge is set and it exposes a SharedPreferences. Every preference reader
     * and writer here returns early without it.
     */
    private boolean modulesBridgeIsAndSharedPreferencesValid() {
        return mAppModulesBridge != null && mAppModulesBridge.getSharedPreferncesInstance() != null;
    }

    /**
     * Example: {"on":1,"campaign_id":7} turns the dialog on for campaign 7, while "on":2 turns it
     * off.
     */
    private void parsePromotionalDialogConfig(String promotionalDialogConfig) {
        try {
            JSONObject json = new JSONObject(promotionalDialogConfig);
            sShowPromotionalDialog = json.getInt("on") == 1;
            sPromotionalDialogCampaignId = json.getInt("campaign_id");
        } catch (JSONException e) {
            sShowPromotionalDialog = false;
            sPromotionalDialogCampaignId = -1;
            e.printStackTrace();
        }
    }

    /**
     * Example: {"out_of_moves_flow":"video_focused","timer":15,"cap":2,"cool":1} turns the flow on
     * with timer 15, cap 2 and cool 1. Any other flow name, such as standard, leaves it off.
     */
    private void parseVideoFocusedOOMConfig(String videoFocusedParameters) {
        try {
            JSONObject videoFocusedParametersJson = new JSONObject(videoFocusedParameters);
            sIsOOMvideoFocusedOn = "video_focused".contentEquals(videoFocusedParametersJson.getString("out_of_moves_flow"));
            sOOMvideoFocusedTimer = videoFocusedParametersJson.getInt("timer");
            sOOMvideoFocusedCap = videoFocusedParametersJson.getInt("cap");
            sOOMvideoFocusedCool = videoFocusedParametersJson.getInt("cool");
            Logger.logmsg("FireBaseRemoteConfig", "Parses json string successfully");
        } catch (JSONException e) {
            Logger.logmsg("FireBaseRemoteConfig", "Failed to parse json string using default values");
            sIsOOMvideoFocusedOn = false;
            sOOMvideoFocusedTimer = 10;
            sOOMvideoFocusedCap = 3;
            sOOMvideoFocusedCool = 0;
            e.printStackTrace();
        }
    }

    /**
     * Mirrors every fetched entry into the bridge's preferences, which is what lets the
     * sharedPreferenceValuesAs readers serve the last fetched values on a later launch before a
     * new fetch completes.
     */
    private void saveValuesToSharedPreferences() {
        if (!modulesBridgeIsAndSharedPreferencesValid()) {
            return;
        }
        final SharedPreferences sharedPreferences = mAppModulesBridge.getSharedPreferncesInstance();

        if (sharedPreferences == null) {
            return;
        }

        for (Map.Entry<String, e> firebaseRemoteConfigEntry : mValues.entrySet()) {
            final e firebaseRemoteConfigValue = firebaseRemoteConfigEntry.getValue();
            if (firebaseRemoteConfigValue != null) {
                final String key = firebaseRemoteConfigEntry.getKey();
                final String firebaseValueAsString = firebaseRemoteConfigValue.a();
                logSpecificFeature(key, true);

                // Each entry gets its own editor and apply(), which updates memory at once and
                // writes to disk in the background. Values are stored as strings, which is why the
                // typed readers try getString first.
                sharedPreferences.edit().putString(key, firebaseValueAsString).apply();
                Logger.logmsg("fbRemoteConfig", "Saved firebase remote config to shared preferences --> %s,    %s", key, firebaseValueAsString);
            }
        }
    }

    /**
     * Writes the IsChurn property as false, or as churn followed by the ABC group. For example,
     * group b gives churnb, and the default group none gives churnnone.
     */
    private void setChurnUserProperty(Activity activity) {
        final boolean isChurn75to100 = is_churn_75_100();
        Logger.logmsg("churn_abc_testing", "User state in churn is [%b]", isChurn75to100);
        String churnProperty = "false";
        if (isChurn75to100) {
            churnProperty = "churn".concat(getABCChurnGroup());
        }
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        firebaseAnalytics.b("IsChurn", churnProperty);
        Logger.logmsg("churn_abc_testing", "Setting user property [%s] to [%s]", "IsChurn", churnProperty);
    }

    private void setUserPropertyCPILevel4_23(int currentLevel, boolean cpiGroup) {
        Logger.logmsg("fb_user_porps", "Trying to set user property. Level is [%d]. Is user CPI = [%b]", currentLevel, cpiGroup);
        // True only for a CPI user on levels 4 through 23 inclusive. For example, level 23 gives
        // true and level 24 gives false. String.valueOf already yields lowercase text.
        String userPropertyValue = String.valueOf(cpiGroup && currentLevel >= 4 && currentLevel <= 23).toLowerCase();//keep value without capital letters
        // Dereferences the bridge for its activity, so this needs getInstance(bridge) to have run
        // first.
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mAppModulesBridge.getActivity());
        firebaseAnalytics.b(USER_PROPERTY_CPI_LEVEL_4_23, userPropertyValue);
        Logger.logmsg("fb_user_porps", "Setting user property [%s] to [%s]", "cpi_level_4_23", userPropertyValue);
    }

    private void setUserPropertyForPushNotifications() {
        // The getter applies the qa_ override itself; the defaults are kept under the plain keys.
        final String imageKeyToUse = "push_notification_user_property_image";
        final String coinsKeyToUse = "push_notification_user_property_coins";
        // Defaults come from RemoteConfigKeys.PushNotifications.DEFAULT_VALUES. A missing entry
        // there unboxes null into the boolean parameter and throws NullPointerException.
        final Map<String, Object> pushNotificationsDefaultValues = RemoteConfigKeys.PushNotifications.DEFAULT_VALUES;
        final Boolean isImageEnabled = getParameterFromFirebaseAsBoolean(imageKeyToUse, (Boolean) pushNotificationsDefaultValues.get(imageKeyToUse));
        final Boolean isCoinsEnabled = getParameterFromFirebaseAsBoolean(coinsKeyToUse, (Boolean) pushNotificationsDefaultValues.get(coinsKeyToUse));

        final String possibleImage = (isImageEnabled) ? "Image" : "";
        final String possibleCoins = (isCoinsEnabled) ? "Coins" : "";
        final String property;

        // Combines the two flags into Push: ImageCoins, Image or Coins, or None when both are off.
        if (TextUtils.isEmpty(possibleImage) && TextUtils.isEmpty(possibleCoins)) {
            property = "None";
        } else {
            property = possibleImage.concat(possibleCoins);
        }

        // Needs a bridge with a context. fetchFireBaseRemoteConfig calls this on every successful
        // fetch.
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mAppModulesBridge.getContext());
        firebaseAnalytics.b("Push", property);
        Logger.logmsg(getClass(), "fbRemoteConfig", "setting user property to [%s]", property);
    }

    private void setValues(final c_2 firebaseRemoteConfig) {
        // Only the first call copies the remote values into a TreeMap, which orders keys for the
        // log dump and the lookups. Later calls keep the map already held and only log and save it
        // again.
        if (mValues == null) {
            final Map<String, e> values = firebaseRemoteConfig.j();
            final Map<String, e> sortedValues = new TreeMap<>(values);
            mValues = sortedValues;
        }
        // mValues is non-null at this point: a null result from j() would make the TreeMap
        // constructor throw before this line.
        final String valuesAsStrings = String.format(Locale.getDefault(), "\n%s, setting values to %s", CLASS_NAME, getValuesAsString());
        Logger.logmsg("fbRemoteConfig", valuesAsStrings);
        // An empty fetch leaves nothing to save. In that case the share-button line is still
        // logged, with its hard-coded default.
        if (valuesMapIsValid()) {
            saveValuesToSharedPreferences();
        } else {// if values can't be saved we will try to log them anyway when fails
            logSpecificFeature("share_btn_active", false);
        }


    }

    public int anrHandlerGetCheckInterval() {
        // The default is read from RemoteConfigKeys.KEY_VALUE and unboxed into an int argument.
        // That map must hold an Integer under this key, or the call throws before any lookup.
        return getParameterFromFirebaseAsInt("anr_handler_check_interval", (Integer) RemoteConfigKeys.KEY_VALUE.get("anr_handler_check_interval"));
    }

    public int anrHandlerGetTimeToCheckDuration() {
        // Follows the KEY_VALUE default pattern of anrHandlerGetCheckInterval; the remote or saved
        // value wins whenever one exists.
        return getParameterFromFirebaseAsInt("anr_handler_time_to_check_duration", (Integer) RemoteConfigKeys.KEY_VALUE.get("anr_handler_time_to_check_duration"));
    }

    public boolean fakeNoFillForNativeAd() {
        // The Boolean default from KEY_VALUE is unboxed, so that map needs an entry for
        // fake_no_fill_native.
        return getParameterFromFirebaseAsBoolean("fake_no_fill_native", (Boolean) RemoteConfigKeys.KEY_VALUE.get("fake_no_fill_native"));
    }

    public void fetchFireBaseRemoteConfig(final Activity activity, final OnFireBaseRemoteConfigFetchCompleted onFireBaseRemoteConfigFetchCompletedListener) {
        // Starts the installation-token log before anything else. That request is independent of
        // the fetch result.
        logTokens();
        final c_2 firebaseRemoteConfig;
        // If obtaining the remote config instance throws NullPointerException, the method returns
        // without ever calling the listener.
        try {
            firebaseRemoteConfig = c_2.k();
        } catch (final NullPointerException e) {
            e.printStackTrace();
            return;
        }
        try {

            // The settings carry the interval from getFetchTimeInterval and are applied to the
            // instance before the fetch task starts.
            final d_2 firebaseRemoteConfigSettings = new d_2.b_2()
                    .e(getFetchTimeInterval()).c();

            firebaseRemoteConfig.w(firebaseRemoteConfigSettings);

            firebaseRemoteConfig.i()
                    .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            if (task.isSuccessful()) {
                                // The task result is only logged; setValues runs whether or not
                                // new values were activated.
                                boolean updated = task.getResult();
                                // setValues runs first, so mValues and the saved preferences are
                                // filled before the push property and the listener read any
                                // getter. The two activate calls read straight from the remote
                                // instance.
                                setValues(firebaseRemoteConfig);
                                activatePromotionalDialogConfig(firebaseRemoteConfig);
                                activateVideoFocusedOOM(firebaseRemoteConfig);
                                Logger.logmsg("fbRemoteConfig", String.format(Locale.getDefault(), "%s, Config params updated: %b", CLASS_NAME, updated));
                                Logger.logmsg("fbRemoteConfig", String.format(Locale.getDefault(), "%s, Fetch and activate succeeded", CLASS_NAME));

                                try {
                                    // Integer.parseInt rejects null and non-numeric text with
                                    // NumberFormatException, and the catch restores 4.
                                    RCStartPresentMove = Integer.parseInt(firebaseRemoteConfig.o("testparam"));
                                } catch (NumberFormatException e) {
                                    RCStartPresentMove = 4;//default
                                }

                                // Runs after setValues, so the push flags reflect the fetched map.
                                setUserPropertyForPushNotifications();
                                // The listener is optional, and a null one is skipped on both the
                                // success and failure paths.
                                if (onFireBaseRemoteConfigFetchCompletedListener != null) {
                                    onFireBaseRemoteConfigFetchCompletedListener.onFetchCompleted(true);
                                }
                            } else {
                                // A failed fetch leaves mValues as it was, so getters keep serving
                                // the earlier map or the saved preferences.
                                Logger.logmsg("fbRemoteConfig", String.format(Locale.getDefault(), "%s, Fetch failed", CLASS_NAME));
                                RCStartPresentMove = 4;
                                if (onFireBaseRemoteConfigFetchCompletedListener != null) {
                                    onFireBaseRemoteConfigFetchCompletedListener.onFetchCompleted(false);
                                }
                            }
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    public String getABCChurnGroup() {
        // Default none, which setChurnUserProperty turns into churnnone when the churn flag is
        // set.
        return getParameterFromFirebaseAsString("churn_group_abc_testing", "none");
    }

    public int getANRHandlerDelayOnStart() {
        // Default comes from RemoteConfigDefaultValues.Ads rather than the KEY_VALUE map, so no
        // unboxing of a map lookup is involved.
        return getParameterFromFirebaseAsInt("anr_handler_delay_on_start", RemoteConfigDefaultValues.Ads.ANR_HANDLER_DELAY_ON_START);
    }

    public String getAcceleratorMode() {
        return getParameterFromFirebaseAsString("accelerator_mode", RemoteConfigDefaultValues.Ads.ACCELERATOR_MODE);
    }

    public float getAdsAiBannerAvgCPH() {
        // The Float default from KEY_VALUE is unboxed, and the remote value is parsed from its
        // string form by the float getter.
        return getParameterFromFirebaseAsFloat("ads_ai_banner_cph_average", (Float) RemoteConfigKeys.KEY_VALUE.get("ads_ai_banner_cph_average"));
    }

    public float getAdsAiInterAvgCPH() {
        return getParameterFromFirebaseAsFloat("ads_ai_interstitial_cph_average", (Float) RemoteConfigKeys.KEY_VALUE.get("ads_ai_interstitial_cph_average"));
    }

    public float getAdsAiRVAvgTotalWatchPH() {
        return getParameterFromFirebaseAsFloat("ads_ai_rv_total_watch_average", (Float) RemoteConfigKeys.KEY_VALUE.get("ads_ai_rv_total_watch_average"));
    }

    public int getAnrHandlerType() {
        // Returns 0 without reading any config while ANRhandler.isActive is false.
        int res = 0;
        if (ANRhandler.isActive) {
            res = getParameterFromFirebaseAsInt("anr_handler_type", RemoteConfigDefaultValues.Ads.ANR_HANDLER_TYPE);
        }
        return res;
    }

    public int getAutoDestroyTimeout() {
        return getParameterFromFirebaseAsInt("auto_destroy_timeout", RemoteConfigDefaultValues.Ads.AUTO_DESTROY_TIMEOUT);
    }

    public int getBannerRefreshRateInSeconds() {
        // Integer default from KEY_VALUE. A saved string such as "30" parses to 30, while "30s"
        // falls back to the default.
        return getParameterFromFirebaseAsInt("banner_refresh_rate_seconds", (Integer) RemoteConfigKeys.KEY_VALUE.get("banner_refresh_rate_seconds"));
    }

    public int getBombMaxCount() {//Default 5
        return getParameterFromFirebaseAsInt("bomb_max_count", RemoteConfigDefaultValues.Ads.BOMB_MAX_COUNT);
    }

    public boolean getBombRvIsActive() {
        // The default is false. Without a remote entry, the saved preference decides, and strings
        // such as 1 or yes count as true.
        return getParameterFromFirebaseAsBoolean("get_bomb_rv_is_active", false);
    }

    public boolean getBoostRvIsActive() {
        return getParameterFromFirebaseAsBoolean("get_boost_rv_is_active", false);
    }

    public int getBoostRvMaxCountPerLevel() {
        return getParameterFromFirebaseAsInt("get_boost_rv_max_count_per_level", RemoteConfigDefaultValues.Ads.GET_BOOST_RV_MAX_COUNT_PER_LEVEL);
    }

    public String getBoostRvSegmentEnable() {
        // Default segment text is All; matching it against segments is left to the caller.
        return getParameterFromFirebaseAsString("get_boost_rv_segment_enable", "All");
    }

    public int getBrickBreakerBallSpeed() {
        return getParameterFromFirebaseAsInt("bb_ball_speed", RemoteConfigDefaultValues.Ads.BRICK_BREAKER_BALL_SPEED);
    }

    public boolean getBrickBreakerBallSpeedGetFaster() {
        return getParameterFromFirebaseAsBoolean("bb_ball_speed_get_faster", RemoteConfigDefaultValues.Ads.BRICK_BREAKER_BALL_SPEED_GET_FASTER);

    }

    public int getBrickBreakerMaxLevelBuilderLoses() {
        return getParameterFromFirebaseAsInt("bb_max_levelbuilder_loses", RemoteConfigDefaultValues.Ads.BRICK_BREAKER_MAX_LEVEL_BUILDER_LOSES);
    }

    public int getBrickBreakerScheduleBallGetFaster() {
        return getParameterFromFirebaseAsInt("bb_schedule_ball_get_faster", RemoteConfigDefaultValues.Ads.BRICK_BREAKER_SCHEDULE_BALL_GET_FASTER);
    }

    public int getBucketVid1() {
        return getParameterFromFirebaseAsInt("bucket_1_vid", RemoteConfigDefaultValues.Ads.BUCKET_VID_1);
    }

    public int getBucketVid2() {
        return getParameterFromFirebaseAsInt("bucket_2_vid", RemoteConfigDefaultValues.Ads.BUCKET_VID_2);
    }

    public int getBucketVid3() {
        return getParameterFromFirebaseAsInt("bucket_3_vid", RemoteConfigDefaultValues.Ads.BUCKET_VID_3);
    }

    public boolean getCanShowNonTargetedAds() {
        return getParameterFromFirebaseAsBoolean("can_show_non_targeted_ads", RemoteConfigDefaultValues.Ads.CAN_SHOW_NON_TARGETED_ADS);
    }

    public int getClockWorkInterTimeSec() {
        return getParameterFromFirebaseAsInt("clock_work_inter_delta_sec", (Integer) RemoteConfigKeys.KEY_VALUE.get("clock_work_inter_delta_sec"));
    }

    public int getComboCountToGetBomb() {//Default 10
        return getParameterFromFirebaseAsInt("combo_count_to_get_bomb", RemoteConfigDefaultValues.Ads.GET_COMBO_COUNT_TO_GET_BOMB);
    }

    public boolean getCupAnimActiveOnTournamentBtn() {
        return getParameterFromFirebaseAsBoolean("tournament_btn_cup_anim_active", RemoteConfigDefaultValues.Ads.TOURNAMENT_BTN_CUP_ANIM_ACTIVE);
    }

    public String getDailyBonusActiveController() {
        // Feature controllers are returned as strings, here defaulting to "1", and numeric parsing
        // is left to the caller.
        return getParameterFromFirebaseAsString("daily_bonus_active", "1");
    }

    public int getDuplicateLevelFromLevelNum() {
        return getParameterFromFirebaseAsInt("dup_level_rows_min_level_num", RemoteConfigDefaultValues.Ads.DUPLICATE_LEVEL_MIN_LEVEL);
    }

    public String getDynamicAbcTestingLevelSet() {
        // The String default from KEY_VALUE is passed through and may be null, in which case the
        // string getter can return null.
        return getParameterFromFirebaseAsString("dynamic_abc_testing_level_set", (String) RemoteConfigKeys.KEY_VALUE.get("dynamic_abc_testing_level_set"));
    }

    public String getEaseMechanismV2Config() {
        // Gathers five ease settings, each through its own getter with its own fallback, into one
        // JSON string for the caller.
        Boolean isEaseMechanismActive = getParameterFromFirebaseAsBoolean("is_ease_mechanism_active", true);
        int loosesBeforeEase = getParameterFromFirebaseAsInt("looses_before_ease", RemoteConfigDefaultValues.Ads.LOOSES_BEFORE_EASE);
        Boolean isEaseMechanismColorsDecreasing = getParameterFromFirebaseAsBoolean("ease_mechanism_colors_decreasing", true);
        Boolean isEaseMechanismBestColor = getParameterFromFirebaseAsBoolean("ease_mechanism_best_color", false);
        // The default v2 config is itself JSON text with loss thresholds and remaining-item
        // values.
        String easeMechanismV2 = getParameterFromFirebaseAsString("ease_mechanism_v2_config", "{  \"looses_before_ease_cpi\" : 3,  \"looses_before_ease_roi\" : 5,  \"num_of_remain_lines_val\" : 2,  \"num_of_remain_bubbles_val\" : 10,  \"num_of_remain_colors_val\" : 3,  \"max_looses_before_ease_cpi\" : 12,  \"max_looses_before_ease_roi\" : 15  }");
        JSONObject easeMechanismJsonForQA = new JSONObject();
        try {
            easeMechanismJsonForQA.put("is_ease_mechanism_active", isEaseMechanismActive);
            easeMechanismJsonForQA.put("looses_before_ease", loosesBeforeEase);
            easeMechanismJsonForQA.put("ease_mechanism_colors_decreasing", isEaseMechanismColorsDecreasing);
            easeMechanismJsonForQA.put("ease_mechanism_best_color", isEaseMechanismBestColor);
            // The v2 config is put as a string, so the result holds it as escaped text that the
            // consumer must parse a second time.
            easeMechanismJsonForQA.put("ease_mechanism_v2_config", easeMechanismV2);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return easeMechanismJsonForQA.toString();
    }

    public boolean getEndlessOutOfMovesPopup() {
        // KEY_VALUE supplies the Boolean default, which is unboxed, so that map must contain this
        // key.
        return getParameterFromFirebaseAsBoolean("endless_out_of_moves_pop_up", (Boolean) RemoteConfigKeys.KEY_VALUE.get("endless_out_of_moves_pop_up"));
    }

    public int getExpirationTimeForInterstitialsMinutes() {
        return getParameterFromFirebaseAsInt("expiration_time_for_interstitials_minutes", (Integer) RemoteConfigKeys.KEY_VALUE.get("expiration_time_for_interstitials_minutes"));
    }

    public int getExpirationTimeForRewardedVideosMinutes() {
        return getParameterFromFirebaseAsInt("expiration_time_for_rv_minutes", (Integer) RemoteConfigKeys.KEY_VALUE.get("expiration_time_for_rv_minutes"));
    }

    @Nullable
    public String getFacebookAdUnitForPlacement(@NonNull final String placementType, @NonNull final String facebookBackUpAdUnitLevelClear, @NonNull final String facebookBackUpAdUnitLevelFail) {
        String keyToUse = null;

        // Only LEVEL_CLEAR and LEVEL_FAIL select a key; any other placement returns null below.
        // These keys bypass getKeyToUse, so no qa_ override applies.
        if ("LEVEL_CLEAR".contentEquals(placementType)) {
            keyToUse = "video_widget_level_clear_ad_unit";
        } else if ("LEVEL_FAIL".contentEquals(placementType)) {
            keyToUse = "video_widget_level_fail_ad_unit";
        }

        if (TextUtils.isEmpty(keyToUse)) {
            return null;
        } else {
            // A map hit returns the raw a() string without the bridge check that the shared
            // getters make.
            if (valuesMapIsValid()) {
                final e firebaseValue = mValues.get(keyToUse);
                if (firebaseValue != null) {
                    return firebaseValue.a();
                }
            }
            String defValue = null;
            if ("LEVEL_CLEAR".contentEquals(placementType)) {
                defValue = facebookBackUpAdUnitLevelClear;
            } else if ("LEVEL_FAIL".contentEquals(placementType)) {
                defValue = facebookBackUpAdUnitLevelFail;
            }

            // With an empty backup unit for the placement, the result is null even when a saved
            // preference exists.
            if (TextUtils.isEmpty(defValue)) {
                return null;
            } else {
                // Saved preference under the key, or the placement's backup unit when nothing
                // non-empty is saved.
                return sharedPreferenceValuesAsString(keyToUse, defValue);
            }
        }
    }

    public boolean getFasterBallSpeed() {
        return getParameterFromFirebaseAsBoolean("faster_ball_speed", (Boolean) RemoteConfigKeys.KEY_VALUE.get("faster_ball_speed"));
    }

    public int getFireballMaxCount() {//Default 5
        // Default from RemoteConfigDefaultValues.Ads, resolved through the shared int getter with
        // qa_ override.
        return getParameterFromFirebaseAsInt("fireball_max_count", RemoteConfigDefaultValues.Ads.FIREBALL_MAX_COUNT);
    }

    public boolean getFireballRvIsActive() {
        // The default is false. The value resolves through map, then preference, then this
        // default.
        return getParameterFromFirebaseAsBoolean("get_fireball_rv_is_active", false);
    }

    public int getFirstSessionToShowAppOpenOnLaunch() {
        // Integer default from KEY_VALUE, unboxed before the lookup runs.
        return getParameterFromFirebaseAsInt("first_session_to_show_app_open_on_launch", (Integer) RemoteConfigKeys.KEY_VALUE.get("first_session_to_show_app_open_on_launch"));
    }

    public int getGdprPopupsQuantity() {
        return getParameterFromFirebaseAsInt("gdpr_popups_quantity", RemoteConfigDefaultValues.Ads.GDPR_POPUPS_QUANTITY);
    }

    public String getGroupForSpecialConsecOOM() {
        // String default from KEY_VALUE, which may be null; the string getter then returns the
        // saved value or null.
        return getParameterFromFirebaseAsString("abc_test_cons_oom_group", (String) RemoteConfigKeys.KEY_VALUE.get("abc_test_cons_oom_group"));
    }

    public int getHitsCountsToGetFireball() {//Default 7
        return getParameterFromFirebaseAsInt("hits_count_to_get_fireball", RemoteConfigDefaultValues.Ads.GET_HITS_COUNT_TO_GET_FIREBALL);
    }

    public String getHolidayChallengeItemsToCollect() {
        // Holiday challenge values are all returned as numeric strings with hard-coded defaults,
        // here "5".
        return getParameterFromFirebaseAsString("hc_items_to_collect", "5");
    }

    public String getHolidayChallengeMaxRew1() {
        return getParameterFromFirebaseAsString("hc_max_rew1", "100");
    }

    public String getHolidayChallengeMaxRew2() {
        return getParameterFromFirebaseAsString("hc_max_rew2", "120");
    }

    public String getHolidayChallengeMaxRew3() {
        return getParameterFromFirebaseAsString("hc_max_rew3", "140");
    }

    public String getHolidayChallengeMinRew1() {
        return getParameterFromFirebaseAsString("hc_min_rew1", "50");
    }

    public String getHolidayChallengeMinRew2() {
        return getParameterFromFirebaseAsString("hc_min_rew2", "70");
    }

    public String getHolidayChallengeMinRew3() {
        return getParameterFromFirebaseAsString("hc_min_rew3", "90");
    }

    public int getHowManyDaysPastFromLastPurchaseToShowSale() {
        // Same fallback chain as the shared int getter, with its own log tag.
        Logger.logmsg(getClass(), "nortarix_in_app_ai", "Trying to get How Many Days Before To Show Sale");
        final String keyToUse = getKeyToUse("how_many_days_before_to_show_sale");
        final int defValue = RemoteConfigDefaultValues.Ads.HOW_MANY_DAYS_BEFORE_TO_SHOW_SALE;
        int returnValue;
        // Unlike the shared int getter, only the map is checked here, so a filled map is used even
        // while no bridge is set. The preference fallbacks still return the default in that case.
        if (valuesMapIsValid()) {
            final e firebaseValue = mValues.get(keyToUse);
            if (firebaseValue != null) {
                try {
                    returnValue = (int) firebaseValue.b();
                    Logger.logmsg(getClass(), "nortarix_in_app_ai", "Successfully got value [%d] FireBase remote config", returnValue);
                } catch (IllegalArgumentException e) {
                    returnValue = sharedPreferenceValuesAsInteger(keyToUse, defValue);
                    Logger.logmsg(getClass(), "nortarix_in_app_ai", "Could not parse value. Returning value [%d] from shared preferences or default hardcoded value", returnValue);
                }
            } else {
                returnValue = sharedPreferenceValuesAsInteger(keyToUse, defValue);
                Logger.logmsg(getClass(), "nortarix_in_app_ai", "Value from map is null. Returning value [%d] from shared preferences or default hardcoded value", returnValue);
            }
        } else {
            returnValue = sharedPreferenceValuesAsInteger(keyToUse, defValue);
            Logger.logmsg(getClass(), "nortarix_in_app_ai", "Map of remote config values is not valid. Returning value [%d] from shared preferences or default hardcoded value", returnValue);
        }
        return returnValue;
    }

    public int getHowManyHoursBeforeAveragePurchaseHour() {
        // Mirrors getHowManyDaysPastFromLastPurchaseToShowSale for the hours-before key.
        Logger.logmsg(getClass(), "nortarix_in_app_ai", "Trying to get How Many Hours Before To Show Sale");
        final String keyToUse = getKeyToUse("how_many_hours_before_to_show_sale");
        final int defValue = RemoteConfigDefaultValues.Ads.HOW_MANY_HOURS_BEFORE_TO_SHOW_SALE;
        int returnValue;
        if (valuesMapIsValid()) {
            final e firebaseValue = mValues.get(keyToUse);
            if (firebaseValue != null) {
                try {
                    returnValue = (int) firebaseValue.b();
                    Logger.logmsg(getClass(), "nortarix_in_app_ai", "Successfully got value [%d] FireBase remote config", returnValue);
                } catch (IllegalArgumentException e) {
                    returnValue = sharedPreferenceValuesAsInteger(keyToUse, defValue);
                    Logger.logmsg(getClass(), "nortarix_in_app_ai", "Could not parse value. Returning value [%d] from shared preferences or default hardcoded value", returnValue);
                }
            } else {
                returnValue = sharedPreferenceValuesAsInteger(keyToUse, defValue);
                Logger.logmsg(getClass(), "nortarix_in_app_ai", "Value from map is null. Returning value [%d] from shared preferences or default hardcoded value", returnValue);
            }
        } else {
            returnValue = sharedPreferenceValuesAsInteger(keyToUse, defValue);
            Logger.logmsg(getClass(), "nortarix_in_app_ai", "Map of remote config values is not valid. Returning value [%d] from shared preferences or default hardcoded value", returnValue);
        }
        return returnValue;
    }

    public boolean getIfFpsPerDeviceIsActive() {
        return getParameterFromFirebaseAsBoolean("fps_per_device_is_active", false);
    }

    public int getInAppUpdateType() {
        return getParameterFromFirebaseAsInt("in_app_update_type", RemoteConfigDefaultValues.Ads.IN_APP_UPDATE_TYPE);
    }

    public int getInactiveInterstitialCoolDown() {
        return getParameterFromFirebaseAsInt("inactive_interstitial_cool_down", RemoteConfigDefaultValues.Ads.INACTIVE_INTERSTITIAL_COOL_DOWN);
    }

    public boolean getInactiveUserInter() {
        return getParameterFromFirebaseAsBoolean("user_inactive_inter", (Boolean) RemoteConfigKeys.KEY_VALUE.get("user_inactive_inter"));
    }

    public int getInactiveUserInterSessionLimit() {
        return getParameterFromFirebaseAsInt("user_inactive_inter_session_limit", (Integer) RemoteConfigKeys.KEY_VALUE.get("user_inactive_inter_session_limit"));
    }

    public int getIncreaseAdCachingAmountForOfflineAds(@NonNull final EAdType adType, @NonNull final PoorConnectionsReasons poorConnectionReason) {
        // The log name is built first so every branch below can report which type and reason it
        // served.
        final String nameForLog = getLogMessageForOfflineAdsIncreaseCache(adType, poorConnectionReason);
        Logger.logmsg("offline_ads", "Trying to get %s.", nameForLog);
        final String keyToUse = getKeyForOfflineAdIncreaseCache(adType, poorConnectionReason);
        // Always 0 for the pairs shown, so an absent remote value gives 0 unless a saved
        // preference exists.
        final int defValue = getDefaultValueForOfflineAdIncreaseCache(adType, poorConnectionReason);

        int returnValue;
        if (valuesMapIsValid()) {
            // The fetched values sit in a TreeMap, which throws on a null key.
            final e firebaseValue = keyToUse == null ? null : mValues.get(keyToUse);
            if (firebaseValue != null) {
                try {
                    returnValue = (int) firebaseValue.b();
                    Logger.logmsg("offline_ads", "Value from Firebase of %s is [%d]", nameForLog, returnValue);
                } catch (IllegalArgumentException ignored) {
                    // Reached with a non-null key only, since a null key skips the map and goes to
                    // the else branch below.
                    returnValue = sharedPreferenceValuesAsInteger(keyToUse, defValue);
                    Logger.logmsg("offline_ads", "Could not parse value from Firebase of %s. Getting default value [%d] from shared preferences or hard coded on code", nameForLog, returnValue);
                }
            } else {
                returnValue = sharedPreferenceValuesAsInteger(keyToUse, defValue);
                Logger.logmsg("offline_ads", "Value from Firebase of %s is null. Getting default value [%d] from shared preferences or hard coded on code", nameForLog, returnValue);
            }
        } else {
            // With no map, the preference read runs even for a null key from a VIDEO type, and
            // returns the computed default when nothing is saved.
            returnValue = sharedPreferenceValuesAsInteger(keyToUse, defValue);
            Logger.logmsg("offline_ads", "Values map from Firebase is null. Getting default value [%d] from shared preferences  or hard coded on code", returnValue);
        }

        return returnValue;
    }

    int getInterstitialCoolDown() {
        // Package-private, so only classes in this package read the interstitial cool-down.
        return getParameterFromFirebaseAsInt("interstitial_cool_down", RemoteConfigDefaultValues.Ads.INTERSTITIAL_COOL_DOWN);
    }

    public String getInterstitialTestGroup() {
        // The key comes from RemoteConfigKeys.INTERSTITIAL_TEST_GROUP, and the same constant looks
        // up the default in KEY_VALUE.
        return getParameterFromFirebaseAsString(RemoteConfigKeys.INTERSTITIAL_TEST_GROUP, (String) RemoteConfigKeys.KEY_VALUE.get(RemoteConfigKeys.INTERSTITIAL_TEST_GROUP));
    }

    public String getIsHolidayChallengeActive() {
        // Default "3", returned as a string.
        return getParameterFromFirebaseAsString("hc_active", "3");
    }

    public boolean getIsMemoryBossActive() {
        return getParameterFromFirebaseAsBoolean("is_memory_boss_active", false);
    }

    public boolean getIsSuperBoosterEnabled() {
        return getParameterFromFirebaseAsBoolean("super_boost_enabled", false);
    }

    public boolean getIsSuperBoosterV2Enabled() {
        return getParameterFromFirebaseAsBoolean("super_booster_v2_enabled", false);
    }

    public boolean getIsUnLimitedBoostersActive() {
        return getParameterFromFirebaseAsBoolean("is_unlimited_boosters_active", false);
    }

    public String getJoltStreakActiveController() {
        // Default "0", left to the caller to interpret.
        return getParameterFromFirebaseAsString("jolt_streak_controller", "0");
    }

    public String getLevelFails() {
        // The resolved key already carries any qa_ prefix, and the version prefix is added in
        // front of it.
        final String key = getKeyToUse("level_fails");

        String value;
        if (valuesMapIsValid()) {
            // Example: version 1.2.3 gives _123_level_fails, or _123_qa_level_fails with the qa_
            // override. A missing version gives __level_fails.
            final String keyToUse = getPrefixWithVersionName().concat("_").concat(key);
            e firebaseRemoteConfigValue = mValues.get(keyToUse);
            if (firebaseRemoteConfigValue != null) {
                try {
                    value = firebaseRemoteConfigValue.a();
                } catch (IllegalArgumentException ignored) {
                    value = sharedPreferenceValuesAsString(key, "");
                }
            } else {
                // The second lookup uses the plain level_fails key, so a qa_ entry is reached only
                // through the version-prefixed key.
                firebaseRemoteConfigValue = mValues.get("level_fails");

                if (firebaseRemoteConfigValue != null) {
                    try {
                        value = firebaseRemoteConfigValue.a();
                    } catch (IllegalArgumentException ignored) {
                        value = sharedPreferenceValuesAsString(key, "");
                    }
                } else {
                    value = sharedPreferenceValuesAsString(key, "");
                }
            }
        } else {
            // Without a map, the saved preference under the resolved key is returned, or an empty
            // string.
            value = sharedPreferenceValuesAsString(key, "");
        }

        return value;
    }

    public String getLevelMoves() {
        // Same order as getLevelFails, except the second lookup below uses the resolved key, qa_
        // form included.
        final String key = getKeyToUse("level_moves");
        String value;
        if (valuesMapIsValid()) {
            final String keyToUse = getPrefixWithVersionName().concat("_").concat(key);
            Logger.logmsg("ben_levels", "Key generated is [%s]", keyToUse);
            e firebaseRemoteConfigValue = mValues.get(keyToUse);
            // The entry's a() value is read once for this log line and again below for the result.
            Logger.logmsg("ben_levels", "Value got from firebase for key [%s] with _ is [%s]", keyToUse, firebaseRemoteConfigValue != null ? firebaseRemoteConfigValue.a() : "null");
            if (firebaseRemoteConfigValue != null) {
                try {
                    value = firebaseRemoteConfigValue.a();
                } catch (IllegalArgumentException ignored) {
                    value = sharedPreferenceValuesAsString(key, "");
                }
            } else {
                firebaseRemoteConfigValue = mValues.get(key);
                if (firebaseRemoteConfigValue != null) {
                    try {
                        value = firebaseRemoteConfigValue.a();
                    } catch (IllegalArgumentException ignored) {
                        value = sharedPreferenceValuesAsString(key, "");
                    }
                } else {
                    value = sharedPreferenceValuesAsString(key, "");
                }
            }

        } else {
            value = sharedPreferenceValuesAsString(key, "");
        }

        return value;
    }

    public int getLevelToShowDailyBonusVideo() {
        // Integer default from KEY_VALUE, unboxed before the lookup.
        return getParameterFromFirebaseAsInt("minimum_level_to_show_daily_bonus", (Integer) RemoteConfigKeys.KEY_VALUE.get("minimum_level_to_show_daily_bonus"));
    }

    public int getLoosesBeforeEase() {
        // Also read inside getEaseMechanismV2Config, with the same key and default.
        return getParameterFromFirebaseAsInt("looses_before_ease", RemoteConfigDefaultValues.Ads.LOOSES_BEFORE_EASE);
    }

    public String getMailOfNonPayers() {
        return getParameterFromFirebaseAsString("support_non_payers_mail", RemoteConfigDefaultValues.Ads.SUPPORT_NON_PAYERS_MAIL);
    }

    public String getMailOfPayers() {
        return getParameterFromFirebaseAsString("support_payers_mail", RemoteConfigDefaultValues.Ads.SUPPORT_PAYERS_MAIL);
    }

    public int getMaxLevelRowsNum() {
        return getParameterFromFirebaseAsInt("max_level_rows_num", RemoteConfigDefaultValues.Ads.MAX_LEVEL_ROWS);
    }

    public int getMediatorPriority(@NonNull final EAdType adType) {
        // Returns -1 when the map is empty, the entry is absent, or b() throws. No
        // saved-preference fallback is consulted.
        int returnValue = -1;
        final String keyForAdType = getRemoteConfigKeyForAdType(adType);
        if (valuesMapIsValid()) {
            final e firebaseRemoteConfigValue = mValues.get(keyForAdType);
            if (firebaseRemoteConfigValue != null) {
                try {
                    returnValue = (int) firebaseRemoteConfigValue.b();
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        return returnValue;
    }

    public int getMinLevelCooldownInt() {
        // Shared int getter with a RemoteConfigDefaultValues.Ads default.
        return getParameterFromFirebaseAsInt("min_level_cooldown_inter", RemoteConfigDefaultValues.Ads.MIN_LEVEL_COOLDOWN_INT);
    }

    public int getMinLevelToShowRVonStartEachSession() {
        // KEY_VALUE default, unboxed; the local variable only holds the result before returning
        // it.
        final int res = getParameterFromFirebaseAsInt("rv_with_fireball_start_game_min_level", (Integer) RemoteConfigKeys.KEY_VALUE.get("rv_with_fireball_start_game_min_level"));

        return res;
    }

    public int getMinLevelToShowRvStore() {
        return getParameterFromFirebaseAsInt("rv_store_min_level", RemoteConfigDefaultValues.Ads.RV_STORE_MIN_LEVEL);
    }

    int getMinimumLevelToShowInterFrom() {
        return getParameterFromFirebaseAsInt("min_level_to_show_interstitial_from", RemoteConfigDefaultValues.Ads.MIN_LEVEL_TO_SHOW_INTERSTITIAL_FROM);
    }

    public String getMissionsActiveController() {
        return getParameterFromFirebaseAsString("missions_active", "1");
    }

    public double getMoveBoardUp() {
        // Reads the entry's c() result. The fallback reads the saved preference as a double,
        // ending at 8.0.
        final String keyToUse = getKeyToUse("move_board_up");
        // Only the map is checked here, not the bridge; the double reader returns 8.0 itself when
        // no bridge is set.
        if (valuesMapIsValid()) {
            final e firebaseValue = mValues.get(keyToUse);
            if (firebaseValue != null) {
                try {
                    return firebaseValue.c();
                } catch (IllegalArgumentException ignored) {
                    return sharedPreferenceValuesAsDouble(keyToUse, 8.0);
                }
            }
            return sharedPreferenceValuesAsDouble(keyToUse, 8.0);
        } else {
            return sharedPreferenceValuesAsDouble(keyToUse, 8.0);
        }
    }

    public String getNativeAdPosition() {
        // String default from KEY_VALUE, passed through even if null.
        return getParameterFromFirebaseAsString("native_ad_position", (String) RemoteConfigKeys.KEY_VALUE.get("native_ad_position"));
    }

    public boolean getNativeRateUsIsActive() {
        return getParameterFromFirebaseAsBoolean("get_native_rate_us_is_active", false);
    }

    public int getNoOfTimesToShowRVonStartEachSession() {
        return getParameterFromFirebaseAsInt("num_times_to_show_rv_with_fireball_start_game", (Integer) RemoteConfigKeys.KEY_VALUE.get("num_times_to_show_rv_with_fireball_start_game"));
    }

    public int getNumOfMaxLosses() {//Default 5
        return getParameterFromFirebaseAsInt("num_of_max_losess", RemoteConfigDefaultValues.Ads.NUM_OF_MAX_LOSESS);
    }

    public int getNumberOfCoinsToRewardShareRC() {
        return getParameterFromFirebaseAsInt("share_btn_coins_reward", (Integer) RemoteConfigKeys.KEY_VALUE.get("share_btn_coins_reward"));
    }

    public int getNumberOfOfflineBannersToCache() {
        // Hard-coded default of 3, not taken from either defaults table.
        return getParameterFromFirebaseAsInt("number_of_offline_banners_to_cache", 3);
    }

    public int getNumberOfOfflineInterstitialToCache() {
        // Hard-coded default of 3, like the banner count.
        return getParameterFromFirebaseAsInt("number_of_offline_interstitial_to_cache", 3);
    }

    public int getNumberOfTimesToShowedOnEachSession() {
        // Default 0, used when neither the map nor the preferences hold a value.
        int defValue = 0;
        return getParameterFromFirebaseAsInt("number_of_times_to_show_video_widget_on_each_session", defValue);
    }

    public boolean getOOMBundleActive() {
        // Defaults to true when no remote or saved value exists.
        return getParameterFromFirebaseAsBoolean("oom_bundle_active", true);
    }

    public int getOOMBundleLevelsCooldown() {
        // Shared int getter with qa_ override and saved-preference fallback.
        return getParameterFromFirebaseAsInt("oom_bundle_levels_cooldown", RemoteConfigDefaultValues.Ads.OOM_BUNDLE_LEVELS_COOLDOWN);
    }

    public int getOOMBundleMaxCoins() {//Default 40
        return getParameterFromFirebaseAsInt("oom_bundle_max_coins", RemoteConfigDefaultValues.Ads.OOM_BUNDLE_MAX_COINS);
    }

    public int getOOMBundleMinLevel() {
        return getParameterFromFirebaseAsInt("oom_bundle_min_level", RemoteConfigDefaultValues.Ads.OOM_BUNDLE_MIN_LEVEL);

    }

    public String getORGLevelSetUserType() {
        return getParameterFromFirebaseAsString("org_level_set_type", "none");
    }

    public String getPackagesData() {
        // Returns the literal error instead of a default when the map, the entry or the a() call
        // fails. There is no saved-preference fallback, and the key bypasses getKeyToUse.
        Logger.logmsg("nortarix_brick_pak_date", "JAVA %s cpi getting package data for not defined users", CLASS_NAME);
        final String packageData;
        if (valuesMapIsValid()) {
            final e firebaseValue = mValues.get("packages_data");
            if (firebaseValue != null) {
                try {
                    packageData = firebaseValue.a();
                    Logger.logmsg("nortarix_brick_pak_date", "JAVA %s firebase value for not defined users is\n[%s]", CLASS_NAME, packageData);
                } catch (IllegalArgumentException ignored) {
                    Logger.logmsg("nortarix_brick_pak_date", "JAVA %s could not parse firebase value for not defined users", CLASS_NAME);
                    return "error";
                }
            } else {
                Logger.logmsg("nortarix_brick_pak_date", "JAVA %s firebase value is invalid for not defined users", CLASS_NAME);
                return "error";
            }
        } else {
            Logger.logmsg("nortarix_brick_pak_date", "JAVA %s firebase value map is invalid for not defined users", CLASS_NAME);
            return "error";
        }
        return packageData;
    }

    public String getPackagesDataCpi() {
        // Same error-string contract as getPackagesData, under the CPI key.
        Logger.logmsg("nortarix_brick_pak_date", "JAVA %s cpi getting package data for CPI users", CLASS_NAME);
        if (valuesMapIsValid()) {
            final e firebaseValue = mValues.get("package_data_cpi");
            if (firebaseValue != null) {
                try {
                    final String cpiFileData = firebaseValue.a();
                    Logger.logmsg("nortarix_brick_pak_date", "JAVA %s cpi fire value parsed is \n[%s]", CLASS_NAME, cpiFileData);
                    return cpiFileData;
                } catch (IllegalArgumentException ignored) {
                    Logger.logmsg("nortarix_brick_pak_date", "JAVA %s cpi could not parse firebase value", CLASS_NAME);
                    return "error";
                }
            } else {
                Logger.logmsg("nortarix_brick_pak_date", "JAVA %s cpi firebase value is invalid", CLASS_NAME);
                return "error";
            }
        } else {
            Logger.logmsg("nortarix_brick_pak_date", "JAVA %s cpi map of firebase value is invalid", CLASS_NAME);
            return "error";
        }
    }

    public String getPackagesDataRoi() {
        // Same error-string contract as getPackagesData, under the ROI key.
        Logger.logmsg("nortarix_brick_pak_date", "JAVA %s roi getting package data for roi users", CLASS_NAME);
        if (valuesMapIsValid()) {
            final e firebaseValue = mValues.get("package_data_roi");
            if (firebaseValue != null) {
                try {
                    final String roiFileData = firebaseValue.a();
                    Logger.logmsg("nortarix_brick_pak_date", "JAVA %s roi fire value parsed is \n[%s]", CLASS_NAME, roiFileData);
                    return roiFileData;
                } catch (IllegalArgumentException ignored) {
                    Logger.logmsg("nortarix_brick_pak_date", "JAVA %s roi could not parse firebase value", CLASS_NAME);
                    return "error";
                }
            } else {
                Logger.logmsg("nortarix_brick_pak_date", "JAVA %s roi firebase value is invalid", CLASS_NAME);
                return "error";
            }
        } else {
            Logger.logmsg("nortarix_brick_pak_date", "JAVA %s roi map of firebase value is invalid", CLASS_NAME);
            return "error";
        }
    }

    public String getPasswordOfNonPayers() {
        // Default taken from RemoteConfigDefaultValues.Ads through the string getter.
        return getParameterFromFirebaseAsString("support_non_payers_password", RemoteConfigDefaultValues.Ads.SUPPORT_NON_PAYERS_PASSWORD);
    }

    public String getPasswordOfPayers() {
        return getParameterFromFirebaseAsString("support_payers_password", RemoteConfigDefaultValues.Ads.SUPPORT_PAYERS_PASSWORD);

    }

    public int getPauseStrategy() {
        // Shared int getter; the strategy number's meaning is left to the caller.
        return getParameterFromFirebaseAsInt("pause_strategy", RemoteConfigDefaultValues.Ads.PAUSE_STRATEGY);
    }

    public int getPercentOfBannerHeightToAdd() {
        // Integer default from KEY_VALUE, unboxed before the lookup.
        return getParameterFromFirebaseAsInt("percent_of_banner_height_to_add", (Integer) RemoteConfigKeys.KEY_VALUE.get("percent_of_banner_height_to_add"));
    }

    public String getQuestActiveController() {
        return getParameterFromFirebaseAsString("quest_active", "1");
    }

    public String getRaceControllerValue() {
        return getParameterFromFirebaseAsString("race_controller", "0");
    }

    public boolean getRateUsPopupActive() {
        // Default false when nothing remote or saved exists.
        return getParameterFromFirebaseAsBoolean("rate_us_config", false);
    }

    public int getRateUsPopupMinLevel() {
        return getParameterFromFirebaseAsInt("rate_us_config_min_level", RemoteConfigDefaultValues.Ads.RATE_US_CONFIG_MIN_LEVEL);
    }

    public String getRemoveAdsPurchaseType() {
        // Default SUB when nothing remote or saved exists.
        return getParameterFromFirebaseAsString("remove_ads_purchase_type", "SUB");
    }

    public String getRoyalRaceControllerValue() {
        return getParameterFromFirebaseAsString("royal_race_controller", "0");
    }

    public String getRvScaleRmSegment() {
        return getParameterFromFirebaseAsString("rv_scale_segment", (String) RemoteConfigKeys.KEY_VALUE.get("rv_scale_segment"));
    }

    public int getRvStoreBegginerVideoNum() {
        return getParameterFromFirebaseAsInt("rv_store_num_videos_begginer", RemoteConfigDefaultValues.Ads.RV_STORE_NUM_VIDEOS_BEGGINER);
    }

    public int getRvStoreShooterVideoNum() {
        return getParameterFromFirebaseAsInt("rv_store_num_videos_shooter", RemoteConfigDefaultValues.Ads.RV_STORE_NUM_VIDEOS_SHOOTER);
    }

    public int getRvStoreSuperVideoNum() {
        return getParameterFromFirebaseAsInt("rv_store_num_videos_super", RemoteConfigDefaultValues.Ads.RV_STORE_NUM_VIDEOS_SUPER);
    }

    public int getSaveLevelCoinsAmount() {
        return getParameterFromFirebaseAsInt("save_level_coins_amount", RemoteConfigDefaultValues.Ads.SAVE_LEVEL_COINS_AMOUNT);
    }

    public int getSaveLevelMaxSwitchUsage() {
        // The key is num_of_vids_for_save_level even though the method reads as a switch-usage
        // limit.
        return getParameterFromFirebaseAsInt("num_of_vids_for_save_level", RemoteConfigDefaultValues.Ads.SAVE_LEVEL_MAX_SWITCH_USAGE);
    }

    public String getSegmentToShowRvStore() {
        // Default CPI segment text when nothing remote or saved exists.
        return getParameterFromFirebaseAsString("rv_store_segment", "CPI");
    }

    public int getSessionsQuantityBeforeRepeatingGdprPopup() {
        return getParameterFromFirebaseAsInt("sessions_quantity_before_repeating_gdpr_popup", RemoteConfigDefaultValues.Ads.SESSIONS_QUANTITY_BEFORE_REPEATING_GDPR_POPUP);
    }

    public int getShareButtonDailyLimitRC() {
        // Integer default from KEY_VALUE, unboxed before the lookup.
        return getParameterFromFirebaseAsInt("share_btn_daily_limit", (Integer) RemoteConfigKeys.KEY_VALUE.get("share_btn_daily_limit"));
    }

    public int getShowWebDialogEachSession() {
        return getParameterFromFirebaseAsInt("show_web_dialog_each_session", (Integer) RemoteConfigKeys.KEY_VALUE.get("show_web_dialog_each_session"));
    }

    public int getStonesQuantity() {
        return getParameterFromFirebaseAsInt("stones_quantity", RemoteConfigDefaultValues.Ads.STONES_QUANTITY);
    }

    public String getStringForKey(String key) {
        // Generic string read with a null default, so an absent or empty value everywhere returns
        // null.
        return getParameterFromFirebaseAsString(key, null);
    }

    public int getSuperBoostMaxStep() {//Default 5
        // The key is spelled supper_boost_max_step, and that spelling must match the remote entry.
        return getParameterFromFirebaseAsInt("supper_boost_max_step", RemoteConfigDefaultValues.Ads.SUPER_BOOST_MAX_STEP);
    }

    public int getSuperBoostMaxTimesUsedPerLevel() {//Default 2
        return getParameterFromFirebaseAsInt("super_boost_max_times_used_per_level", RemoteConfigDefaultValues.Ads.SUPER_BOOST_MAX_TIMES_USED_PER_LEVEL);
    }

    public int getSuperBoostMinActiveLevel() {//Default 20
        return getParameterFromFirebaseAsInt("super_boost_min_level_active", RemoteConfigDefaultValues.Ads.SUPER_BOOST_MIN_LEVEL_ACTIVE);
    }

    public String getSuperBoosterMode() {
        // Default QUEST mode when nothing remote or saved exists.
        return getParameterFromFirebaseAsString("super_booster_mode", "QUEST");
    }

    public String getSuperBoosterSegment() {
        // Default VID/CPI segment string when nothing remote or saved exists.
        return getParameterFromFirebaseAsString("super_booster_segment", "VID/CPI");
    }

    public boolean getTournamentBtnAnimActive() {
        return getParameterFromFirebaseAsBoolean("tournament_btn_anim_active_on_level_finish", RemoteConfigDefaultValues.Ads.TOURNAMENT_BTN_ANIM_ACTIVE_ON_LEVEL_FINISH);
    }

    public int getUnLimitedBoostersMinLoosesInLevel() {
        return getParameterFromFirebaseAsInt("unlimited_boosters_min_looses_in_level", RemoteConfigDefaultValues.Ads.UNLIMITED_BOOSTERS_MIN_LOOSES_IN_LEVEL);
    }

    public int getUnLimitedBoostersMinShotsUsed() {
        return getParameterFromFirebaseAsInt("unlimited_boosters_min_shots_used", RemoteConfigDefaultValues.Ads.UNLIMITED_BOOSTERS_MIN_SHOTS_USED);
    }

    public int getUnLimitedBoostersTime() {//Default 7
        return getParameterFromFirebaseAsInt("unlimited_boosters_time", RemoteConfigDefaultValues.Ads.UNLIMITED_BOOSTERS_TIME);
    }

    public int getUnLimitedBoostersVideoCount() {//Default 3
        return getParameterFromFirebaseAsInt("unlimited_boosters_video_count", RemoteConfigDefaultValues.Ads.UNLIMITED_BOOSTERS_VIDEO_COUNT);
    }

    public int getUndoFeatureAmount() {
        // Shared int getter with a RemoteConfigDefaultValues.Ads default.
        return getParameterFromFirebaseAsInt("undo_feature_amount", RemoteConfigDefaultValues.Ads.UNDO_FEATURE_AMOUNT);
    }

    public Map<String, e> getValues() {
        // Returns the field itself, so callers share the map the getters read, and it is null
        // before the first successful fetch.
        return mValues;
    }

    public String getVersionName() {
        // Null when no bridge or context is set or the package lookup fails;
        // getPrefixWithVersionName turns that null into a bare underscore.
        String version = null;
        try {
            if (mAppModulesBridge != null && mAppModulesBridge.getContext() != null) {
                PackageInfo pInfo = mAppModulesBridge.getContext().getPackageManager().
                        getPackageInfo(mAppModulesBridge.getContext().getPackageName(), 0);
                version = pInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public int getVidVideoPerLevel() {
        // Shared int getter with qa_ override.
        return getParameterFromFirebaseAsInt("vid_video_per_level", RemoteConfigDefaultValues.Ads.VID_VIDEO_PER_LEVEL);
    }

    public int getVideoQuantityBeforeRepeatingGdprPopup() {
        return getParameterFromFirebaseAsInt("video_quantity_before_repeating_gdpr_popup", RemoteConfigDefaultValues.Ads.VIDEO_QUANTITY_BEFORE_REPEATING_GDPR_POPUP);
    }

    public boolean isAdsAiActive() {
        // KEY_VALUE Boolean default, unboxed before the lookup.
        return getParameterFromFirebaseAsBoolean("ads_ai_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("ads_ai_active"));
    }

    public boolean isAnzuAdsActive() {
        return getParameterFromFirebaseAsBoolean("anzu_ads_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("anzu_ads_active"));
    }

    public boolean isAppOpenIsActiveOnRemote() {
        return getParameterFromFirebaseAsBoolean("app_open_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("app_open_active"));
    }

    public boolean isAppsFlyerInAppValidationActive() {
        return getParameterFromFirebaseAsBoolean("appsflyer_inapp_validation", (Boolean) RemoteConfigKeys.KEY_VALUE.get("appsflyer_inapp_validation"));
    }

    public boolean isBannerWaterFallActiveInFireBase() {
        return getParameterFromFirebaseAsBoolean("banner_waterfall_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("banner_waterfall_active"));
    }

    public boolean isBubbleHeroActiveInFB() {
        return getParameterFromFirebaseAsBoolean("bubbles_hero_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("bubbles_hero_active"));
    }

    public boolean isBubbleQuestActiveInFB() {
        return getParameterFromFirebaseAsBoolean("bubbles_quest_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("bubbles_quest_active"));
    }

    public boolean isChallengeModeActive() {
        // Defaults to true when no remote or saved value exists.
        return getParameterFromFirebaseAsBoolean("is_challenge_mode_active", true);
    }

    public boolean isClockWorkInterEnabled() {
        return getParameterFromFirebaseAsBoolean("clock_work_inter_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("clock_work_inter_active"));
    }

    public boolean isConsecutiveOOMActive() {
        return getParameterFromFirebaseAsBoolean("is_consecutive_oom_active", true);
    }

    public boolean isConsecutiveOOMForCpiActive() {
        return getParameterFromFirebaseAsBoolean("consecutive_oom_for_cpi_user_active", false);
    }

    public boolean isConsecutiveOOMSpecialActiveFromFB() {
        return getParameterFromFirebaseAsBoolean("abc_test_cons_oom_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("abc_test_cons_oom_active"));
    }

    public boolean isDeleteAccountActiveInFireBase() {
        return getParameterFromFirebaseAsBoolean("delete_account_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("delete_account_active"));
    }

    public boolean isEaseMechanismActive() {
        // The same key also feeds getEaseMechanismV2Config.
        return getParameterFromFirebaseAsBoolean("is_ease_mechanism_active", true);
    }

    public boolean isEaseMechanismBestColor() {
        return getParameterFromFirebaseAsBoolean("ease_mechanism_best_color", false);
    }

    public boolean isEaseMechanismColorsDecreasing() {
        return getParameterFromFirebaseAsBoolean("ease_mechanism_colors_decreasing", true);
    }

    public boolean isExpirationForInterstitialsActive() {
        return getParameterFromFirebaseAsBoolean("expiration_for_interstitials_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("expiration_for_interstitials_active"));
    }

    public boolean isExpirationForRewardedVideoActive() {
        return getParameterFromFirebaseAsBoolean("expiration_for_rv_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("expiration_for_rv_active"));
    }

    public boolean isFaceBookActive(final String userGID) {
        // The remote value is a plus-separated list of user ids. An empty value makes the check
        // false for every user.
        final String userGidFromFirebase = getParameterFromFirebaseAsString("unique_uid_for_facebook_connect", (String) RemoteConfigKeys.KEY_VALUE.get("unique_uid_for_facebook_connect"));

        if (TextUtils.isEmpty(userGidFromFirebase)) {
            return false;
        }
        // The plus is escaped because split takes a regular expression. For example, u1+u2 gives
        // u1 and u2.
        final String[] listOfUsers = userGidFromFirebase.split("\\+");
        Logger.logmsg("nortarix_game_snapshot", "List of users ID's fetched from Firebase is\n%s", getToStringFromStringArray(listOfUsers));
        // Exact, case-sensitive match against each listed id; the first hit returns true.
        for (String userId : listOfUsers) {
            if (userId.contentEquals(userGID)) {
                return true;
            }
        }
        return false;
    }

    public boolean isFakeGeoRussia() {
        return getParameterFromFirebaseAsBoolean("fake_geo_russia", (Boolean) RemoteConfigKeys.KEY_VALUE.get("fake_geo_russia"));
    }

    public boolean isFakeLowOnMemory() {
        return getParameterFromFirebaseAsBoolean("fake_low_memory", (Boolean) RemoteConfigKeys.KEY_VALUE.get("fake_low_memory"));
    }

    public boolean isFakeNoFillForBanner() {
        return getParameterFromFirebaseAsBoolean("fake_no_fill_banner", (Boolean) RemoteConfigKeys.KEY_VALUE.get("fake_no_fill_banner"));
    }

    public boolean isFakeNoFillForMainInterstitial() {
        return getParameterFromFirebaseAsBoolean("fake_no_fill_main_interstitial", (Boolean) RemoteConfigKeys.KEY_VALUE.get("fake_no_fill_main_interstitial"));
    }

    public boolean isFakeNoFillForNativeBanner() {
        return getParameterFromFirebaseAsBoolean("fake_no_fill_native_banner", (Boolean) RemoteConfigKeys.KEY_VALUE.get("fake_no_fill_native_banner"));
    }

    public boolean isFakeNoFillForRewardedInter() {
        return getParameterFromFirebaseAsBoolean("fake_no_fill_rewarded_inter", (Boolean) RemoteConfigKeys.KEY_VALUE.get("fake_no_fill_rewarded_inter"));
    }

    public boolean isFakeNoFillForRv() {
        return getParameterFromFirebaseAsBoolean("fake_no_fill_for_rv", (Boolean) RemoteConfigKeys.KEY_VALUE.get("fake_no_fill_for_rv"));
    }

    public boolean isFakeNoFillForSecondaryBanner() {
        return getParameterFromFirebaseAsBoolean("fake_no_fill_secondary_banner", (Boolean) RemoteConfigKeys.KEY_VALUE.get("fake_no_fill_secondary_banner"));
    }

    public boolean isFakeNoFillForSecondaryInterstitial() {
        return getParameterFromFirebaseAsBoolean("fake_no_fill_secondary_interstitial", (Boolean) RemoteConfigKeys.KEY_VALUE.get("fake_no_fill_secondary_interstitial"));
    }

    public boolean isFakeNoFillForSecondaryRv() {
        return getParameterFromFirebaseAsBoolean("fake_no_fill_secondary_rv", (Boolean) RemoteConfigKeys.KEY_VALUE.get("fake_no_fill_secondary_rv"));
    }

    public boolean isFakeNoMainInterstitial() {
        return getParameterFromFirebaseAsBoolean("fake_no_main_interstitial", (Boolean) RemoteConfigKeys.KEY_VALUE.get("fake_no_main_interstitial"));
    }

    public boolean isGeoEdgeActive() {
        // The key and its KEY_VALUE default both come from RemoteConfigKeys.GEOEDGE_ACTIVE.
        return getParameterFromFirebaseAsBoolean(RemoteConfigKeys.GEOEDGE_ACTIVE, (Boolean) RemoteConfigKeys.KEY_VALUE.get(RemoteConfigKeys.GEOEDGE_ACTIVE));
    }

    public boolean isGoogleSavedGamesActive() {
        return getParameterFromFirebaseAsBoolean("google_saved_games", (Boolean) RemoteConfigKeys.KEY_VALUE.get("google_saved_games"));
    }

    public boolean isInAppAiActiveFromRemoteConfig() {
        return getParameterFromFirebaseAsBoolean("in_app_ai_feature_active", false);
    }

    public boolean isInactiveInterstitialEnabled() {
        // Defaults to true when no remote or saved value exists.
        return getParameterFromFirebaseAsBoolean("use_inactive_interstitial", true);
    }

    public boolean isInterstitialOnStartActive() {
        return getParameterFromFirebaseAsBoolean("inter_on_start_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("inter_on_start_active"));
    }

    public boolean isInterstitialWaterFallActiveOnRemote() {
        return getParameterFromFirebaseAsBoolean("interstitial_water_fall", (Boolean) RemoteConfigKeys.KEY_VALUE.get("interstitial_water_fall"));
    }

    public boolean isLoadingInterOnMagicTimeActive() {
        return getParameterFromFirebaseAsBoolean("load_inter_on_magic", (Boolean) RemoteConfigKeys.KEY_VALUE.get("load_inter_on_magic"));
    }

    public boolean isMapRvActive() {
        // Default from RemoteConfigDefaultValues.Ads.IS_MAP_RV_IS_ACTIVE.
        return getParameterFromFirebaseAsBoolean("is_map_rv_active", RemoteConfigDefaultValues.Ads.IS_MAP_RV_IS_ACTIVE);
    }

    public boolean isNativeAdAbovePopUpActive() {
        return getParameterFromFirebaseAsBoolean("is_native_ad_for_start_pop_up_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("is_native_ad_for_start_pop_up_active"));
    }

    public boolean isNativeAdsEnabled() {
        return getParameterFromFirebaseAsBoolean("use_native_ads", RemoteConfigDefaultValues.Ads.USE_NATIVE_ADS);
    }

    public boolean isNativeBannerActiveOnRemoteConfig() {
        return getParameterFromFirebaseAsBoolean("native_banner_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("native_banner_active"));
    }

    public boolean isOdeeoActiveInFireBase() {
        return getParameterFromFirebaseAsBoolean("odeeo_ads_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("odeeo_ads_active"));
    }

    public boolean isOfflineGiftsFromRemoteConfig() {
        return getParameterFromFirebaseAsBoolean("offline_gift_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("offline_gift_active"));
    }

    public boolean isQaDevice(final String androidId) {
        // Reads only the fetched map, with no qa_ key or saved preference, so before a successful
        // fetch no device counts as a QA device.
        if (mValues != null && !mValues.isEmpty()) {
            final e firebaseValue = mValues.get("qa_android_test_devices_ids");
            if (firebaseValue != null) {
                try {
                    final String stringFromFirebase = firebaseValue.a();

                    try {
                        // Expects JSON shaped like {"devices":["id1","id2"]}. Malformed JSON or a
                        // missing array is caught and the method returns false.
                        final JSONArray devicesJsonArray = new JSONObject(stringFromFirebase).getJSONArray("devices");
                        String device;
                        for (int i = 0; i < devicesJsonArray.length(); i++) {
                            // A non-string element makes the cast throw ClassCastException, which
                            // the outer catch turns into false.
                            device = (String) devicesJsonArray.get(i);
                            if (device.contentEquals(androidId)) {
                                return true;
                            }
                        }

                    } catch (JSONException ignored) {
                    }
                } catch (Exception ignored) {
                }
            }

            return false;
        } else {
            return false;
        }
    }

    public boolean isRealFillRateReportingActive() {
        // KEY_VALUE Boolean default, unboxed before the lookup.
        return getParameterFromFirebaseAsBoolean("real_fill_rate_reporting_firebase", (Boolean) RemoteConfigKeys.KEY_VALUE.get("real_fill_rate_reporting_firebase"));

    }

    public boolean isRemoveAdsPurchaseActive() {
        return getParameterFromFirebaseAsBoolean("remove_ads_purchase_active", false);
    }

    public boolean isReorderLevels() {
        return getParameterFromFirebaseAsBoolean("reorder_levels_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("reorder_levels_active"));
    }

    public boolean isRvScaleActiveFromRemoteConfig() {
        return getParameterFromFirebaseAsBoolean("rv_scale_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("rv_scale_active"));
    }

    public boolean isRvStoreActiveFromRemoteConfig() {
        return getParameterFromFirebaseAsBoolean("rv_store_active", false);
    }

    public boolean isRvWaterFallActiveOnRemote() {
        return getParameterFromFirebaseAsBoolean("rv_water_fall", (Boolean) RemoteConfigKeys.KEY_VALUE.get("rv_water_fall"));
    }

    public boolean isSaveLevelActive() {
        return getParameterFromFirebaseAsBoolean("save_level_active", false);
    }

    public boolean isServeyButtonActive() {
        return getParameterFromFirebaseAsBoolean("survey_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("survey_active"));
    }

    public boolean isShareButtonActiveRC() {
        // Also called by logSpecificFeature after each save, so its result is what the
        // share-button log line shows.
        return getParameterFromFirebaseAsBoolean("share_btn_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("share_btn_active"));
    }

    public boolean isShowRvOnStartGameActiveRM() {
        return getParameterFromFirebaseAsBoolean("show_rv_with_fireball_start_game", (Boolean) RemoteConfigKeys.KEY_VALUE.get("show_rv_with_fireball_start_game"));
    }

    public boolean isUserExpectedToSpendInTop25Percentage() {
        // Default false when no remote or saved value exists.
        return getParameterFromFirebaseAsBoolean("expected_to_purchase_25_percent", false);
    }

    public boolean is_churn_75_100() {
        // Read by setChurnUserProperty to choose between false and the churn group value.
        return getParameterFromFirebaseAsBoolean("is_churn_75_100", false);
    }

    public void logFirebaseInstallationToken() {
        // Returns early when the installation instance or its task is null, and an exception while
        // adding the listener is swallowed, so token logging never stops a fetch.
        final com.google.firebase.installations.c_2 firebaseRemoteConfigInstance = com.google.firebase.installations.c_2.p();
        if (firebaseRemoteConfigInstance == null) {// in some cases we will get here null instance
            return;
        }
        final Task<f_2> firebaseInstallationId = firebaseRemoteConfigInstance.a(false);

        if (firebaseInstallationId == null) {// in some cases we will get here null instance
            return;
        }

        try {
            // The callback only records whether a result arrived; the result itself is never read
            // beyond the null check.
            firebaseInstallationId.addOnCompleteListener(new OnCompleteListener<f_2>() {
                @Override
                public void onComplete(@NonNull Task<f_2> task) {
                    if (task.isSuccessful() && task.getResult() != null) {
                        // the token itself is a credential and is not written to the log
                        Logger.logmsg(getClass(), "fbRemoteConfig", "FireBase installation token received");
                    } else {
                        Logger.logmsg(getClass(), "fbRemoteConfig", "Could not get FireBase installation token");
                    }
                }
            });
        } catch (Exception ignored) {}
    }

    public boolean offlineAdsActive() {
        // Shared by shouldShowOfflineInterstitial and shouldShowOfflineBanners, so one remote flag
        // drives both.
        return getParameterFromFirebaseAsBoolean("offline_ads_active", (Boolean) RemoteConfigKeys.KEY_VALUE.get("offline_ads_active"));
    }

    public int rvScaleShowOnEveryXWins() {
        // Integer default from KEY_VALUE, unboxed before the lookup.
        return getParameterFromFirebaseAsInt("rv_scale_on_x_wins", (Integer) RemoteConfigKeys.KEY_VALUE.get("rv_scale_on_x_wins"));
    }

    void setShouldShowPromotionalDialog(int campaignId) {
        // Marks the campaign as shown by storing true under campaign_id_<id>, for example
        // campaign_id_7. It also needs the bridge's analytics instance, which is not null-checked
        // here.
        if (!modulesBridgeIsAndSharedPreferencesValid()) {
            return;
        }
        mAppModulesBridge.getSharedPreferncesInstance().edit().putBoolean("campaign_id".concat("_").concat(String.valueOf(campaignId)), true).apply();
        mAppModulesBridge.getFireBaseAnalyticsInstance().a("Promotional_dailog_open", null);
    }

    public void setUserProperties(int level, boolean isUserCpi) {
        // Public entry point that currently writes only the CPI level property.
        setUserPropertyCPILevel4_23(level, isUserCpi);
    }

    /**
     * Accepts true, 1 or yes and false, 0 or no in any letter case. For example, YES gives true,
     * while 2 or maybe gives defValue, as does an empty or absent value.
     */
    public boolean sharedPreferenceValuesAsBoolean(@NonNull final String key, boolean defValue) {
        if (!modulesBridgeIsAndSharedPreferencesValid()) {
            return defValue;
        }

        String value;
        try {
            // Values saved by saveValuesToSharedPreferences are strings. A key stored with another
            // type makes getString throw ClassCastException, and the catch then reads it as a
            // boolean instead.
            value = mAppModulesBridge.getSharedPreferncesInstance().getString(key, null);
        } catch (final ClassCastException cce) {
            try {
                value = String.valueOf(mAppModulesBridge.getSharedPreferncesInstance().getBoolean(key, defValue));
            } catch (final Exception e) {
                return defValue;
            }
        }

        if (TextUtils.isEmpty(value)) {
            return defValue;
        }

        final String stringToLowerCase = value.toLowerCase();

        if (stringToLowerCase.contentEquals("true") || stringToLowerCase.contentEquals("1") || stringToLowerCase.contentEquals("yes")) {
            return true;

        } else if (stringToLowerCase.contentEquals("false") || stringToLowerCase.contentEquals("0") || stringToLowerCase.contentEquals("no")) {

            return false;
        } else {
            return defValue;
        }
    }

    /**
     * Reads the string form and parses it. A non-string stored value is read as a float instead,
     * and a missing, empty or unparsable value gives defValue.
     */
    public Double sharedPreferenceValuesAsDouble(@NonNull final String key, double defValue) {
        if (!modulesBridgeIsAndSharedPreferencesValid()) {
            return defValue;
        }

        String value;
        try {
            value = mAppModulesBridge.getSharedPreferncesInstance().getString(key, null);
        } catch (final ClassCastException cce) {
            try {
                // The double default is narrowed to float for this read, so precision beyond float
                // is lost in that path.
                value = String.valueOf(mAppModulesBridge.getSharedPreferncesInstance().getFloat(key, (float) defValue));
            } catch (final Exception e) {
                return defValue;
            }
        } catch (NullPointerException npe) {
            return defValue;
        }

        if (TextUtils.isEmpty(value)) {
            return defValue;
        }

        try {
            return Double.parseDouble(value);
        } catch (final NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Same pattern as the double reader, parsing with Float.parseFloat. For example, "2.5" gives
     * 2.5 and "abc" gives defValue.
     */
    public float sharedPreferenceValuesAsFloat(@NonNull final String key, float defValue) {
        if (!modulesBridgeIsAndSharedPreferencesValid()) {
            return defValue;
        }

        String value;
        try {
            value = mAppModulesBridge.getSharedPreferncesInstance().getString(key, null);
        } catch (final ClassCastException cce) {
            try {
                value = String.valueOf(mAppModulesBridge.getSharedPreferncesInstance().getFloat(key, defValue));
            } catch (final Exception e) {
                return defValue;
            }
        } catch (NullPointerException npe) {
            return defValue;
        }

        if (TextUtils.isEmpty(value)) {
            return defValue;
        }

        try {
            return Float.parseFloat(value);
        } catch (final NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * String values are parsed with Integer.parseInt, so "12" gives 12 but "12.0" gives defValue.
     * A non-string stored value is read with getInt instead.
     */
    public int sharedPreferenceValuesAsInteger(@NonNull final String key, int defValue) {
        if (!modulesBridgeIsAndSharedPreferencesValid()) {
            return defValue;
        }

        String value;
        try {
            value = mAppModulesBridge.getSharedPreferncesInstance().getString(key, null);
        } catch (final ClassCastException cce) {
            try {
                value = String.valueOf(mAppModulesBridge.getSharedPreferncesInstance().getInt(key, defValue));
            } catch (final Exception e) {
                return defValue;
            }
        } catch (NullPointerException npe) {
            return defValue;
        }

        if (TextUtils.isEmpty(value)) {
            return defValue;
        }

        try {
            return Integer.parseInt(value);
        } catch (final NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Has no ClassCastException handling, unlike the typed readers, so a value of another type
     * stored under the key throws out of this method.
     */
    public String sharedPreferenceValuesAsString(@NonNull final String key, String defValue) {
        if (!modulesBridgeIsAndSharedPreferencesValid()) {
            return defValue;
        }

        final String value = mAppModulesBridge.getSharedPreferncesInstance().getString(key, null);

        // An empty saved string counts as absent and yields defValue.
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }

        return value;
    }

    public boolean shouldLoadAppOpenAdBeforeInitSdk() {
        // KEY_VALUE Boolean default, unboxed before the lookup.
        return getParameterFromFirebaseAsBoolean("app_open_load_before_sdk_init", (Boolean) RemoteConfigKeys.KEY_VALUE.get("app_open_load_before_sdk_init"));
    }

    public boolean shouldPlayCoinsAnimationOnArcade() {
        // Defaults to true when no remote or saved value exists.
        return getParameterFromFirebaseAsBoolean("should_play_coins_animation_on_arcade", true);
    }

    public boolean shouldShowAnyBannerAdOnAnySpecialLocation() {
        // Checks the placements in order MAP, LEVEL_START, LEVEL_CLEAR, LEVEL_FAIL and stops at
        // the first true.
        return getInstance().shouldUseAdsOnSpecialLocationsForAdType("MAP", "banner") || getInstance().shouldUseAdsOnSpecialLocationsForAdType("LEVEL_START", "banner") || getInstance().shouldUseAdsOnSpecialLocationsForAdType("LEVEL_CLEAR", "banner") || getInstance().shouldUseAdsOnSpecialLocationsForAdType("LEVEL_FAIL", "banner");
    }

    public boolean shouldShowAnyVideoWidgetOnAnySpecialLocation() {
        // Same short-circuit order as the banner check, for the video_widget type.
        return getInstance().shouldUseAdsOnSpecialLocationsForAdType("MAP", "video_widget") || getInstance().shouldUseAdsOnSpecialLocationsForAdType("LEVEL_START", "video_widget") || getInstance().shouldUseAdsOnSpecialLocationsForAdType("LEVEL_CLEAR", "video_widget") || getInstance().shouldUseAdsOnSpecialLocationsForAdType("LEVEL_FAIL", "video_widget");
    }

    public boolean shouldShowApOpenOnLaunch() {
        return getParameterFromFirebaseAsBoolean("should_show_ap_open_on_launch", (Boolean) RemoteConfigKeys.KEY_VALUE.get("should_show_ap_open_on_launch"));
    }

    public boolean shouldShowCoinsBarOnArcade() {
        return getParameterFromFirebaseAsBoolean("should_show_coins_bar_on_arcade", true);
    }

    public boolean shouldShowCoinsProgressOnGameEndPopUp() {
        return getParameterFromFirebaseAsBoolean("should_show_coins_progress_on_game_end", true);
    }

    public boolean shouldShowFyberOfferWall() {
        // Default from RemoteConfigDefaultValues.Ads.USE_FYBER_OFFER_WALL.
        return getParameterFromFirebaseAsBoolean("use_fyber_offer_wall", RemoteConfigDefaultValues.Ads.USE_FYBER_OFFER_WALL);
    }

    public boolean shouldShowInterstitialOnExit() {
        return getParameterFromFirebaseAsBoolean("show_interstitial_on_exit_game", (Boolean) RemoteConfigKeys.KEY_VALUE.get("show_interstitial_on_exit_game"));
    }

    public boolean shouldShowOfflineBanners() {
        // Delegates through shouldShowOfflineInterstitial to offlineAdsActive, so banners and
        // interstitials share one flag.
        return shouldShowOfflineInterstitial();
    }

    public boolean shouldShowOfflineInterstitial() {
        return offlineAdsActive();
    }

    public boolean shouldShowPreInterstitialLayer() {
        // Defaults to true when no remote or saved value exists.
        return getParameterFromFirebaseAsBoolean("use_pre_interstitial_layer", true);
    }

    public boolean shouldShowProgressDialogBeforeInter() {
        return getParameterFromFirebaseAsBoolean("progress_dialog_before_inter", (Boolean) RemoteConfigKeys.KEY_VALUE.get("progress_dialog_before_inter"));
    }

    boolean shouldShowPromotionalDialog(int campaignId) {

        // Without a bridge, the answer only checks the parsed flag and campaign id. The
        // shown-before flag and the video-ready check are skipped.
        if (!modulesBridgeIsAndSharedPreferencesValid()) {
            return (sPromotionalDialogCampaignId == campaignId && sShowPromotionalDialog);
        }

        // Reads the flag written by setShouldShowPromotionalDialog, so once marked, a campaign id
        // stays blocked while that preference exists.
        final boolean campaignIdHasBeenShownInSession = mAppModulesBridge.getSharedPreferncesInstance().getBoolean("campaign_id".concat("_").concat(String.valueOf(campaignId)), false);
        final boolean isVideoReadyToShow = mAppModulesBridge.hasVideoAd();
        final boolean isCampaignIdValid = (sPromotionalDialogCampaignId == campaignId);

        // All four conditions must hold. For example, campaign 7 with the dialog on, not yet shown
        // and a video ready gives true; any one failing gives false.
        return (sShowPromotionalDialog && !campaignIdHasBeenShownInSession && isVideoReadyToShow && isCampaignIdValid);
    }

    public boolean shouldShowStaticInterstitial() {
        return getParameterFromFirebaseAsBoolean("show_static_inter", (Boolean) RemoteConfigKeys.KEY_VALUE.get("show_static_inter"));
    }

    public boolean shouldUseAdaptiveBanners() {
        return getParameterFromFirebaseAsBoolean("use_adaptive_banners", RemoteConfigDefaultValues.Ads.USE_ADAPTIVE_BANNERS);
    }

    public boolean shouldUseAdsOnSpecialLocationsForAdType(final String adPlacement, final String adType) {
        // Maps the ad type and placement to a qa_-aware key. An unknown pair leaves the key null,
        // and the remote lookup below is skipped.
        String keyToUse = null;
        if ("banner".contentEquals(adType)) {
            if (adPlacement.contentEquals("MAP")) {
                keyToUse = getKeyToUse("use_special_banners_placements_map");
            } else if (adPlacement.contentEquals("LEVEL_CLEAR")) {
                keyToUse = getKeyToUse("use_special_banners_placements_level_clear");
            } else if (adPlacement.contentEquals("LEVEL_START")) {
                keyToUse = getKeyToUse("use_special_banners_placements_level_start");
            } else if (adPlacement.contentEquals("LEVEL_FAIL")) {
                keyToUse = getKeyToUse("use_special_banners_placements_level_fail");
            }
        }

        if ("video_widget".contentEquals(adType)) {
            if (adPlacement.contentEquals("MAP")) {
                keyToUse = getKeyToUse("use_video_widget_placements_map");
            } else if (adPlacement.contentEquals("LEVEL_CLEAR")) {
                keyToUse = getKeyToUse("use_video_widget_placements_level_clear");
            } else if (adPlacement.contentEquals("LEVEL_START")) {
                keyToUse = getKeyToUse("use_video_widget_placements_level_start");
            } else if (adPlacement.contentEquals("LEVEL_FAIL")) {
                keyToUse = getKeyToUse("use_video_widget_placements_level_fail");
            }
        }

        if (valuesMapIsValid()) {
            if (!TextUtils.isEmpty(keyToUse)) {
                final e firebaseRemoteConfigValue = mValues.get(keyToUse);

                if (firebaseRemoteConfigValue != null) {
                    try {
                        // Returns the entry's d() result. Only an IllegalArgumentException drops
                        // to the saved preference with the placement's default.
                        return firebaseRemoteConfigValue.d();
                    } catch (IllegalArgumentException ignored) {
                        return sharedPreferenceValuesAsBoolean(keyToUse, RemoteConfigDefaultValues.Ads.shouldUseAdsOnSpecialLocations(adPlacement, adType));
                    }
                }
            }
        }

        // Reached when the map is empty, the key is empty, or the entry is absent. The default
        // comes from RemoteConfigDefaultValues.Ads.shouldUseAdsOnSpecialLocations for the same
        // pair.
        return sharedPreferenceValuesAsBoolean(keyToUse, RemoteConfigDefaultValues.Ads.shouldUseAdsOnSpecialLocations(adPlacement, adType));
    }

    public boolean shouldUseAnyAdsOnAnySpecialLocation() {

        // Both sides are evaluated before combining, so all banner checks run even when a
        // video-widget placement would already answer true.
        final boolean shouldShowAnyBannerAdOnAnySpecialLocation = shouldShowAnyBannerAdOnAnySpecialLocation();
        final boolean shouldShowAnyVideoWidgetOnAnySpecialLocation = shouldShowAnyVideoWidgetOnAnySpecialLocation();
        return shouldShowAnyBannerAdOnAnySpecialLocation || shouldShowAnyVideoWidgetOnAnySpecialLocation;
    }

    public boolean shouldUseInterstitialInsteadOfRvWhenNoFill() {
        // True when either the no-fill switch or the rewarded-video waterfall flag is on.
        return getParameterFromFirebaseAsBoolean("enable_interstitial_instead_of_rv_with_no_fill", RemoteConfigDefaultValues.Ads.ENABLE_INTERSTITIAL_INSTEAD_OF_RV_WITH_NO_FILL)
                || isRvWaterFallActiveOnRemote();
    }

    public boolean shouldUseInviteFriends() {
        // Constant false; no remote key is read.
        return false;
    }

    public boolean shouldUseIronSourceOnAndroid12() {
        // KEY_VALUE Boolean default, unboxed before the lookup.
        return getParameterFromFirebaseAsBoolean("use_iron_source_on_android_12", (Boolean) RemoteConfigKeys.KEY_VALUE.get("use_iron_source_on_android_12"));
    }

    public boolean shouldValidateDynamicAssets() {
        // Default from RemoteConfigDefaultValues.Ads.DYNAMIC_ASSETS_VALIDATE_ASSETS.
        return getParameterFromFirebaseAsBoolean("dynamic_assets_validate_assets", RemoteConfigDefaultValues.Ads.DYNAMIC_ASSETS_VALIDATE_ASSETS);
    }

    public boolean showInterAfterLevelFinishPop() {
        // The key keeps its mixed-case spelling, and the map lookup is case-sensitive.
        return getParameterFromFirebaseAsBoolean("show_Inter_After_Level_Finish_Pop", (Boolean) RemoteConfigKeys.KEY_VALUE.get("show_Inter_After_Level_Finish_Pop"));
    }

    public boolean showInterForRv() {
        return getParameterFromFirebaseAsBoolean("show_inter_for_rv", (Boolean) RemoteConfigKeys.KEY_VALUE.get("show_inter_for_rv"));
    }

    public boolean valuesMapIsValid() {
        // An empty map counts as invalid, so an empty fetch result sends every getter to the
        // preference fallback.
        return mValues != null && !mValues.isEmpty();
    }

    /**
     * Creates the instance with this bridge when none exists yet, and otherwise returns the
     * existing one.
     */
    public static RemoteConfigManger getInstance(BridgeInterfaceHeader bridgeInterface) {
        if (sInstance == null) {
            sInstance = new RemoteConfigManger(bridgeInterface);
        }
        // Also fills the bridge when the instance was created earlier by getInstance() with none.
        // A bridge that is already set is never replaced by a later argument.
        if (mAppModulesBridge == null) {
            mAppModulesBridge = bridgeInterface;
        }
        return sInstance;
    }

    public enum Selectors {
        Banner, Interstitial, RewardedVideo, AppOpen, None
    }

}
