/*
 * Static helpers that each wrap a single platform call: a UTC ICU time zone, a comparator-ordered
 * priority queue, a collection spliterator, and a toolbar margin reset.
 */
package unnamed;

import android.icu.util.TimeZone;
import android.widget.Toolbar;

import java.util.Collection;
import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class CompatUtils {
    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static <E> PriorityQueue<E> newPriorityQueue(Comparator<E> comparator) {
        return new PriorityQueue<>(comparator);
    }

    // 1296 = ORDERED | NONNULL | IMMUTABLE
    public static Spliterator newSpliterator(Collection collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static void resetTitleMargin(Toolbar toolbar) {
        // Only the start title margin is zeroed; the other title margins keep their values.
        toolbar.setTitleMarginStart(0);
    }
}
