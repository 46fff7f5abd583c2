/*
 * Base for lite messages that caches the computed serialized size on the message.
 */
package unnamed;

public abstract class LiteMessageBase implements LiteMessage {
    protected int memoizedHashCode = 0;

    /**
     * The cast requires every subclass to also be a Message2. Any other subclass throws
     * ClassCastException here.
     */
    public final int getSerializedSize(LiteSchema schema) {
        Message2 obj = (Message2) this;
        int size = obj.memoizedSerializedSize;
        // A value of -1 means the size has not been computed yet. The first call asks the schema,
        // and later calls return the cached size.
        if (size == -1) {
            int serializedSize = schema.getSerializedSize(this);
            obj.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }
        return size;
    }
}
