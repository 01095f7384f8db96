/*
 * Tests local notifications. scheduleNotification sets an RTC_WAKEUP alarm whose pending intent
 * broadcasts to NotificationPublisher, and deliver passes that broadcast straight to the
 * receiver's onReceive. The receiver posts a notification whose tap intent opens
 * BubbleShooterOriginal carrying the welcome-back gift. Further tests cover the default title and
 * message, a context reporting another package that yields no notification, and a
 * POST_NOTIFICATIONS request that stops once the user denies it.
 */
package pop.ball.laser.outsource.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.nortarix.global_module.utils.SharedPreferncesManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import pop.ball.laser.main.AppHost;
import pop.ball.laser.main.BubbleShooterOriginal;

@RunWith(RobolectricTestRunner.class)
public class NotificationPublisherTest {

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Android delivers the scheduled broadcast to the receiver that the manifest declares. */
    private static void deliver(Context context, Intent broadcast) {
        // Calls onReceive on a new receiver instead of sending the broadcast, so the notification
        // exists as soon as this returns.
        new NotificationPublisher().onReceive(context, broadcast);
    }

    @Test
    public void broadcastShowsNotificationThatOpensTheGame() {
        // Confirms the manifest declares exactly one receiver for this class, so the receiver
        // called directly is the one Android would reach.
        assertEquals(1, RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(
                new Intent().setClass(RuntimeEnvironment.getApplication(), NotificationPublisher.class), 0).size());
        deliver(RuntimeEnvironment.getApplication(), new Intent()
                .putExtra(NotificationPublisher.NOTIFICATION_ID, 7)
                .putExtra(NotificationPublisher.NOTIFICATION_TITLE, "Gift!")
                .putExtra(NotificationPublisher.NOTIFICATION_MSG, "Come back")
                .putExtra(NotificationPublisher.WELCOME_BACK_GIFT, 3));

        // The notification is looked up by the id extra, 7.
        Notification shown = shadowOf(notificationManager()).getNotification(7);
        assertEquals(NotificationPublisher.CHANNEL_ID, shown.getChannelId());
        assertEquals("Gift!", shadowOf(shown).getContentTitle());
        assertEquals("Come back", shadowOf(shown).getContentText());
        assertNotNull(shown.getLargeIcon());
        // Tapping opens the game activity with fromNotification set and the gift value 3 copied
        // from the broadcast.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(BubbleShooterOriginal.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("fromNotification", false));
        assertEquals(3, tap.getIntExtra(NotificationPublisher.WELCOME_BACK_GIFT, 0));
    }

    @Test
    public void scheduledNotificationsShowAndTheTappedOneBringsItsGift() {
        AppHost.start();
        long before = System.currentTimeMillis();
        // Delays are in seconds and the last argument is the gift. 60 and 3600 give trigger times
        // at least 60000 and 3600000 ms after before.
        NotificationPublisher.scheduleNotification(1, "Lives are full", "Play now", 60, 0);
        NotificationPublisher.scheduleNotification(2, "Welcome back", "A gift waits", 3600, 3);

        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(2, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertTrue(shadowOf(alarm.operation).isBroadcast());
            Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(NotificationPublisher.class.getName(), broadcast.getComponent().getClassName());
            // Alarms here are only recorded, never fired, so each saved broadcast is delivered by
            // hand.
            deliver(RuntimeEnvironment.getApplication(), broadcast);
        }
        assertTrue(scheduled.get(0).getTriggerAtMs() >= before + 60_000);
        assertTrue(scheduled.get(1).getTriggerAtMs() >= before + 3_600_000);

        assertEquals("Lives are full", shadowOf(shadowOf(notificationManager()).getNotification(1)).getContentTitle());
        Notification gift = shadowOf(notificationManager()).getNotification(2);
        assertEquals("A gift waits", shadowOf(gift).getContentText());

        // Starting from the tapped intent sets the gift to 3. The plain start after it reads 0, so
        // the gift comes only from a start that carries it.
        AppHost.startFrom(shadowOf(gift.contentIntent).getSavedIntent());
        assertEquals(3, BubbleShooterOriginal.getWelcomeBackGiftDays());
        AppHost.start();
        assertEquals(0, BubbleShooterOriginal.getWelcomeBackGiftDays());
    }

    @Test
    public void missingTitleAndMessageFallBackToTheApp() {
        // With only an id, the title falls back to the app name and the text to a default line.
        deliver(RuntimeEnvironment.getApplication(), new Intent().putExtra(NotificationPublisher.NOTIFICATION_ID, 8));

        Notification shown = shadowOf(notificationManager()).getNotification(8);
        assertEquals("Pop Ball Laser", shadowOf(shown).getContentTitle());
        assertEquals("Come back and pop some balls!", shadowOf(shown).getContentText());
    }

    @Test
    public void noIconNoNotification() {
        Context app = RuntimeEnvironment.getApplication();
        // A wrapper that is its own application context and reports another package name, so the
        // receiver's lookups see some.other.app.
        Context withoutIcon = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public String getPackageName() {
                return "some.other.app";
            }
        };
        deliver(withoutIcon, new Intent().putExtra(NotificationPublisher.NOTIFICATION_ID, 9));
        // For that package the receiver posts nothing.
        assertEquals(0, shadowOf(notificationManager()).size());
    }

    @Test
    public void permissionIsAskedUntilTheUserDenies() {
        AppHost app = AppHost.start();
        // The permission is not granted when the app starts.
        assertFalse(NotificationPublisher.hasNotificationPermission());

        NotificationPublisher.checkNotificationPermissionAndAskIfNeeded();
        ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Answering the request with DENIED stores the denial flag in shared preferences.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(SharedPreferncesManager.getBool(NotificationPublisher.SHARED_PREFERENCE_KEY_HAS_DENIED_NOTIFICATION_PERMISSION, false));

        NotificationPublisher.checkNotificationPermissionAndAskIfNeeded();
        // With the flag set, asking again starts no new request; the last request is still the
        // same object.
        assertSame("no new request", request, shadowOf(app.activity).getLastRequestedPermission());

        // hasNotificationPermission follows the actual grant even though the denial flag stays
        // stored.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(NotificationPublisher.hasNotificationPermission());
    }
}
