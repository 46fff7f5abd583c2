/*
 * Handles a Volley login response for StickerListFragment2. When the fragment's activity is alive,
 * the fragment is added and a session token arrives, it merges the returned language list and
 * stores a non-empty token in SessionManager. Only after storing the token does it call
 * fetchBackgroundImages, so the fetch runs with the new token.
 */
package unnamed;

import com.android.volley.Response;
import com.core.pojo.DoLoginResponse;

public final class LoginResponseListener6 implements Response.Listener {
    public final StickerListFragment2 fragment;

    public LoginResponseListener6(StickerListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object o) {
        DoLoginResponse response = (DoLoginResponse) o;
        StickerListFragment2 fragment = this.fragment;
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded() && response != null && response.getResponse() != null) {
            if (response != null && response.getResponse() != null && response.getResponse().getSessionToken() != null) {
                String sessionToken = response.getResponse().getSessionToken();
                // The merge happens before the length check, so it runs even for an empty token.
                new ActivityTaskHelper(1).mergeLanguageList(response.getResponse().getLanguageList());
                if (fragment.isAdded() && sessionToken != null && sessionToken.length() > 0) {
                    SessionManager.getInstance().setSessionToken(response.getResponse().getSessionToken());
                    fragment.fetchBackgroundImages();
                }
            }
        }
    }
}
