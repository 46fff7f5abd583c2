package unnamed;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.core.pojo.DoLoginResponse;

/**
 * Login answer of a screen; type tells which screen target is, and so which load follows a stored
 * token.
 */
public final class LoginSuccessListener implements Response.Listener {
    public final Object target;
    public final int type;
    public final int requestCode;
    public final Boolean isRefresh;

    public LoginSuccessListener(BackgroundCatalogFragment bgCatFragment) {
        this(bgCatFragment, 1, 0, null);
    }

    public LoginSuccessListener(StickerMainFragment stickerMainFragment) {
        this(stickerMainFragment, 3, 0, null);
    }

    public LoginSuccessListener(PatternListFragment2 patternListFragment2) {
        this(patternListFragment2, 4, 0, null);
    }

    /**
     * The tag list's login: requestCode is the tag page that waits for the token.
     */
    public LoginSuccessListener(SearchTagFragment2 searchTagFragment2, int pageId, int requestCode, Boolean isRefresh) {
        this((Object) searchTagFragment2, 5, requestCode, isRefresh);
    }

    /**
     * The template search's login: page is the result page that waits for the token.
     */
    public LoginSuccessListener(SearchTagFragment2 searchTagFragment2, int page, Boolean isRefresh) {
        this((Object) searchTagFragment2, 6, page, isRefresh);
    }

    private LoginSuccessListener(Object target, int type, int requestCode, Boolean isRefresh) {
        this.target = target;
        this.type = type;
        this.requestCode = requestCode;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void onResponse(Object obj) {
        DoLoginResponse response = (DoLoginResponse) obj;
        Fragment fragment = (Fragment) this.target;
        // Acts only while the activity is alive, the fragment is added, and the response carries a
        // token.
        if (AppUtils.isContextAlive(fragment.getActivity()) && fragment.isAdded() && response != null && !(response.getResponse() == null || response.getResponse().getSessionToken() == null)) {
            String sessionKey = response.getResponse().getSessionToken();
            // The language list is merged even if the token turns out to be empty.
            new ActivityTaskHelper(1).mergeLanguageList(response.getResponse().getLanguageList());
            // An empty token is ignored, so content reloads only after a non-empty token is
            // stored.
            if (sessionKey != null && sessionKey.length() > 0) {
                SessionManager.getInstance().setSessionToken(response.getResponse().getSessionToken());
                switch (this.type) {
                    case 3:
                        ((StickerMainFragment) target).loadCatalogs(false);
                        return;
                    case 4:
                        ((PatternListFragment2) target).fetchBackgroundImages();
                        return;
                    case 5:
                        ((SearchTagFragment2) target).loadTemplateTags(requestCode, isRefresh);
                        return;
                    case 6:
                        ((SearchTagFragment2) target).loadSampleImages(requestCode, isRefresh);
                        return;
                    default:
                        ((BackgroundCatalogFragment) target).loadCatalogs(Boolean.valueOf(false));
                }
            }
        }
    }
}
