package unnamed;

import java.io.Closeable;

/**
 * Interface for an SQLite open helper.
 */
public interface SqliteOpenHelper extends Closeable {
    /**
     * Extends Closeable, so it can be used in try-with-resources.
     */
    void setWriteAheadLoggingEnabled(boolean enabled);

    FetchResult getWritableDatabase();
}
