/*
 * Boxes nextByte() for the generic next(), and always rejects remove() with
 * UnsupportedOperationException.
 */
package unnamed;

public abstract class ByteIterator2 implements PrimitiveByteIterator {
    @Override
    public final Object next() {
        return nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
