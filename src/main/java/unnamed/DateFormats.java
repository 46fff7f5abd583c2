/*
 * A shared date-time format plus thin wrappers for checking a context or Activity and for hiding
 * the keyboard.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;

/** The rate-us dialog's time format and its context and keyboard helpers. */
public final class DateFormats {

    public static final SimpleDateFormat dateTimeFormat = DateTimeFormatHolder.DATE_FORMAT;

    public static boolean isContextValid(Context context) {
        return ActivityUtils.isActivityValid(context);
    }

    public static boolean isAvailable(Activity activity) {
        return ActivityUtils.isActivityValid(activity);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without the input method service nothing happens; the keyboard closes only for the
        // window the view is attached to.
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
