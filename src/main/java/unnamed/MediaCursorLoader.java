/*
 * A CursorLoader whose constructor passes every query argument straight to the superclass;
 * MEDIA_PROJECTION is applied only when a caller passes it as the projection.
 */
package unnamed;

import android.content.Context;
import android.content.CursorLoader;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * CursorLoader with a default media projection.
 */
public final class MediaCursorLoader extends CursorLoader {
    /**
     * Cursor column indexes follow this order (_ID, DISPLAY_NAME, DATA, DATE_TAKEN) whenever this
     * array is the projection.
     */
    public static final String[] MEDIA_PROJECTION = {
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DATE_TAKEN
    };

    public MediaCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        super(context, uri, projection, selection, args, sortOrder);
    }
}
