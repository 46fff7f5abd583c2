/*
 * One Volley error listener shared by many screens. Each public constructor fixes a distinct code
 * from 0 to 15 and stores the screen, plus an optional page number and fresh-load flag, and
 * onErrorResponse dispatches on that code. Code 0 inspects the status code itself and may retry.
 * Every other code goes through showError, which reports the error and then calls one error-state
 * method on its screen. Both paths first require the screen's activity to be alive and the
 * fragment to be added, so a response that arrives after the user has left does nothing.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.onestory.storymaker.R;

/**
 * Error of a login request; type tells which screen target is, and so how it shows the failure.
 * The search tag screen (type 0) also answers the server's relogin codes.
 */
public final class LoginErrorListener implements Response.ErrorListener {
    /**
     * Typed as Object because it holds any of the supported screens. Each branch casts it back
     * according to type.
     */
    public final Object target;
    public final int type;
    /**
     * Holds a page number for most codes, the parent category id for code 8, and the request code
     * for code 10. It is null for codes 1 to 7 and 15.
     */
    public final Integer page;
    /**
     * Only the code 0 constructor sets this flag. It is handed back unchanged to the tag-loading
     * calls.
     */
    public final Boolean isFreshLoad;

    public LoginErrorListener(SearchTagFragment searchTagFragment, Integer num, Boolean bool) {
        this(searchTagFragment, 0, num, bool);
    }

    public LoginErrorListener(BackgroundListFragment fragment) {
        this(fragment, 1, null, null);
    }

    public LoginErrorListener(BackgroundListFragment2 fragment) {
        this(fragment, 2, null, null);
    }

    public LoginErrorListener(PatternListFragment fragment) {
        this(fragment, 3, null, null);
    }

    public LoginErrorListener(StickerListFragment2 fragment) {
        this(fragment, 4, null, null);
    }

    public LoginErrorListener(StickerMainFragment fragment) {
        this(fragment, 5, null, null);
    }

    public LoginErrorListener(StickerMainFragment3 fragment) {
        this(fragment, 6, null, null);
    }

    public LoginErrorListener(BackgroundVideoFragment fragment) {
        this(fragment, 7, null, null);
    }

    public LoginErrorListener(HighlightListFragment fragment, int parentCategoryId) {
        this(fragment, 8, parentCategoryId, null);
    }

    public LoginErrorListener(SampleVideoListFragment fragment, int currentPage) {
        this(fragment, 9, currentPage, null);
    }

    public LoginErrorListener(ImageListFragment fragment, int currentPage) {
        this(fragment, 11, currentPage, null);
    }

    /** The highlight search's tag login failed. */
    public LoginErrorListener(SearchFragment fragment, int actionType, int page) {
        this(fragment, 13, page, null);
    }

    /** The highlight search's template login failed. */
    public LoginErrorListener(SearchFragment fragment, int page) {
        this(fragment, 14, page, null);
    }

    public LoginErrorListener(SearchTagFragment2 fragment, int page) {
        this(fragment, 12, page, null);
    }

    public LoginErrorListener(SearchTagFragment2 fragment, int pageId, int requestCode) {
        // Code 10 has no case of its own in showError, so its errors reach the default branch,
        // showTagError.
        this(fragment, 10, requestCode, null);
    }

    public LoginErrorListener(BackgroundListFragment3 fragment) {
        this(fragment, 15, null, null);
    }

