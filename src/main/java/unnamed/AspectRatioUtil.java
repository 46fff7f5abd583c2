package unnamed;

/** Aspect ratios as text, reduced to lowest terms: 1080 x 1920 gives "9:16". */
public final class AspectRatioUtil {
    /** The ratio offered when nothing is known: 16:9 is seeded as 16. */
    public static final int ratioSeed = 16;

    private AspectRatioUtil() {
    }

    public static int gcd(int a, int b) {
        a = Math.abs(a);
        b = Math.abs(b);
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        return a == 0 ? 1 : a;
    }

    public static String formatRatio(int width, int height) {
        int divisor = gcd(width, height);
        return (width / divisor) + ":" + (height / divisor);
    }
}
