/*
 * Routes the game's requests to the platform's leaderboard and achievement APIs. Each active
 * method posts its work through runOnUiThread on the static activity held by
 * BubbleShooterOriginal, so that activity must be set before any call. The work runs at once when
 * the caller is already on the UI thread, and otherwise later. Leaderboard ids are string
 * resources turned into their text at call time, and achievements unlock only at fixed puzzle
 * milestones.
 */
package pop.ball.laser.outsource.gamecenter;

import com.nortarix.global_module.Logger;

import pop.ball.laser.R;
import pop.ball.laser.api.AchievementsApi;
import pop.ball.laser.api.Platform;
import pop.ball.laser.main.BubbleShooterOriginal;

public class GameCenter {
    /**
     * All three leaderboard fields start from the same string resource, so the levels, classic and
     * puzzle methods all resolve to the same board name; none of the shown code reassigns them.
     */
    private static int LevelsLeaderBoardId = R.string.leaderboard_highest_level;
    private static int classicLeaderBoardId = R.string.leaderboard_highest_level;
    private static int puzzleLeaderBoardId = R.string.leaderboard_highest_level;

    /**
     * The resource id is turned into its string inside the posted lambda, so the lookup also
     * happens on the UI thread.
     */
    public static void showLevelsLeaderBoard() {
        BubbleShooterOriginal._activity.runOnUiThread(() -> Platform.getApiInstance().getLeaderboardsApi().showLeaderboards(BubbleShooterOriginal._activity.getResources().getString(LevelsLeaderBoardId)));
    }

    public static void showClassicLeaderBoard() {
        BubbleShooterOriginal._activity.runOnUiThread(() -> Platform.getApiInstance().getLeaderboardsApi().showLeaderboards(BubbleShooterOriginal._activity.getResources().getString(classicLeaderBoardId)));
    }

    public static void showPuzzleLeaderBoard() {
        BubbleShooterOriginal._activity.runOnUiThread(() -> Platform.getApiInstance().getLeaderboardsApi().showLeaderboards(BubbleShooterOriginal._activity.getResources().getString(puzzleLeaderBoardId)));
    }

    public static void showAchievements() {
        BubbleShooterOriginal._activity.runOnUiThread(() -> Platform.getApiInstance().getAchievementsApi().showAchievements());
    }

    /**
     * The score is captured by the lambda and sent when the UI thread runs it; an exception from
     * the platform API then surfaces on that thread, and reaches this caller only if it is already
     * on the UI thread.
     */
    public static void submitScorePuzzle(int score) {
        BubbleShooterOriginal._activity.runOnUiThread(() -> Platform.getApiInstance().getLeaderboardsApi().submitScore(BubbleShooterOriginal._activity.getResources().getString(puzzleLeaderBoardId), score));
    }

    public static void SubmitScoreForAchieve(int level) {
    }

    /**
     * Only exact milestone levels unlock anything: level 40 unlocks the level-40 achievement,
     * while 45 matches no case and does nothing. Earlier milestones are not unlocked along the
     * way, so a call with 60 alone unlocks only the level-60 achievement.
     */
    public static void submitScoreForAchievePuzzle(int level) {

        BubbleShooterOriginal._activity.runOnUiThread(() -> {
            AchievementsApi achievementsApi = Platform.getApiInstance().getAchievementsApi();
            switch (level) {
                case 5:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_5));
                    break;
                case 10:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_10));
                    break;
                case 20:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_20));
                    break;
                case 40:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_40));
                    break;
                case 60:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_60));
                    break;
                case 80:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_80));
                    break;
                case 100:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_100));
                    break;
                case 150:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_150));
                    break;
                case 200:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_200));
                    break;
                case 250:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_250));
                    break;
                case 300:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_300));
                    break;
                case 350:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_350));
                    break;
                case 400:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_400));
                    break;
                case 450:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_450));
                    break;
                case 500:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_500));
                    break;
                case 550:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_550));
                    break;
                case 600:
                    achievementsApi.unlock(BubbleShooterOriginal._activity.getResources().getString(R.string.achievement_win_level_600));
                    break;
            }
        });

    }

    /**
     * The level number itself is sent as the leaderboard score, so the value stored on the board
     * is a level, not a points total.
     */
    public static void submitScoreLevels(int level) {
        BubbleShooterOriginal._activity.runOnUiThread(() -> Platform.getApiInstance().getLeaderboardsApi().submitScore(BubbleShooterOriginal._activity.getResources().getString(LevelsLeaderBoardId), level));
    }

    public static void submitAchievement(int achCode) {
    }

    public static void increaseAchieve(int achCode) {
    }

    /**
     * Same pattern as the puzzle submit, but against the classic leaderboard field.
     */
    public static void submitScoreClassic(int score) {
        BubbleShooterOriginal._activity.runOnUiThread(() -> Platform.getApiInstance().getLeaderboardsApi().submitScore(BubbleShooterOriginal._activity.getResources().getString(classicLeaderBoardId), score));
    }

    /**
     * Checks for the Play Games app by asking the package manager for its launch intent. A null
     * intent counts as not installed, including when the app is present but has no launchable
     * entry. Unlike the other methods, this runs on the caller's thread.
     */
    public static boolean isGooglePlayGamesInstalled() {
        boolean isInstalled = BubbleShooterOriginal._activity.getPackageManager().getLaunchIntentForPackage("com.google.android.play.games") != null;
        if (isInstalled) {
            Logger.logmsg("isGooglePlayGamesInstalled", "isGooglePlayGamesInstalled = true");
        } else {
            Logger.logmsg("isGooglePlayGamesInstalled", "isGooglePlayGamesInstalled = false");
        }

        return isInstalled;
    }

}
