package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.onestory.storymaker.R;

/**
 * Failure of the highlight search's tag page: a refused token (400) logs in again, an expired
 * one (401) stores the fresh token from the cause and asks for the same page again; any other
 * failure is shown and ends the load.
 */
public final class TagsErrorListener implements Response.ErrorListener {
    public final SearchFragment fragment;
    public final int page;
    public final Boolean showThumb;

    public TagsErrorListener(SearchFragment fragment, int page, Boolean showThumb) {
        this.fragment = fragment;
        this.page = page;
        this.showThumb = showThumb;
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
                fragment.loadTagsAsGuest(0, page, showThumb);
                return;
            }
            if (code == 401 && cause != null && !cause.isEmpty()) {
                SessionManager.getInstance().setSessionToken(cause);
                fragment.loadTags(page, showThumb);
                return;
            }
            SearchFragment.showTagSnackbar(fragment, error.getMessage());
        } else {
            SearchFragment.showTagSnackbar(fragment, fragment.getString(R.string.err_no_internet_tag));
        }
        SearchFragment.finishTagLoading(fragment, page, true);
    }
}
