/*
 * Creates each thread as a PriorityNamedThread using the prefix and priority held at that moment,
 * so both fields must be set before use.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
    public String threadNamePrefix;
    public int threadPriority;

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new PriorityNamedThread(runnable, this.threadNamePrefix, this.threadPriority);
    }
}
