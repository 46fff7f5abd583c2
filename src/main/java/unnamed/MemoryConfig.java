/*
 * Gathers memory settings for a context: its ActivityManager, a TaggedCallback built from the
 * display metrics, and a memoryFactor that starts at DEFAULT_FACTOR and drops to 0 on low-RAM
 * devices.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public final class MemoryConfig {

    /**
     * 4 below API 26 (Android O) and 1 from API 26 on; the constructor can still lower an
     * instance's own factor.
     */
    public static final int DEFAULT_FACTOR = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;

    public final ActivityManager activityManager;

    public final TaggedCallback memoryCache;

    public final Context context;

    public float memoryFactor = DEFAULT_FACTOR;

    public MemoryConfig(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.memoryCache = new TaggedCallback(displayMetrics, 27);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low-RAM devices get a factor of zero from API 26 on
            int canPovideReducedPreciesionWithNoPerfHit = activityManager.isLowRamDevice() ? 1 : 0;
            if (canPovideReducedPreciesionWithNoPerfHit != 0) {
                this.memoryFactor = 0f;
            }
        }
    }
}
