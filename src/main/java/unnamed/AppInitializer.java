package unnamed;

import android.util.Log;

import java.util.Objects;

/** Argument checks and conversions shared by many classes, and the shared-context check. */
public final class AppInitializer {

    /** Throws when the shared application context has not been set yet. */
    public static void ensureInitialized() {
        AppContextHolder.checkInitialized();
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }

    public static <T> T checkNotNull(T value, String name) {
        return Objects.requireNonNull(value, name);
    }

    public static <T> T checkParameter(T value, String name) {
        return Objects.requireNonNull(value, name);
    }

    public static <T> T requireNonNull(T value, String name) {
        return Objects.requireNonNull(value, name);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int toInt(long value) {
        return (int) value;
    }
}
