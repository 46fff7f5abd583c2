package unnamed;

import java.util.ArrayDeque;

public final class ObjectPoolReleaser extends ObjectPool {
  public ObjectPoolReleaser(long ttlInMill) {
    super(ttlInMill);
  }

  // Returns the evicted key to the shared pool for reuse
  @Override
  public final void release(Object conn, Object valid) {
    PoolableKey connection = (PoolableKey) conn;
    ArrayDeque pool = PoolableKey.pool;
    // The queue is shared, so offering happens under its lock. valid is ignored.
    synchronized (pool) {
      pool.offer(connection);
    }
  }
}
