/*
 * Shows the Google Play in-app review and then tells native code to go on, through
 * NativeMethodsExecutorManager. nativeRateUsInit works on the UI thread: it requests review info,
 * launches the review flow if the request succeeds, and starts a 2 s timer in case the request is
 * still pending. Whether the flow completes, the request fails, the timer runs out or the API
 * level is too low, the path ends in successCallback. The shared timedOut flag keeps a late answer
 * from finishing a second time. rateUsClicked instead opens the store listing directly.
 */
package pop.ball.laser.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

import pop.ball.laser.main.BubbleShooterOriginal;

public class RateUsController {

    /**
     * The market: scheme opens the app's page in the Play Store app.
     */
    private final static String M_RATE_LINK = "market://details?id=pop.ball.laser";
    private final static String M_RATE_LINK_HTTP = "https://play.google.com/store/apps/details?id=pop.ball.laser";
    /**
     * Holds only the latest timer; each new call to nativeRateUsInit replaces the reference.
     */
    private  static CountDownTimer countDownTimer;

    private static void launchReviewFlow(final ReviewManager manager,
                                         ReviewInfo reviewInfo, final boolean isFromClassic)
    {
        Task<Void> flow = manager.launchReviewFlow(BubbleShooterOriginal._activity, reviewInfo);
        Logger.logmsg("IlyonQaLogs>>>>", "native_rate_us started task: launchReviewFlow");
        // The completion listener fires on failure as well as on success, so the game is told to
        // continue either way.
        flow.addOnCompleteListener(task -> {
            Logger.logmsg("IlyonQaLogs>>>>", "native_rate_us launchReviewFlow Complete");
            successCallback(isFromClassic);
        });

    }

    /**
     * With no activity it returns at once, and in that case no finish callback is ever queued.
     */
    public static void nativeRateUsInit(boolean isFromClassic) {
        Activity activity = BubbleShooterOriginal._activity;
        if (activity == null)
            return;
        // Runs on the UI thread so the CountDownTimer's handler binds to the main looper, and the
        // listeners are attached from there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Logger.logmsg("IlyonQaLogs>>>>", "native_rate_us GoogleSignInResult: signed and SDK_INT >= LOLLIPOP");
                    final ReviewManager manager = ReviewManagerFactory.create(BubbleShooterOriginal._activity.getBaseContext());
                    final Task<ReviewInfo> request = manager.requestReviewFlow();
                    // Set when the timeout below lets the game continue; a later answer is then
                    // ignored.
                    final AtomicBoolean timedOut = new AtomicBoolean(false);
                    Logger.logmsg("IlyonQaLogs>>>>", "native_rate_us started task: requestReviewFlow");
                    request.addOnCompleteListener(task -> {
                        if (timedOut.get()) {
                            return;
                        }
                        if (task.isSuccessful()) {
                            Logger.logmsg("IlyonQaLogs>>>>", "native_rate_us started new launchReviewFlow");
                            launchReviewFlow(manager, task.getResult(), isFromClassic);
                        }
                        else {
                            Logger.logmsg("IlyonQaLogs>>>>", "native_rate_us task new launchReviewFlow start is not Successful");
                            // The review info could not be obtained, so the game continues without
                            // showing a review.
                            successCallback(isFromClassic);
                        }
                    });
                    // Fires onFinish after 2000 ms; the 1000 ms ticks do nothing.
                    countDownTimer=new CountDownTimer(2000,1000) {

                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            // request still pending after the timeout: continue without the review
                            if (!request.isComplete()) {
                                // If the request completes afterwards, the earlier listener sees
                                // timedOut and neither opens the review nor finishes again.
                                timedOut.set(true);
                                request.addOnCompleteListener(task -> {
                                });
                                Logger.logmsg("IlyonQaLogs>>>>", "native_rate_us request timeout is over");
                                successCallback(isFromClassic);
                            }
                        }
                    }.start();

                } else {
                    // Below API 21 the review is skipped and the game is told to continue at once.
                    Logger.logmsg("IlyonQaLogs>>>>", "native_rate_us GoogleSignInResult: not signed or SDK_INT < LOLLIPOP");
                    successCallback(isFromClassic);
                }
            }
        });

    }

    /**
     * Opens the store listing with request code 100. If no activity can handle the market link,
     * the exception is swallowed and nothing opens.
     */
    public static void rateUsClicked() {
        try {
            BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CrossPromotion.nativeOpened();
                    final String gPlayURL = M_RATE_LINK;
                    final Intent intent = new Intent(Intent.ACTION_VIEW);

                    try {
                        intent.setData(Uri.parse(gPlayURL));
                        BubbleShooterOriginal._activity.startActivityForResult(intent, 100);
                    } catch (android.content.ActivityNotFoundException anfe) {

                    }
                }
            });
        } catch (ActivityNotFoundException anfe) {

        }
    }

        private static void successCallback(final boolean isFromClassic)
        {
            // Queues the native finish callback by its method name. It runs at least 100 ms later,
            // or once focus returns and Cocos has loaded; getName() gives the fully qualified name
            // that Class.forName needs.
            BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFromClassic)
                        NativeMethodsExecutorManager.addToQueue(RateUsController.class.getName(),
                                "callBackNativeRateUsFinishedFromClassic", null, null);
                    else
                        NativeMethodsExecutorManager.addToQueue(RateUsController.class.getName(),
                                "callBackNativeRateUsFinished", null, null);

                }
            });
        }

        /**
         * Invoked only by name through reflection, so renaming either method requires changing the
         * strings in successCallback as well.
         */
        public static native void callBackNativeRateUsFinished();
        public static native void callBackNativeRateUsFinishedFromClassic();
}
