/*
 * Holds the remote-config key strings the app looks values up by. They are grouped as static
 * String constants on an abstract holder class and two nested holders, with immutable maps of
 * default values keyed by those same strings. Both maps are built once during class
 * initialization: an anonymous HashMap subclass calls put in its instance initializer, and the
 * result is wrapped with Collections.unmodifiableMap, so any later put throws
 * UnsupportedOperationException. Only some of the declared keys have a default entry, and a get on
 * the others returns null.
 */
package com.nortarix.global_module.remoteconfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Required Keys For The App - (Keys that are required in the app. The default value is the value that we initialize
 * remote on first install)
 */
public abstract class RemoteConfigKeys {
    /*UTILITIES*/
    // ---------

    public static final String GOOGLE_SAVED_GAMES = "google_saved_games";
    /**
     * A lookup matches the constant's string value, not its Java name. The KEY_VALUE default for
     * this key is the String "none", so reading it gives a String, unlike the Boolean defaults
     * around it.
     */
    public static final String UNIQUE_UID_FOR_FACEBOOK_CONNECT = "unique_uid_for_facebook_connect";
    public static final String IS_MEMORY_BOSS_ACTIVE = "is_memory_boss_active";
    /**
     * KEY_VALUE holds Integer defaults of 5 for this key and 2 for the next one, with no unit
     * stated in this code. ANR_HANDLER_TYPE further down has no default entry at all.
     */
    public static final String ANR_HANDLER_CHECK_INTERVAL = "anr_handler_check_interval";
    public static final String ANR_HANDLER_TIME_TO_CHECK_DURATION = "anr_handler_time_to_check_duration";
    public static final String PROGRESS_DIALOG_BEFORE_INTER = "progress_dialog_before_inter";
    public static final String FAKE_NO_MAIN_INTERSTITIAL = "fake_no_main_interstitial";
    public static final String INTER_ON_START_ACTIVE = "inter_on_start_active";
    /**
     * The key string differs from the constant name. Renaming the constant changes nothing at run
     * time, but editing the quoted string changes which remote value is read.
     */
    public static final String SHOW_INTER_ON_EXIT = "show_interstitial_on_exit_game";
    public static final String REORDER_LEVELS_ACTIVE = "reorder_levels_active";
    public static final String DELETE_ACCOUNT_ACTIVE = "delete_account_active";
    public static final String FAKE_NO_FILL_NATIVE = "fake_no_fill_native";
    public static final String FAKE_NO_FILL_RV = "fake_no_fill_for_rv";
    public static final String SHOW_INTER_FOR_RV = "show_inter_for_rv";
    public static final String ANZU_ADS_ACTIVE = "anzu_ads_active";


    /*HOLIDAY LOOT*/
    // -----------
    public static final String HOLIDAY_CHALLENGE_ACTIVE = "hc_active";
    /**
     * None of the HOLIDAY_CHALLENGE keys has an entry in KEY_VALUE, so a default lookup for any of
     * them returns null. The reward keys are named as MIN and MAX pairs for the suffixes 1, 2 and
     * 3.
     */
    public static final String HOLIDAY_CHALLENGE_ITEMS_TO_COLLECT = "hc_items_to_collect";
    public static final String HOLIDAY_CHALLENGE_MIN_REW_1 = "hc_min_rew1";
    public static final String HOLIDAY_CHALLENGE_MAX_REW_1 = "hc_max_rew1";
    public static final String HOLIDAY_CHALLENGE_MIN_REW_2 = "hc_min_rew2";
    public static final String HOLIDAY_CHALLENGE_MAX_REW_2 = "hc_max_rew2";
    public static final String HOLIDAY_CHALLENGE_MIN_REW_3 = "hc_min_rew3";
    public static final String HOLIDAY_CHALLENGE_MAX_REW_3 = "hc_max_rew3";


    /*NATIVE BANNER AND SHOW ON START POP UP */
    //----------------------------------------
    public static final String NATIVE_BANNER_ACTIVE = "native_banner_active";
    /**
     * Defaults to the String "Unknown" in KEY_VALUE, so a caller has to treat this value as text,
     * not as a number or enum.
     */
    public static final String NATIVE_AD_POSITION = "native_ad_position";
    public static final String IS_NATIVE_AD_ABOVE_POP_UP_ACTIVE = "is_native_ad_for_start_pop_up_active";
    /**
     * Its default is the one-letter String "A". The comparison is an exact, case-sensitive String
     * match, so "a" would not equal it.
     */
    public static final String DYNAMIC_ABC_TESTING_LEVEL_SET = "dynamic_abc_testing_level_set";

    // AI ----------------------

    public static final String ADS_AI_ACTIVE = "ads_ai_active";
    /**
     * The banner and interstitial CPH and IPH defaults are stored as Float (2.5f, 40f, 2.5f, 20f).
     * Casting their map values to Integer or Double throws ClassCastException.
     */
    public static final String ADS_AI_BANNER_CPH_AVERAGE = "ads_ai_banner_cph_average";
    public static final String ADS_AI_BANNER_IPH_AVERAGE = "ads_ai_banner_iph_average";

    public static final String ADS_AI_INTERSTITIAL_CPH_AVERAGE = "ads_ai_interstitial_cph_average";
    public static final String ADS_AI_INTERSTITIAL_IPH_AVERAGE = "ads_ai_interstitial_iph_average";

