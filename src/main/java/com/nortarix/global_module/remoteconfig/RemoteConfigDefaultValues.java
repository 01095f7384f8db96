/*
 * Holds default values for remote-configuration settings, almost all under the nested Ads class:
 * ad caching, interstitial cooldowns, boosters, difficulty easing, stores, events and feature
 * switches. Fields that are public static final with a primitive or String value are compile-time
 * constants that Java copies into every class compiled against them, so changing one means
 * rebuilding those classes. Fields without final are plain static variables that any code can
 * reassign at runtime. Fields without public are visible only inside this package. The one method,
 * shouldUseAdsOnSpecialLocations, returns false on every path that does not throw.
 */
package com.nortarix.global_module.remoteconfig;

/**
 * Being abstract with only static members, it cannot be instantiated directly, and values are read
 * as RemoteConfigDefaultValues.Ads.NAME.
 */
public abstract class RemoteConfigDefaultValues {

    public static final String SUPER_BOOSTER_SEGMENT = "VID/CPI";
    public static final String SUPER_BOOSTER_MODE = "QUEST";

    public static abstract class Ads {
        public static final byte DEFAULT_NUMBER_OF_INTERSTITIALS_TO_CACHE = 3;
        /**
         * Defined from the interstitial count, so both are 3, and editing the interstitial default
         * also changes this one. As a byte, either value can be at most 127.
         */
        public static final byte DEFAULT_NUMBER_OF_BANNERS_TO_CACHE = DEFAULT_NUMBER_OF_INTERSTITIALS_TO_CACHE;
        public static final int INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_LOWSPEED = 0;
        public static final int INCREASE_BANNERS_CACHING_AMOUNT_ON_LOWSPEED = INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_LOWSPEED;
        /**
         * All four increase amounts chain back to the interstitial low-speed value, so together
         * they are 0 and change together.
         */
        public static final int INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_DISCONNECTIONS = INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_LOWSPEED;
        public static final int INCREASE_BANNERS_CACHING_AMOUNT_ON_DISCONNECTIONS = INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_LOWSPEED;
        public static final boolean SHOULD_SHOW_OFFLINE_INTERSTITIALS = false;
        public static final boolean SHOULD_SHOW_OFFLINE_BANNERS = false;
        /**
         * Not final, unlike its neighbours, so it is not inlined and other classes read whatever
         * value it holds when they access it.
         */
        public static boolean CAN_SHOW_NON_TARGETED_ADS = true;
        public static boolean USE_NATIVE_ADS = false;
        /**
         * The JSON values "on" 0 and "campaign_id" -1 match PROMOTIONAL_DIALOG_ACTIVE false and
         * PROMOTIONAL_DIALOG_CAMPAIGN_ID -1 below, so the JSON and the separate fields give the
         * same defaults.
         */
        static final String FIREBASE_VALUE_DEFAULT_PROMOTIONAL_DIALOG = "{\"on\":0,\"campaign_id\":-1}";
        /**
         * Its "cap" 3, "cool" 0 and "timer" 10 equal VIDEO_FOCUSED_OOM_CAP, VIDEO_FOCUSED_OOM_COOL
         * and VIDEO_FOCUSED_OOM_TIMER below.
         */
        static final String FIREBASE_PARAMETER_OOM_VIDEO_FOCUSED_DEFAULT = "{\"out_of_moves_flow\":\"standard\",\"cap\":3,\"cool\":0,\"timer\":10}";
        static final int BUCKET_VID_1 = 1;
        static final int BUCKET_VID_2 = 2;
        static final int BUCKET_VID_3 = 3;
        static final int MIN_LEVEL_TO_SHOW_INTERSTITIAL_FROM = 0;
        static final int INTERSTITIAL_COOL_DOWN = 90;
        /**
         * Takes INTERSTITIAL_COOL_DOWN, so both cooldowns are 90 and move together.
         */
        static final int INACTIVE_INTERSTITIAL_COOL_DOWN = INTERSTITIAL_COOL_DOWN;
        static final boolean FPS_PER_DEVICE_IS_ACTIVE = false;
        static final boolean ENABLE_INACTIVE_INTERSTITIAL = true;
        static final boolean ENABLE_INVITE_FRIENDS = false;
        static final int PRESENT_START_MOVE = 4;
        static final int GET_HITS_COUNT_TO_GET_FIREBALL = 7;
        static final boolean GET_FIREBALL_RV_IS_ACTIVE = false;
        static final boolean GET_BOMB_RV_IS_ACTIVE = false;
        static final int GET_COMBO_COUNT_TO_GET_BOMB = 10;
        static final int SUPER_BOOST_MAX_TIMES_USED_PER_LEVEL = 2;
        static final int GET_BOOST_RV_MAX_COUNT_PER_LEVEL = 3;
        static final boolean GET_BOOST_RV_IS_ACTIVE = false;
        public static final String GET_BOOST_RV_SEGMENT_ENABLE = "All";
        static final int SUPER_BOOST_MAX_STEP = 5;
        static final boolean SUPER_BOOST_ENABLED = false;
        static final boolean SUPER_BOOSTER_V2_ENABLED = false;
        static final int SUPER_BOOST_MIN_LEVEL_ACTIVE = 20;
        static final String POP_UP_ARRAY = "2/4/";
        static final boolean USE_PRE_INTER_LAYER = true;
        static final int VIDEO_FOCUSED_OOM_TIMER = 10;
        static final int VIDEO_FOCUSED_OOM_CAP = 3;
        static final int VIDEO_FOCUSED_OOM_COOL = 0;
        static final boolean VIDEO_FOCUSED_OOM_ACTIVE = false;
        static final boolean PROMOTIONAL_DIALOG_ACTIVE = false;
        static final int PROMOTIONAL_DIALOG_CAMPAIGN_ID = -1;
        public static final String REMOVE_ADS_PURCHASE_TYPE = "SUB";
        public static final boolean REMOVE_ADS_PURCHASE_ACTIVE = false;
        public static final boolean IN_APP_AI_FEATURE_ACTIVE = false;
        /**
         * The int literal 8 is widened and stored as the double 8.0.
         */
        public static final double MOVE_BOARD_UP = 8;
        public static final boolean RV_STORE_ACTIVE = false;
        public static final String RV_STORE_SEGMENT = "CPI";
        public static final int RV_STORE_MIN_LEVEL = 200;
        /**
         * The three tiers need 3, 4 and 5 videos, rising by one per tier.
         */
        public static final int RV_STORE_NUM_VIDEOS_BEGGINER = 3;
        public static final int RV_STORE_NUM_VIDEOS_SHOOTER = 4;
        public static final int RV_STORE_NUM_VIDEOS_SUPER = 5;
        public static final boolean OOM_BUNDLE_ACTIVE = true;
        public static final int OOM_BUNDLE_MIN_LEVEL = 100;
        public static final int OOM_BUNDLE_MAX_COINS = 40;
        public static final int OOM_BUNDLE_LEVELS_COOLDOWN = 5;
        public static final int VID_VIDEO_PER_LEVEL = 3;
        public static final String CHURN_GROUP = "none";
        public static final boolean IS_CHURN_75_100 = false;
        public static final int LOOSES_BEFORE_EASE = 5;
        public static final boolean EASE_MECHANISM_BEST_COLOR = false;
        public static final boolean EASE_MECHANISM_COLORS_DECREASING = true;
        public static final int NUM_OF_MAX_LOSESS = 5;
        /**
         * Built by joining strings into one JSON object, and the spaces between entries do not
         * affect JSON parsing. Its "looses_before_ease_roi" of 5 equals LOOSES_BEFORE_EASE, and
         * each base count stays below its maximum: 3 < 12 and 5 < 15.
         */
        public static final String EASE_MECHANISM_V2_CONFIG = "{  " +
                "\"looses_before_ease_cpi\" : 3,  " +
                "\"looses_before_ease_roi\" : 5,  " +
                "\"num_of_remain_lines_val\" : 2,  " +
                "\"num_of_remain_bubbles_val\" : 10,  " +
                "\"num_of_remain_colors_val\" : 3,  " +
                "\"max_looses_before_ease_cpi\" : 12,  " +
                "\"max_looses_before_ease_roi\" : 15  " +
                "}";
        public static final boolean EXPECTED_TO_SPEND_25_PERCENT = false;
        public static final boolean IS_EASE_MECHANISM_ACTIVE = true;
        public static final boolean RATE_US_CONFIG = false;
        public static final boolean GET_NATIVE_RATE_US_IS_ACTIVE = false;
        public static final int RATE_US_CONFIG_MIN_LEVEL = 20;
        public static final int UNDO_FEATURE_AMOUNT = 3;
        public static final int SAVE_LEVEL_COINS_AMOUNT = 5;
        public static final int SAVE_LEVEL_MAX_SWITCH_USAGE = 3;
        public static final boolean SAVE_LEVEL_ACTIVE = false;
        public static final int BOMB_MAX_COUNT = 5;
        public static final int FIREBALL_MAX_COUNT = 5;
        public static final boolean IS_CONSECUTIVE_OUT_OF_MOVES = true;
        public static final boolean IS_CONSECUTIVE_OUT_OF_MOVES_FOR_CPI = false;
        public static final boolean SHOULD_SHOW_COINS_PROGRESS_ON_GAME_END = true;
        public static final boolean SHOULD_SHOW_COINS_BAR_ON_ARCADE = true;
        public static final boolean SHOULD_PLAY_COINS_ANIMATION_ON_ARCADE = true;
        public static final boolean IS_UNLIMITED_BOOSTERS_ACTIVE = false;
        public static final int UNLIMITED_BOOSTERS_VIDEO_COUNT = 3;
        public static final int UNLIMITED_BOOSTERS_TIME = 7;
        public static final int UNLIMITED_BOOSTERS_MIN_LOOSES_IN_LEVEL = 1;
        public static final int UNLIMITED_BOOSTERS_MIN_SHOTS_USED = 2;
        public static final String LEVEL_FAILS = "";
        public static final int MIN_LEVEL_COOLDOWN_INT = 30;
        public static final String LEVEL_MOVES = "";
        /**
         * These holiday values are held as Strings, not ints. In each reward tier the minimum is
         * below the maximum: 50/100, 70/120 and 90/140.
         */
        public static final String HOLIDAY_CHALLENGE_ACTIVE = "3";
        public static final String HOLIDAY_CHALLENGE_MIN_REW_1 = "50";
        public static final String HOLIDAY_CHALLENGE_MAX_REW_1 = "100";
        public static final String HOLIDAY_CHALLENGE_MIN_REW_2 = "70";
        public static final String HOLIDAY_CHALLENGE_MAX_REW_2 = "120";
        public static final String HOLIDAY_CHALLENGE_MIN_REW_3 = "90";
        public static final String HOLIDAY_CHALLENGE_MAX_REW_3 = "140";
        public static final String HOLIDAY_CHALLENGE_ITEMS_TO_COLLECT = "5";
        public static boolean IS_MAP_RV_IS_ACTIVE = true;
        public static final boolean IS_MEMORY_BOSS_ACTIVE = false;
        static final int NUMBER_OF_TIMES_TO_SHOW_VIDEO_WIDGET_ON_EACH_SESSION = 0;
        /**
         * The controller switches are Strings holding "1" or "0", not booleans.
         */
        public static final String QUEST_ACTIVE_CONTROLLER = "1";
        public static final String RACES_ACTIVE_CONTROLLER = "0";
        public static final String ROYAL_RACES_ACTIVE_CONTROLLER = "0";
        public static final String MISSIONS_ACTIVE_CONTROLLER = "1";
        public static final String JOLTS_STREAK_ACTIVE_CONTROLLER = "0";
        public static final String DAILY_BONUS_ACTIVE_CONTROLLER = "1";
        public static final String ORG_LEVEL_SET_ABC_TESTING = "none";
        /**
         * Not final, so any class can change the row limit and stone count at runtime.
         */
        public static int MAX_LEVEL_ROWS = 35;
        public static int STONES_QUANTITY = 10;
        public static final boolean IS_CHALLENGE_MODE_ACTIVE = true;
        public static int PAUSE_STRATEGY = 2;
        public static boolean TOURNAMENT_BTN_ANIM_ACTIVE_ON_LEVEL_FINISH = true;
        public static boolean TOURNAMENT_BTN_CUP_ANIM_ACTIVE = true;
        /**
         * Has no initializer, so it holds the Java default false until some code assigns it.
         */
        public static boolean SHOULD_SHOW_VIDEO_WIDGET_AT_ALL;
        public static boolean ENABLE_SPECIAL_LOCATIONS_ADS = false;
        /**
         * "banner".contentEquals(adType) throws NullPointerException when adType is null.
         * placement is dereferenced only when adType is "banner" or "video_widget", so a null
         * placement throws only in those two cases.
         */
        public static boolean shouldUseAdsOnSpecialLocations(String adType, String placement) {
            if ("banner".contentEquals(adType)) {
                // Each of the four listed placements returns false, e.g. ("banner", "MAP") stops
                // here with false.
                if (placement.contentEquals("MAP")) {
                    return false;
                } else if (placement.contentEquals("LEVEL_CLEAR")) {
                    return false;
                } else if (placement.contentEquals("LEVEL_START")) {
                    return false;
                } else if (placement.contentEquals("LEVEL_FAIL")) {
                    return false;
                }
            } else if ("video_widget".contentEquals(adType)) {
                // Tests the same four placements as the banner branch, with the same false result.
                if (placement.contentEquals("MAP")) {
                    return false;
                } else if (placement.contentEquals("LEVEL_CLEAR")) {
                    return false;
                } else if (placement.contentEquals("LEVEL_START")) {
                    return false;
                } else if (placement.contentEquals("LEVEL_FAIL")) {
                    return false;
                }
            }
            // Reached for any other ad type or any unlisted placement, e.g. ("interstitial",
            // "MAP") or ("banner", "SHOP"), and it also returns false.
            return false;
        }
        public static final int ANR_HANDLER_DELAY_ON_START = 15;
        static final int ANR_HANDLER_TYPE = 2;
        /**
         * The GDPR and sale-timing counts are not final, so runtime code can reassign them.
         */
        public static int GDPR_POPUPS_QUANTITY = 2;
        public static int SESSIONS_QUANTITY_BEFORE_REPEATING_GDPR_POPUP = 1;
        public static int VIDEO_QUANTITY_BEFORE_REPEATING_GDPR_POPUP = 1;
        public static int HOW_MANY_DAYS_BEFORE_TO_SHOW_SALE = 2;
        public static int HOW_MANY_HOURS_BEFORE_TO_SHOW_SALE = 2;
        public static boolean ENABLE_BANNER_SPECIAL_FOR_ALL_PLACEMENTS = false;
        public static boolean ENABLE_INTERSTITIAL_INSTEAD_OF_RV_WITH_NO_FILL = false;
        public static int AUTO_DESTROY_TIMEOUT = 15;

