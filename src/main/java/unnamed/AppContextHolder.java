package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.WeakReference;
import java.util.Objects;

/** The application context for code that has none of its own, and small shared helpers. */
public final class AppContextHolder {

    public static final String TAG = "AppContextHolder";
    public static Context context;
    public static WeakReference<Application> applicationRef;
    public static final Runnable emptyRunnable = () -> Log.d(TAG, "run");

    /** Throws when the context was never set. */
    public static void checkInitialized() {
        if (context == null) {
            throw new IllegalStateException("AppContextHolder.context is not set");
        }
    }

    /** Logs the class, method and line of the caller. */
    public static void log() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        Log.d(TAG, stack.length > 1 ? stack[1].toString() : "log");
    }

    public static void logTrace() {
        log();
    }

    public static void onRequestComplete() {
        log();
    }

    public static <T> T requireNonNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }

    /** Wraps a failure with the screen's tag and the file it was working on, for reporting. */
    public static Exception createException(String tag, Throwable cause, String path) {
        return new Exception(tag + ": " + cause.getMessage() + " [" + path + "]", cause);
    }

    public static Drawable loadDrawable(Context context, Context themedContext, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(themedContext.getResources(), id, theme);
    }
}
