package unnamed;

import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates of the reminders. The first-use date ("app_use_date") is stored as yyyy-MM-dd; the
 * reminder time as h:mm a. formatDate turns the stored date into the date part that
 * parseDateTime reads together with the reminder time.
 */
public final class DateUtils {
    public static final String STORED_DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_PATTERN = "dd/MM/yyyy";
    public static final String DATE_TIME_PATTERN = DATE_PATTERN + " h:mm a";

    public static String formatDate(String storedDate) {
        try {
            Date date = new SimpleDateFormat(STORED_DATE_PATTERN, Locale.ENGLISH).parse(storedDate);
            return new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return storedDate;
        }
    }

    public static Date parseDateTime(String dateTime) throws ParseException {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).parse(dateTime);
    }

    /** Whole days from the first-use date to now; 0 when no date is stored. */
    public static long getElapsedDays() {
        String stored = ((SharedPreferences) SessionManager.getInstance().preferences).getString("app_use_date", "");
        if (stored.isEmpty()) {
            return 0L;
        }
        try {
            Date firstUse = new SimpleDateFormat(STORED_DATE_PATTERN, Locale.ENGLISH).parse(stored);
            return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstUse.getTime());
        } catch (ParseException e) {
            return 0L;
        }
    }
}
