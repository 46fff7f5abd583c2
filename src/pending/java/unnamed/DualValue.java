/*
 * Holds a byte and an int and reads them crosswise by type: type 0 returns byteValue as an int and
 * intValue as a long, and any other type does the reverse.
 */
package unnamed;

public final class DualValue extends Metrics {
    public final int type;

    public DualValue(int i) {
        this.type = i;
    }

    public byte byteValue;
    public int intValue;

    @Override
    public final int getIntValue() {
        switch (this.type) {
            case 0:
                return this.byteValue;
            default:
                return this.intValue;
        }
    }

    @Override
    public final long getLongValue() {
        switch (this.type) {
            case 0:
                return this.intValue;
            default:
                return this.byteValue;
        }
    }
}
