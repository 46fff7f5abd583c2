package unnamed;

/**
 * The whole numbers from first to last, stepping by step; empty when last is below first.
 */
public final class VersionRange {
    public static final VersionRange EMPTY = new VersionRange(1, 0, 1);
    public final int first;
    public final int last;
    public final int step;

    public VersionRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean contains(int value) {
        return value >= first && value <= last && (value - first) % step == 0;
    }
}
