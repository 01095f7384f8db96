/*
 * Tests the in-app update check with Play Core's FakeAppUpdateManager acting as the store.
 * ShadowAppUpdateManagerFactory hands the app whatever store a test put in its static field, the
 * remote config picks the update type, and the test drives the fake's user and download steps.
 * System.exit is turned into ExitCalled around every test for the declined immediate update case.
 * The static store is reset before each test, so one test's offer never reaches the next.
 */
package pop.ball.laser.outsource.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pop.ball.laser.main.AppHost;
import pop.ball.laser.main.NoExit;

@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {

    /**
     * The request code the update flow uses. The declined case also expects it as the exit status.
     */
    private static final int UPDATE_REQUEST_CODE = 420;

    @Before
    public void blockExit() {
        NoExit.block();
        // The factory keeps its store in a static field, so without this reset a store from an
        // earlier test would still be served.
        ShadowAppUpdateManagerFactory.store = null;
    }

    @After
    public void allowExit() {
        NoExit.allow();
    }

    /** The store offers an update of this type. */
    private static FakeAppUpdateManager offer(int offeredType) {
        ShadowAppUpdateManagerFactory.store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // The first argument is the available version code, and the second is the update type
        // offered.
        ShadowAppUpdateManagerFactory.store.setUpdateAvailable(2, offeredType);
        return ShadowAppUpdateManagerFactory.store;
    }

    /** The app starts with this remote update type, then checks for an update. */
    private static AppHost check(int updateType) {
        // Remote config supplies the update type the app asks the store for.
        AppHost app = AppHost.startWithRemoteConfig("{\"in_app_update_type\": " + updateType + "}");
        UpdateManager.getInstance().checkForUpdate(app.activity);
        // Idling lets the store's answer reach the app's task listeners before the test inspects
        // the fake.
        AppHost.idle(0);
        return app;
    }

    @Test
    public void updateTypeOffAsksNothingOfTheStore() {
        AppHost app = AppHost.start();

        UpdateManager.getInstance().checkForUpdate(app.activity);
        AppHost.idle(0);
        // With no update type configured, the check never asks the factory for a manager, so the
        // field stays null.
        assertNull(ShadowAppUpdateManagerFactory.store);
    }

    @Test
    public void offeredFlexibleUpdateStartsAndCompletesOnceDownloaded() {
        FakeAppUpdateManager store = offer(AppUpdateType.FLEXIBLE);
        check(AppUpdateType.FLEXIBLE);
        assertTrue(store.isConfirmationDialogVisible());

        store.userAcceptsUpdate();
        store.downloadStarts();
        AppHost.idle(0);
        // While the download is running, the app does not complete the update.
        assertFalse(store.isInstallSplashScreenVisible());
        store.downloadCompletes();
        AppHost.idle(0);
        // The fake shows its install splash once the app completes the update after
        // downloadCompletes.
        assertTrue(store.isInstallSplashScreenVisible());
    }

    @Test
    public void alreadyDownloadedUpdateIsCompletedWithoutAFlow() throws Exception {
        FakeAppUpdateManager store = offer(AppUpdateType.FLEXIBLE);
        // Drives a whole flexible download before the app checks, so the check finds the update
        // already downloaded.
        store.startUpdateFlowForResult(store.getAppUpdateInfo().getResult(), AppUpdateType.FLEXIBLE, (Activity) null, UPDATE_REQUEST_CODE);
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();

        check(AppUpdateType.FLEXIBLE);
        assertTrue(store.isInstallSplashScreenVisible());
        // The app completes that download at once and shows no new confirmation dialog.
        assertFalse(store.isConfirmationDialogVisible());
    }

    @Test
    public void declinedImmediateUpdateExitsTheApp() {
        FakeAppUpdateManager store = offer(AppUpdateType.IMMEDIATE);
        AppHost app = check(AppUpdateType.IMMEDIATE);
        assertTrue(store.isImmediateFlowVisible());

        store.userRejectsUpdate();
        try {
            // The cancelled result with code 420 makes the app call System.exit(420), which NoExit
            // throws as ExitCalled. Reaching fail means no exit happened.
            shadowOf(app.activity).callOnActivityResult(UPDATE_REQUEST_CODE, Activity.RESULT_CANCELED, null);
            fail("the app exits");
        } catch (NoExit.ExitCalled exit) {
            assertEquals(UPDATE_REQUEST_CODE, exit.status);
        }
        // The app exits without first finishing the activity.
        assertFalse(app.activity.isFinishing());
    }
}
