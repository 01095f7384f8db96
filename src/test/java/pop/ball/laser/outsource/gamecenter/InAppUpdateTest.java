package pop.ball.laser.outsource.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import pop.ball.laser.main.AppHost;
import pop.ball.laser.main.NoExit;

@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {

    private static final int UPDATE_REQUEST_CODE = 420;

    @Before
    public void blockExit() {
        NoExit.block();
    }

    @After
    public void noOffer() {
        NoExit.allow();
        System.clearProperty(s2.b_2.OFFER_PROPERTY);
    }

    private static List<String> storeLog() {
        return ShadowLog.getLogsForTag("PlayCoreUpdate").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The store offers this update, and the app checks with this remote update type. */
    private static AppHost checkWithOffer(String offer, int updateType) {
        System.setProperty(s2.b_2.OFFER_PROPERTY, offer);
        AppHost app = AppHost.startWithRemoteConfig("{\"in_app_update_type\": " + updateType + "}");
        ShadowLog.clear();
        UpdateManager.getInstance().checkForUpdate(app.activity);
        AppHost.idle(0);
        return app;
    }

    @Test
    public void updateTypeOffAsksNothingOfTheStore() {
        System.setProperty(s2.b_2.OFFER_PROPERTY, "flexible");
        AppHost app = AppHost.start();
        ShadowLog.clear();

        UpdateManager.getInstance().checkForUpdate(app.activity);
        AppHost.idle(0);
        assertTrue(storeLog().isEmpty());
    }

    @Test
    public void offeredFlexibleUpdateStartsAndCompletesOnceDownloaded() {
        AppHost app = checkWithOffer("flexible", 0);

        ShadowActivity.IntentForResult flow = shadowOf(app.activity).getNextStartedActivityForResult();
        assertNotNull(flow);
        assertEquals(UPDATE_REQUEST_CODE, flow.requestCode);
        List<String> log = storeLog();
        assertTrue(log.toString(), log.indexOf("install status 11") < log.indexOf("complete update: the app restarts into the new version"));
    }

    @Test
    public void alreadyDownloadedUpdateIsCompletedWithoutAFlow() {
        AppHost app = checkWithOffer("downloaded", 0);

        assertTrue(storeLog().contains("complete update: the app restarts into the new version"));
        assertEquals(null, shadowOf(app.activity).getNextStartedActivityForResult());
    }

    @Test
    public void declinedImmediateUpdateExitsTheApp() {
        AppHost app = checkWithOffer("immediate", 1);
        ShadowActivity.IntentForResult flow = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(UPDATE_REQUEST_CODE, flow.requestCode);

        try {
            shadowOf(app.activity).receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
            fail("the app exits");
        } catch (NoExit.ExitCalled exit) {
            assertEquals(UPDATE_REQUEST_CODE, exit.status);
        }
        assertFalse(app.activity.isFinishing());
    }
}
