/*
 * Reads an image's type and its orientation from either a ByteBuffer or an InputStream, using an
 * ArrayPool for the orientation reads.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderReader {
    ImageHeaderParser$ImageType getType(ByteBuffer buff) throws IOException;

    ImageHeaderParser$ImageType getType(InputStream is) throws IOException;

    int getOrientation(ByteBuffer buff, ArrayPool pool) throws IOException;

    int getOrientation(InputStream is, ArrayPool pool) throws IOException;
}
