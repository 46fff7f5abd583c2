/*
 * Holds a lookup table of float keys paired with int values and resamples it. interpolate finds
 * each requested position among the keys by binary search, then either clamps to an end value or
 * blends the two neighbouring values with ErrorReporter.blendColor. copyFrom overwrites this
 * table's arrays in place, and equals and hashCode compare the array contents.
 */
package unnamed;

import java.util.Arrays;

public final class FloatIntTable {
    /**
     * Must be sorted ascending and be as long as values, because interpolate relies on
     * Arrays.binarySearch and uses the insertion point it returns to index values.
     */
    public final float[] keys;
    public final int[] values;

    public FloatIntTable(float[] keys, int[] values) {
        this.keys = keys;
        this.values = values;
    }

    /**
     * Copies as many entries as the other table holds into the existing arrays. If this table is
     * shorter, an ArrayIndexOutOfBoundsException stops the copy part way through.
     */
    public final void copyFrom(FloatIntTable floatIntTable) {
        int i = 0;
        while (true) {
            int[] otherValues = floatIntTable.values;
            if (i >= otherValues.length) {
                return;
            }
            float f = floatIntTable.keys[i];
            float[] ownKeys = this.keys;
            ownKeys[i] = f;
            int[] ownValues = this.values;
            int value = otherValues[i];
            ownValues[i] = value;
            i++;
        }
    }

    public final FloatIntTable interpolate(float[] positions) {
        int[] result = new int[positions.length];
        for (int i = 0; i < positions.length; i++) {
            float f = positions[i];
            float[] keys = this.keys;
            int binarySearch = Arrays.binarySearch(keys, f);
            int[] values = this.values;
            if (binarySearch >= 0) {
                result[i] = values[binarySearch];
            } else {
                // Decodes the insertion point. With keys {0, 1} and f = 0.25, binarySearch returns
                // -2, so i2 = 1 and i3 = 0, and the fraction is (0.25 - 0) / (1 - 0) = 0.25.
                int i2 = -(binarySearch + 1);
                // Positions before the first key or past the last key take the end value instead
                // of extrapolating.
                if (i2 == 0) {
                    result[i] = values[0];
                } else if (i2 == values.length) {
                    result[i] = values[values.length - 1];
                } else {
                    int i3 = i2 - 1;
                    float f2 = keys[i3];
                    result[i] = ErrorReporter.blendColor((f - f2) / (keys[i2] - f2), values[i3], values[i2]);
                }
            }
        }
        // The returned table keeps the given positions array itself as its keys.
        return new FloatIntTable(positions, result);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || FloatIntTable.class != obj.getClass()) {
            return false;
        }
        FloatIntTable floatIntTable = (FloatIntTable) obj;
        if (!Arrays.equals(this.keys, floatIntTable.keys) || !Arrays.equals(this.values, floatIntTable.values)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.values) + (Arrays.hashCode(this.keys) * 31);
    }
}
