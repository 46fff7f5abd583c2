package unnamed;

/**
 * A request whose address TypefaceCompatBase.followRedirects moves along each redirect.
 */
public final class RedirectRequest {
    public String url;
}
