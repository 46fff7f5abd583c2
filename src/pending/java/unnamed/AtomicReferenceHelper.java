/*
 * Declares compare-and-set operations on a FutureBase's Node, value and Waiter fields, plus
 * setters for a Waiter's next link and thread. Subclasses supply the mechanism.
 */
package unnamed;

public abstract class AtomicReferenceHelper {
    public abstract boolean compareAndSetFirst(FutureBase future, Node expect, Node update);

    public abstract boolean compareAndSetValue(FutureBase future, Object expect, Object update);

    public abstract boolean compareAndSetLast(FutureBase future, Waiter expect, Waiter update);

    public abstract void setNext(Waiter waiter, Waiter next);

    public abstract void setThread(Waiter waiter, Thread thread);
}
