package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.onestory.storymaker.R;

public final class LoginErrorListener implements Response.ErrorListener {
    public final SearchTagFragment fragment;
    public final Integer page;
    public final Boolean isFreshLoad;

    public LoginErrorListener(SearchTagFragment searchTagFragment, Integer num, Boolean bool) {
        this.fragment = searchTagFragment;
        this.page = num;
        this.isFreshLoad = bool;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        SearchTagFragment fragment = this.fragment;
        // Errors that arrive after the fragment is gone are ignored.
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            if (volleyError instanceof ApiError2) {
                ApiError2 apiError = (ApiError2) volleyError;
                switch (ErrorUtils.getStatusCode(apiError)) {
                    // After requesting the login status, 400 falls through to show the error and
                    // finish loading.
                    case 400:
                        fragment.loadLoginStatus(0, this.page, this.isFreshLoad);
                        break;
                    // A 401 without a cause ends here, without a message and without finishing the
                    // load.
                    case 401:
                        // The error cause carries a new session token.
                        String errCause = apiError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            SessionManager.getInstance().setSessionToken(errCause);
                            // Retries the same page with the new token.
                            fragment.loadTagPage(this.page, this.isFreshLoad);
                            return;
                        }
                        return;
                    default:
                        break;
                }
                apiError.getMessage();
                SearchTagFragment.displayErrorMessage(fragment, volleyError.getMessage());
                SearchTagFragment.finishLoading(fragment, this.page, true);
                return;
            }
            // Any error that is not an ApiError2 is shown as the no-internet message.
            Activity activity = fragment.activity;
            ErrorReporter.getErrorMessage(volleyError);
            SearchTagFragment.displayNetworkError(fragment, fragment.getString(R.string.err_no_internet_tag));
            SearchTagFragment.finishLoading(fragment, this.page, true);
        }
    }
}
