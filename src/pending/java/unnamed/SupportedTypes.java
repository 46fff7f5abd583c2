/*
 * A set built once, when the class initializes, from the values TypeRegistry.DEFAULT.getAll()
 * returns; duplicates collapse.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class SupportedTypes {
	public static final HashSet SUPPORTED = new HashSet(Arrays.asList(
		 TypeRegistry.DEFAULT.getAll()
	));
}
