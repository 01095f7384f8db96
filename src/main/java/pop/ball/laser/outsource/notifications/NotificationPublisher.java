/*
 * Posts the local notifications the game schedules and builds the tap action that reopens the
 * game. scheduleNotification stores the id, title, message and gift days as extras on an alarm
 * broadcast. When the alarm fires, onReceive makes sure the channel exists, fills an empty title
 * or message from resources, builds the notification with the launcher icon and attaches an
 * activity intent carrying the gift days. A static counter keeps the largest gift-day count seen
 * in this process, while the permission helpers ask for POST_NOTIFICATIONS on Android 13 and above
 * unless a stored flag is set.
 */
package pop.ball.laser.outsource.notifications;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.nortarix.global_module.Logger;
import com.nortarix.global_module.utils.SharedPreferncesManager;

import java.util.Locale;

import pop.ball.laser.R;
import pop.ball.laser.main.BubbleShooterOriginal;

public class NotificationPublisher extends BroadcastReceiver {

    /**
     * The scheduler writes and the receiver reads the extras under these same keys, so both sides
     * must use matching values.
     */
    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION_TITLE = "notification-title";
    public static String NOTIFICATION_MSG = "notification-msg";
    public static final String CHANNEL_ID = "channel_id";
    public static final String SHARED_PREFERENCE_KEY_HAS_DENIED_NOTIFICATION_PERMISSION = "shared_preference_key_has_denied_notification_permission";
    public static final String WELCOME_BACK_GIFT = "welcomeBackGift";

    /**
     * Shared across the process and never reset in this class; it only grows, holding the largest
     * gift-day count any received broadcast has carried.
     */
    private static int welcomeBackGiftDays = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logmsg("qa_notifications", "Broadcast received");

        // From here on the application context is used for the channel, the resources, the intents
        // and the notification manager.
        context = context.getApplicationContext();

        if (intent == null) {
            Logger.logmsg("qa_notifications", "context ot intent are null....ABORTING notification");
            return;
        }

        // On API 26 and above a notification posted to a channel that does not exist is not shown,
        // so the channel is ensured before building.
        createNotificationChannelIfNeeded(context);

        // Builds your notification
        String title = getTitleFromIntent(context, intent);
        String message = getMessageFromIntent(context, intent);
        NotificationCompat.Builder builder = getNotificationCompatBuilder(title, message, context);
        // A null builder means the launcher icon could not be found or loaded, and the broadcast
        // is then dropped without any notification.
        if (builder == null){
            return;
        }

        Intent notification = getResultActivityIntent(context, intent);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addNextIntent(notification);

        PendingIntent pendingIntent;
        // From API 31 on, a PendingIntent must declare its mutability. Both branches use
        // FLAG_UPDATE_CURRENT so that, with request code 0, the extras of the single shared
        // PendingIntent are replaced each time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, notification, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, notification, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setContentIntent(pendingIntent);

