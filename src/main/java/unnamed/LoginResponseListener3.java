/*
 * Handles the login reply for SearchTagFragment. A non-empty session token is stored, and a
 * tag-page request (requestFrom 0) then reloads its page. A missing or empty token stops
 * refreshing and shows the error view: the tag list for requestFrom 0, the sample list for 1. Any
 * other requestFrom value only stores a token.
 */
package unnamed;

import com.android.volley.Response;
import com.core.pojo.DoLoginResponse;

public final class LoginResponseListener3 implements Response.Listener {

    /**
     * Passed on to loadTagPage together with position when the login succeeds.
     */
    public final Boolean fabLoad;
    public final int position;
    public final SearchTagFragment fragment;
    /**
     * Selects the retry or error path; only 0 and 1 lead to further action.
     */
    public final int requestFrom;

    public LoginResponseListener3(SearchTagFragment fragment, int requestFrom,
                                  int position, Boolean fabLoad) {
        this.fragment = fragment;
        this.requestFrom = requestFrom;
        this.position = position;
        this.fabLoad = fabLoad;
    }

    @Override
    public void onResponse(Object data) {
        DoLoginResponse doLoginResponse = (DoLoginResponse) data;
        SearchTagFragment instance = fragment;
        // Nothing happens once the activity is gone or the fragment is detached.
        if (AppUtils.isContextAlive(instance.activity) && instance.isAdded()) {
            int value = requestFrom;
            if (doLoginResponse != null && doLoginResponse.getResponse() != null && doLoginResponse.getResponse().getSessionToken() != null) {
                String token = doLoginResponse.getResponse().getSessionToken();
                if (token != null && token.length() > 0) {
                    SessionManager.getInstance().setSessionToken(doLoginResponse.getResponse().getSessionToken());
                    if (value == 0) {
                        instance.loadTagPage(position, fabLoad);
                    }
                } else if (value != 0) {
                    if (value == 1) {
                        SearchTagFragment.stopSampleRefreshing(instance);
                        instance.updateSampleErrorView();
                    }
                } else {
                    SearchTagFragment.stopTagRefreshing(instance);
                    instance.updateTagErrorView();
                }
            } else if (value != 0) {
                if (value == 1) {
                    SearchTagFragment.stopSampleRefreshing(instance);
                    instance.updateSampleErrorView();
                }
            } else {
                SearchTagFragment.stopTagRefreshing(instance);
                instance.updateTagErrorView();
            }
        }
    }
}
