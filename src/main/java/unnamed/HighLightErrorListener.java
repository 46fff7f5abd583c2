/*
 * Reports failed Volley requests from HighLightEditActivity, keyed by the request id given at
 * construction. For an ApiError2, code 400 goes to handleBadRequest and code 401 stores the error
 * cause as the new session token and retries. Any other error type has its message shown in a
 * snackbar on the activity's root layout. Progress is hidden on every path, but only while the
 * activity is alive.
 */
package unnamed;

import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.image.ui.fragment.story_highlight.HighLightEditActivity;

public final class HighLightErrorListener implements Response.ErrorListener {
    public final HighLightEditActivity activity;
    public final int requestId;

    public HighLightErrorListener(HighLightEditActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        HighLightEditActivity activity = this.activity;
        if (AppUtils.isContextAlive(activity)) {
            if (volleyError instanceof ApiError2) {
                ApiError2 apiError = (ApiError2) volleyError;
                int code = apiError.getCode();
                int requestId = this.requestId;
                // Other codes reach no case and only hide the progress.
                switch (code) {
                    case 400:
                        int state = HighLightEditActivity.requestState;
                        activity.handleBadRequest(requestId);
                        break;
                    case 401:
                        String errCause = apiError.getErrCause();
                        // Without a non-empty cause no token is saved and the request is not
                        // retried.
                        if (errCause != null && !errCause.isEmpty()) {

                            SessionManager.getInstance().saveSessionToken(errCause);
                            activity.retryRequest(requestId);
                        }
                        break;
                }
            } else {
                String message = ErrorReporter.getErrorMessage(volleyError);
                LinearLayout logContainer = activity.rootLayout;
                if (logContainer != null) {
                    AppUtils.showSnackbarText(activity, logContainer, message);
                }
            }
            int state = HighLightEditActivity.requestState;

            activity.hideProgress();
        }
    }
}
