/*
 * Returns the given URI unchanged; the resolver is never consulted.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

public abstract class UriResolverHelper {

    public static Uri resolve(ResolvingDataSource.Resolver resolver, Uri data) {
        return data;
    }
}
