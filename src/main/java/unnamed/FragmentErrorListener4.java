/*
 * Handles a failed catalog request for a BackgroundFragment, choosing its reaction from the status
 * code of an ApiError2 or treating any other VolleyError as reportable. The reaction only runs
 * while the fragment's activity is alive and the fragment is added, but the progress indicator is
 * hidden in every case.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FragmentErrorListener4 implements Response.ErrorListener {
    public final Boolean retry;
    public final BackgroundFragment fragment;

    public FragmentErrorListener4(BackgroundFragment backgroundFragment, Boolean bool) {
        this.fragment = backgroundFragment;
        this.retry = bool;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        BackgroundFragment backgroundFragment = this.fragment;
        if (AppUtils.isContextAlive(backgroundFragment.activity) && backgroundFragment.isAdded()) {
            if (volleyError instanceof ApiError2) {
                ApiError2 apiError = (ApiError2) volleyError;
                int statusCode = ErrorCodes.getStatusCode(apiError);
                // A 401 with a non-empty cause stores that cause as the session token and reloads
                // catalogs with the same retry flag; an empty cause does nothing more.
                if (statusCode == 401) {
                    String errCause = apiError.getErrCause();
                    if (errCause != null && !errCause.isEmpty()) {
                        SessionManager.getInstance().setSessionToken(errCause);
                        backgroundFragment.loadCatalogs(this.retry);
                    }
                } else {
                    // A 400 also asks for login data; for every non-401 status the tabs are set up
                    // only when no catalogs are loaded, so existing tabs stay.
                    if (statusCode == 400) {
                        backgroundFragment.requestLoginData();
                    }
                    apiError.getMessage();
                    if (backgroundFragment.catalogs.size() == 0) {
                        backgroundFragment.setupTabs();
                    }
                }
            } else {
                // Other error types are passed to ErrorReporter before the same empty-catalog
                // check.
                ErrorReporter.report(volleyError);
                if (backgroundFragment.catalogs.size() == 0) {
                    backgroundFragment.setupTabs();
                }
            }
        }
        // Runs even when the fragment is detached, so the spinner never stays visible after a
        // failure.
        View view = backgroundFragment.progressIndicator;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
