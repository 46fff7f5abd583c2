/*
 * Returns the type of the attribute value stored at index i of a TypedArray.
 */
package unnamed;

import android.content.res.TypedArray;

public abstract class TypedArrayUtils {
    public static int getAttrType(TypedArray typedArray, int i) {
        return typedArray.getType(i);
    }
}
