/*
 * Lifecycle observer that removes its key from the registry's entries map on destroy, so the entry
 * lasts only as long as the observed lifecycle; start and stop do nothing.
 */
package unnamed;

import java.util.HashMap;

public final class LifecycleMapRemover implements LifecycleObserver {

    public final MultiTypeHolder registry;
    public final ListenerKey key;

    public LifecycleMapRemover(MultiTypeHolder multiTypeHolder, ListenerKey listenerKey) {
        super();
        this.registry = multiTypeHolder;
        this.key = listenerKey;
    }


    @Override
    public void onDestroy() {
        ((HashMap) this.registry.entries).remove(key);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

}
