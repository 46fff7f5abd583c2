/*
 * Base for boxes whose body starts with a 4-byte header: a one-byte version followed by 24 bits of
 * flags. parseVersionAndFlags fills both fields from a buffer and returns 4, the bytes consumed (1
 * + 3), and writeVersionAndFlags writes them back in the same order. Both getters call
 * parseDetails first when isParsed is false, so reading a field triggers parsing. Each setter
 * passes a join point built from the static parts to RequestQueueHelper.beforeFieldSet before
 * assigning.
 */
package unnamed;

import com.coremedia.iso.boxes.FullBox;

import java.nio.ByteBuffer;

public abstract class AbstractFullBox extends BaseBox implements FullBox {
    private static final JoinPointStaticPart setVersionJoinPoint;
    private static final JoinPointStaticPart setFlagsJoinPoint;

    static {
        JoinPointFactory factory = new JoinPointFactory(AbstractFullBox.class, "AbstractFullBox.java");
        setVersionJoinPoint = factory.makeStaticPart(factory.makeMethodSignature("setVersion", "u", "int", "version", "", "void"));
        setFlagsJoinPoint = factory.makeStaticPart(factory.makeMethodSignature("setFlags", "u", "int", "flags", "", "void"));
    }

    private int version;
    private int flags;

    public AbstractFullBox(String type) {
        super(type);
    }
    public AbstractFullBox(byte[] userType) {
        super(userType);
    }

    @Override
    public int getFlags() {
        if (!isParsed) {
            parseDetails();
        }
        return flags;
    }

    @Override
    public int getVersion() {
        if (!isParsed) {
            parseDetails();
        }
        return version;
    }

    public final long parseVersionAndFlags(ByteBuffer byteBuffer) {
        version = ByteReader.readUInt8(byteBuffer);
        flags = ByteReader.readUInt24(byteBuffer);
        return 4;
    }

    /**
     * The hook runs before the assignment, so it sees the old value still in place.
     */
    @Override
    public void setFlags(int flags) {
        RequestQueueHelper.beforeFieldSet(JoinPointFactory.makeJoinPoint(setFlagsJoinPoint, this, this, new Integer(flags)));
        this.flags = flags;
    }

    @Override
    public void setVersion(int version) {
        RequestQueueHelper.beforeFieldSet(JoinPointFactory.makeJoinPoint(setVersionJoinPoint, this, this, new Integer(version)));
        this.version = version;
    }

    public final void writeVersionAndFlags(ByteBuffer byteBuffer) {
        ErrorReporter.writeUInt8(byteBuffer, version);
        ErrorReporter.writeUInt24(byteBuffer, flags);
    }
}
