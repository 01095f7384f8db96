/*
 * Puts debug logging behind one static on/off flag: every logging method returns at once while the
 * flag is false, which is its default. Class-aware overloads prefix the class's simple name, array
 * overloads log once per tag, and every logmsg overload ends in the single-tag one. That overload
 * formats with the default locale, capitalizes, adds a period and writes at info level under the
 * QA prefix joined to the tag. The many string constants are the tags callers pass in, and
 * KEY_LOGGING is the preference key under which setJavaLogFlagEnable stores the flag.
 */
package com.nortarix.global_module;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortarix.global_module.utils.SharedPreferncesManager;

import java.util.Locale;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Logger {
    public static final String ILYONFCM = "ILYNFCM";

    public static final String T_0 = "Jonah";

    public static final String T_1 = "_BANR_";
    public static final String T_2 = "_INTR_";
    public static final String T_3 = "_RWVD_";
    public static final String T_4 = "_GNRL_";
    public static final String T_5 = "_NONE_";
    public static final String T_6 = "_Z0NE_";
    public static final String T_7 = "_FRBS_";
    public static final String T_8 = "_GDPR_";
    public static final String T_9 = "_ADMB_";
    public static final String INTER_LOAD_ON_MAGIC = "nortarix_inter_load_magic";

    // Off by default, so nothing is printed until setLoggingEnabled or setJavaLogFlagEnable passes
    // true; being public, it can also be assigned directly.
    public static boolean sLoggingEnabled = false;
    private static Boolean sIsAllowedLogDevice;

    public static final boolean LOG_ALL_UNDER_GENERAL_APP_TAG = true;
    public static final String KEY_LOGGING = "logging_enabled";

    // Tag constants from here on are only labels: the single-tag logmsg appends the chosen one to
    // NORTARIX_QA_LOGS to build the Android log tag, so changing a value changes which logcat
    // filter shows those lines.
    public static final String GENERAL_TAG = "GeneralAllMsg";
    public static final String NORTARIX_QA_LOGS = "IlyonQaLogs>>>>";
    public static final String FIREBASE = "FireBaseRemoteConfig";
    public static final String FACEBOOK_SDK = "NortarixFBSDK";
    public static final String AD_LOADING = "CP_Ad";
    public static final String LIBRARY_LOAD = "LibLoadNortarix";
    public static final String ADMOB = "AdMobAds";
    public static final String ADS_MODULE = "AdsModule";
    public static final String CAROUSEL = "Carousel";
    public static final String NATIVE_ADS_ADMOB_MEDIATION = "NativeAdsAdMob";

    public static final String IRON_SOURCE_INTERSTITIAL = "ironsource_interstitial";
    public static final String FIREBASE_EVENT = "FireBaseEvenet";
    public static String INTER_STATIC = "inter_static";
    public static String INTER_EXIT = "inter_exit";

    public static String MEMORY_USAGE = "memory_usage";

    public static final String ADMOB_BANNER = "AdMobAds_Banner";
    public static final String ADMOB_INTERSTITIAL = "AdMobAds_Interstitial";
    public static final String FIRE_BASE_REMOTE_CONFIG = "fbRemoteConfig";
    public static final String HUAWEI = "Nortarix_Huawei_log";
    public static final String HUAWEI_BANNER = "Nortarix_Huawei_banner";
    public static final String HUAWEI_INTERSTITIAL = "Nortarix_Huawei_interstitial";
    public static final String HUAWEI_VIDEO = "Nortarix_Huawei_video";

    public static final String MOPUB_FULL_MEDIATION = "MediatorMO";
    public static final String IRON_SOURCE_FULL_MEDIATION = "MediatorIRSO";
    public static final String FYBER_OFFER_WALL = "fyber_of_wa";

    public static final String REWARDED_VIDEOS = "Rewarded_Videos";
    public static final String PRE_INTERSTITIAL_ERROR = "PreInterstitialLayer";
    public static final String HUAWEI_REMOTE_CONFIG = "Nortarix_Huawei_remote_config";

    public static final String CHURN_ABC_TESTING = "churn_abc_testing";
    public static final String IN_APP_SUBSCRIPTION = "nortarix_in_app_subscriptions";
    public static final String LEVEL_MOVES = "ben_levels";
    public static final String CLOCK_WORK_INTER = "nortarix_clock_work_inter";
    public static final String JOLT_STREAK = "jolts_streak";
    public static final String SNAP_SHOT = "nortarix_game_snapshot";
    public static final String EVENT = "qa_event";
    public static final String PAID_EVENET = "nortarix_paid_event";
    public static final String PRE_INTERSTITIAL_CONFIG = "preInterstitialConfig";
    public static final String ADS_QUEUE = "nortarix_ads_queue";
    public static final String INTERSTITIAL_WATERFALL = "nortarix_interstitial_waterfall";
    public static final String RV_WATERFALL = "nortarix_rv_waterfall";
    public static final String BANNER_WATERFALL = "nortarix_banner_waterfall";
    public static final String AD_CONSUME = "nortarix_ad_cons";
    public static final String BACKUP_INTERSTITIAL = "nortarix_back_up_interstitial";
    public static final String ADD_DELAY = "nortarix_ads_delay";
    public static final String BANNERS_SPECIAL_PLACEMENTS = "banners_special";
    public static final String INTER_ON_START = "nortarix_inter_on_start";
    public static final String APPSFLYER = "nortarix_appsflyer";
    public static final String LIDERBOARD = "qa_liderbord";
    public static final String NOTIFICATIONS = "qa_notifications";
    public static final String SIGMENTATION = "qa_sigmentation";
    public static final String ACHIEVEMENT = "qa_achivment";
    public static final String SERVER = "qa_server";
    public static final String BRICK_PACKAGE_DATA = "nortarix_brick_pak_date";
    public static final String GOOGLE_API = "nortarix_google_api";
    public static final String ACHIEVEMENTS_LEADERBOARD = "nortarix_achievements_leaderboard";
    public static final String NATIVE_RATE_US = "native_rate_us";
    public static final String POP_UP_ACHIEVEMENTS = "pop_up_achievements";
    public static final String IN_APP = "in_app_purchase";
    public static final String REAL_FILL_RATE = "real_fill_rate";
    public static final String FACEBOOK_VIDEO_WIDGET = "fb_video_widget";
    public static final String TWO_ADS_BUG = "two_inter_bug";
    public static final String REWARDED_INTERSTITIAL = "rewarded_interstitial";
    public static final String INTER_INSTEAD_VIDEO = "interForRv";
    public static final String MEDIATOR_PRIORITY = "mediator_priority";
    public static final String FIRE_BALL_ON_START = "fireball_on_start";
    public static final String OPEN_AD = "nortarix_app_open_ad";
    public static final String TEST_SPEED_STACK = "nortarix_speed_test";
    public static final String OPEN_AD_ON_START = "app_open_on_start";
    public static final String MAP_RV = "nortarix_map_rv";
    public static final String RV_STORE = "Nortarix_rv_store";
    public static final String OFFLINE_BANNER = "offline_banner";
    public static final String OFFLINE_INTERSTITIAL = "offline_interstitial";
    public static final String OFFLINE_ADS = "offline_ads";
    public static final String SAME_AD = "SameAd";
    public static final String AUDIO_ADS = "nortarix_audio_ads";
    public static final String ADS_AI = "nortarix_ads_ai";
    public static final String IN_APP_AI = "nortarix_in_app_ai";
    public static final String FB_PREDICTION_25 = "fb_prediction_25";
    public static final String FB_USER_PROPERTIES = "fb_user_porps";
    public static final String OOM_CLICKED = "oom_placement_clicked";
    public static final String DEVIVE_ID = "nortarix_android_id";
    public static final String RUSSIAN_ADS = "nortarix_russian_ads";
    public static final String USER_INACTIVE_INTER = "nortarix_user_inactive_inter";
    public static final String MAX_MEDIATION = "nortarix_max_mediation";
    public static final String MAX_INTERSTITIAL = "nortarix_max_interstitial";
    public static final String MAX_BANNER = "nortarix_max_banner";
    public static final String MAX_RV = "nortarix_max_rv";
    public static final String FIREBASE_TOKEN = "nortarix_fb_token";
    public static final String GOOGLE_SIGN_IN = "nortarix_google_sign_in";
    public static final String ADMOB_GDPR_CONSENT = "admob_gdpr_consent";
    public static final String GEO_EDGE = "nortarix_geo_edge";
    public static final String NEW_GDPR = "new_gdpr consent";
    public static final String ADMOB_NATIVE_BANNER = "admob_native_banner";
    public static final String ADMOB_PAID_EVENT = "admob_paid_event";
    public static final String ACTIVITY_LIFE_CYCLE = "activity_life_cycle";
    public static final String WEB_VIEW_ALERT = "web_view_alert";
    public static final String SURVEY = "nortarix_survey_button";
    public static final String DYNAMIC_AB_TESTING = "dynamic_ab_testing";
    public static final String ADMOB_INITIALIZE = "nortarix_admob_init";
    public static final String INTER_TEST_GROUP = "nortarix_test_group";
    public static final String ORG_LEVEL_SET_ABC_TESTING = "ORG_LEVEL_SET_ABC_TESTING";
    public static final String DYNAMIC_ABC_LEVELS_SET = "DynamicAbcLevelsSet";
    public static final String SHARE_BUTTON = "share_button";
    public static final String NETWORK_BRODCAST_RECEIVER = "netWorkbr" ;


    // Uppercases only the first character, using the default locale, and leaves the rest as is, so
    // "removing ad" becomes "Removing ad". With logging off it returns an empty string instead,
    // and the callers below reach it only after their own enabled check; an empty or null input
    // comes back unchanged.
    public static String capitalize(@NonNull String line) {
        if (!isLoggingEnabled()) {
            return "";
        }
        if (TextUtils.isEmpty(line)) return line;
        return line.substring(0, 1).toUpperCase() + line.substring(1);
    }

    public static boolean isLoggingEnabled() {
        return sLoggingEnabled;
    }

    // Wraps the single tag in a one-element array and hands off to the class-prefixing overload,
    // so the output is the same as calling that overload with {tag_}.
    @SuppressWarnings({"SameParameterValue", "WeakerAccess"})
    public static void logmsg(@NonNull Class class_to_log, @NonNull String tag_, @NonNull String message, Object... args) {
        if (!isLoggingEnabled()) return;

        logmsg(class_to_log, new String[]{tag_}, message, args);
    }

    // Passes no format arguments, yet the message still goes through String.format, so a message
    // holding a format specifier such as %d fails to format and is logged as the fallback text
    // instead.
    public static void logmsgJni(@NonNull String tag_, @NonNull String message) {
        logmsg(tag_, message);
    }

    // Prints the stack trace only while logging is on; otherwise the exception is dropped without
    // output.
    public static void printStackTrace(Exception e) {
        if (isLoggingEnabled()) {
            e.printStackTrace();
        }
    }

    // Order matters: the value is stored under KEY_LOGGING, then the in-memory flag is set, so the
    // following log call sees the new state. That call passes an empty tag, so the single-tag
    // logmsg returns before printing it.
    public static void setJavaLogFlagEnable(boolean isEnabled) {
        SharedPreferncesManager.setBool(Logger.KEY_LOGGING, isEnabled);
        Logger.setLoggingEnabled(isEnabled);
        logmsg("", "setJavaLogFlagEnable  = " + isEnabled);
    }

    public static void setLoggingEnabled(boolean isEnabled) {
        sLoggingEnabled = isEnabled;
    }

    // Builds "SimpleName - Message" from the class, e.g. CarouselAdsManger with "removing ad"
    // gives "CarouselAdsManger - Removing ad"; with a null class the message passes through as
    // given. Capitalizing again later is harmless because the first character is then already
    // uppercase.
    public static void logmsg(Class class_to_log, @NonNull String[] tag_, @NonNull String message, Object... args) {
        if (!isLoggingEnabled()) return;

        logmsg(
                tag_,
                class_to_log != null ? class_to_log.getSimpleName().concat(" - ").concat(capitalize(message)) : message,
                args);
    }

    // Logs the same message once per tag, in array order; a null array logs nothing, and a null or
    // empty element is skipped by the single-tag overload's empty check.
    public static void logmsg(@Nullable String[] tag, @NonNull String message, Object... args) {
        if (!isLoggingEnabled()) return;

        if (tag != null) {
            for (String tag_ : tag) {
                logmsg(tag_, message, args);
            }
        }
    }

    // An empty tag or message returns early. The message is capitalized before formatting, so its
    // first character is uppercased while it is still a format string; e.g. tag "Carousel",
    // message "count %d" and arg 3 yield the line "Count 3.".
    public static void logmsg(@Nullable String tag, @NonNull String message, Object... args) {
        if (!isLoggingEnabled()) return;

        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) return;

        String line;
        try {
            line = String.format(Locale.getDefault(), capitalize(message), args);
        } catch (Exception ignored) {
            line = "Couldn't format log line message";
        }

        // Skips output when formatting produced an empty string, as with message "%s" and an empty
        // argument.
        if (!TextUtils.isEmpty(line)) {
            // Adds a final period only when missing, so "Done." stays "Done." and "Done" becomes
            // "Done.".
            if (!line.endsWith(".")) line = line.concat(".");

            // Tags are joined under the QA prefix, so "Carousel" logs as
            // "NortarixQaLogs>>>>Carousel"; the QA tag itself is used alone to avoid doubling it.
            if (!tag.equals(NORTARIX_QA_LOGS)) {
                // Writes at info level; for tag "Carousel" the resulting log tag is
                // NORTARIX_QA_LOGS followed by "Carousel", that is "IlyonQaLogs>>>>Carousel".
                Log.i(NORTARIX_QA_LOGS.concat(tag), line);
            } else {
                Log.i(NORTARIX_QA_LOGS, line);
            }
        }
    }
}
