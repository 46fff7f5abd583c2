/*
 * Loads a Lottie composition as a Callable whose result is a ResultHolder. In mode 0 it first
 * tries a cached file for cacheKey, parsed as zip, gzip or plain JSON depending on the file
 * extension. It then falls back to a download through the shared fetcher and stores any
 * composition it obtains in CompositionCache under url. cacheKey serves as both the cached-file
 * lookup key and the address given to fetchUrl, while url keys the parsed result. Failures on the
 * download path are returned inside the ResultHolder rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

public final class CompositionFetcher implements Callable {

    /**
     * 0 runs the cache-then-network path; any other value delegates to CompositionParser.loadSync.
     */
    public final int mode;

    public CompositionFetcher(Context context, String cacheKey, String url, int mode) {
        this.mode = mode;
        this.context = context;
        this.cacheKey = cacheKey;
        this.url = url;
    }

    public final String url;
    public final String cacheKey;
    public final Context context;

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                Context context = this.context;
                String cacheKey = this.cacheKey;
                String url = this.url;
                // Lazily creates the shared fetcher
                MultiTypeHolder fetcher = LottieCache.fetcher;
                // The value is checked again inside the lock, so two threads arriving together
                // build only one MultiTypeHolder; once it is set, the unlocked read skips the
                // lock.
                if (fetcher == null) {
                    synchronized (MultiTypeHolder.class) {
                        fetcher = LottieCache.fetcher;
                        if (fetcher == null) {
                            fetcher = new MultiTypeHolder(0, LottieCache.cacheFor(context), new MultiModeCoder(26));
                            LottieCache.fetcher = fetcher;
                        }
                    }
                }
                LottieComposition lottieComposition = null;
                // The cache is consulted only when url is non-null and the fetcher has a primary
                // TaggedCallback; otherwise the code goes straight to the download.
                if (url != null) {
                    TaggedCallback taggedCallback = (TaggedCallback) fetcher.primary;
                    if (taggedCallback != null) {
                        Pair cachedFile = null;
                        try {
                            File findCachedFile = taggedCallback.findCachedFile(cacheKey);
                            if (findCachedFile != null) {
                                FileInputStream fileInputStream = new FileInputStream(findCachedFile);
                                // The extension picks the format: "a.zip" gives ZIP, "a.gz" gives
                                // GZIP, and anything else is treated as JSON.
                                CacheFormat cacheFormat = findCachedFile.getAbsolutePath().endsWith(".zip") ? CacheFormat.ZIP : findCachedFile.getAbsolutePath().endsWith(".gz") ? CacheFormat.GZIP : CacheFormat.JSON;
                                findCachedFile.getAbsolutePath();
                                LogUtil.debug();
                                cachedFile = new Pair<>(cacheFormat, fileInputStream);
                            }
                        } catch (FileNotFoundException e) {
                            // No usable cached file; the composition is fetched from the network below
                            cachedFile = null;
                        }
                        if (cachedFile != null) {
                            CacheFormat cacheFormat2 = (CacheFormat) cachedFile.first;
                            InputStream inputStream = (InputStream) cachedFile.second;
                            ResultHolder parsed;
                            switch (cacheFormat2) {
                                case ZIP:
                                    parsed = CompositionParser.fromZipStream(context, new ZipInputStream(inputStream), url);
                                    break;
                                case GZIP:
                                    // If the gzip stream cannot be opened, for example because the
                                    // header is invalid, the file stream is closed here and the
                                    // error is kept as the result.
                                    try {
                                        parsed = CompositionParser.fromJsonStream(new GZIPInputStream(inputStream), url);
                                        break;
                                    } catch (IOException e) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException closeError) {
                                            LogUtil.warning("Cached file close failed ", closeError);
                                        }
                                        parsed = new ResultHolder(e);
                                        break;
                                    }
                                default:
                                    parsed = CompositionParser.fromJsonStream(inputStream, url);
                                    break;
                            }
                            // A failed parse leaves the value null, so lottieComposition stays
                            // null and the download path runs.
                            LottieComposition lottieComposition2 = (LottieComposition) parsed.value;
                            if (lottieComposition2 != null) {
                                lottieComposition = lottieComposition2;
                            }
                        }
                    }
                }
                ResultHolder result;
                if (lottieComposition == null) {
                    LogUtil.debug();
                    LogUtil.debug();
                    FetchResult fetchResult = null;
                    try {
                        fetchResult = MultiModeCoder.fetchUrl(cacheKey);
                        HttpURLConnection httpURLConnection = (HttpURLConnection) fetchResult.connection;
                        // A failure while reading the response code counts as an unsuccessful response
                        boolean successful;
                        try {
                            // Any 2xx code counts as success: 204 / 100 is 2, but 304 / 100 is 3
                            // and fails.
                            successful = httpURLConnection.getResponseCode() / 100 == 2;
                        } catch (IOException e) {
                            successful = false;
                        }
                        if (successful) {
                            result = fetcher.fetchComposition(context, cacheKey, httpURLConnection.getInputStream(), httpURLConnection.getContentType(), url);
                            LogUtil.debug();
                        } else {
                            // A non-2xx response becomes an IllegalArgumentException carrying the
                            // fetch result's error message.
                            result = new ResultHolder(new IllegalArgumentException(fetchResult.errorMessage()));
                        }
                    } catch (Exception e) {
                        result = new ResultHolder(e);
                    } finally {
                        // The fetch result is closed whether or not the download succeeded; a
                        // close failure is only logged and does not change the result.
                        if (fetchResult != null) {
                            try {
                                fetchResult.close();
                            } catch (IOException e) {
                                LogUtil.warning("LottieFetchResult close failed ", e);
                            }
                        }
                    }
                } else {
                    result = new ResultHolder(lottieComposition);
                }

                // Compositions from a cached file and from the network are both kept in the memory
                // cache, but only when url is non-null and the result holds a value.
                if (url != null) {
                    Object value = result.value;
                    if (value != null) {
                        CompositionCache.instance.cache.put(url, (LottieComposition) value);
                    }
                }
                return result;
            default:
                return CompositionParser.loadSync(this.context, this.cacheKey, this.url);
        }
    }
}
