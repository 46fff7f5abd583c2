/*
 * Calls release on the Releasable while holding the ResourceOwner's monitor, and only when a state
 * change reports releasing.
 */
package unnamed;

public final class DeferredReleaseCallback implements ReleaseStateListener {
    public final ResourceOwner lock;
    public final Releasable releasable;

    public DeferredReleaseCallback(ResourceOwner lock, Releasable releasable) {
        this.lock = lock;
        this.releasable = releasable;
    }

    @Override
    public final void onStateChanged(boolean isReleasing) {
        // A false state is ignored, so a callback can fire many times and still release only on
        // releasing events.
        if (isReleasing) {
            synchronized (lock) {
                this.releasable.release();
            }
        }
    }
}
