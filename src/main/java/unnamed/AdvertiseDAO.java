package unnamed;

import android.content.ContentResolver;
import android.content.Context;

/** Reads and writes the advertise table of the app's content provider. */
public final class AdvertiseDAO {
    public final ContentResolver contentResolver;

    public AdvertiseDAO(Context context) {
        this.contentResolver = context.getContentResolver();
    }
}
