/*
 * Shares one formatter for yyyy-MM-dd HH:mm:ss in the default locale; the constructor only calls
 * getContentResolver and discards the result.
 */
package unnamed;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateTimeFormatHolder {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public DateTimeFormatHolder(Activity activity) {
        activity.getContentResolver();
    }
}
