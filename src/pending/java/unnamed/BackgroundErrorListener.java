package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of BackgroundListFragment2.loadBackgrounds: an unknown token (400) logs in again, an
 * expired one (401) takes the fresh token from the cause and reloads; anything else is reported
 * and shows the error view.
 */
public final class BackgroundErrorListener implements Response.ErrorListener {
    public final BackgroundListFragment2 fragment;

    public BackgroundErrorListener(BackgroundListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        BackgroundListFragment2 f = this.fragment;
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
        BackgroundListFragment2.updateErrorState(f);
    }
}
