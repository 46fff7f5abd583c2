package unnamed;

import android.app.Activity;
import android.content.Context;

/** Checks that a context or activity can still be used for ads. */
public final class AdPolicy {

    public static boolean isValid(Context context) {
        return ActivityUtils.isActivityValid(context);
    }

    public static boolean isContextValid(Context context) {
        return isValid(context);
    }

    public static boolean isValidActivity(Activity activity) {
        return isValid(activity);
    }

    public static boolean canShow(Activity activity) {
        return isValid(activity);
    }
}
