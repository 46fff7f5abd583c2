/*
 * Holds two parallel arrays, values and items, each sized n at construction.
 */
package unnamed;

public final class FragmentBuffer
{
    public final Object[] values;
    public final CounterElement[] items;

    public FragmentBuffer(final int n, final Continuation2 continuation2)
    {
        this.values = new Object[n];
        this.items = new CounterElement[n];
    }
}
