/*
 * Adapts createSegment to a two-argument function object. The untyped invoke unboxes the Number id
 * and casts the second argument; the typed invoke builds a new ChannelSegment after prev, passing
 * prev's f field through AppInitializer.checkNotNull.
 */
package unnamed;

/**
 * Function reference to {@code createSegment}: creates the channel segment with the given id that
 * follows {@code prev}.
 */
public final class ChannelSegmentFactory extends FunctionReferenceBase implements BinaryFunction {
    public static final ChannelSegmentFactory INSTANCE = new ChannelSegmentFactory();

    public ChannelSegmentFactory() {
        // Declares arity 2, the owner class, the method name and its JVM descriptor.
        super(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);
    }

    public final ChannelSegment invoke(long id, ChannelSegment prev) {
        ChannelSegment newSegment = ChannelSegments.NULL_SEGMENT;
        SegmentLink newTail = prev.f;
        AppInitializer.checkNotNull(newTail);
        return new ChannelSegment(id, prev, newTail, 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return invoke(((Number) p1).longValue(), (ChannelSegment) p2);
    }
}
