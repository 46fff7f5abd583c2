package unnamed;

/**
 * Result of a FontManager font download round.
 */
public interface DownloadCallback {
    void onDownloadComplete();

    void onError();

    /** fontUrl could not be found on the server. */
    void onFontNotFound(String fontUrl);
}
