package pop.ball.laser.outsource.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.games.GamesScreenActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import pop.ball.laser.api.Platform;
import pop.ball.laser.api.PlatformRequestCode;
import pop.ball.laser.main.AppHost;

/**
 * Tests the Play Games bridge end to end. GameCenter calls made before sign-in are held as a
 * pending show, a buffered unlock or a stored increment. answerSignIn presses a button on the real
 * sign-in screen and returns its result to the game. The test then checks the screens started for
 * a result and the lines logged under the PlayGames tag. Buffered unlocks sit in the default
 * shared preferences under pubAch until a sign-in sends them. A second AppHost.start in one test
 * shows that increments are not replayed.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

    private static final String LEVEL_100 = "placeholder-achievement-win-level-100";
    private static final String LEADERBOARD = "placeholder-leaderboard-highest-level";

    /**
     * Depth-first search of the view tree for the first Button whose text equals the given text.
     * It returns null when none matches, and the caller's performClick then throws.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The sign-in screen opens; the player answers it, and its result returns to the game. */
    private static void answerSignIn(AppHost app, String answer) {
        // Idles 4000 ms so the game's sign-in attempt has time to start its screen.
        AppHost.idle(4000);
        ShadowActivity game = shadowOf(app.activity);
        ShadowActivity.IntentForResult request = null;
        // Drains every screen started for a result and keeps the last one, so earlier starts do
        // not hide the sign-in request.
        for (ShadowActivity.IntentForResult next; (next = game.getNextStartedActivityForResult()) != null; ) {
            request = next;
        }
        assertNotNull("the sign-in screen opened", request);
        assertEquals(PlatformRequestCode.SIGN_IN.getId(), request.requestCode);
        // Builds the real sign-in activity from the request intent and clicks the named answer. It
        // then hands that activity's result code and data back to the game, as Android does when
        // the screen returns.
        ActivityController<SignInActivity> screen = Robolectric.buildActivity(SignInActivity.class, request.intent).setup();
        button(screen.get().getWindow().getDecorView(), answer).performClick();
        game.receiveResult(request.intent, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        AppHost.idle(0);
    }

    /**
     * Idles, then returns the next screen started for a result, or null when none was started.
     */
    private static ShadowActivity.IntentForResult nextScreen(AppHost app) {
        AppHost.idle(0);
        return shadowOf(app.activity).getNextStartedActivityForResult();
    }

    private static List<String> playGamesLog() {
        return ShadowLog.getLogsForTag("PlayGames").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void achievementsBeforeSignInSignInThenOpen() {
        AppHost app = AppHost.start();

        GameCenter.showAchievements();
        // Before sign-in, asking for achievements only marks the show pending. The screen opens
        // after sign-in succeeds.
        assertTrue(Platform.getApiInstance().getAchievementsApi().getIsAchievementShowPending());
        answerSignIn(app, "OK");

        ShadowActivity.IntentForResult achievements = nextScreen(app);
        assertEquals(PlatformRequestCode.ACHIEVEMENTS_UI.getId(), achievements.requestCode);
        assertEquals("Achievements", achievements.intent.getStringExtra(GamesScreenActivity.EXTRA_TITLE));
        assertTrue(playGamesLog().contains("popups shown over FrameLayout"));
    }

    @Test
    public void milestoneUnlockIsBufferedUntilSignIn() {
        AppHost app = AppHost.start();

        GameCenter.submitScoreForAchievePuzzle(101);
        // After levels 101 and 100 are submitted, the buffer holds only the level-100 achievement
        // once, because it is a set.
        GameCenter.submitScoreForAchievePuzzle(100);
        Set<String> buffered = PreferenceManager.getDefaultSharedPreferences(app.activity).getStringSet("pubAch", new HashSet<>());
        assertEquals(Set.of(LEVEL_100), buffered);

        // Sign-in sends the buffered unlock exactly once. pubAch is left as an empty set rather
        // than removed, so the null default is never returned.
        answerSignIn(app, "OK");
        assertEquals(List.of("unlock " + LEVEL_100 + " for local-player"), playGamesLog().stream()
                .filter(line -> line.startsWith("unlock")).collect(Collectors.toList()));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app.activity).getStringSet("pubAch", null).isEmpty());
    }

    @Test
    public void offlineIncrementsAreSentOnlyOnce() {
        AppHost app = AppHost.start();
        // Three increments are stored before the first sign-in, and two before the second. The log
        // shows exactly "by 3" then "by 2", so the first batch was cleared after it was sent.
        Platform.getApiInstance().getAchievementsApi().increment(LEVEL_100, 3);
        answerSignIn(app, "OK");

        app = AppHost.start();
        Platform.getApiInstance().getAchievementsApi().increment(LEVEL_100, 2);
        answerSignIn(app, "OK");
        assertEquals(List.of("increment " + LEVEL_100 + " by 3 for local-player", "increment " + LEVEL_100 + " by 2 for local-player"),
                playGamesLog().stream().filter(line -> line.startsWith("increment")).collect(Collectors.toList()));
    }

    @Test
    public void expiredSignInIsRenewedSilentlyOnTheNextStart() {
        AppHost app = AppHost.start();
        answerSignIn(app, "OK");
        // Moving the clock two hours ahead expires the sign-in. Recreating the activity must then
        // renew it without any sign-in screen.
        ShadowSystemClock.advanceBy(Duration.ofHours(2));

        app.controller.recreate();
        AppHost.idle(4000);
        assertNull("no sign-in screen", shadowOf(app.activity).getNextStartedActivityForResult());
        assertFalse(GoogleSignIn.getLastSignedInAccount(app.activity).isExpired());
    }

    @Test
    public void leaderboardOpensAndScoresReachItAfterSignIn() {
        AppHost app = AppHost.start();
        answerSignIn(app, "OK");

        GameCenter.showLevelsLeaderBoard();
        ShadowActivity.IntentForResult leaderboard = nextScreen(app);
        assertEquals(PlatformRequestCode.LEADERBOARD_UI.getId(), leaderboard.requestCode);
        // The leaderboard screen's title carries the leaderboard id.
        assertEquals("Leaderboard " + LEADERBOARD, leaderboard.intent.getStringExtra(GamesScreenActivity.EXTRA_TITLE));

        GameCenter.submitScoreLevels(42);
        // Once signed in, a score is submitted at once instead of being buffered.
        assertTrue(playGamesLog().contains("submit 42 to " + LEADERBOARD + " for local-player"));
    }

    @Test
    public void failedSignInClearsThePendingShow() {
        AppHost app = AppHost.start();

        GameCenter.showAchievements();
        // A cancelled sign-in clears the pending show, so no achievements screen opens later.
        answerSignIn(app, "Cancel");

        assertFalse(Platform.getApiInstance().getAchievementsApi().getIsAchievementShowPending());
        assertNull(nextScreen(app));
    }

    @Test
    public void playGamesAppIsSeenOnlyWhenInstalled() {
        AppHost app = AppHost.start();
        // With no launcher entry for the Play Games package, the check answers false.
        assertFalse(GameCenter.isGooglePlayGamesInstalled());

        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.google.android.play.games";
        launcher.activityInfo.name = "com.google.android.play.games.Main";
        // Registering a launcher activity for that package is enough to turn the answer true.
        shadowOf(app.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.google.android.play.games"), launcher);
        assertTrue(GameCenter.isGooglePlayGamesInstalled());
    }
}
