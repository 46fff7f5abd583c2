/*
 * A WorkerResult whose identity is its class alone: every instance equals every other, shares one
 * hash, and prints as Retry.
 */
package unnamed;

public final class RetryAction extends WorkerResult {

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && RetryAction.class == obj.getClass()) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return RetryAction.class.getName().hashCode();
    }

    public String toString() {
        return "Retry";
    }
}
