package pop.ball.laser.outsource.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallState;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;

import s2.b_2;
import s2.c_2;

import w2.a_2;

public final class UpdateManager {

    /**
     * Request code used to match the update flow's result in onActivityResult; both places must
     * use the same value.
     */
    private static final int UPDATE_REQUEST_CODE = 420;

    private b_2 appUpdateManager;
    /**
     * Lazy singleton with no locking; it assumes getInstance is only ever called from one thread.
     */
    private static UpdateManager instance;

    private final String ERROR_TAG = "UPDATE_ERROR";

    // 11 = install status "downloaded"
    private final a_2 listener = (InstallState state) -> {
        if (state.c() == 11) {
            onUpdateDownloaded();
        }
    };

    public UpdateManager() {
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * Removes the listener before completing the update so it cannot fire again for the same
     * download.
     */
    private void onUpdateDownloaded() {
        if (appUpdateManager == null) {

            return;
        }

        appUpdateManager.b(listener);
        appUpdateManager.c();
    }

    private void registerListener() {
        if (appUpdateManager == null) {

            return;
        }

        appUpdateManager.a(listener);
    }

    /**
     * The listener is registered before the flow starts so a download that finishes quickly is
     * still caught.
     */
    private void startUpdate(s2.a_2 info, Activity context, int updateType) throws IntentSender.SendIntentException {
        if (appUpdateManager == null) {

            return;
        }

        registerListener();
        appUpdateManager.e(info, updateType, context, UPDATE_REQUEST_CODE);
    }

    public void checkForUpdate(Activity context) {
        int updateType = RemoteConfigManger.getInstance().getInAppUpdateType();

        // 1 = immediate, 0 = flexible
        if (updateType != 1 && updateType != 0) {

            return;
        }

        // A new manager replaces the old one on every check, so the listener is first removed
        // from the previous manager.
        if (appUpdateManager != null) {
            appUpdateManager.b(listener);
        }
        appUpdateManager = c_2.a(context);

        appUpdateManager.d().c(info -> {
            // 11 = install status "downloaded"; an update downloaded in an earlier session is
            // installed right away instead of being requested again.
            if (info.a() == 11) {
                onUpdateDownloaded();

                return;
            }

            // 2 = update available
            if (info.d() == 2 && info.b(updateType) && !context.isFinishing()) {
                try {
                    startUpdate(info, context, updateType);
                } catch (IntentSender.SendIntentException e) {
                    appUpdateManager.b(listener);
                    Logger.logmsg(ERROR_TAG, "Could not start the update flow [%s]", e.getMessage());
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int updateType = RemoteConfigManger.getInstance().getInAppUpdateType();

        // an immediate update that was not completed closes the app
        if (requestCode == UPDATE_REQUEST_CODE && resultCode != Activity.RESULT_OK && updateType == 1) {
            // The request code, 420, is passed as the process exit status.
            System.exit(requestCode);
        }
    }

}
