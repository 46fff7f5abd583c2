/*
 * A fixed IncompleteState that returns the HandlerList it was built with and is never active.
 */
package unnamed;

public final class FixedInactiveState implements IncompleteState {
    public final HandlerList state;

    public FixedInactiveState(HandlerList state) {
        this.state = state;
    }

    @Override
    public final HandlerList getState() {
        return this.state;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
