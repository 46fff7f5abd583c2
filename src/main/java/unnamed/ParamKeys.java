/*
 * Holds one fixed, immutable list of five short string keys.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public abstract class ParamKeys {
    public static final ImmutableList keys = ImmutableList.of("nm", "p", "s", "hd", "d");
}
