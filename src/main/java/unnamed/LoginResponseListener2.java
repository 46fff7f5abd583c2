/*
 * Handles a Volley login response for SearchTagFragment and, when the response carries a session
 * token, stores it and loads the sample page. The fragment is updated only while its activity is
 * alive and it is still added. requestCode and rememberLogin are captured at construction and
 * passed unchanged to loadSamplePage.
 */
package unnamed;

import com.android.volley.Response;
import com.core.pojo.DoLoginResponse;

public final class LoginResponseListener2 implements Response.Listener {
    public final SearchTagFragment fragment;
    public final int requestCode;
    public final Boolean rememberLogin;

    public LoginResponseListener2(SearchTagFragment fragment, int requestCode, Boolean rememberLogin) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.rememberLogin = rememberLogin;
    }

    public final void onResponse(Object obj) {
        DoLoginResponse obj2 = (DoLoginResponse) obj;
        SearchTagFragment searchTagFragment = this.fragment;
        if (ActivityCheck.isContextAlive(searchTagFragment.activity) && searchTagFragment.isAdded()) {
            int requestCode = this.requestCode;
            Boolean rememberLogin = this.rememberLogin;
            // A null response, a null inner response or a null token each stop the refresh
            // indicator and show the error view.
            if (obj2 == null || obj2.getResponse() == null || obj2.getResponse().getSessionToken() == null) {
                SearchTagFragment.stopSampleRefreshing(searchTagFragment);
                searchTagFragment.updateSampleErrorView();
                return;
            }
            String sessionToken = obj2.getResponse().getSessionToken();
            // The language list is merged before the empty-token check, so an empty token still
            // updates the languages.
            new ActivityTaskHelper(1).mergeLanguageList(obj2.getResponse().getLanguageList());
            // A token of length zero is rejected here in the same way as a missing one.
            if (sessionToken == null || sessionToken.length() <= 0) {
                SearchTagFragment.stopSampleRefreshing(searchTagFragment);
                searchTagFragment.updateSampleErrorView();
                return;
            }
            // The token must be stored in SessionManager before loadSamplePage runs.
            SessionManager.getInstance().setSessionToken(obj2.getResponse().getSessionToken());
            searchTagFragment.loadSamplePage(requestCode, rememberLogin);
        }
    }
}
