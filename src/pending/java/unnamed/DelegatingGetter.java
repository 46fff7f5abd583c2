/*
 * Reflected property able to return a receiver's delegate and its own getter.
 */
package unnamed;

public interface DelegatingGetter extends ReflectedProperty, ThrowableCallback
{
    Object getDelegate(final Object receiver);

    PropertyGetter getGetter();
}
