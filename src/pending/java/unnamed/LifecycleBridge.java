/*
 * Adds a Listener to a Registry's observers, or removes it, as a lifecycle passes the events
 * around a given LifecycleState. The event that reaches the state registers the listener, and the
 * event that leaves it unregisters the listener. Both then run the registry's pending runnable.
 * ON_DESTROY removes it through removeObserver.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleBridge implements LifecycleObserver {

    public final Registry registry;
    public final LifecycleState state;
    public final Listener observer;

    public LifecycleBridge(Registry nativeTextureCreator, LifecycleState fragmentLifecycle, Listener nativeFaceTrackingManager) {
        this.registry = nativeTextureCreator;
        this.state = fragmentLifecycle;
        this.observer = nativeFaceTrackingManager;
    }

    @Override
    public final void onStateChanged(DialogResult lifecycleOwner, LifecycleEvent event) {
        Registry nativeTextureCreator = this.registry;
        // Throws a NullPointerException at once if the registry is missing.
        nativeTextureCreator.getClass();
        LifecycleState fragmentLifecycle = this.state;
        LifecycleEvent lifecycleEvent = LifecycleEvent.upTo(fragmentLifecycle);
        Runnable switchCameraRunnable = nativeTextureCreator.pendingRunnable;
        CopyOnWriteArrayList cameraVideoCallback = nativeTextureCreator.observers;
        Listener nativeFaceTrackingManager = this.observer;
        if (event == lifecycleEvent) {
            // The listener is added before the runnable runs, so the runnable sees it; the list
            // accepts duplicates, so a repeated up event adds it twice.
            cameraVideoCallback.add(nativeFaceTrackingManager);
            switchCameraRunnable.run();
        } else if (event == LifecycleEvent.ON_DESTROY) {
            nativeTextureCreator.removeObserver(nativeFaceTrackingManager);
        } else if (event == LifecycleEvent.downFrom(fragmentLifecycle)) {
            // remove drops only one occurrence of the listener.
            cameraVideoCallback.remove(nativeFaceTrackingManager);
            switchCameraRunnable.run();
        }
    }
}
