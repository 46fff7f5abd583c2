package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared callback for a task continuation, a listener event and a critical section,
 * each forwarding an owner, a timestamp and a value.
 */
public final class DeferredAction implements Continuation, ListenerSet.Event, SynchronizationGuard.CriticalSection {
    /**
     * Which interface method runs decides how owner and action are cast; any other pairing of
     * types fails with ClassCastException.
     */
    public final Object owner;
    public final long timestamp;
    public final Object action;

    public DeferredAction(ConfigFetchHandler configFetchHandler, long timestamp, HashMap hashMap) {
        this.owner = configFetchHandler;
        this.timestamp = timestamp;
        this.action = hashMap;
    }

    @Override
    public final Object execute() {
        // Critical-section path: owner must be the uploader's EventStore and action a
        // TransportContext; records when the backend may be called next (timestamp is the wait).
        ((EventStore) this.owner).recordNextCallTime((TransportContext) this.action, System.currentTimeMillis() + this.timestamp);
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        // Listener-event path: owner must be an EventTime, and the listener arrives as the
        // argument.
        // Reports the first rendered frame: action is the output surface, timestamp the render time.
        ((AnalyticsListener) obj).onRenderedFirstFrame((AnalyticsListener.EventTime) this.owner, this.action, this.timestamp);
    }

    @Override
    public final Object then(Task task) {
        // Task path: owner must be a ConfigFetchHandler and action a Map.
        // Fetches when the cached configs are older than timestamp seconds.
        return ((ConfigFetchHandler) this.owner).fetch(this.timestamp);
    }

    /**
     * Takes any types; casting happens only when a callback runs.
     */
    public DeferredAction(Object owner, long timestamp, Object action) {
        this.owner = owner;
        this.action = action;
        this.timestamp = timestamp;
    }
}
