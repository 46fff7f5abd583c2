/*
 * Removes the listener from the registry when an ON_DESTROY lifecycle event arrives; every other
 * event is ignored.
 */
package unnamed;

public final class DestroyObserver implements HD {

    public final Registry registry;
    public final Listener listener;

    public DestroyObserver(Registry registry, Listener listener) {
        this.registry = registry;
        this.listener = listener;
    }

    @Override
    public final void b(DialogResult source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            registry.remove(listener);
        }
    }
}
