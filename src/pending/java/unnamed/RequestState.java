/*
 * Holds request state: a cancellation flag starting false, a Lock built with 0, and an empty map.
 */
package unnamed;

import java.util.HashMap;

public final class RequestState {
    public boolean isCancelled;
    public final Lock lock;
    public final HashMap cache;

    public RequestState() {
        this.isCancelled = false;
        this.lock = new Lock(0);
        this.cache = new HashMap();
    }
}
