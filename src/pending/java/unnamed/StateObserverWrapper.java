/*
 * Forwards each event to the dispatcher; during the call currentState holds the lower of the old
 * and target states, and afterwards the target state.
 */
package unnamed;

public final class StateObserverWrapper {

    public LifecycleObserver dispatcher;
    public LifecycleState currentState;

    public final void dispatchEvent(DialogResult owner, LifecycleEvent event) {
        LifecycleState nextState = event.getTargetState();
        LifecycleState state = currentState;
        currentState = nextState != null && nextState.compareTo(state) < 0 ? nextState : state;
        dispatcher.onStateChanged(owner, event);
        currentState = nextState;
    }
}
