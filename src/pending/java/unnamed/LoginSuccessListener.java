package unnamed;

import com.android.volley.Response;
import com.core.pojo.DoLoginResponse;

/**
 * type is always 1, so a stored token is always followed by a catalog reload.
 */
public final class LoginSuccessListener implements Response.Listener {
    public final BackgroundCatalogFragment fragment;
    public final int type;

    public LoginSuccessListener(BackgroundCatalogFragment bgCatFragment) {
        this.fragment = bgCatFragment;
        this.type = 1;
    }

    @Override
    public final void onResponse(Object obj) {
        DoLoginResponse response = (DoLoginResponse) obj;
        BackgroundCatalogFragment fragment = this.fragment;
        // Acts only while the activity is alive, the fragment is added, and the response carries a
        // token.
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded() && response != null && !(response.getResponse() == null || response.getResponse().getSessionToken() == null)) {
            String sessionKey = response.getResponse().getSessionToken();
            // The language list is merged even if the token turns out to be empty.
            new ActivityTaskHelper(1).mergeLanguageList(response.getResponse().getLanguageList());
            // An empty token is ignored, so catalogs reload only after a non-empty token is
            // stored.
            if (sessionKey != null && sessionKey.length() > 0) {
                SessionManager.getInstance().setSessionToken(response.getResponse().getSessionToken());
                if (this.type == 1) {
                    fragment.loadCatalogs(Boolean.valueOf(false));
                }
            }
        }
    }
}
