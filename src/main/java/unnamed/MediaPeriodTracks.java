/*
 * Returns an empty list for any media period and list; both arguments are ignored.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public abstract class MediaPeriodTracks {
    public static List emptyListFor(MediaPeriod mediaPeriod, List list) {
        return Collections.emptyList();
    }
}
