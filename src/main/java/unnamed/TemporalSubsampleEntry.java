/*
 * A sample group entry of type tsas with no payload: it serializes to an empty buffer, and parse
 * reads nothing.
 */
package unnamed;

import com.googlecode.mp4parser.boxes.mp4.samplegrouping.GroupEntry;

import java.nio.ByteBuffer;

public final class TemporalSubsampleEntry extends GroupEntry {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Having no fields, any two instances are equal; this matches the constant hashCode.
        return obj != null && TemporalSubsampleEntry.class == obj.getClass();
    }

    @Override
    public final ByteBuffer get() {
        return ByteBuffer.allocate(0);
    }

    @Override
    public final String getType() {
        return "tsas";
    }

    @Override
    public final int hashCode() {
        return 41;
    }

    @Override
    public final void parse(ByteBuffer byteBuffer) {
    }
}
