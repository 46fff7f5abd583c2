package unnamed;

import java.util.ArrayDeque;

public final class ObjectPoolReleaser extends com.bumptech.glide.util.LruCache {
  public ObjectPoolReleaser(long ttlInMill) {
    super(ttlInMill);
  }

  // Returns the evicted key to the shared pool for reuse
  @Override
  public final void onItemEvicted(Object conn, Object valid) {
    PoolableKey connection = (PoolableKey) conn;
    ArrayDeque pool = PoolableKey.KEY_POOL;
    // The queue is shared, so offering happens under its lock. valid is ignored.
    synchronized (pool) {
      pool.offer(connection);
    }
  }
}
