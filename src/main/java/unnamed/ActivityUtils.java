/*
 * Every context check here funnels into isActivityValid, so its rule holds for all of them: null
 * is never valid, an activity is valid only while neither finishing nor destroyed, and any other
 * context passes. The network check reads the active network from ConnectivityManager, and the
 * keyboard helpers close the soft input through a window token. The path and text helpers build
 * file URIs, escape spaces, take extensions and format play times; none of them touch the file
 * system except deleteFile.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.Locale;

/**
 * Checks that an activity can still be used, network and camera checks, the soft keyboard, and
 * small path and text helpers.
 */
public final class ActivityUtils {

    /** True for a live context: an activity counts only while it is neither finishing nor destroyed. */
    public static boolean isActivityValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any other context, such as an application or service context, is treated as usable
        // without further checks.
        return true;
    }

    /**
     * isAlive and the seven methods after it only forward to isActivityValid, so a change to that
     * check changes all of them at once.
     */
    public static boolean isAlive(Context context) {
        return isActivityValid(context);
    }

    public static boolean isActivityAlive(Context context) {
        return isActivityValid(context);
    }

    public static boolean isActivityAvailable(Context context) {
        return isActivityValid(context);
    }

    public static boolean isActivitySafe(Context context) {
        return isActivityValid(context);
    }

    public static boolean isValidActivity(Context context) {
        return isActivityValid(context);
    }

    public static boolean isActive(Context context) {
        return isActivityValid(context);
    }

    public static boolean isAttached(Context context) {
        return isActivityValid(context);
    }

    public static boolean isContextValid(Context context) {
        return isActivityValid(context);
    }

    public static boolean isOnline(Context context) {
        if (context == null) {
            return false;
        }
        // getSystemService may return null; isConnected turns a null manager into false.
        return isConnected(context, (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    public static boolean isConnected(Context context, ConnectivityManager manager) {
        // getActiveNetworkInfo returns null when no network is active, so both a missing manager
        // and no network give false.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean hasCamera(Context context) {
        // FEATURE_CAMERA_ANY is true for a front, back or external camera; a null context gives
        // false.
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean hasCameraFeature(Context context) {
        return hasCamera(context);
    }

    public static boolean isCameraAvailable(Context context) {
        return hasCamera(context);
    }

    public static void hideKeyboard(Activity activity) {
        if (!isActivityValid(activity)) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the window token, so the
            // keyboard can be closed.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    /** A reload starts from a closed keyboard. */
    public static void prepareReload(Activity activity) {
        hideKeyboard(activity);
    }

    public static void prepareRetry(Activity activity) {
        hideKeyboard(activity);
    }

    public static boolean deleteFile(String path) {
        // A null path gives false without touching the disk; File.delete also returns false when
        // the file is absent or cannot be removed.
        return path != null && new File(path).delete();
    }

    public static String pathToUri(String path) {
        return "file://" + path;
    }

    public static String toFontUrl(String path) {
        return pathToUri(path);
    }

    /** Escapes the spaces of a file name that is put into a URL. */
    public static String resolveUrl(String url) {
        // Only spaces are replaced; other reserved characters are left, and a null url throws a
        // NullPointerException.
        return url.replace(" ", "%20");
    }

    /** The text after the last dot of the file name, or "" when it has none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        // Only the file name is searched, so a dot in a folder name is ignored: "/a.b/c" gives "",
        // "x.tar.gz" gives "gz", "a." gives "".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /** Milliseconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(long millis) {
        // Integer division drops leftover milliseconds: 3725000 gives 3725 s, then 1 h, 2 min, 5
        // s, so "1:02:05"; 65000 gives "1:05".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
