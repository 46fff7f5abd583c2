/*
 * Handles the Volley response to a guest login request for a FontListHost. A token is passed to
 * the host's token listener, stored in the SessionManager singleton, and followed by
 * proceedWithLogin with the saved flag and request id. A missing or empty token hides the loading
 * view and shows the error view instead.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

public final class GuestLoginListener implements Response.Listener {
    public final FontListHost loginFragment;
    public final boolean loginFlag;
    public final int requestId;

    public GuestLoginListener(FontListHost fragment, int requestId, boolean loginFlag) {
        this.loginFragment = fragment;
        this.requestId = requestId;
        this.loginFlag = loginFlag;
    }

    @Override
    public final void onResponse(Object response) {
        LoginResponse loginResponse = (LoginResponse) response;
        FontListHost fragment = this.loginFragment;

        // When the activity is not alive or the fragment is not added, everything is skipped,
        // including storing the token.
        if (ActivityUtils2.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            if (loginResponse == null || loginResponse.getResponse() == null || loginResponse.getResponse().getSessionToken() == null) {
                View loadingView = fragment.loadingView;

                if (loadingView != null) {
                    // 8 is View.GONE.
                    loadingView.setVisibility(8);
                }

                fragment.showErrorView();
                AppInitializer.log("nO", "onResponse: show error view");
                return;
            }

            String sessionToken = loginResponse.getResponse().getSessionToken();
            Log.println(4, "nO", "doGuestLoginRequest Response Token received");

            // Reached only with a non-null token, so this rejects just the empty string.
            if (sessionToken == null || sessionToken.length() <= 0) {
                View loadingView2 = fragment.loadingView;

                if (loadingView2 != null) {
                    loadingView2.setVisibility(8);
                }

                fragment.showErrorView();
                AppInitializer.log("nO", "onResponse: show error view");
            } else {
                SessionListener tokenListener = fragment.tokenListener;

                if (tokenListener != null) {
                    tokenListener.onTokenReceived(sessionToken);
                }

                SessionManager.getInstance().sessionToken = sessionToken;
                Integer activeRequestId = this.requestId;
                fragment.proceedWithLogin(this.loginFlag, activeRequestId);
            }
        }
    }
}
