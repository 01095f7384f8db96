/*
 * Robolectric tests of QaTool's device check. Each test starts the app through AppHost and writes
 * a secure Android ID. It then asks whether the device counts as QA, and in one case shows the
 * not-authorized dialog and logs the ID under its own tag.
 */
package pop.ball.laser.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QaToolTest {

    /**
     * Writes the ID into Settings.Secure through the activity's content resolver, so code reading
     * ANDROID_ID through that resolver sees this value.
     */
    private static void androidId(AppHost app, String id) {
        Settings.Secure.putString(app.activity.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    @Test
    public void listedDeviceIsQaAndTheAnswerIsKept() {
        AppHost app = AppHost.start();
        androidId(app, "0d48276fc9c23a46");
        assertTrue(QaTool.isQaDevice());

        // The ID switches to one that is not listed, yet the answer stays true, so the first
        // answer is kept for later calls.
        androidId(app, "1234567890abcdef");
        assertTrue(QaTool.isQaDevice());
    }

    @Test
    public void deviceInFetchedQaListIsQa() {
        // The remote value is itself a JSON string holding a devices array, hence the doubly
        // escaped quotes.
        AppHost app = AppHost.startWithRemoteConfig("{\"qa_android_test_devices_ids\": \"{\\\"devices\\\":[\\\"1234567890abcdef\\\"]}\"}");
        androidId(app, "1234567890abcdef");
        assertTrue(QaTool.isQaDevice());
    }

    @Test
    public void otherDeviceIsToldAndItsIdLogged() {
        AppHost app = AppHost.start();
        androidId(app, "1234567890abcdef");
        assertFalse(QaTool.isQaDevice());

        QaTool.showToastNotQa();
        assertEquals("Device not authorized for cheats", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        QaTool.getInstance().logDeviceId();
        // The logged message wraps the ID in square brackets.
        assertTrue(ShadowLog.getLogsForTag("nortarix_android_id").stream()
                .anyMatch(item -> item.msg.equals("Device id is [1234567890abcdef]")));
    }
}
