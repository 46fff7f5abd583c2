package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the content a view receives (paste, drop, keyboard): its link, extras and flags, then the
 * finished content.
 */
public interface Listener9 {
    void setLinkUri(Uri uri);

    void setExtras(Bundle bundle);

    void setFlags(int flags);

    androidx.core.view.ContentInfoCompat build();
}