    /**
     * This key has no default in KEY_VALUE, while the two RV keys after it do (1.30f and 10.00f).
     * The next key's string also leaves out the "ph" that appears in its constant name.
     */
    public static final String ADS_AI_RV_CPH_AVERAGE = "ads_ai_rv_cph_average";
    public static final String ADS_AI_RV_TOTAL_WATCH_PH_AVERAGE = "ads_ai_rv_total_watch_average";
    public static final String ADS_AI_RV_IPH_AVERAGE = "ads_ai_rv_iph_average";

    // Fake Geo Russia.
    public static final String FAKE_GEO_RUSSIA = "fake_geo_russia";

    // should_show_ap_open_on_launch
    public static final String SHOULD_SHOW_AP_OPEN_ON_LAUNCH = "should_show_ap_open_on_launch";
    /**
     * Defaults to Integer.MAX_VALUE, the largest int (2147483647). It is boxed as an Integer, so a
     * reader must unbox it as int, and adding anything to it as an int wraps to a negative number.
     */
    public static final String FIRST_SESSION_TO_SHOW_APP_OPEN_ON_LAUNCH = "first_session_to_show_app_open_on_launch";

    public static final String LOAD_INTER_ON_MAGIC = "load_inter_on_magic";

    /* ABC testing */
    // ---------
    public static final String ABC_TEST_CONS_OOM_GROUP = "abc_test_cons_oom_group";
    public static final String ABC_TEST_CONS_OOM_ACTIVE = "abc_test_cons_oom_active";

    // num_times_to_show_rv_with_fireball_start_game / show_rv_with_fireball_start_game.
    public static final String SHOW_RV_WITH_FIREBALL_START_GAME = "show_rv_with_fireball_start_game";
    /**
     * With defaults alone, the show flag above is false, yet lookups on this key and the next
     * still return Integer 3 and Integer 5.
     */
    public static final String NUM_TIMES_TO_SHOW_RV_WITH_FIREBALL_START_GAME = "num_times_to_show_rv_with_fireball_start_game";
    public static final String RV_WITH_FIREBALL_START_GAME_MIN_LEVEL = "rv_with_fireball_start_game_min_level";
    public static final String SHOW_STATIC_INTER = "show_static_inter";

    public static final String BUBBLES_HERO_ACTIVE = "bubbles_hero_active";
    /**
     * The key string is "bubbles_quest_active", plural, while the constant name is singular. Only
     * the string takes part in lookups.
     */
    public static final String BUBBLE_QUEST_ACTIVE = "bubbles_quest_active";

    public static final String SHARE_BTN_ACTIVE = "share_btn_active";
    /**
     * The daily limit and coin reward default to Integer 3 and Integer 5. The share flag they go
     * with defaults to false.
     */
    public static final String SHARE_BTN_DAILY_LIMIT = "share_btn_daily_limit";
    public static final String SHARE_BTN_COINS_REWARD = "share_btn_coins_reward";

    public static final String USER_INACTIVE_INTER = "user_inactive_inter";
    /**
     * Defaults to Integer 0, and the flag on the line above defaults to false.
     */
    public static final String USER_INACTIVE_INTER_SESSION_LIMIT = "user_inactive_inter_session_limit";
    public static final String SURVEY_ACTIVE = "survey_active";

    // Pop up with gift.
    public static final String OFFLINE_GIFT_ACTIVE = "offline_gift_active";
    /**
     * Defaults to false in KEY_VALUE, like most of the feature flags in this class.
     */
    public static final String REAL_FILL_RATE_REPORTING_FIREBASE = "real_fill_rate_reporting_firebase";

    public static final String RV_SCALE_ACTIVE = "rv_scale_active";
    /**
     * Defaults to Integer 1, and the segment on the next line defaults to the String "CPI".
     */
    public static final String RV_SCALE_ON_X_WINS = "rv_scale_on_x_wins";
    public static final String RV_SCALE_SEGMENT = "rv_scale_segment";
    public static final String APP_OPEN_LOAD_BEFORE_SDK_INIT = "app_open_load_before_sdk_init";
    /**
     * The key string is "app_open_active", not the constant's name. Its default is true, one of
     * the few flags here that default to on.
     */
    public static final String APP_OPEN_AD_ACTIVE = "app_open_active";
    /**
     * Defaults to true. The string spells "inapp" as one word while the constant name splits it.
     */
    public static final String APPSFLYER_IN_APP_VALIDATION = "appsflyer_inapp_validation";
    public static final String ODEEO_ADS_ACTIVE = "odeeo_ads_active";
    public static final String PERCENT_OF_BANNER_HEIGHT_TO_ADD = "percent_of_banner_height_to_add";
    /**
     * The minutes value (default 50) and its ACTIVE flag (default false) are separate keys. With
     * defaults alone, the flag reads false while a lookup still returns 50. The RV pair below
     * follows the same pattern.
     */
    public static final String EXPIRATION_TIME_FOR_INTERSTITIALS_MINUTES = "expiration_time_for_interstitials_minutes";
    public static final String EXPIRATION_FOR_INTERSTITIALS_ACTIVE = "expiration_for_interstitials_active";
    public static final String EXPIRATION_TIME_FOR_RV_MINUTES = "expiration_time_for_rv_minutes";
    public static final String EXPIRATION_FOR_RV_ACTIVE = "expiration_for_rv_active";
    /**
     * Defaults to Integer 0. The Ads holder also declares BANNER_REFRESH_RATE with the different
     * string "banner_refresh_rate", so the two never share a value.
     */
    public static final String BANNER_REFRESH_RATE_SECONDS = "banner_refresh_rate_seconds";
    /**
     * Defaults to false, with the delta key further down defaulting to Integer 120.
     */
    public static final String CLOCK_WORK_INTER_ACTIVE = "clock_work_inter_active";

