/*
 * Handles the reply to a login request made by one of several content screens. If the fragment is
 * still added to a live activity and the reply holds a session token, it merges the returned
 * language list, stores a non-empty token in SessionManager and restarts that screen's load. Each
 * public constructor fixes a type code for its fragment class and keeps the page, flag and catalog
 * arguments that loadContent hands back.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.core.pojo.DoLoginResponse;

/**
 * Login answer of a screen that loads its content once it has a session token; type tells which
 * screen target is, and the next load that follows the login.
 */
public final class LoginResponseListener implements Response.Listener {
    /**
     * Always a fragment given to one of the constructors; onResponse casts it to Fragment, and
     * loadContent casts it again to the class matching type.
     */
    public final Object target;
    /**
     * The codes are 0 for BackgroundListFragment, 1 BackgroundFragment, 2 PatternListFragment, 3
     * StickerMainFragment3, 4 SampleVideoListFragment, 5 ImageListFragment, 6 to 8 SearchFragment,
     * and 9 BackgroundListFragment3.
     */
    public final int type;
    /**
     * Null for the catalog screens; only types 4 to 7 read page.
     */
    public final Integer page;
    /**
     * For the search constructors this holds their showThumb argument, which loadTags and
     * loadSamples receive in this position.
     */
    public final Boolean isRefresh;
    public final int catalogId;

    public LoginResponseListener(BackgroundListFragment backgroundListFragment) {
        this(backgroundListFragment, 0, null, null, 0);
    }

    public LoginResponseListener(BackgroundFragment backgroundFragment) {
        this(backgroundFragment, 1, null, null, 0);
    }

    public LoginResponseListener(PatternListFragment patternListFragment) {
        this(patternListFragment, 2, null, null, 0);
    }

    public LoginResponseListener(StickerMainFragment3 stickerMainFragment3) {
        this(stickerMainFragment3, 3, null, null, 0);
    }

    public LoginResponseListener(SampleVideoListFragment fragment, Integer page, Boolean isRefresh, int catalogId) {
        this(fragment, 4, page, isRefresh, catalogId);
    }

    public LoginResponseListener(ImageListFragment fragment, Integer page, Boolean isRefresh, int catalogId) {
        this(fragment, 5, page, isRefresh, catalogId);
    }

    /** The highlight search's tag login: actionType 0 loads the tag page afterwards. */
    public LoginResponseListener(SearchFragment fragment, int actionType, int page, Boolean showThumb) {
        // Any actionType other than 0 maps to type 8. For example, actionType 2 only stores the
        // token and loads nothing.
        this(fragment, actionType == 0 ? 6 : 8, page, showThumb, 0);
    }

    /** The highlight search's template login: the result page loads afterwards. */
    public LoginResponseListener(SearchFragment fragment, int page, Boolean showThumb) {
        this(fragment, 7, page, showThumb, 0);
    }

    public LoginResponseListener(BackgroundListFragment3 fragment) {
        this(fragment, 9, null, null, 0);
    }

    private LoginResponseListener(Object target, int type, Integer page, Boolean isRefresh, int catalogId) {
        this.target = target;
        this.type = type;
        this.page = page;
        this.isRefresh = isRefresh;
        this.catalogId = catalogId;
    }

    @Override
    public final void onResponse(Object response) {
        DoLoginResponse doLoginResponse = (DoLoginResponse) response;
        Fragment fragment = (Fragment) this.target;
        // A reply that arrives after the screen has been left or detached is dropped, and no token
        // is stored.
        if (AppUtils.isContextAlive(fragment.getActivity())) {
            if (fragment.isAdded()) {
                if (doLoginResponse != null) {
                    if (!(doLoginResponse.getResponse() == null || doLoginResponse.getResponse().getSessionToken() == null)) {
                        String sessionToken = doLoginResponse.getResponse().getSessionToken();
                        // The language list is merged even when the token is empty. The content
                        // is loaded only after a non-empty token is stored.
                        new ActivityTaskHelper(1).mergeLanguageList(
                                doLoginResponse.getResponse().getLanguageList());
                        // A present but empty token leaves the stored session and the screen
                        // untouched.
                        if (sessionToken != null && sessionToken.length() > 0) {
                            SessionManager.getInstance().setSessionToken(
                                    doLoginResponse.getResponse().getSessionToken());
                            loadContent();
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only after the new token is stored, so each reload below starts with it already in
     * SessionManager.
     */
    private void loadContent() {
        switch (type) {
            case 1:
                ((BackgroundFragment) target).loadCatalogs(false);
                return;
            case 2:
                ((PatternListFragment) target).loadCatalogs(false);
                return;
            case 3:
                ((StickerMainFragment3) target).loadCatalogs(false);
                return;
            case 4:
                ((SampleVideoListFragment) target).loadPage(page, isRefresh, catalogId);
                return;
            case 5:
                ((ImageListFragment) target).loadPage(page, isRefresh, catalogId);
                return;
            case 6:
                ((SearchFragment) target).loadTags(page, isRefresh);
                return;
            case 7:
                ((SearchFragment) target).loadSamples(page, isRefresh);
                return;
            case 8:
                // Other actions only needed the token.
                return;
            case 9:
                ((BackgroundListFragment3) target).loadBackgrounds();
                return;
            // Type 0 lands here, as would any code that no case lists.
            default:
                ((BackgroundListFragment) target).fetchBackgroundList();
        }
    }
}
