package unnamed;

import java.util.HashMap;

public abstract class FontWeightMap {

    public static final HashMap weightByName = new HashMap<>(4);

    static {
        weightByName.put("normal", 400f);
        weightByName.put("bold", 700f);

        // "bolder" and "lighter" are mapped to the extreme float values
        weightByName.put("bolder", Float.MAX_VALUE);
        // Float.MIN_VALUE is the smallest positive float, so "lighter" stays above zero.
        weightByName.put("lighter", Float.MIN_VALUE);
    }
}
