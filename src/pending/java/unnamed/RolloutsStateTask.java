/*
 * Captures one subscriber and one RolloutsState so that delivering the state can run later on any
 * thread or executor. Action 0 calls RolloutsStateSubscriptionsHandler.b, and any other action
 * calls c, each with the captured pair.
 */
package unnamed;

import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateTask
implements Runnable {
    public final int action;
    public final RolloutsStateSubscriber subscriber;
    public final RolloutsState state;

    public RolloutsStateTask(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState rolloutsState, int action) {
        this.action=action;
        this.subscriber=rolloutsStateSubscriber;
        this.state=rolloutsState;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                RolloutsStateSubscriptionsHandler.b(this.subscriber, this.state);
                return;
            }
            default: {
                RolloutsStateSubscriptionsHandler.c(this.subscriber, this.state);
                return;
            }
        }
    }
}
