package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Holds subscriptions so they can be disposed together. Kind 1 keeps them in a list in the order
 * added, kind 0 in a set. Once the group is disposed, anything added to it is disposed at once.
 */
public final class DisposableGroup implements Subscription {
    public final int kind;
    public Collection<Subscription> items;
    public volatile boolean disposed;

    public DisposableGroup(int kind) {
        this.kind = kind;
        this.items = kind == 1 ? new ArrayList<>() : new LinkedHashSet<>();
    }

    /**
     * Returns false, after disposing the subscription, when the group is already disposed.
     */
    public boolean add(Subscription subscription) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    this.items.add(subscription);
                    return true;
                }
            }
        }
        subscription.dispose();
        return false;
    }

    /**
     * Removes the subscription without disposing it.
     */
    public boolean delete(Subscription subscription) {
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            return !this.disposed && this.items.remove(subscription);
        }
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        Collection<Subscription> toDispose;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            toDispose = this.items;
            this.items = null;
        }
        for (Subscription subscription : toDispose) {
            try {
                subscription.dispose();
            } catch (Throwable e) {
                AnimationBase.onError(e);
            }
        }
    }
}
