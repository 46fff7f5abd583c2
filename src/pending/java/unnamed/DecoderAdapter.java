/*
 * Adapts three decoding paths behind one ResourceDecoder, chosen by kind, with the types of
 * delegate and extra depending on it. Kind 0 passes through to another ResourceDecoder and wraps a
 * non-null result with the Resources held in extra; kind 1 accepts only android.resource URIs and
 * decodes them through a UriDecoder into a drawable that is handed on with a BitmapPool and the
 * target size; any other kind treats the source as an InputStream for a BitmapDecoder.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class DecoderAdapter implements ResourceDecoder {
    public final int kind;
    public final Object delegate;
    public final Object extra;

    public DecoderAdapter(Resources resources, ResourceDecoder delegate) {
        this.kind = 0;
        this.extra = resources;
        this.delegate = delegate;
    }

    public DecoderAdapter(int kind, Object delegate, Object extra) {
        this.kind = kind;
        this.delegate = delegate;
        this.extra = extra;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        switch (this.kind) {
            case 0:
                return ((ResourceDecoder) this.delegate).handles(source, options);
            case 1:
                return "android.resource".equals(((Uri) source).getScheme());
            default:
                // Other kinds accept any source without looking at it.
                return true;
        }
    }

    @Override
    public final Resource decode(Object obj, int width, int height, Options options) throws IOException {
        switch (this.kind) {
            case 0: {
                Resource resource = ((ResourceDecoder) this.delegate).decode(obj, width, height, options);
                return resource == null ? null : new Y8((Resources) this.extra, resource);
            }
            case 1: {
                Uri uri = (Uri) obj;
                Resource resource = ((UriDecoder) this.delegate).decodeUri(uri, options);
                if (resource == null) {
                    return null;
                }
                Drawable drawable = (Drawable) ((DrawableResource) resource).get();
                return nB.m((BitmapPool) this.extra, drawable, width, height);
            }
            default: {
                InputStream inputStream = (InputStream) obj;
                BufferedStream is;
                boolean ownsStream = false;

                // An existing BufferedStream is reused and left for its owner to release; only a
                // wrapper created here, backed by the ArrayPool in extra, is released in the
                // finally block.
                if (inputStream instanceof BufferedStream) {
                    is = (BufferedStream) inputStream;
                } else {
                    is = new BufferedStream(inputStream, (ArrayPool) this.extra);
                    ownsStream = true;
                }
                PassthroughHolder resetHolder;
                // The holder pool is shared, so taking from it is synchronized; an empty pool
                // yields a fresh holder.
                ArrayDeque pool = PassthroughHolder.pool;
                synchronized (pool) {
                    resetHolder = (PassthroughHolder) pool.poll();
                }
                if (resetHolder == null) {
                    resetHolder = new PassthroughHolder();
                }
                resetHolder.stream = is;
                PassthroughWrapper wrapper = new PassthroughWrapper(resetHolder);
                StreamHolder holder = new StreamHolder(is, resetHolder);
                try {
                    BitmapDecoder bitmapDecoder = (BitmapDecoder) this.delegate;
                    return bitmapDecoder.decode(new ClipDataBuilder(wrapper, bitmapDecoder.parsers, bitmapDecoder.arrayPool), width, height, options, holder);
                } finally {
                    // Runs whether decoding returns or throws, so the holder and any stream
                    // created here are released on every path.
                    resetHolder.release();
                    if (ownsStream) {
                        is.release();
                    }
                }
            }
        }
    }

}