        Notification n = builder.build();

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Posts under the id from the extras, or -1 when it is absent; a later notification with
        // the same id replaces the one on screen.
        notificationManagerCompat.notify(getIdFromIntent(intent), n);
    }

    /**
     * Returns the game's static activity, which must be set before the permission helpers or
     * scheduleNotification are called.
     */
    private static Activity getActivity(){
        return BubbleShooterOriginal._activity;
    }

    private static void createNotificationChannelIfNeeded(@NonNull Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android API level 26 or higher
            Logger.logmsg("qa_notifications", String.format(Locale.getDefault(), "Android api level is %d or higher creating notification channel", Build.VERSION_CODES.O));
            NotificationManager notificationManager = context.getApplicationContext().getSystemService(NotificationManager.class);
            // The channel is built only when missing, so this check runs on every broadcast but
            // creates the channel once.
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null){
                Logger.logmsg("qa_notifications", "Notification channel is null trying to create");
                String channelName = context.getString(R.string.channel_name);
                String channelDescription = context.getString(R.string.channel_description);
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(channelDescription);
                notificationManager.createNotificationChannel(channel);
                Logger.logmsg("qa_notifications", String.format(Locale.getDefault(), "Notification channel created successfuly with name=%s, description=%s, channel id=%s", notificationManager.getNotificationChannel(CHANNEL_ID).getName(), notificationManager.getNotificationChannel(CHANNEL_ID).getDescription(), CHANNEL_ID));
            }
            else{
                Logger.logmsg("qa_notifications", "Notification channel already exists ");
            }
        }
        else{
            Logger.logmsg("qa_notifications", String.format(Locale.getDefault(), "Scheduling stage - Android api level is below %d, not creating notification channel", Build.VERSION_CODES.O));
        }
    }

    private String getTitleFromIntent(@NonNull Context context, Intent intent){
        String title = null;
        if (intent != null){
            title = intent.getStringExtra(NOTIFICATION_TITLE);
            // TextUtils.isEmpty treats both a missing extra and an empty string as absent, so
            // either one falls back to the app name.
            if (TextUtils.isEmpty(title)) {
                Logger.logmsg("qa_notifications", "Notification title from intent is null..switching to default title");
                title = context.getString(R.string.app_name);
            }
            else{
                Logger.logmsg("qa_notifications", "Notification title from intent is " + title);
            }
        }
        return title;
    }

    private int getIdFromIntent(Intent intent){
        // -1 is returned both when the intent is null and when it lacks the id extra.
        int notificationId = -1;
        if (intent != null){
            notificationId = intent.getIntExtra(NOTIFICATION_ID, -1);
            Logger.logmsg("qa_notifications", "Notification id from intent is " + notificationId);
        }
        return notificationId;
    }

    private String getMessageFromIntent(@NonNull Context context, Intent intent){
        String msg = null;
        if (intent != null){
            msg = intent.getStringExtra(NOTIFICATION_MSG);
            // Same fallback rule as the title, but using the default notification message
            // resource.
            if (TextUtils.isEmpty(msg)) {
                Logger.logmsg("qa_notifications", "Notification msg from intent is null..switching to default title");
                msg = context.getString(R.string.notification_msg);
            }
            else{
                Logger.logmsg("qa_notifications", "Notification msg from intent is " + msg);
            }
        }
        return msg;
    }

    private static NotificationCompat.Builder getNotificationCompatBuilder(String title, String message, @NonNull Context context){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setContentTitle(title);
        builder.setContentText(message);
        // Looks up the launcher icon by name among the drawable resources; 0 means there is no
        // such resource, and the method returns null so the caller posts nothing.
        int notificationIcon = context.getResources().getIdentifier("ic_launcher", "drawable", context.getPackageName());
        if (notificationIcon == 0) {
            return null;
        }
        Drawable notificationIconDrawable = context.getResources().getDrawable(notificationIcon);
        if (notificationIconDrawable == null){
            return null;
        }
        // The large icon needs a Bitmap, so the drawable is cast to BitmapDrawable; the same
        // resource also serves as the small icon.
        builder.setLargeIcon(((BitmapDrawable)notificationIconDrawable).getBitmap());
        builder.setSmallIcon(notificationIcon);
        // Auto-cancel removes the notification when the user taps it.
        builder.setAutoCancel(true);

        return builder;
    }

    private static Intent getResultActivityIntent(@NonNull Context context, Intent intent){

        int resumeDays = getWelcomeBackGiftDays(intent);
        Logger.logmsg("welcome back gift", "isFrom get result activity days from notif: "+ resumeDays);

        // Targets the game's activity with the launcher action and category, as a launch from the
        // home screen would; fromNotification and the gift days travel along as extras for the
        // activity to read.
        Intent notification = new Intent(context, BubbleShooterOriginal.class);
        notification.putExtra("fromNotification", true);
        notification.putExtra(WELCOME_BACK_GIFT, resumeDays);
        notification.setAction(Intent.ACTION_MAIN);
        notification.addCategory(Intent.CATEGORY_LAUNCHER);
        notification.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return notification;
    }

    private static int getWelcomeBackGiftDays(Intent intent){
        // Keeps the largest value seen so far. With the counter at 0, a broadcast carrying 3
        // raises it to 3 and returns 3, and a later one carrying 1 leaves it at 3 and still
        // returns 3. A missing extra reads as 0.
        int newWelcomeBackGiftDays = intent.getExtras().getInt(WELCOME_BACK_GIFT, 0);

        if (newWelcomeBackGiftDays > welcomeBackGiftDays) {
            welcomeBackGiftDays = newWelcomeBackGiftDays;
            Logger.logmsg("welcome back gift", "isFrom notification publisher days number is: "+ welcomeBackGiftDays);
        }

        return welcomeBackGiftDays;
    }


    public static boolean hasNotificationPermission(){
        // Below API 33 the runtime notification permission does not exist, so this returns true
        // without checking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkNotificationPermissionAndAskIfNeeded(){
        // When the stored flag is true, no request is made even if the permission is missing.
        boolean hasDeniedPermissionAlready = SharedPreferncesManager.getBool(SHARED_PREFERENCE_KEY_HAS_DENIED_NOTIFICATION_PERMISSION, false);

        if (!hasDeniedPermissionAlready && !hasNotificationPermission()){
            Logger.logmsg("offline_ads", "The game does not have a notification permission");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The launcher is fetched on the UI thread; if the activity returns none, nothing
                // is requested.
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        ActivityResultLauncher<String> requestPermissionLauncher = BubbleShooterOriginal._activity.getRequestPermissionLauncher();
                        if (requestPermissionLauncher != null){
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                        }
                    }
                };
                getActivity().runOnUiThread(r);
            }
            else{
                Logger.logmsg("offline_ads", "The game has a notification permission");
            }
        }

    }

    /**
     * Called by the engine: an alarm broadcasts the notification's extras to this receiver after
     * the delay. The id is also the request code, so a new schedule under the same id replaces the
     * earlier one.
     */
    public static void scheduleNotification(int id, String title, String message, int delayInSeconds, int welcomeBackGiftDays){
        Context context = getActivity().getApplicationContext();
        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(NOTIFICATION_ID, id);
        intent.putExtra(NOTIFICATION_TITLE, title);
        intent.putExtra(NOTIFICATION_MSG, message);
        intent.putExtra(WELCOME_BACK_GIFT, welcomeBackGiftDays);

        // Same mutability rule as in onReceive; FLAG_UPDATE_CURRENT makes a reschedule under an
        // existing id update the stored extras as well.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, flags);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Multiplying by a long literal keeps the milliseconds in range, where int arithmetic
        // would overflow for delays above 2,147,483 seconds; for example, 86400 s becomes
        // 86,400,000 ms after now. RTC_WAKEUP wakes the device, and set may deliver the alarm
        // later than the exact time on newer Android versions.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayInSeconds * 1000L, pendingIntent);
        Logger.logmsg("qa_notifications", String.format(Locale.getDefault(), "Notification %d scheduled in %d seconds", id, delayInSeconds));
    }
}
