package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.onestory.storymaker.R;

/**
 * Failure of a SearchTagFragment2 tag page: a refused token (400) logs in again, an expired one
 * (401) stores the fresh token from the cause and asks for the same page again; any other failure
 * is shown and ends the load.
 */
public final class TagErrorListener implements Response.ErrorListener {
    public final SearchTagFragment2 fragment;
    public final int page;
    public final Boolean isRefresh;

    public TagErrorListener(SearchTagFragment2 fragment, int page, Boolean isRefresh) {
        this.fragment = fragment;
        this.page = page;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError2) {
            ApiError2 apiError = (ApiError2) error;
            int code = ErrorCodes.getStatusCode(apiError);
            String cause = apiError.getErrCause();
            if (code == 400) {
                fragment.requestLogin(0, page, isRefresh);
                return;
            }
            if (code == 401 && cause != null && !cause.isEmpty()) {
                SessionManager.getInstance().setSessionToken(cause);
                fragment.loadTemplateTags(page, isRefresh);
                return;
            }
            SearchTagFragment2.showTagSnackbar(fragment, error.getMessage());
        } else {
            SearchTagFragment2.showTagSnackbar(fragment, fragment.getString(R.string.err_no_internet_tag));
        }
        SearchTagFragment2.handleTagError(fragment, page, true);
    }
}
