/*
 * Abstract BaseList marked RandomAccess for indexed access and implementing IndexedCollection.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractIndexedList
  extends BaseList
  implements RandomAccess, IndexedCollection {}
