/*
 * Forwards a boolean to ActivityOptions.setShareIdentityEnabled so callers can toggle identity
 * sharing with one static call.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper2
{
    public static void setShareIdentity(final ActivityOptions activityOptions, final boolean shareIdentityEnabled)
    {
        activityOptions.setShareIdentityEnabled(shareIdentityEnabled);
    }
}
