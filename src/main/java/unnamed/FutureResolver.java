package unnamed;

/**
 * Tags the futures that TypefaceCompatBase resolves, and starts the builders it joins paths with.
 */
public final class FutureResolver {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
