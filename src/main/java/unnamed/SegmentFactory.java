package unnamed;

/**
 * Makes the segment with the given id that follows prev.
 */
public interface SegmentFactory {
    Object invoke(long id, ListSegment prev);
}
