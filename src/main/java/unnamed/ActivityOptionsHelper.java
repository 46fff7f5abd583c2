/*
 * Creates a basic ActivityOptions instance with no transitions configured.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {
    public static ActivityOptions createBasicOptions() {
        return ActivityOptions.makeBasic();
    }
}
