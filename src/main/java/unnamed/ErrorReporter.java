/*
 * Keeps process-wide static state: server addresses, plus the selected font, category, list
 * positions and sticker styling that the panels read and write between screens. The logging
 * helpers that take no arguments all pass through trace, which logs one stack frame at debug
 * level. report(Throwable) logs at error level with text from getErrorMessage. The remaining
 * helpers check for a connected network and blend two ARGB colours.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * The server addresses read from the native library, error text for failed requests, trace
 * logging, and the font and sticker values that the font and sticker panels share.
 */
public final class ErrorReporter {

    public static final String TAG = "ErrorReporter";

    public static String baseUrl;
    public static String advBaseUrl;
    public static String tutorialVideoUrl;

    public static String defaultFontUrl = "";
    public static String defaultFontName = "";
    public static String selectedFontPath = "";
    public static String selectedFontUrl = "";
    public static int selectedCategory;
    public static int selectedFont;
    public static int selectedCatalogIndex;
    public static int selectedFontIndex = -1;
    public static int selectedFontPosition = -1;
    public static int selectedGroupPosition;
    public static int selectedHolderPosition;
    public static boolean underlineEnabled;

    public static float shadowRadius;
    public static int stickerColor;
    public static float stickerOpacity = 100.0f;
    public static float stickerScale;
    public static String stickerImagePath = "";

    /** Logs the class, method and line of the caller. */
    public static void trace() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // Frame 0 is trace itself and frame 1 the method that called it, so when log() calls
        // trace, frame 2 is the code that called log(); a stack with two frames or fewer logs just
        // the word "trace".
        Log.d(TAG, stack.length > 2 ? stack[2].toString() : "trace");
    }

    public static void initialize() {
        trace();
    }

    public static void log() {
        trace();
    }

    public static void logStep() {
        trace();
    }

    public static void logDebug() {
        trace();
    }

    public static void logStackTrace() {
        trace();
    }

    public static void reportIssue() {
        trace();
    }

    public static void report() {
        trace();
    }

    public static void report(Throwable error) {
        // Logs at error level with the throwable attached, so its stack trace is printed under the
        // short message.
        Log.e(TAG, "report: " + getErrorMessage(error), error);
    }

    public static boolean checkConnectivity(Context context) {
        // A null context reads as offline without touching the system service.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both give null here and count as offline.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** A short description of why a request failed. */
    public static String getErrorMessage(Throwable error) {
        // In Volley, NoConnectionError and TimeoutError are themselves VolleyErrors, so they are
        // checked first; otherwise a response-bearing one would fall into the status-code branch.
        if (error instanceof NoConnectionError) {
            return "No internet connection.";
        }
        if (error instanceof TimeoutError) {
            return "The server took too long to respond.";
        }
        // For example, a VolleyError whose response has status 404 gives "Server error 404."
        if (error instanceof VolleyError && ((VolleyError) error).networkResponse != null) {
            return "Server error " + ((VolleyError) error).networkResponse.statusCode + ".";
        }
        // A null error, or one with no message, falls back to the generic text.
        return error != null && error.getMessage() != null ? error.getMessage() : "Something went wrong.";
    }

    public static String errorMessage(Throwable error) {
        return getErrorMessage(error);
    }

    public static int blendColor(float fraction, int startColor, int endColor) {
        // A fraction of 0 gives startColor and 1 gives endColor, with values in between blended
        // per ARGB channel.
        return (Integer) new ArgbEvaluator().evaluate(fraction, startColor, endColor);
    }

    public static int interpolateColor(float fraction, int startColor, int endColor) {
        return blendColor(fraction, startColor, endColor);
    }
}