        /**
         * Held as the String "2", not an int.
         */
        public static String ACCELERATOR_MODE = "2";
        /**
         * The three mediator priorities are not final. Banners and interstitials share 1, while
         * rewarded video has 2.
         */
        public static int MEDIATOR_BANER_PREORITY = 1;
        public static int MEDIATOR_INTERSTITIAL_PREORITY = 1;
        public static int MEDIATOR_RV_PREORITY = 2;
        public static boolean USE_ADAPTIVE_BANNERS = true;
        public static final long BANNER_REFRESH_RATE = 60L;
        public static String SUPPORT_NON_PAYERS_MAIL = "support-a@company.example";
        public static String SUPPORT_NON_PAYERS_PASSWORD = "PASSWORD_PLACEHOLDER";
        public static String SUPPORT_PAYERS_MAIL = "support-b@company.example";
        public static String SUPPORT_PAYERS_PASSWORD = "PASSWORD_PLACEHOLDER";
        public static int DUPLICATE_LEVEL_MIN_LEVEL = 12;
        public static boolean USE_FYBER_OFFER_WALL = false;
        public static boolean BRICK_BREAKER_BALL_SPEED_GET_FASTER = true;
        public static int BRICK_BREAKER_BALL_SPEED = 13;
        public static int BRICK_BREAKER_SCHEDULE_BALL_GET_FASTER = 1700;
        public static int BRICK_BREAKER_MAX_LEVEL_BUILDER_LOSES = 5;
        public static boolean DYNAMIC_ASSETS_VALIDATE_ASSETS = false;
        public static boolean ENABLE_WATER_FALL = false;
        /**
         * Package-private, so only code in this package can read this waterfall priority.
         */
        static final String WATER_FALL_MEDIATOR_PRIORITY = "admob";
        /**
         * A public static final int, so its -1 is copied into the classes that use it when they
         * are compiled.
         */
        public static final int IN_APP_UPDATE_TYPE = -1;
    }
}
