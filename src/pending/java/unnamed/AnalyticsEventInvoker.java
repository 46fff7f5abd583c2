/*
 * A ListenerSet event that passes an event time, window index, flag and the listener being
 * notified to one of three static DefaultAnalyticsCollector methods, chosen by variant. The fields
 * are fixed at construction, so one instance can be invoked for every listener in the set.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final boolean enabled;
    public final AnalyticsListener.EventTime eventTime;
    public final int variant;
    public final int windowIndex;

    /**
     * This three-argument form fixes variant to 2, which invoke routes through its default branch.
     */
    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int windowIndex, boolean enabled) {
        this.variant = 2;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.enabled = enabled;
    }

    /**
     * Takes the flag before the window index, the reverse of the other constructor's order; keep
     * this in mind when calling it.
     */
    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, boolean enabled, int windowIndex, int variant) {
        this.variant = variant;
        this.eventTime = eventTime;
        this.enabled = enabled;
        this.windowIndex = windowIndex;
    }

    @Override
    public final void invoke(Object obj) {
        // Variants 0 and 1 call l and Q; every other value, including 2, calls R.
        switch (this.variant) {
            case 0:
                DefaultAnalyticsCollector.l(this.eventTime, this.windowIndex, this.enabled, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.Q(this.eventTime, this.windowIndex, this.enabled, (AnalyticsListener) obj);
                return;
            default:
                boolean enabled = this.enabled;
                DefaultAnalyticsCollector.R(this.eventTime, this.windowIndex, enabled, (AnalyticsListener) obj);
                return;
        }
    }
}
