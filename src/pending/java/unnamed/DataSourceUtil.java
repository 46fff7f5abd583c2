/*
 * Static helper that returns the DataSource built by the given HTTP factory's createDataSource_2.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public abstract class DataSourceUtil {
    public static DataSource createDataSource(final HttpDataSource.Factory factory) {
        return factory.createDataSource_2();
    }
}
