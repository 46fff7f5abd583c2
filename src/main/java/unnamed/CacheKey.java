/*
 * An immutable key that pairs a URL with a timestamp, with equals and hashCode built from both
 * parts so equal keys hash alike.
 */
package unnamed;

public final class CacheKey {
    public final String url;
    /**
     * Boxed from the constructor's primitive long, so it is never null when built through this
     * class, though equals and hashCode still allow null.
     */
    public final Long timestamp;

    public CacheKey(String url, long timestamp) {
        this.url = url;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            return true;
        }

        if (!(other instanceof CacheKey)) {
            return false;
        }

        CacheKey another = (CacheKey) other;
        String thatUrl = another.url;

        if (!url.equals(thatUrl)) {
            return false;
        }

        Long thatTimestamp = another.timestamp;
        if (timestamp != null) {
            result = timestamp.equals(thatTimestamp);
        } else if (thatTimestamp != null) {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * url hash + timestamp hash, with a null timestamp counting as 0.
        int result = url.hashCode();
        result *= 31;

        int hashCode;

        if (timestamp != null) {
            hashCode = timestamp.hashCode();
        } else {
            hashCode = 0;
        }

        return result + hashCode;
    }
}
