package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

/**
 * Opening links, network and activity checks (those of AppUtils), and small runtime helpers.
 */
public abstract class IntentUtils extends AppUtils {

    // Logging hooks; release builds log nothing here.
    public static void log() {
    }

    public static void clearCache() {
    }

    public static void reset() {
    }

    public static void openDefault() {
    }

    /**
     * Opens url in the app that handles it; throws ActivityNotFoundException when none does.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openUri(Context context, String url) {
        openUrl(context, url);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * A handler whose messages are not held back by sync barriers.
     */
    public static Handler createHandler(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }

    /**
     * The failed-result value that resumeWith takes for an exception.
     */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
