/*
 * Volley listener for a login reply. When the reply carries a session token and the fragment's
 * activity is alive, it merges the reply's language list and stores the token in the session
 * manager. It then asks the fragment to reload its catalogs.
 */
package unnamed;

import com.android.volley.Response;
import com.core.pojo.DoLoginResponse;

public final class LoginResponseListener5 implements Response.Listener {
    public final int mode;
    public final BackgroundVideoFragment fragment;

    public LoginResponseListener5(BackgroundVideoFragment fragment) {
        this.fragment = fragment;
        mode = 1;
    }

    @Override
    public final void onResponse(Object response) {
        DoLoginResponse loginResponse = (DoLoginResponse) response;
        // A reply with no body or no token is dropped, and nothing else runs.
        if (loginResponse == null || loginResponse.getResponse() == null || loginResponse.getResponse().getSessionToken() == null) {
            return;
        }
        BackgroundVideoFragment fragment = this.fragment;
        if (!AppUtils.isContextAlive(fragment.activity)) {
            return;
        }
        String sessionToken = loginResponse.getResponse().getSessionToken();
        ActivityTaskHelper cores = new ActivityTaskHelper(1);
        cores.mergeLanguageList(loginResponse.getResponse().getLanguageList());
        // The language list is merged before this check, so it is merged even when the fragment is
        // detached or the token is empty.
        if (!fragment.isAdded() || sessionToken == null || !(sessionToken.length() > 0)) {
            return;
        }
        SessionManager manager = SessionManager.getInstance();
        manager.setSessionToken(loginResponse.getResponse().getSessionToken());

        // The constructor always sets mode to 1, so catalogs load with Boolean.FALSE.
        switch (mode) {
            case 1:
                fragment.loadCatalogs(Boolean.FALSE);
                break;
        }
    }
}
