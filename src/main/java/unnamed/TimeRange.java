/*
 * Mutable pair of start and end times held as longs. Nothing checks that start comes before end.
 */
package unnamed;

public final class TimeRange {
    public long start;
    public long end;
}
