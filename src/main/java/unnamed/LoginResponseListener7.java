/*
 * Handles a Volley login response for HighlightListFragment. On success it stores the session
 * token and retries loadPage with the type, flag and position captured at construction. On failure
 * it stops the refresh spinner and shows the error view. Before checking the token, it merges the
 * server's language list and may open language selection.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.core.pojo.DoLoginResponse;
import com.image.ui.activity.NEWBusinessCardMainActivity;

public final class LoginResponseListener7 implements Response.Listener {
    public final Boolean flag;
    public final HighlightListFragment presenter;
    public final int position;
    public final int type;

    public LoginResponseListener7(HighlightListFragment highlightListFragment, int i, Boolean bool, int i2) {
        this.presenter = highlightListFragment;
        this.type = i;
        this.flag = bool;
        this.position = i2;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        DoLoginResponse doLoginResponse = (DoLoginResponse) obj;
        HighlightListFragment highlightListFragment = this.presenter;
        // A missing response, missing token or dead activity all take the same failure path.
        if (doLoginResponse == null || doLoginResponse.getResponse() == null || doLoginResponse.getResponse().getSessionToken() == null || !AppUtils.isContextAlive(highlightListFragment.activity)) {
            SwipeRefreshLayout swipeRefreshLayout = highlightListFragment.swipeRefresh;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            highlightListFragment.updateErrorView();
            return;
        }
        String sessionToken = doLoginResponse.getResponse().getSessionToken();
        ActivityTaskHelper activityTaskHelper = new ActivityTaskHelper(1);
        activityTaskHelper.mergeLanguageList(doLoginResponse.getResponse().getLanguageList());
        // Language selection opens only if it was never shown, the local language is supported,
        // and the host is NEWBusinessCardMainActivity.
        if (!SessionManager.getInstance().isSelectLanguageShown() && activityTaskHelper.isLocalLanguageSupported(highlightListFragment.activity) && (highlightListFragment.activity instanceof NEWBusinessCardMainActivity)) {
            ((NEWBusinessCardMainActivity) highlightListFragment.activity).showLanguageSelection();
        }
        // Null is already excluded above, so this check catches an empty token, which still fails
        // after the language step has run.
        if (sessionToken == null || sessionToken.length() <= 0) {
            SwipeRefreshLayout swipeRefreshLayout2 = highlightListFragment.swipeRefresh;
            if (swipeRefreshLayout2 != null) {
                swipeRefreshLayout2.setRefreshing(false);
            }
            highlightListFragment.updateErrorView();
            return;
        }
        SessionManager.getInstance().setSessionToken(doLoginResponse.getResponse().getSessionToken());
        // Retries the original page load with the arguments saved when this listener was created.
        highlightListFragment.loadPage(this.type, this.flag, this.position);
    }
}
