package unnamed;

import android.content.Context;
import android.os.UserManager;

public abstract class UserUnlockedChecker {
    /**
     * Checks if the current user is unlocked.
     *
     * @param context the context of this application
     * @return true if user is unlocked, false if not
     */
    public static boolean isUserUnlocked2(final Context context) {
        // isUserUnlocked requires API 24, so callers must check the SDK level first.
        final UserManager userManager = context.getSystemService(UserManager.class);
        return userManager.isUserUnlocked();
    }
}
