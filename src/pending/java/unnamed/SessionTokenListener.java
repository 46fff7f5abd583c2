/*
 * Handles a session-token response by storing the new token in the ConfigBuilder singleton. It
 * then replays the request with the saved request code and loader flag.
 */
package unnamed;

import com.android.volley.Response;

public final class SessionTokenListener implements Response.Listener {
    public final boolean showLoader;
    public final CaptionEditHandler handler;
    public final int requestCode;

    public SessionTokenListener(CaptionEditHandler captionEditHandler, int i, boolean z) {
        this.handler = captionEditHandler;
        this.requestCode = i;
        this.showLoader = z;
    }

    // Stores the refreshed session token, then repeats the request.
    @Override
    public final void onResponse(Object obj) {
        String sessionToken = ((SessionTokenResponse) obj).getResponse().getSessionToken();
        // A null token keeps the old value, but the retry still runs.
        if (sessionToken != null) {
            ConfigBuilder.getInstance().sessionToken = sessionToken;
        }
        this.handler.retryRequest(this.showLoader, Integer.valueOf(this.requestCode));
    }
}
