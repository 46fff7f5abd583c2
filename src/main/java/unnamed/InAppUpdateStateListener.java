/*
 * Reacts to Play Core in-app update install states for an InAppUpdateConfigManager. A downloaded
 * update is completed through the manager, an installed one unregisters the manager's listener,
 * and any other status is only logged.
 */
package unnamed;

import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InAppUpdateStateListener implements InstallStateUpdatedListener {
    public final InAppUpdateConfigManager manager;

    public InAppUpdateStateListener(InAppUpdateConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        InAppUpdateConfigManager manager = this.manager;

        // Status 11 is InstallStatus.DOWNLOADED, as the log text says; completeUpdate runs and
        // nothing else does.
        if (state.installStatus() == 11) {
            Log.e("ObInAppUpdateConfgMngr", "onStateUpdate:Status=DOWNLOADED");
            manager.completeUpdate();
            return;
        }

        if (state.installStatus() == 4) {
            Log.e("ObInAppUpdateConfgMngr", "onStateUpdate:Status=INSTALLED");
            AppUpdateManager appUpdateManager = manager.appUpdateManager;

            // Unregistering needs both the update manager and the listener instance the manager
            // holds, so either being null skips it.
            if (appUpdateManager != null) {
                InAppUpdateStateListener stateListener = manager.stateListener;
                if (stateListener != null) {
                    appUpdateManager.unregisterListener(stateListener);
                }
            }
        } else {
            Log.e("ObInAppUpdateConfgMngr", "onStateUpdate:Status " + state.installStatus());
        }
    }
}
