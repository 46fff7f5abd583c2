/*
 * A Volley error listener for a RefreshableListFragment. It stops the refresh spinner first. An
 * ApiError2 is handled by its status code; any other error is handled by a message derived from
 * it. Loading is hidden, and text is shown only when there is some.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseHandler implements Response.ErrorListener {
    public final RefreshableListFragment fragment;

    public ErrorResponseHandler(RefreshableListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        ErrorReporter.logDebug();
        RefreshableListFragment fragment = this.fragment;
        // Stops here once the activity is invalid or the fragment is detached, so no views are
        // touched.
        if (!ActivityUtils.isActivityValid(fragment.baseActivity) || !fragment.isAdded()) {
            return;
        }

        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (error instanceof ApiError2) {
            ApiError2 apiError = (ApiError2) error;
            apiError.getCode();
            ErrorReporter.logDebug();
            int code = apiError.getCode();
            // A 401 with a non-empty cause stores the cause on the shared ContextProvider and
            // calls onUnauthorized; a 401 without one returns silently. A 400 calls
            // onBadRequest(1, 0) and then continues like other codes.
            if (code != 400) {
                if (code == 401) {
                    String errCause = apiError.getErrCause();
                    if (errCause != null && !errCause.isEmpty()) {
                        ContextProvider.getInstance().errCause = errCause;
                        fragment.onUnauthorized();
                        return;
                    }
                    return;
                }
            } else {
                fragment.onBadRequest(1, 0);
            }

            apiError.getMessage();
            ErrorReporter.logDebug();
            RefreshableListFragment.hideLoading(fragment);
            // Codes other than 401, such as 500, come here directly; the message is shown only if
            // it is non-empty.
            if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                fragment.showMessage(apiError.getMessage());
            }
            return;
        }

        String errorMessage = ErrorReporter.getErrorMessage(error);
        ErrorReporter.logDebug();
        RefreshableListFragment.hideLoading(fragment);
        if (errorMessage != null && !errorMessage.isEmpty()) {
            fragment.showMessage(errorMessage);
        }
    }
}
