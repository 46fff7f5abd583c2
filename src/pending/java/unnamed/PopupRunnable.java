/*
 * Runs one of two actions on an AppWindowDelegate, chosen by mode. One action flushes flagged
 * panel invalidations and clears the pending state. The other shows the action-mode popup and
 * either fades it in or makes it visible at once.
 */
package unnamed;

import android.view.View;

public final class PopupRunnable implements Runnable {
    public final int mode;
    public final AppWindowDelegate owner;

    // mode 0 flushes pending panel invalidations, any other mode shows the action mode popup
    public PopupRunnable(AppWindowDelegate owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                AppWindowDelegate delegate = this.owner;
                // Each flag bit selects one panel to invalidate. A flag that is clear leaves its
                // panel alone.
                if ((delegate.invalidatedPanelFlags & 1) != 0) {
                    delegate.invalidatePanel(0);
                }
                if ((delegate.invalidatedPanelFlags & 0x1000) != 0) {
                    delegate.invalidatePanel(108);
                }
                // Both fields are reset after the flush, so flags set later start a new batch.
                delegate.invalidatePending = false;
                delegate.invalidatedPanelFlags = 0;
                break;
            }
            default: {
                AppWindowDelegate delegate = this.owner;
                delegate.actionModePopup.showAtLocation(delegate.actionModeView, 55, 0, 0);
                // Any fade still running is cancelled before a new one starts, so two animations
                // never drive the alpha at once.
                ViewFadeAnimation animation = delegate.fadeAnimation;
                if (animation != null) {
                    animation.cancel();
                }
                boolean allowEnter = false;
                // The fade is used only when the sub-decor is installed and already laid out.
                // Otherwise the view is shown at once.
                if (delegate.subDecorInstalled) {
                    View view = delegate.subDecor;
                    if (view != null && view.isLaidOut())
                        allowEnter = true;
                }
                if (allowEnter) {
                    delegate.actionModeView.setAlpha(0.0F);
                    ViewFadeAnimation fadeIn = ViewCompatHelper.animate(delegate.actionModeView);
                    fadeIn.alpha(1.0F);
                    delegate.fadeAnimation = fadeIn;
                    fadeIn.setListener(new PopupFadeListener(this, 0));
                } else {
                    delegate.actionModeView.setAlpha(1.0F);
                    // A visibility of 0 is View.VISIBLE.
                    delegate.actionModeView.setVisibility(0);
                }
                break;
            }
        }
    }
}
