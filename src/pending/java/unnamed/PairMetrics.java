/*
 * Reports byte main as the int value and qos, sign-extended, as the long.
 */
package unnamed;

public final class PairMetrics extends Metrics {
    public byte main;
    public byte qos;

    @Override
    public final int getFMain() {
        return main;
    }

    @Override
    public final long getFMainL() {
        return qos;
    }
}
