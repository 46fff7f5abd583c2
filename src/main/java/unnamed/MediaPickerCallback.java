package unnamed;

import android.net.Uri;

/**
 * Receives a media picker's outcome: a search query, a chosen image Uri, or a cancellation.
 */
public interface MediaPickerCallback {
    void onSearchQuery(String query);
    void onImageSelected(Uri uri);
    void onCancel();
}
