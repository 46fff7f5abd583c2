package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failures of a highlight pattern page's requests (patterns and guest login): 400 logs in again,
 * 401 stores the fresh token from the cause and asks for the patterns again; any other failure is
 * reported and shows the error view when the page holds no pattern.
 */
public final class BgImagesErrorListener implements Response.ErrorListener {
    public final PatternListFragment2 fragment;

    /** True for the guest login request, whose failure is only reported (no new login). */
    public final boolean loginRequest;

    public BgImagesErrorListener(PatternListFragment2 fragment) {
        this(fragment, false);
    }

    public BgImagesErrorListener(PatternListFragment2 fragment, boolean loginRequest) {
        this.fragment = fragment;
        this.loginRequest = loginRequest;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        PatternListFragment2 f = this.fragment;
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(View.GONE);
        }
        if (!loginRequest && error instanceof ApiError2) {
            ApiError2 apiError = (ApiError2) error;
            String cause = apiError.getErrCause();
            if (apiError.getCode() == 400) {
                f.requestLoginInfo();
                return;
            }
            if (apiError.getCode() == 401 && cause != null && !cause.isEmpty()) {
                SessionManager.getInstance().setSessionToken(cause);
                f.fetchBackgroundImages();
                return;
            }
        }
        ErrorReporter.report(error);
        PatternListFragment2.showErrorView(f);
    }
}
