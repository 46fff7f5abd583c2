/*
 * Checks with the Play store for an update and, when a flexible one is allowed, starts its flow
 * from the stored activity. The update manager is created once in the constructor. Each
 * checkForUpdate registers a fresh state listener, and completeUpdate is the step that listener
 * uses to install a finished download.
 */
package unnamed;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * In-app updates through Play: checkForUpdate asks the store for a newer version and starts a
 * flexible update; stateListener installs it once downloaded and then stops listening.
 */
public final class InAppUpdateConfigManager {
    public final Activity activity;
    public AppUpdateManager appUpdateManager;
    public InAppUpdateStateListener stateListener;

    public InAppUpdateConfigManager(Activity activity) {
        this.activity = activity;
        this.appUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    public void checkForUpdate(int requestCode) {
        // Each call creates and registers a new listener and overwrites the field, so the field
        // refers only to the latest one.
        stateListener = new InAppUpdateStateListener(this);
        appUpdateManager.registerListener(stateListener);
        // The info arrives asynchronously, so the activity may have gone away by then;
        // isContextAlive is checked before the flow is started.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            // The flow starts only when an update is available, the flexible type is allowed and
            // the activity is still alive; otherwise nothing happens.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    && AppUtils.isContextAlive(activity)) {
                try {
                    // requestCode comes back to the activity's result callback when the update
                    // dialog closes.
                    appUpdateManager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), requestCode);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }).addOnFailureListener(e -> Log.e("ObInAppUpdateConfgMngr", "checkForUpdate: " + e.getMessage()));
    }

    /** Installs a downloaded update (the app restarts). */
    public void completeUpdate() {
        // Guards against the manager having been cleared; without it the call would throw.
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }
}
