package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of BackgroundListFragment.fetchBackgroundList: an unknown token (400) logs in again, an
 * expired one (401) takes the fresh token from the cause and fetches again; anything else is
 * reported and shows the error view.
 */
public final class BgImageErrorListener implements Response.ErrorListener {
    public final BackgroundListFragment fragment;

    public BgImageErrorListener(BackgroundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        BackgroundListFragment f = this.fragment;
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(View.GONE);
        }
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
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
                f.fetchBackgroundList();
                return;
            }
        }
        ErrorReporter.report(error);
        BackgroundListFragment.refreshErrorState(f);
    }
}
