/*
 * Callback that takes one value of type T and may throw the checked exception type X.
 */
package unnamed;

public abstract class ValueConsumer <T, X extends Throwable>
{
    public abstract void consume(T t) throws X;
}