    public static final String ANR_HANDLER_TYPE = "anr_handler_type";
    public static final String CLOCK_WORK_INTER_DELTA_SEC = "clock_work_inter_delta_sec";
    /**
     * Neither this key nor ANR_HANDLER_TYPE above has an entry in KEY_VALUE.
     */
    public static final String FPS_PER_DEVICE_IS_ACTIVE = "fps_per_device_is_active";
    /**
     * Although named like a flag, its default is the Integer 10, not a Boolean.
     */
    public static final String SHOW_WEB_DIALOG_EACH_SESSION = "show_web_dialog_each_session";
    public static String INTERSTITIAL_TEST_GROUP = "inter_test_group";
    public static String GEOEDGE_ACTIVE = "geoedge_active";
    /**
     * Defaults to Integer 5 in KEY_VALUE.
     */
    public static final String MINIMUM_LEVEL_TO_SHOW_DAILY_BONUS = "minimum_level_to_show_daily_bonus";
    public static final String INTERSTITIAL_WATER_FALL = "interstitial_water_fall";
    public static final String RV_WATER_FALL = "rv_water_fall";
    /**
     * The key string ends in "_active" and writes "waterfall" as one word, unlike the two keys
     * above it. Its default is false.
     */
    public static final String BANNER_WATER_FALL = "banner_waterfall_active";
    /**
     * Every FAKE_NO_FILL key in this block defaults to false in KEY_VALUE.
     */
    public static final String FAKE_NO_FILL_MAIN_INTERSTITIAL = "fake_no_fill_main_interstitial";
    public static final String FAKE_NO_FILL_SECONDARY_INTERSTITIAL = "fake_no_fill_secondary_interstitial";
    public static final String FAKE_NO_FILL_SECONDARY_RV = "fake_no_fill_secondary_rv";
    public static final String FAKE_NO_FILL_REWARDED_INTER = "fake_no_fill_rewarded_inter";
    public static final String FAKE_NO_FILL_FOR_BANNER = "fake_no_fill_banner";
    public static final String FAKE_NO_FILL_FOR_SECONDARY_BANNER = "fake_no_fill_secondary_banner";
    public static final String FAKE_NO_FILL_FOR_NATIVE_BANNER = "fake_no_fill_native_banner";
    public static final String FASTER_BALL_SPEED = "faster_ball_speed";
    /**
     * The string contains capital letters, "show_Inter_After_Level_Finish_Pop", and a HashMap
     * lookup is case-sensitive, so it must be matched exactly as written. Its default is true.
     */
    public static final String SHOW_INTER_AFTER_LEVEL_FINISH_POP_UP = "show_Inter_After_Level_Finish_Pop";
    /**
     * SUPER_BOOSTER_MODE and SUPER_BOOSTER_SEGMENT have no default entry in KEY_VALUE, so a
     * default lookup on them returns null.
     */
    public static final String SUPER_BOOSTER_MODE = "super_booster_mode";
    public static final String SUPER_BOOSTER_SEGMENT = "super_booster_segment";
    public static final String ENDLESS_OUT_OF_MOVES_POP_UP = "endless_out_of_moves_pop_up";
    public static final String FAKE_LOW_MEMORY = "fake_low_memory";

    public static final String USE_IRON_SOURCE_ON_ANDROID_12 = "use_iron_source_on_android_12";

    /**
     * Defaults to false, and it is the last top-level key declared before the nested holders.
     */
    public static final String OFFLINE_ADS_ACTIVE = "offline_ads_active";

    /**
     * An abstract inner class that holds only constants. Java allows static final fields in it
     * because each one is a compile-time String constant, and callers reach them as
     * RemoteConfigKeys.Ads.NAME without an instance. Fields without an access modifier are visible
     * only inside this package. None of these keys has an entry in either default map.
     */
    public abstract class Ads {
        // Water fall main param
        public static final String WATER_MEDIATOR_PRIORITY = "water_fall_mediator_priority";
        /**
         * KEY_WATER_FALL and WATER_MEDIATOR_PRIORITY are public, while the three mediator keys
         * below are package-private, so code outside this package can read only the public ones.
         */
        public static final String KEY_WATER_FALL = "enable_water_fall";

        // Specific params for waterfall uses
        static final String MEDIATOR_INTERSTITIAL_PREORITY = "mediator_interstitial_priority";
        static final String MEDIATOR_RV_PREORITY = "mediator_rv_priority";
        static final String MEDIATOR_BANER_PREORITY = "mediator_banner_priority";

