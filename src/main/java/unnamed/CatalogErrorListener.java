/*
 * Routes a failed Volley catalog request back to the screen that asked for it. Each constructor
 * sets one target (stickerFragment, stickerFragment3, patternFragment, tab, or the final fragment)
 * and chains to the BackgroundFragment constructor so that fragment gets its one assignment.
 * onErrorResponse then picks the first non-null target in that order. Every handler returns early
 * once its activity is gone or its fragment is detached. For an ApiError2, code 400 asks for
 * login, and 401 with a non-empty cause stores that cause as the session token and retries. Other
 * failures end in the screen's error UI.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CatalogErrorListener implements Response.ErrorListener {

    /**
     * Null for every constructor except the BackgroundFragment one. onErrorResponse dereferences
     * it only when no other target is set, so a listener built for another screen needs that
     * target to stay non-null.
     */
    public final BackgroundFragment fragment;
    /** Set for the tabs' catalog-page requests: the tab fragment, the page asked for and its refresh flag. */
    public Object tab;
    public Integer page;
    public Boolean refresh;

    /** Set for the image editor's sticker screen: its catalog list request and its progress flag. */
    public StickerMainFragment stickerFragment;

    /** Set for the highlight pattern screen's catalog list request. */
    public PatternListFragment patternFragment;

    public CatalogErrorListener(PatternListFragment fragment, Boolean showProgress) {
        // Chaining with null is what gives the final fragment field its single assignment here.
        this((BackgroundFragment) null);
        this.patternFragment = fragment;
        // refresh doubles as the progress flag, and onPatternError hands it back to loadCatalogs
        // on a 401 retry.
        this.refresh = showProgress;
    }

    /** As onStickerError, for the pattern screen: its error view shows when no catalog is held. */
    private void onPatternError(VolleyError error) {
        PatternListFragment f = patternFragment;
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(android.view.View.GONE);
        }
        // Codes come from getCode directly here, while onTabError asks ErrorCodes.getStatusCode.
        if (error instanceof ApiError2) {
            ApiError2 apiError = (ApiError2) error;
            String cause = apiError.getErrCause();
            if (apiError.getCode() == 400) {
                f.requestLogin();
                return;
            }
            // A 401 whose cause is null or empty falls through to the generic failure path below.
            if (apiError.getCode() == 401 && cause != null && !cause.isEmpty()) {
                SessionManager.getInstance().setSessionToken(cause);
                f.loadCatalogs(refresh);
                return;
            }
        }
        // The failure is reported first. The message text then goes to loadBackgroundImage, and
        // updateErrorView refreshes the error view.
        ErrorReporter.report(error);
        f.loadBackgroundImage(ErrorReporter.getErrorMessage(error));
        PatternListFragment.updateErrorView(f);
    }

    public CatalogErrorListener(StickerMainFragment fragment, Boolean showProgress) {
        this((BackgroundFragment) null);
        this.stickerFragment = fragment;
        this.refresh = showProgress;
    }

    /** The sticker catalog screen StickerMainFragment3; handled like StickerMainFragment's list. */
    public StickerMainFragment3 stickerFragment3;

    public CatalogErrorListener(StickerMainFragment3 fragment, Boolean showProgress) {
        this((BackgroundFragment) null);
        this.stickerFragment3 = fragment;
        this.refresh = showProgress;
    }

    /**
     * Same flow as onStickerError for the StickerMainFragment3 list, except that it hides
     * progressIndicator rather than progressIndicatorText and tests catalogList for emptiness.
     */
    private void onSticker3Error(VolleyError error) {
        StickerMainFragment3 f = stickerFragment3;
        if (!AppUtils.isActivityAlive(f.activity) || !f.isAdded()) {
            return;
        }
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(android.view.View.GONE);
        }
        if (f.errorProgressBar != null) {
            f.errorProgressBar.setVisibility(android.view.View.GONE);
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
                f.loadCatalogs(refresh);
                return;
            }
        }
        // The error view appears only when nothing is listed, so a failed reload over a filled
        // list shows just the toast.
        if (f.catalogList.size() == 0 && f.errorView != null) {
            f.errorView.setVisibility(android.view.View.VISIBLE);
        }
        f.showErrorToast(ErrorReporter.getErrorMessage(error));
    }

    /**
     * The sticker screen's catalog list: 400 logs in again, 401 stores the fresh token from the
     * cause and asks again; any other failure shows the error view and a toast.
     */
    private void onStickerError(VolleyError error) {
        StickerMainFragment f = stickerFragment;
        if (!AppUtils.isActivityAlive(f.activity) || !f.isAdded()) {
            return;
        }
        if (f.progressIndicatorText != null) {
            f.progressIndicatorText.setVisibility(android.view.View.GONE);
        }
        if (f.errorProgressBar != null) {
            f.errorProgressBar.setVisibility(android.view.View.GONE);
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
                f.loadCatalogs(refresh);
                return;
            }
        }
        // Unlike onPatternError, this path does not call ErrorReporter.report.
        if (f.catalogs.size() == 0 && f.errorView != null) {
            f.errorView.setVisibility(android.view.View.VISIBLE);
        }
        f.showErrorToast(ErrorReporter.getErrorMessage(error));
    }

    public CatalogErrorListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    public CatalogErrorListener(HighlightListFragment fragment, Integer page, Boolean refresh) {
        this((BackgroundFragment) null);
        this.tab = fragment;
        this.page = page;
        this.refresh = refresh;
    }

    public CatalogErrorListener(SampleVideoListFragment fragment, Integer page, Boolean refresh) {
        this((BackgroundFragment) null);
        this.tab = fragment;
        this.page = page;
        this.refresh = refresh;
    }

    public CatalogErrorListener(ImageListFragment fragment, Integer page, Boolean refresh) {
        this((BackgroundFragment) null);
        this.tab = fragment;
        this.page = page;
        this.refresh = refresh;
    }

    /**
     * A tab's page request: 400 logs in again, 401 stores the fresh token from the cause and asks
     * for the same page again; any other failure ends the load and shows the tab's error view.
     */
    private void onTabError(VolleyError error) {
        // tab is typed Object. Any value that is not a HighlightListFragment or ImageListFragment
        // is cast to SampleVideoListFragment below, so only the three tab constructors should set
        // it.
        androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) tab;
        if (!AppUtils.isContextAlive(f.getActivity()) || !f.isAdded()) {
            return;
        }
        if (error instanceof ApiError2) {
            ApiError2 apiError = (ApiError2) error;
            int code = ErrorCodes.getStatusCode(apiError);
            String cause = apiError.getErrCause();
            // A 400, and a 401 carrying a non-empty cause, share one branch. For a 401 the cause
            // becomes the session token first. Then the failed page and refresh flag go to the
            // fragment's login call for 400, or to its page loader for 401.
            if (code == 400 || (code == 401 && cause != null && !cause.isEmpty())) {
                if (code == 401) {
                    SessionManager.getInstance().setSessionToken(cause);
                }
                if (tab instanceof HighlightListFragment) {
                    HighlightListFragment h = (HighlightListFragment) tab;
                    if (code == 400) {
                        // The fragment's own h.page fills the third argument; ImageListFragment
                        // passes currentCatalogId and SampleVideoListFragment passes currentPage
                        // in the same slot.
                        h.fetchLoginToken(page, h.page, refresh);
                    } else {
                        h.loadPage(page, refresh, h.page);
                    }
                } else if (tab instanceof ImageListFragment) {
                    ImageListFragment i = (ImageListFragment) tab;
                    if (code == 400) {
                        i.fetchToken(page, i.currentCatalogId, refresh);
                    } else {
                        i.loadPage(page, refresh, i.currentCatalogId);
                    }
                } else {
                    SampleVideoListFragment s = (SampleVideoListFragment) tab;
                    if (code == 400) {
                        s.requestLogin(page, s.currentPage, refresh);
                    } else {
                        s.loadPage(page, refresh, s.currentPage);
                    }
                }
                return;
            }
        }
        // Any other failure is reported and the tab's load is finished with false; the sample tab
        // also receives the failed page.
        ErrorReporter.report(error);
        if (tab instanceof HighlightListFragment) {
            HighlightListFragment.finishLoad((HighlightListFragment) tab, false);
        } else if (tab instanceof ImageListFragment) {
            ImageListFragment.onLoadFinished((ImageListFragment) tab, false);
        } else {
            SampleVideoListFragment.finishLoad((SampleVideoListFragment) tab, page, false);
        }
    }

    /**
     * Only the first non-null target is served, in the order sticker, sticker3, pattern, tab. The
     * BackgroundFragment fallback runs only when all four are null.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        if (stickerFragment != null) {
            onStickerError(error);
            return;
        }
        if (stickerFragment3 != null) {
            onSticker3Error(error);
            return;
        }
        if (patternFragment != null) {
            onPatternError(error);
            return;
        }
        if (tab != null) {
            onTabError(error);
            return;
        }
        error.getMessage();

        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            ErrorReporter.report(error);

            // setupTabs runs only when no catalogs are held, so a failed refresh does not rebuild
            // existing tabs.
            if (fragment.catalogs.size() == 0) {
                fragment.setupTabs();
            }

        }

    }
}