    /**
     * Every public constructor funnels through here, which keeps each listener's type, screen and
     * page fixed for its lifetime.
     */
    private LoginErrorListener(Object target, int type, Integer page, Boolean isFreshLoad) {
        this.target = target;
        this.type = type;
        this.page = page;
        this.isFreshLoad = isFreshLoad;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Every code except 0 takes the generic path and never looks at the status code.
        if (type != 0) {
            showError(volleyError);
            return;
        }
        SearchTagFragment fragment = (SearchTagFragment) this.target;
        // Checks the fragment's own activity field here, whereas showError checks getActivity().
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            if (volleyError instanceof ApiError2) {
                ApiError2 apiError = (ApiError2) volleyError;
                switch (ErrorCodes.getStatusCode(apiError)) {
                    // A 400 starts a fresh login status request with this page and flag. The break
                    // then still runs the snackbar and load-error steps below, so the user sees
                    // the error while the login is retried.
                    case 400:
                        fragment.loadLoginStatus(0, this.page, this.isFreshLoad);
                        break;
                    // A 401 without a cause falls through to show the error and finish loading.
                    case 401:
                        // The error cause carries a new session token.
                        String errCause = apiError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            SessionManager.getInstance().setSessionToken(errCause);
                            // With a new token stored, this retries the same tag page and returns
                            // before any error is shown.
                            fragment.loadTagPage(this.page, this.isFreshLoad);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                apiError.getMessage();
                // API errors show the server's own message, then end the page load in its error
                // state.
                SearchTagFragment.showTagSnackbar(fragment, volleyError.getMessage());
                SearchTagFragment.onTagLoadError(fragment, this.page, true);
                return;
            }
            Activity activity = fragment.activity;
            ErrorReporter.getErrorMessage(volleyError);
            // Any other VolleyError shows the fixed no-internet text instead of the error's
            // message.
            SearchTagFragment.showTagSnackbar(fragment, fragment.getString(R.string.err_no_internet_tag));
            SearchTagFragment.onTagLoadError(fragment, this.page, true);
        }
    }

    /**
     * Reports the error and shows the screen's error state, while the screen is still there.
     */
    private void showError(VolleyError volleyError) {
        Fragment fragment = (Fragment) this.target;
        // Checked before reporting, so an error that arrives after the screen has gone is neither
        // reported nor shown.
        if (!AppUtils.isContextAlive(fragment.getActivity()) || !fragment.isAdded()) {
            return;
        }
        // Every code that reaches the switch is reported once, before its screen-specific
        // handling.
        ErrorReporter.report(volleyError);
        switch (type) {
            case 1:
                BackgroundListFragment.refreshErrorState((BackgroundListFragment) fragment);
                return;
            case 2:
                BackgroundListFragment2.updateErrorState((BackgroundListFragment2) fragment);
                return;
            case 3:
                PatternListFragment.updateErrorView((PatternListFragment) fragment);
                return;
            case 4:
                StickerListFragment2.updateErrorView((StickerListFragment2) fragment);
                return;
            case 5:
                ((StickerMainFragment) fragment).showErrorToast(ErrorReporter.getErrorMessage(volleyError));
                return;
            case 6:
                ((StickerMainFragment3) fragment).showErrorToast(ErrorReporter.getErrorMessage(volleyError));
                return;
            case 7:
                // Tabs are rebuilt only when no catalogs have loaded. If some exist, the screen
                // keeps showing them.
                if (((BackgroundVideoFragment) fragment).catalogs.size() == 0) {
                    ((BackgroundVideoFragment) fragment).setupTabs();
                }
                return;
            case 8:
                ((HighlightListFragment) fragment).updateErrorView();
                return;
            case 9:
                ((SampleVideoListFragment) fragment).showErrorView();
                return;
            case 11:
                ((ImageListFragment) fragment).showErrorIfEmpty();
                return;
            case 12:
                ((SearchTagFragment2) fragment).showSampleError();
                return;
            case 13:
                // Codes 13 and 14 pass the stored page together with an error flag of true to the
                // search screen's loading finishers.
                SearchFragment.finishTagLoading((SearchFragment) fragment, page, true);
                return;
            case 14:
                SearchFragment.finishSampleLoading((SearchFragment) fragment, page, true);
                return;
            case 15:
                BackgroundListFragment3.showErrorView((BackgroundListFragment3) fragment);
                return;
            default:
                ((SearchTagFragment2) fragment).showTagError();
        }
    }
}
