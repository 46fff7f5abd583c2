/*
 * Keeps one lazily made Volley queue built on the application context, and every add method routes
 * to addToRequestQueue. The rest are static helpers with several aliases that each delegate to a
 * single implementation: indexing from the end of a list, grid cell width, inflation, one-entry
 * bundles, string joining, and recording a message as an exception in Crashlytics.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

/**
 * Holds the app's one Volley request queue, plus the small string, bundle, layout and
 * crash-report helpers that the screens call through it.
 */
public class RequestQueueHelper {
    private static RequestQueueHelper instance;
    private final RequestQueue requestQueue;

    /**
     * Using the application context keeps the queue from holding on to the activity that first
     * asked for it.
     */
    private RequestQueueHelper(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized, so two threads asking at once still get one instance; the context passed by
     * later calls is ignored.
     */
    public static synchronized RequestQueueHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueHelper(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Goes through getInstance, so the first request also creates the queue.
     */
    public static void addToRequestQueue(Context context, Request request) {
        getInstance(context).requestQueue.add(request);
    }

    public static void addToQueue(Context context, Request request) {
        addToRequestQueue(context, request);
    }

    public static void addRequest(Context context, Request request) {
        addToRequestQueue(context, request);
    }

    public static void add(Context context, Request request) {
        addToRequestQueue(context, request);
    }

    /**
     * n counts from the end starting at 1: for a list of 5, n = 1 gives index 4, the last item,
     * while n = 0 or n above the size throws IndexOutOfBoundsException.
     */
    public static <T> T getFromEnd(List<T> list, int n) {
        return list.get(list.size() - n);
    }

    public static <T> T getItemFromEnd(List<T> list, int n) {
        return getFromEnd(list, n);
    }

    /**
     * Width of one grid cell: the screen width less the margin in dp, split into columns.
     */
    public static float calculateItemSize(float marginDp, float density, float screenWidth, float columns) {
        // The margin is converted from dp to pixels before it is taken off; for example, a 1080 px
        // screen with a 24 dp margin at density 3 and 4 columns gives (1080 - 72) / 4 = 252.
        return (screenWidth - marginDp * density) / columns;
    }

    public static float computeItemSize(float marginDp, float density, float screenWidth, float columns) {
        return calculateItemSize(marginDp, density, screenWidth, columns);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // Inflates with the parent's context; root and attach work as in LayoutInflater.inflate,
        // and the parent is used only for that context.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static View inflateLayout(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return inflate(parent, layout, root, attach);
    }

    /**
     * A new Bundle holding just the one string entry, as used for the come_from tag of the
     * purchase sheets.
     */
    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle bundleOf(String key, String value) {
        return createBundle(key, value);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendMessage(String first, String second) {
        return first + second;
    }

    public static String formatLine(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder stringBuilderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilderWithThreeStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static String buildString(StringBuilder builder, String first, String second, String third) {
        return appendThreeStrings(builder, first, second, third);
    }

    /**
     * Appends the int as decimal digits and then the char; for example, 7 and ')' add "7)".
     */
    public static String appendAndClose(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static void logToCrashlytics(String message, FirebaseCrashlytics crashlytics) {
        // Wraps the message in a new Throwable, so Crashlytics records it as a non-fatal whose
        // stack trace starts at this call.
        crashlytics.recordException(new Throwable(message));
    }

    public static void logError(String message, FirebaseCrashlytics crashlytics) {
        logToCrashlytics(message, crashlytics);
    }

    public static void logException(String message, FirebaseCrashlytics crashlytics) {
        logToCrashlytics(message, crashlytics);
    }

    public static void report(String message, FirebaseCrashlytics crashlytics) {
        logToCrashlytics(message, crashlytics);
    }

    public static void recordException(String message, FirebaseCrashlytics crashlytics) {
        logToCrashlytics(message, crashlytics);
    }

    /**
     * This overload records the given throwable itself, keeping its own stack trace.
     */
    public static void recordException(Throwable throwable, FirebaseCrashlytics crashlytics) {
        crashlytics.recordException(throwable);
    }
}
