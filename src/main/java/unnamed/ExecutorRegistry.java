package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scheduled pools that schedulers have made, so they can be found and purged together.
 */
public final class ExecutorRegistry {
    public static boolean enabled = true;
    public static final Map executors = new ConcurrentHashMap();
}