        /**
         * This group mixes public and package-private fields. A caller outside
         * com.nortarix.global_module.remoteconfig that references a field with no access modifier
         * fails to compile.
         */
        static final String TOURNAMENT_BTN_CUP_ANIM_ACTIVE = "tournament_btn_cup_anim_active";
        static final String TOURNAMENT_BTN_ANIM_ACTIVE_ON_LEVEL_FINISH = "tournament_btn_anim_active_on_level_finish";
        static final String SUPER_BOOSTER_V2_ENABLED = "super_booster_v2_enabled";
        static final String BRICK_BREAKER_BALL_SPEED = "bb_ball_speed";
        static final String BRICK_BREAKER_BALL_SPEED_GET_FASTER = "bb_ball_speed_get_faster";
        static final String BRICK_BREAKER_SCHEDULE_BALL_GET_FASTER = "bb_schedule_ball_get_faster";
        static final String BRICK_BREAKER_MAX_LEVEL_BUILDER_LOSES = "bb_max_levelbuilder_loses";
        /**
         * These CONTROLLER keys use shorter strings than their constant names, such as
         * "race_controller" and "quest_active". A search for the remote parameter must use the
         * string.
         */
        public static final String RACES_ACTIVE_CONTROLLER = "race_controller";
        public static final String ROYAL_RACES_ACTIVE_CONTROLLER = "royal_race_controller";
        public static final String QUEST_ACTIVE_CONTROLLER = "quest_active";
        public static final String MISSIONS_ACTIVE_CONTROLLER = "missions_active";
        public static final String DAILY_BONUS_ACTIVE_CONTROLLER = "daily_bonus_active";
        public static final String IS_CHALLENGE_MODE_ACTIVE = "is_challenge_mode_active";
        public static final String JOLTS_STREAK_ACTIVE_CONTROLLER = "jolt_streak_controller";
        public static final String GET_HITS_COUNT_TO_GET_FIREBALL = "hits_count_to_get_fireball";
        public static final String GET_COMBO_COUNT_TO_GET_BOMB = "combo_count_to_get_bomb";
        static final String LEVEL_MOVES = "level_moves";
        static final String LEVEL_FAILS = "level_fails";

        public static final String IN_APP_AI_FEATURE_ACTIVE = "in_app_ai_feature_active";

        // Set number of max LEVEL_ROWS for remote config
        public static final String MAX_LEVEL_ROWS_NUM = "max_level_rows_num";
        public static final String DUPLICATE_LEVEL_MIN_LEVEL_NUM = "dup_level_rows_min_level_num";
        /**
         * The OOM_BUNDLE keys share the "oom_bundle_" prefix in their strings. The flag, minimum
         * level, coin cap and cooldown are separate entries, each read by its own key.
         */
        public static final String OOM_BUNDLE_ACTIVE = "oom_bundle_active";
        public static final String OOM_BUNDLE_MIN_LEVEL = "oom_bundle_min_level";
        public static final String OOM_BUNDLE_MAX_COINS = "oom_bundle_max_coins";
        public static final String OOM_BUNDLE_LEVELS_COOLDOWN = "oom_bundle_levels_cooldown";

        public static final String USE_FYBER_OFFER_WALL = "use_fyber_offer_wall";
        public static final String IS_UNLIMITED_BOOSTERS_ACTIVE = "is_unlimited_boosters_active";
        public static final String UNLIMITED_BOOSTERS_VIDEO_COUNT = "unlimited_boosters_video_count";
        public static final String UNLIMITED_BOOSTERS_TIME = "unlimited_boosters_time";
        /**
         * The string keeps the spelling "looses" exactly as written, and LOOSES_BEFORE_EASE below
         * does the same.
         */
        public static final String UNLIMITED_BOOSTERS_MIN_LOOSES_IN_LEVEL = "unlimited_boosters_min_looses_in_level";

        public static final String UNLIMITED_BOOSTERS_MIN_SHOTS_USED = "unlimited_boosters_min_shots_used";
        public static final String EASE_MECHANISM_V2_CONFIG = "ease_mechanism_v2_config";
        public static final String EASE_MECHANISM_BEST_COLOR = "ease_mechanism_best_color";
        public static final String EASE_MECHANISM_COLORS_DECREASING = "ease_mechanism_colors_decreasing";
        public static final String IS_EASE_MECHANISM_ACTIVE = "is_ease_mechanism_active";
        /**
         * The string is "is_consecutive_oom_active", shortened from the constant name. The CPI
         * variant on the next line uses a different word order again.
         */
        public static final String IS_CONSECUTIVE_OUT_OF_MOVES = "is_consecutive_oom_active";
        public static final String IS_CONSECUTIVE_OUT_OF_MOVES_FOR_CPI = "consecutive_oom_for_cpi_user_active";
        /**
         * The string ends in "inter", while the constant ends in INT, so the suffixes do not match
         * one-to-one.
         */
        public static final String MIN_LEVEL_COOLDOWN_INT = "min_level_cooldown_inter";
        public static final String ACCELERATOR_MODE = "accelerator_mode";
        public static final String BOMB_MAX_COUNT = "bomb_max_count";
        public static final String FIREBALL_MAX_COUNT = "fireball_max_count";
        public static final String MIN_LEVEL_TO_SHOW_INTERSTITIAL_FROM = "min_level_to_show_interstitial_from";
        public static final String PAUSE_STRATEGY_NAME = "pause_strategy";
        public static final String USE_PRE_INTERSTITIAL_LAYER = "use_pre_interstitial_layer";
        public static final String USE_INACTIVE_INTERSTITIAL = "use_inactive_interstitial";
        /**
         * The three bucket keys are package-private, and their strings put the number before "vid"
         * ("bucket_1_vid"), the reverse of the constant names.
         */
        static final String BUCKET_VID_1 = "bucket_1_vid";
        static final String BUCKET_VID_2 = "bucket_2_vid";
        static final String BUCKET_VID_3 = "bucket_3_vid";
        public static final String UNDO_FEATURE_AMOUNT = "undo_feature_amount";
        public static final String AUTO_DESTROY_TIMEOUT_NAME = "auto_destroy_timeout";
        /**
         * Distinct from the top-level BANNER_REFRESH_RATE_SECONDS string, so the two are separate
         * remote values.
         */
        public static final String BANNER_REFRESH_RATE = "banner_refresh_rate";

