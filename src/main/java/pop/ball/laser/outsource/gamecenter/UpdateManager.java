/*
 * Drives an in-app update through the Play Core update API. checkForUpdate reads the update type
 * from remote config and creates a fresh manager. On success it either installs an update that is
 * already downloaded or starts the update flow for the given activity. Before the flow starts it
 * registers a listener, so a finished download is installed at once. The hosting activity must
 * forward its results to onActivityResult so that an unfinished immediate update is acted on.
 */
package pop.ball.laser.outsource.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;

public final class UpdateManager {

    /**
     * Passed as the request code when the flow starts and matched again in onActivityResult, so
     * both uses must stay equal.
     */
    private static final int UPDATE_REQUEST_CODE = 420;

    private AppUpdateManager appUpdateManager;
    private static UpdateManager instance;

    private final String ERROR_TAG = "UPDATE_ERROR";

    /**
     * Reacts only to the DOWNLOADED status, and other install states are ignored. One listener
     * object is used for every register and unregister call, which is why it is held in a single
     * field.
     */
    private final InstallStateUpdatedListener listener = (InstallState state) -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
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
     * Unregisters before completeUpdate so no further state callbacks reach this listener;
     * completeUpdate then installs the download and restarts the app.
     */
    private void onUpdateDownloaded() {
        if (appUpdateManager == null) {

            return;
        }

        appUpdateManager.unregisterListener(listener);
        appUpdateManager.completeUpdate();
    }

    private void registerListener() {
        if (appUpdateManager == null) {

            return;
        }

        appUpdateManager.registerListener(listener);
    }

    private void startUpdate(AppUpdateInfo info, Activity context, int updateType) throws IntentSender.SendIntentException {
        if (appUpdateManager == null) {

            return;
        }

        registerListener();
        appUpdateManager.startUpdateFlowForResult(info, updateType, context, UPDATE_REQUEST_CODE);
    }

    public void checkForUpdate(Activity context) {
        // Any value other than the two update types disables the check entirely, before any
        // manager is created.
        int updateType = RemoteConfigManger.getInstance().getInAppUpdateType();

        if (updateType != AppUpdateType.IMMEDIATE && updateType != AppUpdateType.FLEXIBLE) {

            return;
        }

        // A new manager replaces the old one on every check, so the listener is first removed
        // from the previous manager.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(listener);
        }
        appUpdateManager = AppUpdateManagerFactory.create(context);

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            // An update downloaded in an earlier session is installed right away instead of being
            // requested again.
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                onUpdateDownloaded();

                return;
            }

            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(updateType) && !context.isFinishing()) {
                try {
                    startUpdate(info, context, updateType);
                } catch (IntentSender.SendIntentException e) {
                    appUpdateManager.unregisterListener(listener);
                    Logger.logmsg(ERROR_TAG, "Could not start the update flow [%s]", e.getMessage());
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int updateType = RemoteConfigManger.getInstance().getInAppUpdateType();

        // an immediate update that was not completed closes the app
        if (requestCode == UPDATE_REQUEST_CODE && resultCode != Activity.RESULT_OK && updateType == AppUpdateType.IMMEDIATE) {
            System.exit(requestCode);
        }
    }

}
