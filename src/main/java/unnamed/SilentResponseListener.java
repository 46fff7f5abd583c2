/*
 * Volley listener that casts each response to ApiError, discards its string form, and then calls
 * AppContextHolder.onRequestComplete.
 */
package unnamed;

import com.android.volley.Response;

import java.util.Objects;

public final class SilentResponseListener implements Response.Listener {
    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        Objects.toString((ApiError) obj);
        AppContextHolder.onRequestComplete();
    }
}
