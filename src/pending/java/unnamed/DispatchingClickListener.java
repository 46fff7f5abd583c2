package unnamed;

import android.view.View;

import com.image.ui.fragment.TutorialVideoFragment;

/**
 * One listener for several targets; kind decides how target is cast, so a mismatched pair throws
 * ClassCastException.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchingClickListener(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kinds 0 and 1 behave the same. They clear the cache host if one is set, then dismiss
            // the dialog only when dismissOnTap is true.
            case 0:
                DialogHolder debugDialogHandler = (DialogHolder) target;
                CacheHost aCacheHost = (CacheHost) debugDialogHandler.cacheHost;
                if (aCacheHost != null) {
                    aCacheHost.clear();
                }
                if (debugDialogHandler.dismissOnTap) {
                    debugDialogHandler.dialog.dismiss();
                    return;
                }
                return;
            case 1:
                DialogHolder debugDialogHandler2 = (DialogHolder) target;
                CacheHost aCacheHost2 = (CacheHost) debugDialogHandler2.cacheHost;
                if (aCacheHost2 != null) {
                    aCacheHost2.clear();
                }
                if (debugDialogHandler2.dismissOnTap) {
                    debugDialogHandler2.dialog.dismiss();
                    return;
                }
                return;
            // Any other kind reloads the tutorial page with the error view flag cleared and the
            // progress bar shown.
            default:
                TutorialVideoFragment tutorialFragment = (TutorialVideoFragment) target;
                tutorialFragment.isShowErrorWiew = false;
                tutorialFragment.showProgressBarWithoutHide();
                tutorialFragment.webView.loadUrl(ApiConstants.TUTORIAL_URL);
                return;
        }
    }
}
