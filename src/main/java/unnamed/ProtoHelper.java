package unnamed;

import androidx.datastore.preferences.protobuf.CodedInputStream;
import androidx.datastore.preferences.protobuf.MessageLite;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoHelper {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");

        EMPTY_BYTES = new byte[0];

        ByteBuffer.wrap(EMPTY_BYTES);

        CodedInputStream.newInstance(EMPTY_BYTES, 0, 0);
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
     * main, or IllegalArgumentException is thrown. Required fields are not checked.
     */
    public static MessageLite mergeFrom3(Object main, Object other) {
        return ((MessageLite) main).toBuilder().mergeFrom((MessageLite) other).buildPartial();
    }
}
