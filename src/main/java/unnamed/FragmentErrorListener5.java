/*
 * Handles a failed network request for a BackgroundVideoFragment. By status code it either stores
 * a replacement session token and reloads catalogs, asks for login, or falls back to building tabs
 * when no catalogs exist. All of this runs only while the fragment's activity is alive and the
 * fragment is added, but the progress indicator is hidden afterwards in every case.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FragmentErrorListener5 implements Response.ErrorListener {

    public final BackgroundVideoFragment fragment;
    public final Boolean allowRetry;

    public FragmentErrorListener5(BackgroundVideoFragment fragment,
                           Boolean allowRetry) {
        this.fragment = fragment;
        this.allowRetry = allowRetry;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        BackgroundVideoFragment fragment = this.fragment;
        if (AppUtils.isContextAlive(fragment.activity)) {
            if (fragment.isAdded()) {
                if (error instanceof ApiError2) {
                    ApiError2 apiError = (ApiError2) error;
                    int statusCode = ErrorCodes.getStatusCode(apiError);
                    // On 401 the error's cause text is treated as a new session token. When it is
                    // non-empty, it is stored and loadCatalogs reruns with the same allowRetry
                    // flag; a null or empty cause does nothing further.
                    if (statusCode == 401) {
                        String newAuthToken = apiError.getErrCause();
                        if (newAuthToken != null && !newAuthToken.isEmpty()) {
                            SessionManager manager = SessionManager.getInstance();
                            manager.setSessionToken(newAuthToken);
                            fragment.loadCatalogs(this.allowRetry);
                        }
                    } else {
                        // Every other status, 400 included after its login request, builds the
                        // tabs only if no catalogs have been loaded yet.
                        if (statusCode == 400) {
                            fragment.requestLogin();
                        }
                        String errorMessage = apiError.getMessage();
                        if (fragment.catalogs.size() == 0) {
                            fragment.setupTabs();
                        }
                    }
                } else {
                    // Errors that are not ApiError2 are reported, then take the same empty-catalog
                    // fallback.
                    ErrorReporter.report(error);
                    if (fragment.catalogs.size() == 0) {
                        fragment.setupTabs();
                    }
                }
            }
        }
        if (fragment.progressIndicator != null) {
            fragment.progressIndicator.setVisibility(View.GONE);
        }
    }

}
