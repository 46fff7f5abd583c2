package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoHelper {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");

        EMPTY_BYTES = new byte[0];

        ByteBuffer.wrap(EMPTY_BYTES);

        CodedInput.newInstance(EMPTY_BYTES, 0, 0, false);
    }

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    public static int hashLong(long n) {
        // Folds the high 32 bits into the low ones. For example, 1L << 32 hashes to 1.
        return (int) (n ^ (n >>> 32));
    }

    /**
     * Copies main into a fresh builder, then merges other into it. Other must be the same class as
     * the builder's default instance, or IllegalArgumentException is thrown.
     */
    public static Message2 mergeFrom3(Object main, Object other) {
        Message2 message = (Message2) (MessageLite) main;
        MessageBuilder builder = (MessageBuilder) message.dynamicMethod(GeneratedMethod.NEW_BUILDER);
        // The builder must own a mutable message before mergeFrom2 writes into it.
        builder.ensureMutable();

        MessageBuilder.mergeFrom2(builder.message, message);

        MessageLite otherMessage = (MessageLite) other;
        if (builder.defaultInstance.getClass().isInstance(otherMessage)) {
            builder.ensureMutable();

            MessageBuilder.mergeFrom2(builder.message, (Message2) (AbstractMessageLite) otherMessage);

            // buildPartial does not check required fields.
            return builder.buildPartial();
        } else {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
    }
}