        static final String CAN_SHOW_NON_TARGETED_ADS = "can_show_non_targeted_ads";
        static final String ENABLE_INVITE_FRIENDS = "use_invite_friends";
        static final String IS_MAP_RV_IS_ACTIVE = "is_map_rv_active";

        // Ads unit id add if ads on version.
        public static final String ADMOB_BANNER_UNIT_ID = "admob_banner_unit_id";
        public static final String ADMOB_VIDEO_UNIT_ID = "admob_video_unit_id";
        public static final String ADMOB_INTER_UNIT_ID = "admob_inter_unit_id";
        public static final String ADMOB_NATIVE_BANNER_UNIT_ID = "admob_native_banner_unit_id";
        public static final String ADMOB_NATIVE_SESSION_START_UNIT_ID = "admob_native_session_start_unit_id";
        public static final String ADMOB_NATIVE_INTER_UNIT_ID = "admob_native_inter_unit_id";

        // video widget units ids.
        public static final String VIDEO_WIDGET_LEVEL_FAIL_AD_UNIT = "video_widget_level_fail_ad_unit";
        public static final String VIDEO_WIDGET_LEVEL_CLEAR_AD_UNIT = "video_widget_level_clear_ad_unit";

        static final String MOVE_BOARD_UP = "move_board_up";
        static final String USE_ADAPTIVE_BANNERS = "use_adaptive_banners";
        /**
         * The string is "churn_group_abc_testing", so the ABC-testing wording appears only in the
         * key, not in the constant name.
         */
        public static final String CHURN_GROUP = "churn_group_abc_testing";
        public static final String IS_CHURN_75_100 = "is_churn_75_100";
        /**
         * The three GDPR keys are package-private and are reachable only from classes in this
         * package.
         */
        static final String GDPR_POPUPS_QUANTITY = "gdpr_popups_quantity";
        static final String SESSIONS_QUANTITY_BEFORE_REPEATING_GDPR_POPUP = "sessions_quantity_before_repeating_gdpr_popup";
        static final String VIDEO_QUANTITY_BEFORE_REPEATING_GDPR_POPUP = "video_quantity_before_repeating_gdpr_popup";
        public static final String LOOSES_BEFORE_EASE = "looses_before_ease";
        public static final String INACTIVE_INTERSTITIAL_COOL_DOWN = "inactive_interstitial_cool_down";
        public static final String INTERSTITIAL_COOL_DOWN = "interstitial_cool_down";

        static final String USE_SPECIAL_BANNERS_PLACEMENTS_LEVEL_START = "use_special_banners_placements_level_start";
        static final String USE_SPECIAL_BANNERS_PLACEMENTS_LEVEL_FAIL = "use_special_banners_placements_level_fail";
        static final String USE_SPECIAL_BANNERS_PLACEMENTS_LEVEL_CLEAR = "use_special_banners_placements_level_clear";
        static final String USE_SPECIAL_BANNERS_PLACEMENTS_MAP = "use_special_banners_placements_map";
        static final String USE_VIDEO_WIDGET_PLACEMENTS_LEVEL_START = "use_video_widget_placements_level_start";
        static final String USE_VIDEO_WIDGET_PLACEMENTS_LEVEL_FAIL = "use_video_widget_placements_level_fail";
        static final String USE_VIDEO_WIDGET_PLACEMENTS_LEVEL_CLEAR = "use_video_widget_placements_level_clear";
        static final String USE_VIDEO_WIDGET_PLACEMENTS_MAP = "use_video_widget_placements_map";
        static final String SUPER_BOOST_MAX_TIMES_USED_PER_LEVEL = "super_boost_max_times_used_per_level";
        static final String NUMBER_OF_TIMES_TO_SHOW_VIDEO_WIDGET_ON_EACH_SESSION = "number_of_times_to_show_video_widget_on_each_session";
        public static final String SHOULD_SHOW_COINS_BAR_ON_ARCADE = "should_show_coins_bar_on_arcade";
        public static final String SHOULD_PLAY_COINS_ANIMATION_ON_ARCADE = "should_play_coins_animation_on_arcade";
        public static final String SHOULD_SHOW_COINS_PROGRESS_ON_GAME_END = "should_show_coins_progress_on_game_end";
        /**
         * The caching keys come as a DISCONNECTIONS pair and a LOWSPEED pair, each split by
         * banners and interstitials. Each of the four is a separate key.
         */
        public static final String INCREASE_BANNERS_CACHING_AMOUNT_ON_DISCONNECTIONS = "increase_banners_caching_amount_on_disconnections";
        public static final String INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_DISCONNECTIONS = "increase_interstitials_caching_amount_on_disconnections";
        public static final String INCREASE_BANNERS_CACHING_AMOUNT_ON_LOWSPEED = "increase_banners_caching_amount_on_lowspeed";
        public static final String INCREASE_INTERSTITIALS_CACHING_AMOUNT_ON_LOWSPEED = "increase_interstitials_caching_amount_on_lowspeed";
        public static final String SHOULD_SHOW_OFFLINE_BANNERS = "should_show_offline_banners";
        public static final String SHOULD_SHOW_OFFLINE_INTERSTITIALS = "should_show_offline_interstitials";
        public static final String ANR_HANDLER_DELAY_ON_START = "anr_handler_delay_on_start";

