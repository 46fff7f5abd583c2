package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failures of the image editor's sticker list page. Mode 0 is the sticker request: 400 logs in
 * again, 401 stores the fresh token from the cause and asks again. Mode 1 is the login request.
 * Any other failure is reported, shown in a snackbar and, with no stickers held, in the error view.
 */
public final class StickerErrorListener implements Response.ErrorListener {
    public final StickerListFragment fragment;
    public final int mode;

    public StickerErrorListener(StickerListFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        StickerListFragment f = this.fragment;
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(View.GONE);
        }
        if (mode == 0 && error instanceof ApiError2) {
            ApiError2 apiError = (ApiError2) error;
            String cause = apiError.getErrCause();
            if (apiError.getCode() == 400) {
                f.requestLogin();
                return;
            }
            if (apiError.getCode() == 401 && cause != null && !cause.isEmpty()) {
                SessionManager.getInstance().setSessionToken(cause);
                f.requestStickers();
                return;
            }
        }
        ErrorReporter.report(error);
        f.refreshList(ErrorReporter.getErrorMessage(error));
        if (f.errorView != null && f.emptyView != null && f.errorProgressBar != null && f.items.size() == 0) {
            f.errorView.setVisibility(View.VISIBLE);
            f.emptyView.setVisibility(View.GONE);
            f.errorProgressBar.setVisibility(View.GONE);
        }
    }
}
