package unnamed;

import com.android.volley.Response;
import com.core.pojo.DoLoginResponse;

/**
 * Guest login of the image editor's sticker list page: a non-empty token is stored and the
 * stickers of the page are asked for again.
 */
public final class LoginListener implements Response.Listener {
    public final StickerListFragment fragment;

    public LoginListener(StickerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        DoLoginResponse response = (DoLoginResponse) obj;
        StickerListFragment f = this.fragment;
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded() || response == null || response.getResponse() == null) {
            return;
        }
        String token = response.getResponse().getSessionToken();
        if (token != null && token.length() > 0) {
            SessionManager.getInstance().setSessionToken(token);
            f.requestStickers();
        }
    }
}
