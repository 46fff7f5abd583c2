package unnamed;

import android.content.ContentResolver;
import android.content.Context;

/** Access to the stored in-house ads of the app's content provider. */
public final class AdFactory {
    public final Context context;
    public final ContentResolver contentResolver;

    public AdFactory(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
    }
}
