/*
 * Work constraint check for jobs whose network type is NOT_ROAMING, fed NetworkState values from a
 * tracker. On API 24 and later it returns true when the network is disconnected or roaming. Below
 * API 24 it logs a warning and considers only connectivity.
 */
package unnamed;

import android.os.Build;

public final class NotRoamingConstraintController extends ConstraintController {

    public NotRoamingConstraintController(ConstraintTracker tracker) {
        super(tracker);
    }

    /**
     * Prefixed tag used for the pre-API-24 warning.
     */
    public static final String TAG = LogRegistry.tagWithPrefix("NetworkNotRoamingCtrlr");

    @Override
    public final boolean appliesTo(WorkSpec workSpec) {
        // Only specs with the NOT_ROAMING network type are handled by this controller.
        return workSpec.constraints.networkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isSatisfiedBy(Object value) {
        // The value must be a NetworkState, or the cast throws.
        NetworkState state = (NetworkState) value;
        //noinspection SimplifiableIfStatement
        if (Build.VERSION.SDK_INT < 24) {
            // The warning is logged on every call on old devices, since the check runs each time.
            LogRegistry.getInstance().warning(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.", new Throwable[0]);
            // True exactly when disconnected, whatever the roaming flag says.
            return !state.connected;
        } else {
            // True when not connected or when roaming.
            return !state.connected || state.roaming;
        }
    }
}
