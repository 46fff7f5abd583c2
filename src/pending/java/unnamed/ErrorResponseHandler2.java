/*
 * Handles a Volley error for an ApiFragment request named by requestCode. It logs, stops if the
 * fragment's activity is gone or the fragment is not added, and otherwise calls setLoading(true).
 * A 401 ApiError2 returns early and calls handleUnauthorized only when it carries a cause. Every
 * other path, 400 included, ends by dismissing progress and showing an error message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseHandler2 implements Response.ErrorListener
{
    public final int requestCode;
    public final ApiFragment fragment;
    
    public ErrorResponseHandler2(final ApiFragment fragment, final int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        String errorMessage;
        final Object fragment;

        ((Throwable)volleyError).getMessage();
        ErrorReporter.logStackTrace();
        fragment = this.fragment;
        if (!ActivityUtils.isAlive(((ApiFragment)fragment).activity)) {
            return;
        }
        if (!((ApiFragment)fragment).isAdded()) {
            return;
        }
        ((ApiFragment)fragment).setLoading(true);
        if (volleyError instanceof ApiError2) {
            final ApiError2 apiError = (ApiError2)volleyError;
            apiError.getCode();
            ErrorReporter.logStackTrace();
            switch (apiError.getCode()) {
                // A 400 first reports status 2 for this request, then break falls through to the
                // generic message below.
                case 400: {
                    ((ApiFragment)fragment).handleStatus(2, this.requestCode);
                    break;
                }
                case 401: {
                    final String errCause;
                    String errorCause;
                    // A 401 with a null or empty cause ends here, with no message and no progress
                    // dismissal.
                    if ((errCause = apiError.getErrCause()) == null || errCause.isEmpty()) {
                        return;
                    }
                    errorCause = errCause;
                    // The cause is stored in the shared AppConfig instance before
                    // handleUnauthorized runs.
                    AppConfig.getInstance().errorCause = errorCause;
                    ((ApiFragment)fragment).handleUnauthorized(this.requestCode);
                    return;
                }
            }
            errorMessage = apiError.getMessage();
            apiError.getMessage();
            ErrorReporter.logStackTrace();
            ApiFragment.dismissProgress((ApiFragment)fragment);
            ((ApiFragment)fragment).showErrorMessage(errorMessage);
            return;
        }
        // Errors that are not ApiError2 take their text from ErrorReporter.getErrorMessage instead
        // of getMessage.
        errorMessage = ErrorReporter.getErrorMessage(volleyError);
        ErrorReporter.logStackTrace();
        ApiFragment.dismissProgress((ApiFragment)fragment);
        ((ApiFragment)fragment).showErrorMessage(errorMessage);
    }
}
