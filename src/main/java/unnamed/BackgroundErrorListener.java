/*
 * Which screen a failure belongs to is fixed by the constructor: exactly one of the two fragment
 * fields is set and the other is null. Both paths do nothing once the screen is gone, hide the
 * spinner, and then examine ApiError2 codes in order: 400 before 401. A 401 leads to a retry only
 * when it carries a non-empty cause. Every other failure is reported through ErrorReporter before
 * the error state is shown.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of BackgroundListFragment2.loadBackgrounds: an unknown token (400) logs in again, an
 * expired one (401) takes the fresh token from the cause and reloads; anything else is reported
 * and shows the error view. The video background list (BackgroundListFragment3) is handled the
 * same way.
 */
public final class BackgroundErrorListener implements Response.ErrorListener {
    public final BackgroundListFragment2 fragment;
    public final BackgroundListFragment3 videoFragment;

    public BackgroundErrorListener(BackgroundListFragment2 fragment) {
        this.fragment = fragment;
        this.videoFragment = null;
    }

    public BackgroundErrorListener(BackgroundListFragment3 fragment) {
        this.fragment = null;
        this.videoFragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // videoFragment is non-null only when the BackgroundListFragment3 constructor was used, so
        // this test routes the video list to its own handler.
        if (videoFragment != null) {
            onVideoError(error);
            return;
        }
        BackgroundListFragment2 f = this.fragment;
        // The early return keeps a late callback from touching views after the activity has
        // finished or the fragment has been removed.
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(View.GONE);
        }
        if (error instanceof ApiError2) {
            ApiError2 apiError = (ApiError2) error;
            String cause = apiError.getErrCause();
            if (apiError.getCode() == 400) {
                f.requestLogin();
                return;
            }
            // A 401 whose cause is null or empty has no token to store, so it falls through to the
            // report and error state instead of reloading with the unchanged session.
            if (apiError.getCode() == 401 && cause != null && !cause.isEmpty()) {
                // The cause is saved as the session token before the load is repeated.
                SessionManager.getInstance().setSessionToken(cause);
                f.loadBackgrounds();
                return;
            }
        }
        ErrorReporter.report(error);
        BackgroundListFragment2.updateErrorState(f);
    }

    private void onVideoError(VolleyError error) {
        BackgroundListFragment3 f = this.videoFragment;
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(View.GONE);
        }
        if (error instanceof ApiError2) {
            ApiError2 apiError = (ApiError2) error;
            String cause = apiError.getErrCause();
            if (apiError.getCode() == 400) {
                f.requestLogin();
                return;
            }
            if (apiError.getCode() == 401 && cause != null && !cause.isEmpty()) {
                SessionManager.getInstance().setSessionToken(cause);
                f.loadBackgrounds();
                return;
            }
        }
        ErrorReporter.report(error);
        // Unlike the image list, the video list also shows the error's message text before
        // switching to the error view.
        f.showStatus(ErrorReporter.getErrorMessage(error));
        BackgroundListFragment3.showErrorView(f);
    }
}
