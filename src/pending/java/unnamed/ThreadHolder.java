/*
 * Supplies the Thread given at construction, returned unchanged by getThread.
 */
package unnamed;

public final class ThreadHolder extends ThreadSupplier {

    public final Thread thread;

    public ThreadHolder(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return this.thread;
    }

}