        /**
         * The three GET_BOOST_RV keys cover a flag, a segment switch and a per-level count. None
         * has a default entry.
         */
        public static final String GET_BOOST_RV_IS_ACTIVE = "get_boost_rv_is_active";
        public static final String GET_BOOST_RV_SEGMENT_ENABLE = "get_boost_rv_segment_enable";
        public static final String GET_BOOST_RV_MAX_COUNT_PER_LEVEL = "get_boost_rv_max_count_per_level";


        public static final String GET_FIREBALL_RV_IS_ACTIVE = "get_fireball_rv_is_active";
        public static final String GET_NATIVE_RATE_US_IS_ACTIVE = "get_native_rate_us_is_active";
        public static final String GET_BOMB_RV_IS_ACTIVE = "get_bomb_rv_is_active";

        public static final String IN_APP_UPDATE_TYPE = "in_app_update_type";
        public static final String REMOVE_ADS_PURCHASE_TYPE = "remove_ads_purchase_type";
        public static final String REMOVE_ADS_PURCHASE_ACTIVE = "remove_ads_purchase_active";

        /**
         * Hours and days are separate keys with separate values. Neither has a default entry in
         * this code.
         */
        public static final String HOW_MANY_HOURS_BEFORE_TO_SHOW_SALE = "how_many_hours_before_to_show_sale";
        public static final String HOW_MANY_DAYS_BEFORE_TO_SHOW_SALE = "how_many_days_before_to_show_sale";
        public static final String STONES_QUANTITY_NAME = "stones_quantity";
        /**
         * The string says "purchase" while the constant says SPEND, so lookups must use
         * "expected_to_purchase_25_percent".
         */
        public static final String EXPECTED_TO_SPEND_25_PERCENT = "expected_to_purchase_25_percent";

        // rate us dialog
        public static final String RATE_US_CONFIG = "rate_us_config";
        public static final String RATE_US_CONFIG_MIN_LEVEL = "rate_us_config_min_level";

        // Orgs
        public static final String GET_ORG_USER_LEVEL_SET = "org_level_set_type";

        public static final String USE_NATIVE_ADS = "use_native_ads";

        // RV store.
        public static final String RV_STORE_ACTIVE = "rv_store_active";
        public static final String RV_STORE_MIN_LEVEL = "rv_store_min_level";
        public static final String RV_STORE_NUM_VIDEOS_BEGGINER = "rv_store_num_videos_begginer";
        public static final String RV_STORE_NUM_VIDEOS_SHOOTER = "rv_store_num_videos_shooter";
        public static final String RV_STORE_NUM_VIDEOS_SUPER = "rv_store_num_videos_super";
        public static final String RV_STORE_SEGMENT = "rv_store_segment";


        public static final String VID_VIDEO_PER_LEVEL = "vid_video_per_level";
        public static final String SAVE_LEVEL_ACTIVE = "save_level_active";
        public static final String SAVE_LEVEL_COINS_AMOUNT = "save_level_coins_amount";
        /**
         * The string "num_of_vids_for_save_level" does not follow the SAVE_LEVEL constant name.
         */
        public static final String SAVE_LEVEL_MAX_SWITCH_USAGE = "num_of_vids_for_save_level";
        public static final String NUMBER_OF_OFFLINE_BANNERS_TO_CACHE = "number_of_offline_banners_to_cache";
        public static final String NUMBER_OF_OFFLINE_INTERSTITIAL_TO_CACHE = "number_of_offline_interstitial_to_cache";

        // Complexity data
        public static final String COMPLEXITY_PACKAGES = "packages_data";
        public static final String COMPLEXITY_PACKAGES_CPI = "package_data_cpi";
        public static final String COMPLEXITY_PACKAGES_ROI = "package_data_roi";

        //  Super boost active
        static final String SUPER_BOOST_MIN_LEVEL_ACTIVE = "super_boost_min_level_active";
        static final String SUPER_BOOST_ENABLED = "super_boost_enabled";
        static final String SUPPER_BOOST_MAX_STEP = "supper_boost_max_step";

        static final String NUM_OF_MAX_LOSESS = "num_of_max_losess";

        /**
         * Package-private. This is one of the longest key strings, and it must match the remote
         * parameter exactly.
         */
        static final String ENABLE_INTERSTITIAL_INSTEAD_OF_RV_WITH_NO_FILL = "enable_interstitial_instead_of_rv_with_no_fill";


        public static final String DYNAMIC_ASSETS_VALIDATE_ASSETS = "dynamic_assets_validate_assets";


