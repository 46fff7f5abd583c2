/*
 * Pooled lookup key: obtain reuses an instance from the shared ArrayDeque when one is available,
 * otherwise allocates, then sets the value and zeros both indices.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * A key made of a value and two indices whose instances are pooled.
 */
public final class PoolableKey {
  public static final ArrayDeque<PoolableKey> KEY_POOL;

  public Object value;
  public int subIndex;

  static {
    KEY_POOL = new ArrayDeque<>(0);
  }

  public static PoolableKey obtain(Object value) {
    PoolableKey poolableKey;
    // Only the poll is locked; once polled, the key is no longer shared through the pool.
    synchronized (KEY_POOL) {
      poolableKey = KEY_POOL.poll();
    }
    if (poolableKey == null) {
      poolableKey = new PoolableKey();
    }
    poolableKey.value = value;
    poolableKey.subIndex = 0;
    poolableKey.index = 0;
    return poolableKey;
  }

  public int index;

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof PoolableKey)) {
      return false;
    }
    PoolableKey other = (PoolableKey) o;
    // value must be non-null here and in hashCode, since both call methods on it.
    return subIndex == other.subIndex && index == other.index && value.equals(other.value);
  }

  @Override
  public final int hashCode() {
    int result = index;
    result = 31 * result + subIndex;
    result = 31 * result + value.hashCode();
    return result;
  }
}
