package unnamed;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    /** value itself; a NullPointerException with message when it is null. */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