        /**
         * Unlike the prefixed keys around them, the three strings after this one are the bare
         * words "cool", "cap" and "timer". In this code, only the FIREBASE_KEY_OOM constant names
         * tie them to "out_of_moves_flow".
         */
        public static final String FIREBASE_KEY_OOM_FLOW = "out_of_moves_flow";
        public static final String FIREBASE_KEY_OOM_COOL = "cool";
        public static final String FIREBASE_KEY_OOM_CAP = "cap";
        public static final String FIREBASE_KEY_OOM_TIMER = "timer";

        /**
         * The string is "video_focused_oom_non_payers_abstract", and the constant on the next line
         * uses the spelling DIALO while its string reads "promotional_dialog".
         */
        public static final String FIREBASE_PARAMETER_OOM_VIDEO_FOCUSED = "video_focused_oom_non_payers_abstract";
        public static final String FIREBASE_PARAMETER_PROMOTIONAL_DIALO = "promotional_dialog";

        /**
         * These four constants hold only key names. Any value they select comes from the remote
         * source at run time, and no default is supplied for them here.
         */
        public static final String SUPPORT_NON_PAYERS_MAIL = "support_non_payers_mail";
        public static final String SUPPORT_NON_PAYERS_PASSWORD = "support_non_payers_password";
        public static final String SUPPORT_PAYERS_MAIL = "support_payers_mail";
        public static final String SUPPORT_PAYERS_PASSWORD = "support_payers_password";
    }

    /**
     * A static nested holder, unlike Ads, with its own default map. KEY_VALUE has no entries for
     * these two keys, so a caller that needs every default must read both maps.
     */
    public abstract static class PushNotifications {
        public static final String PUSH_NOTIFICATION_USER_PROPERTY_IMAGE = "push_notification_user_property_image";
        public static final String PUSH_NOTIFICATION_USER_PROPERTY_COINS = "push_notification_user_property_coins";

        /**
         * Built the same way as KEY_VALUE: an anonymous HashMap subclass fills the map in its
         * initializer, and the result is wrapped as unmodifiable, so put, remove or clear on
         * DEFAULT_VALUES throws UnsupportedOperationException.
         */
        public static final Map<String, Object> DEFAULT_VALUES = Collections.unmodifiableMap(new HashMap<String, Object>() {
            {
                // The values are autoboxed to Boolean, with the image property true and the coins
                // property false.
                put(PUSH_NOTIFICATION_USER_PROPERTY_IMAGE, true);
                put(PUSH_NOTIFICATION_USER_PROPERTY_COINS, false);
            }
        });
    }

    /**
     * Default values for the remote config keys. If you change any key or default value below,
     * edit firebase accordingly.
     */

