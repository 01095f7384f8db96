/*
 * Tests the Facebook bridge under Robolectric. The game's static calls open FacebookActivity for a
 * result, answerLogin replies to that screen with a result code, and each test checks the callback
 * recorded in NativeCalls, the current access token and its permissions. Sharing is checked with
 * and without an active network. The publish permission request is checked against what the token
 * already holds.
 */
package pop.ball.laser.outsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;

import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import pop.ball.laser.main.AppHost;
import pop.ball.laser.main.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class SignInWithFacebookTest {

    @Before
    public void loggedOut() {
        // The current access token is process-wide state, so clearing it keeps one test's login
        // from reaching the next test.
        AccessToken.setCurrentAccessToken(null);
    }

    /** The login screen that the game's call opened answers with this result. */
    private static Intent answerLogin(AppHost app, int result) {
        ShadowActivity activity = shadowOf(app.activity);
        // Takes the next activity the game started for a result. The assertion fails the test if
        // that screen is not FacebookActivity.
        ShadowActivity.IntentForResult login = activity.getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // Returns the result with no data intent. Idling 200 ms then gives the app's posted work
        // time to run before the test asserts.
        activity.receiveResult(login.intent, result, null);
        AppHost.idle(200);
        return login.intent;
    }

    @Test
    public void loginThenOkSignsInWithTheAskedPermissions() {
        AppHost app = AppHost.start().gameLoaded();

        Facebook.Login("public_profile, email");
        Intent login = answerLogin(app, Activity.RESULT_OK);

        // The string "public_profile, email" is split at the comma and trimmed, giving exactly the
        // two permissions public_profile and email.
        assertEquals(List.of("public_profile", "email"), login.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS));
        assertEquals(List.of("callBackFBLoginSuccess"), NativeCalls.calls);
        assertTrue(Facebook.IsLoggedIn());
        assertEquals(AccessToken.getCurrentAccessToken().getToken(), Facebook.GetAccessToken());
        assertEquals(Set.of("public_profile", "email"), AccessToken.getCurrentAccessToken().getPermissions());
        assertEquals("placeholder-facebook-app-id", Facebook.GetAppId());
    }

    @Test
    public void loginThenCancelFails() {
        AppHost app = AppHost.start().gameLoaded();

        Facebook.Login("public_profile");
        answerLogin(app, Activity.RESULT_CANCELED);

        assertEquals(List.of("callBackFBLoginFail"), NativeCalls.calls);
        assertFalse(Facebook.IsLoggedIn());
        // After a cancelled login, GetAccessToken gives an empty string, not null.
        assertEquals("", Facebook.GetAccessToken());
    }

    @Test
    public void logoutClearsTheToken() {
        AppHost app = AppHost.start().gameLoaded();
        Facebook.Login("public_profile");
        answerLogin(app, Activity.RESULT_OK);

        // Logout reports true and leaves no current token, so IsLoggedIn turns false.
        assertTrue(Facebook.Logout());
        assertFalse(Facebook.IsLoggedIn());
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void shareSharesThisAppOnlyWithAConnection() {
        AppHost app = AppHost.start();

        Facebook.ShareOnFacebook("Pop", "I scored 100", "caption", "pic", "desc", "url");
        Intent share = shadowOf(app.activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=pop.ball.laser", share.getStringExtra(FacebookActivity.EXTRA_LINK));
        assertEquals("Pop  \nI scored 100", share.getStringExtra(FacebookActivity.EXTRA_QUOTE));

        ConnectivityManager connectivity = (ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the second identical share starts no activity at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Facebook.ShareOnFacebook("Pop", "I scored 100", "caption", "pic", "desc", "url");
        assertNull(shadowOf(app.activity).getNextStartedActivity());
    }

    @Test
    public void publishPermissionIsAskedOnlyWhenMissing() {
        AppHost app = AppHost.start().gameLoaded();
        Facebook.Login("public_profile");
        answerLogin(app, Activity.RESULT_OK);

        Facebook.CheckPublishPermissions();
        // The token lacks publish_actions, so a second login screen asks for that one permission
        // alone.
        Intent publish = answerLogin(app, Activity.RESULT_OK);
        assertEquals(List.of("publish_actions"), publish.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS));

        // Now that the token holds publish_actions, the same call starts nothing.
        Facebook.CheckPublishPermissions();
        assertNull(shadowOf(app.activity).getNextStartedActivityForResult());
    }
}
