/*
 * Creates a data wrapper for a source according to kind: 0 wraps a ByteBuffer, 1 wraps any object
 * in MultiRoleHandler, and other kinds wrap a ParcelFileDescriptor in Glide's
 * ParcelFileDescriptorRewinder. c reports the matching source class, except that kind 1 throws
 * UnsupportedOperationException.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class LoaderFactory implements li {
    public final int kind;

    public LoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final mi a(Object obj) {
        switch (this.kind) {
            case 0:
                ByteBuffer buffer = (ByteBuffer) obj;
                return new TaggedWrapper(buffer, 6);
            case 1:
                return new MultiRoleHandler(obj, 9);
            default:
                ParcelFileDescriptor pfd = (ParcelFileDescriptor) obj;
                return new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder(pfd);
        }
    }

    @Override
    public final Class c() {
        switch (this.kind) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }
}
