package unnamed;

/**
 * A named marker object (a coroutine-internal symbol such as "CLOSED" or "NO_DECISION"): it is
 * compared by identity and shows its name in angle brackets. kind only tells the creator's use.
 */
public final class MediaSource2 {
    public final String symbol;
    public final int kind;

    public MediaSource2(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    /** value itself, or null when value is this marker. */
    public Object unbox(Object value) {
        return value == this ? null : value;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
