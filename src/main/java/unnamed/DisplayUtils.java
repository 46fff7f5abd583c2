/*
 * Static fields cache the screen's pixel width, height and density. Each getter re-reads them from
 * the given context first, so they follow the latest configuration. density starts from the system
 * resources before any init call.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen size and density of the device, read from the display metrics. */
public final class DisplayUtils {
    public static float screenWidth;
    public static float screenHeight;
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    /** Reads the screen's width, height and density from the context's resources. */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public static float getScreenWidth(Context context) {
        init(context);
        return screenWidth;
    }

    public static float getScreenHeight(Context context) {
        init(context);
        return screenHeight;
    }

    public static float getDensity(Context context) {
        init(context);
        return density;
    }

    public static float getDisplayDensity(Context context) {
        return getDensity(context);
    }

    public static int dpToPx(int dp) {
        // Uses the system density rather than the cached field and rounds to the nearest pixel;
        // for example, 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
