package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Access to the app's content-provider tables through a ContentResolver, and the time format of
 * their created_time and updated_time columns.
 */
public class AppPrefs {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    public ContentResolver contentResolver;

    public AppPrefs() {
    }

    public AppPrefs(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /**
     * Whether the table at uri holds a row whose column equals value.
     */
    public final boolean hasRecord(Uri uri, String column, long value) {
        try (Cursor cursor = contentResolver.query(uri, new String[]{column}, column + " = ?", new String[]{String.valueOf(value)}, null)) {
            return cursor != null && cursor.getCount() > 0;
        }
    }
}
