/*
 * Marks one pending key as finished: it removes the key from the static CompositionParser.cache
 * and sets the shared done flag. CompositionParser.finishLoading is called once the map is empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PendingRemovalCallback implements ResultCallback {

    public final String key;
    public final AtomicBoolean done;
    public final int kind;

    @Override
    public void onResult(Object result) {
        switch (kind){
            case 0:
                HashMap map = CompositionParser.cache;
                map.remove(key);
                done.set(true);
                // Example: with two keys pending, the first result leaves one and the second
                // empties the map and triggers finishLoading. Every kind runs the same steps.
                int size = map.size();
                if (size == 0) {
                    CompositionParser.finishLoading();
                }
                break;
            default:
                map = CompositionParser.cache;
                map.remove(key);
                done.set(true);
                size = map.size();
                if (size == 0) {
                    CompositionParser.finishLoading();
                }
                break;
        }
    }

    public PendingRemovalCallback(String key, AtomicBoolean done, int i) {
        kind=i;
        this.key = key;
        this.done = done;
    }
}
