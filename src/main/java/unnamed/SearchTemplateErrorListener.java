package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.onestory.storymaker.R;

/**
 * Failure of a SearchTagFragment template search. A refused token (400) logs in again, an expired
 * one (401) stores the fresh token from the cause and asks for the same page again; any other
 * failure is shown and ends the load. Built with a page only, it handles a failed login of the
 * search, which is shown without another login.
 */
public final class SearchTemplateErrorListener implements Response.ErrorListener {
    public final SearchTagFragment fragment;
    public final int page;
    public final Boolean isRefresh;
    public final boolean isLogin;

    public SearchTemplateErrorListener(SearchTagFragment fragment, int page, Boolean isRefresh) {
        this.fragment = fragment;
        this.page = page;
        this.isRefresh = isRefresh;
        this.isLogin = false;
    }

    public SearchTemplateErrorListener(SearchTagFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
        this.isRefresh = Boolean.FALSE;
        this.isLogin = true;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError2) {
            ApiError2 apiError = (ApiError2) error;
            int code = ErrorCodes.getStatusCode(apiError);
            if (!isLogin && code == 400) {
                fragment.loadLoginStatusWithParams(page, isRefresh);
                return;
            }
            String cause = apiError.getErrCause();
            if (!isLogin && code == 401 && cause != null && !cause.isEmpty()) {
                SessionManager.getInstance().setSessionToken(cause);
                fragment.loadSamplePage(page, isRefresh);
                return;
            }
            SearchTagFragment.showSampleSnackbar(fragment, error.getMessage());
        } else {
            SearchTagFragment.showSampleSnackbar(fragment, fragment.getString(R.string.err_no_internet_connect));
        }
        SearchTagFragment.onSampleLoadError(fragment, page, true);
    }
}
