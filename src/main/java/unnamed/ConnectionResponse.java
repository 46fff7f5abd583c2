package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP exchange: execute opens the request's address without following redirects, and the
 * status code and headers are then read from the connection.
 */
public final class ConnectionResponse {
    public HttpURLConnection connection;

    public void execute(RedirectRequest request) throws IOException {
        connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.connect();
    }

    public int statusCode() throws IOException {
        return connection.getResponseCode();
    }
}
