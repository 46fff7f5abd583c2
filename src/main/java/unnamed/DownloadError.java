package unnamed;

/**
 * Why a FileDownloader download failed: no connection, or an error answer from the server.
 */
public class DownloadError {
    private final boolean connectionError;
    private final boolean serverError;

    public DownloadError(boolean connectionError, boolean serverError) {
        this.connectionError = connectionError;
        this.serverError = serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public boolean isServerError() {
        return serverError;
    }
}