    public static final Map<String, Object> KEY_VALUE = Collections.unmodifiableMap(new HashMap<String, Object>() {
        {

            // Runs in the instance initializer of an anonymous HashMap subclass. Every put happens
            // once, while KEY_VALUE is being initialized and before unmodifiableMap wraps it. A
            // second put with an equal key string would silently replace the earlier value. The
            // anonymous class is created in a static initializer, so it holds no RemoteConfigKeys
            // instance.
            put(ANZU_ADS_ACTIVE, false);

            // Values are autoboxed by literal type: 5 becomes Integer, false becomes Boolean, 2.5f
            // becomes Float and "A" stays a String. A reader must cast to the exact boxed type
            // that was put, so casting 5 to Long throws ClassCastException.
            put(MINIMUM_LEVEL_TO_SHOW_DAILY_BONUS, 5);

            put(DYNAMIC_ABC_TESTING_LEVEL_SET, "A");
            put(FAKE_NO_FILL_RV, false);
            put(APP_OPEN_AD_ACTIVE, true);
            put(APP_OPEN_LOAD_BEFORE_SDK_INIT, false);

            // The expiration minutes for interstitials and RV are both Integer 50, and both
            // expiration flags are false, so the minutes matter only once a flag is switched on.
            put(EXPIRATION_TIME_FOR_INTERSTITIALS_MINUTES, 50);
            put(EXPIRATION_FOR_INTERSTITIALS_ACTIVE, false);

            put(EXPIRATION_TIME_FOR_RV_MINUTES, 50);
            put(EXPIRATION_FOR_RV_ACTIVE, false);
            put(SHOW_INTER_ON_EXIT, false);

            put(OFFLINE_GIFT_ACTIVE, true);

            put(RV_SCALE_ACTIVE, false);
            put(RV_SCALE_ON_X_WINS, 1);
            put(RV_SCALE_SEGMENT, "CPI");

            // Integer 10. Like every entry here, it is boxed by its literal type, so it is read
            // back as an Integer.
            put(SHOW_WEB_DIALOG_EACH_SESSION, 10);
            put(ABC_TEST_CONS_OOM_GROUP, "NONE");
            put(ABC_TEST_CONS_OOM_ACTIVE, false);

            put(SHOW_RV_WITH_FIREBALL_START_GAME, false);
            // Integer 3 and Integer 5. Since the flag above defaults to false, these numbers are
            // returned by a lookup but sit behind an off switch.
            put(NUM_TIMES_TO_SHOW_RV_WITH_FIREBALL_START_GAME, 3);
            put(RV_WITH_FIREBALL_START_GAME_MIN_LEVEL, 5);

            put(SHOW_STATIC_INTER, false);
            put(BUBBLES_HERO_ACTIVE, false);
            put(BUBBLE_QUEST_ACTIVE, false);

            put(SHARE_BTN_ACTIVE, false);

            put(SHARE_BTN_DAILY_LIMIT, 3);
            put(SHARE_BTN_COINS_REWARD, 5);

            put(USER_INACTIVE_INTER, false);
            // Integer 0 goes with the inactive-interstitial flag, which is also off by default.
            put(USER_INACTIVE_INTER_SESSION_LIMIT, 0);
            put(SURVEY_ACTIVE, false);

            put(APPSFLYER_IN_APP_VALIDATION, true);
            put(INTER_ON_START_ACTIVE, false);

            put(ADS_AI_ACTIVE, false);
            // These are Float literals, so each map value is a java.lang.Float. A value written as
            // 2.5 without the f would be boxed as Double instead.
            put(ADS_AI_BANNER_CPH_AVERAGE, 2.5f);  // CPH daily bans.
            put(ADS_AI_BANNER_IPH_AVERAGE, 40f);   // IPH daily bans.
            put(ADS_AI_INTERSTITIAL_CPH_AVERAGE, 2.5f);  // CPH daily intes.
            put(ADS_AI_INTERSTITIAL_IPH_AVERAGE, 20f);   // IPH daily intes.
            // The RV entries supply defaults for total watch and IPH only. The RV CPH key declared
            // above has no entry.
            put(ADS_AI_RV_TOTAL_WATCH_PH_AVERAGE, 1.30f);      // Total watch PH per RV.
            put(ADS_AI_RV_IPH_AVERAGE, 10.00f);              // IPH daily RV.

            put(FAKE_GEO_RUSSIA, false);

            put(CLOCK_WORK_INTER_ACTIVE, false);
            // Integer 120. The key name gives seconds as its unit, and the flag one line up is
            // false by default.
            put(CLOCK_WORK_INTER_DELTA_SEC, 120);
            put(ODEEO_ADS_ACTIVE, false);
            put(SHOULD_SHOW_AP_OPEN_ON_LAUNCH, false);
            // Integer.MAX_VALUE is boxed as an Integer. It pairs with
            // SHOULD_SHOW_AP_OPEN_ON_LAUNCH, which defaults to false on the line above.
            put(FIRST_SESSION_TO_SHOW_APP_OPEN_ON_LAUNCH, Integer.MAX_VALUE);

            put(ANR_HANDLER_CHECK_INTERVAL, 5);
            put(ANR_HANDLER_TIME_TO_CHECK_DURATION, 2);

            put(PROGRESS_DIALOG_BEFORE_INTER, false);
            put(FAKE_NO_MAIN_INTERSTITIAL, false);
            // True, so by default this flag is on, unlike most of its neighbours. The key itself
            // must be matched with its mixed-case string.
            put(SHOW_INTER_AFTER_LEVEL_FINISH_POP_UP, true);
            put(LOAD_INTER_ON_MAGIC, false);

            // Integer 10, named as a percent of banner height. The map stores it as an int, not as
            // a fraction.
            put(PERCENT_OF_BANNER_HEIGHT_TO_ADD, 10);
            put(NATIVE_BANNER_ACTIVE, false);
            put(FAKE_NO_FILL_NATIVE, false);

            // Integer 0 for the banner refresh rate in seconds.
            put(BANNER_REFRESH_RATE_SECONDS, 0);
            put(INTERSTITIAL_WATER_FALL, false);
            put(FAKE_NO_FILL_SECONDARY_INTERSTITIAL, false);
            put(FAKE_NO_FILL_MAIN_INTERSTITIAL, false);
            put(FAKE_NO_FILL_SECONDARY_RV, false);
            put(FAKE_NO_FILL_REWARDED_INTER, false);
            put(REAL_FILL_RATE_REPORTING_FIREBASE, false);
            put(RV_WATER_FALL, false);
            put(BANNER_WATER_FALL, false);
            put(FAKE_NO_FILL_FOR_BANNER, false);
            put(FAKE_NO_FILL_FOR_SECONDARY_BANNER, false);
            put(FAKE_NO_FILL_FOR_NATIVE_BANNER, false);
            put(SHOW_INTER_FOR_RV, false);
            // The String "NONE" in upper case. The String "none" two keys down is lower case, and
            // String.equals is case-sensitive, so "none".equals("NONE") is false.
            put(INTERSTITIAL_TEST_GROUP, "NONE");
            put(GEOEDGE_ACTIVE, false);
            put(FASTER_BALL_SPEED, false);
            put(ENDLESS_OUT_OF_MOVES_POP_UP, false);
            put(GOOGLE_SAVED_GAMES, false);
            // Lower-case "none", unlike the "NONE" defaults used for the test-group keys. A caller
            // comparing against either string must use the exact case.
            put(UNIQUE_UID_FOR_FACEBOOK_CONNECT, "none");
            put(FAKE_LOW_MEMORY, false);
            put(USE_IRON_SOURCE_ON_ANDROID_12, false);
            // The String "Unknown" with a capital U. Any equality check on this default must match
            // that spelling.
            put(NATIVE_AD_POSITION, "Unknown");
            put(IS_NATIVE_AD_ABOVE_POP_UP_ACTIVE, true);
            put(OFFLINE_ADS_ACTIVE, false);
            put(REORDER_LEVELS_ACTIVE, false);
            // The final entry. After this initializer returns, unmodifiableMap wraps the map and
            // no further defaults can be added at run time.
            put(DELETE_ACCOUNT_ACTIVE, false);
        }
    });

}
