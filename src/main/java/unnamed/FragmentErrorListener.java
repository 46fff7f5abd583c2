/*
 * Handles a failed catalog request for BackgroundCatalogFragment, but only while the fragment's
 * activity is alive and the fragment is added. An ApiError2 with status 401 and a non-empty
 * errCause has that cause stored as the session token, and the catalogs are reloaded. Other API
 * statuses fall back to populatePages when no catalogs are loaded, and status 400 also calls
 * requestLogin. Non-API errors are reported through ErrorReporter and use the same fallback. The
 * progress indicator is hidden in every case.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FragmentErrorListener implements Response.ErrorListener {
    public final BackgroundCatalogFragment fragment;
    /**
     * Handed back to loadCatalogs on the 401 retry, so the reload repeats the same request
     * variant.
     */
    public final Boolean isH;

    public FragmentErrorListener(BackgroundCatalogFragment fragment, Boolean isH) {
        this.fragment = fragment;
        this.isH = isH;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        BackgroundCatalogFragment fragment = this.fragment;
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            if (volleyError instanceof ApiError2) {
                ApiError2 apiError = (ApiError2) volleyError;
                int statusCode = ErrorCodes.getStatusCode(apiError);
                if (statusCode != 401) {
                    if (statusCode == 400) {
                        fragment.requestLogin();
                    }
                    apiError.getMessage();
                    if (fragment.catalogs.size() == 0) {
                        fragment.populatePages();
                    }
                } else {
                    // Session expired: store the refreshed token and retry
                    String errCause = apiError.getErrCause();
                    // A 401 without an errCause neither retries nor populates pages.
                    if (errCause != null && !errCause.isEmpty()) {
                        SessionManager.getInstance().setSessionToken(errCause);
                        fragment.loadCatalogs(this.isH);
                    }
                }
            } else {
                ErrorReporter.report(volleyError);
                if (fragment.catalogs.size() == 0) {
                    fragment.populatePages();
                }
            }
        }
        // Sits outside the alive check, so the progress indicator is hidden even when the fragment
        // is gone.
        if (fragment.progressIndicator != null) {
            fragment.progressIndicator.setVisibility(View.GONE);
        }
    }
}
