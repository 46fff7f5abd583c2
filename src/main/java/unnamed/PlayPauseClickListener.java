/*
 * Click handler for an editor button: if the ad-free purchase is active it asks the fragment to
 * request storage permission, otherwise it calls openMyArtScreen on the fragment.
 */
package unnamed;

import android.view.View;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final int type;
    public final ImageEditorFragment fragment;

    public PlayPauseClickListener(ImageEditorFragment imageEditorFragment, int type) {
        this.type = type;
        this.fragment = imageEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        // Both branches run the same check with the same calls, so type does not change the
        // outcome; case 0 breaks and the default returns, to the same effect.
        switch (this.type) {
            case 0:
                if (!SessionManager.getInstance().isPurchasedAdFree()) {
                    ImageEditorFragment.openMyArtScreen(this.fragment);
                    break;
                } else {
                    ImageEditorFragment.requestStoragePermission(this.fragment);
                    break;
                }
            default:
                if (!SessionManager.getInstance().isPurchasedAdFree()) {
                    ImageEditorFragment.openMyArtScreen(this.fragment);
                    return;
                } else {
                    ImageEditorFragment.requestStoragePermission(this.fragment);
                    return;
                }
        }
    }
}
