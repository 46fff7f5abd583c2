/*
 * Handles the reply to a login request made for a background-list fragment. It acts only while the
 * fragment's activity is alive and the fragment is attached. It merges the returned language list,
 * stores a non-empty session token in the session manager, and then asks the fragment to load
 * backgrounds again.
 */
package unnamed;

import com.android.volley.Response;
import com.core.pojo.DoLoginResponse;

public final class LoginResponseListener4 implements Response.Listener {
    public final BackgroundListFragment2 owner;

    public LoginResponseListener4(BackgroundListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object obj) {
        DoLoginResponse doLoginResponse;
        doLoginResponse = (DoLoginResponse) obj;
        BackgroundListFragment2 bg2 = this.owner;
        // A reply arriving after the fragment is detached or its activity has finished is dropped,
        // so the token is neither stored nor used.
        if (AppUtils.isContextAlive(bg2.activity) && bg2.isAdded()) {
            if (doLoginResponse != null && doLoginResponse.getResponse() != null && doLoginResponse.getResponse().getSessionToken() != null) {
                String str = doLoginResponse.getResponse().getSessionToken();
                new ActivityTaskHelper(1).mergeLanguageList(doLoginResponse.getResponse().getLanguageList());
                // An empty token still has its language list merged, but it never reaches the
                // session manager and loadBackgrounds is not called.
                if (str != null && str.length() > 0) {
                    SessionManager.getInstance().setSessionToken(doLoginResponse.getResponse().getSessionToken());
                    bg2.loadBackgrounds();
                }
            }
        }
    }
}
