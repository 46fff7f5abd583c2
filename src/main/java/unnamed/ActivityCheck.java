package unnamed;

import android.app.Activity;

/**
 * The activity and context checks of AppUtils under the name its callers use.
 */
public abstract class ActivityCheck extends AppUtils {

    public static boolean isValidActivity(Activity activity) {
        return isActivityAlive(activity);
    }

    public static void sendFeedback(Activity activity, String subject, String message) {
        sendEmail(activity, subject, message);
    }
}
