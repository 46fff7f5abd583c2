package unnamed;

/**
 * Opens the HTTP exchanges that TypefaceCompatBase.followRedirects makes.
 */
public final class WeakJavaHttpClient {
    public static final WeakJavaHttpClient factory = new WeakJavaHttpClient();

    public ConnectionResponse open() {
        return new ConnectionResponse();
    }
}
