package unnamed;

import com.android.volley.Response;
import com.core.pojo.DoLoginResponse;

public final class LoginResponseListener implements Response.Listener {
    public final BackgroundListFragment fragment;

    public LoginResponseListener(BackgroundListFragment backgroundListFragment) {
        this.fragment = backgroundListFragment;
    }

    @Override
    public final void onResponse(Object response) {
        DoLoginResponse doLoginResponse = (DoLoginResponse) response;
        // Nothing happens unless the activity is alive, the fragment is added, and both the
        // response and its session token are non-null.
        if (AppUtils.isContextAlive(this.fragment.activity)) {
            if (this.fragment.isAdded()) {
                if (doLoginResponse != null) {
                    if (!(doLoginResponse.getResponse() == null || doLoginResponse.getResponse().getSessionToken() == null)) {
                        String sessionToken = doLoginResponse.getResponse().getSessionToken();
                        // The language list is merged even when the token is empty. Backgrounds
                        // are fetched only after a non-empty token is stored.
                        new ActivityTaskHelper(1).mergeLanguageList(
                                doLoginResponse.getResponse().getLanguageList());
                        if (sessionToken != null && sessionToken.length() > 0) {
                            SessionManager.getInstance().setSessionToken(
                                    doLoginResponse.getResponse().getSessionToken());
                            this.fragment.fetchBackgroundList();
                        }
                    }
                }
            }
        }
    }
}
